package com.pelbelor.xxxx.aphone.ui;

import com.pelbelor.xxxx.aphone.personal.entity.StudentInfoProcessEntity;

/**
 * VIP宝箱进度回调
 */
public interface VipGiftCallback {

    /** 已获得VIP */
    void onVipObtained();

    /** 完善资料进度更新 */
    void onProgressUpdate(StudentInfoProcessEntity info);
}
