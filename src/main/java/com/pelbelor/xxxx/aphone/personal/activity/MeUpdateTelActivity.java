/*
 * Shows a single text view titled for changing the phone number, adding the logged-in user's
 * current number when one is known.
 */
package com.pelbelor.xxxx.aphone.personal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.common.activity.TrackingActivity;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;

import zhl.common.base.BaseActivity;

/**
 * 修改手机号页面：显示当前登录用户的手机号
 */
public class MeUpdateTelActivity extends TrackingActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, MeUpdateTelActivity.class);
        // Any context that is not a BaseActivity gets NEW_TASK, which Android requires outside an
        // activity.
        if (!(context instanceof BaseActivity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserEntity user = OwnApplicationLike.getUserInfo();
        TextView titleText = new TextView(this);
        // With no user or no phone only the title is shown; otherwise the number goes on a second
        // line.
        titleText.setText(user == null || user.phone == null ? "修改手机号" : "修改手机号\n当前手机号：" + user.phone);
        setContentView(titleText);
    }
}
