/*
 * Keeps the ad list in shared preferences as one JSON string and shows at most one popup per call.
 * show reloads the list and picks the first ad for the requested position whose last_show_time is
 * not above zero. It stamps that ad, writes the whole list back, then builds the dialog; a tap
 * dismisses it and hands the ad to JumpHelper. Because saveAds replaces the stored JSON, a fresh
 * list clears the shown marks unless its entries already carry last_show_time.
 */
package com.pelbelor.xxxx.aphone.database;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.pelbelor.lib.core.ApplicationInitializer;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.english.entity.course.CourseAdEntity;
import com.pelbelor.xxxx.aphone.ui.CommonDialog;
import com.pelbelor.xxxx.aphone.util.JumpHelper;
import com.pelbelor.xxxx.aphone.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import zhl.common.utils.JsonHp;

/**
 * 弹窗广告：保存登录时取得的广告，各广告位的广告只弹出一次
 */
public class PopupManager {

    /**
     * Preference key for the JSON array; saveAds and show must read and write the same key.
     */
    private static final String KEY_POPUP_ADS = "KEY_POPUP_ADS";
    private static PopupManager instance;

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized PopupManager getInstance() {
        if (instance == null) {
            instance = new PopupManager();
        }
        return instance;
    }

    /** 保存广告（替换之前保存的），存为偏好设置中的 JSON */
    public void saveAds(List<CourseAdEntity> ads) {
        PreferenceUtil.putString(OwnApplicationLike.getOauthApplicationContext(), KEY_POPUP_ADS, JsonHp.getGson().toJson(ads));
    }

    /**
     * 弹出该广告位还没弹过（last_show_time 不大于 0）的广告并记下弹出时间；点击广告按它的跳转打开页面
     */
    public void show(final Activity activity, int position) {
        String json = PreferenceUtil.getString(OwnApplicationLike.getOauthApplicationContext(), KEY_POPUP_ADS, "");
        // An absent or empty preference yields an empty list, so show does nothing until saveAds
        // has run.
        List<CourseAdEntity> ads = TextUtils.isEmpty(json) ? new ArrayList<CourseAdEntity>()
                : JsonHp.getGson().<List<CourseAdEntity>>fromJson(json, new TypeToken<List<CourseAdEntity>>() {}.getType());
        for (final CourseAdEntity ad : ads) {
            if (ad.position == position && ad.last_show_time <= 0) {
                // Stamped and saved before the dialog is built, so the ad counts as shown even if
                // the dialog never appears; the next call for the same position picks the next
                // unshown ad, if there is one.
                ad.last_show_time = System.currentTimeMillis();
                saveAds(ads);
                final CommonDialog dialog = new CommonDialog(activity);
                View adView;
                // An ad without an image falls back to a plain text view showing op_name.
                if (TextUtils.isEmpty(ad.image_url)) {
                    TextView titleView = new TextView(activity);
                    titleView.setText(ad.op_name);
                    adView = titleView;
                } else {
                    SimpleDraweeView imageView = new SimpleDraweeView(activity);
                    // Fresco treats the ratio as width over height, so 0.75 makes the image three
                    // quarters as wide as it is tall.
                    imageView.setAspectRatio(0.75f);
                    imageView.setImageURI(ApplicationInitializer.toImageUri(ad.image_url));
                    adView = imageView;
                }
                adView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        JumpHelper.jump(activity, ad, false);
                    }
                });
                dialog.setContentView(adView);
                dialog.show();
                // Stops after the first match so that one call shows one popup.
                return;
            }
        }
    }
}
