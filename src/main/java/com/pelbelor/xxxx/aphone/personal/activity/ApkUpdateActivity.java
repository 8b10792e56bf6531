/*
 * Shows the version name and release notes from an ApkVersionInfoEntity passed in the intent. The
 * back view closes the screen, and the update button hands app_url to whatever app handles
 * ACTION_VIEW. start puts the entity in the extras. onCreate inflates the layout, has xUtils fill
 * the annotated views, then sets the values and the listeners, in that order.
 */
package com.pelbelor.xxxx.aphone.personal.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.activity.AppBaseActivity;
import com.pelbelor.xxxx.aphone.entity.ApkVersionInfoEntity;

/**
 * 新版本提示：版本名、更新说明和下载按钮
 */
public class ApkUpdateActivity extends AppBaseActivity {

    /**
     * Extra key shared by start and initComponentValue.
     */
    public static final String KEY_VERSION_INFO = "KEY_VERSION_INFO";

    @ViewInject(R.id.tv_back)
    private View backView;
    @ViewInject(R.id.tv_update_version)
    private TextView versionText;
    @ViewInject(R.id.tv_update_content)
    private TextView contentText;
    @ViewInject(R.id.btn_update)
    private View updateButton;

    private ApkVersionInfoEntity versionInfo;

    public static void start(Context context, ApkVersionInfoEntity versionInfo) {
        Intent intent = new Intent(context, ApkUpdateActivity.class);
        intent.putExtra(KEY_VERSION_INFO, versionInfo);
        // Any context that is not an Activity gets NEW_TASK, which Android requires when an
        // activity is started from outside an activity.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apk_update_activity);
        // Must run after setContentView so the annotated fields find their views, and before
        // initComponentValue uses them.
        ViewUtils.inject(this);
        initComponentValue();
        initComponentEvent();
    }

    @Override
    public void initComponentValue() {
        // Assumes the screen was opened through start, which is the only place shown that puts
        // this extra.
        versionInfo = (ApkVersionInfoEntity) getIntent().getSerializableExtra(KEY_VERSION_INFO);
        versionText.setText("发现新版本 " + versionInfo.version_name);
        contentText.setText(versionInfo.content);
    }

    @Override
    public void initComponentEvent() {
        backView.setOnClickListener(this);
        updateButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_update:
                // The url is parsed as given, and the system picks the app that opens it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(versionInfo.app_url)));
                break;
        }
    }
}
