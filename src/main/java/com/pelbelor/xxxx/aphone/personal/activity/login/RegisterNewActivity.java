/*
 * Shows a single text view whose title depends on the type extra. When a user with a phone is
 * passed, the number is added on a second line. The two-argument start passes a null user to the
 * three-argument one.
 */
package com.pelbelor.xxxx.aphone.personal.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.common.activity.TrackingActivity;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;

/**
 * 注册（type 0）与找回密码（type 2）页面
 */
public class RegisterNewActivity extends TrackingActivity {

    public static void start(Context context, int type) {
        start(context, type, null);
    }

    public static void start(Context context, int type, UserEntity user) {
        Intent intent = new Intent(context, RegisterNewActivity.class);
        intent.putExtra("type", type);
        // A null user is stored as a null extra, and onCreate treats it the same as no user.
        intent.putExtra("user", user);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserEntity user = (UserEntity) getIntent().getSerializableExtra("user");
        TextView titleText = new TextView(this);
        // Only type 2 gives the password-recovery title; 0 and every other value give the
        // registration title.
        String title = getIntent().getIntExtra("type", 0) == 2 ? "找回密码" : "注册";
        titleText.setText(user == null || user.phone == null ? title : title + "\n手机号：" + user.phone);
        setContentView(titleText);
    }
}
