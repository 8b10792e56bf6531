/*
 * Change-password form. It checks that both fields are filled and that the new password passes
 * PasswordValidator, then sends request type 22 with the old and new password. On success it shows
 * a toast, signs the user out through relogin, and finishes.
 */
package com.pelbelor.xxxx.aphone.personal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.activity.TrackingActivity;
import com.pelbelor.xxxx.aphone.event.AccountEvent;
import com.pelbelor.xxxx.aphone.personal.activity.login.LoginNewActivity;
import com.pelbelor.xxxx.aphone.util.PasswordValidator;
import com.pelbelor.xxxx.aphone.util.AppUtils;
import com.pelbelor.xxxx.aphone.data.CacheCleaner;
import com.pelbelor.xxxx.aphone.data.DataCleaner;

import de.greenrobot.event.EventBus;

import zhl.common.base.BaseActivity;
import zhl.common.request.Request;
import zhl.common.request.RequestBuilder;
import zhl.common.request.RequestListener;
import zhl.common.request.Response;

/**
 * File descrition:修改密码
 */

public class MeUpdatePwdActivity extends TrackingActivity implements RequestListener {

    @ViewInject(R.id.tv_back)
    private View backView;// 返回
    @ViewInject(R.id.et_pwd_old)
    private EditText oldPwdEdit;
    @ViewInject(R.id.et_pwd_new)
    private EditText newPwdEdit;
    @ViewInject(R.id.btn_submit)
    private TextView submitButton;

    public static void start(Context context) {
        Intent intent = new Intent(context, MeUpdatePwdActivity.class);
        if(!(context instanceof BaseActivity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_update_pwd_activity);
        ViewUtils.inject(this);
        initComponentValue();
        initComponentEvent();
    }

    @Override
    public void initComponentEvent() {
        backView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void initComponentValue() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_submit:
                // The passwords are not trimmed, so spaces count as characters. The old password
                // is checked only for being non-empty.
                String oldPwd = oldPwdEdit.getText().toString();
                String newPwd = newPwdEdit.getText().toString();
                if (oldPwd.length() <= 0) {
                    toast("请输入旧密码");
                    return;
                }
                if (newPwd.length() <= 0) {
                    toast("请输入新密码");
                    return;
                }


                // The rule tip from PasswordValidator is prefixed with "新" to form the message.
                if (!PasswordValidator.isValid(newPwd)) {
                    toast("新" + PasswordValidator.getRuleTip());
                    return;
                }

                // The old and new password are sent in that order; onResponse handles the result.
                executeLoadingCanStop(RequestBuilder.build(22, oldPwd, newPwd), this);
                break;
        }
    }

    @Override
    public void onResponse(Request request, Response response) {
        if (response.isSuccess()) {
            switch (request.getRequestType()) {
                case 22: // 修改密码
                    AppUtils.showToast(this, R.string.me_update_password_success);
                    // Signs out before finishing, so the user must log in again with the new
                    // password.
                    relogin();
                    finish();
                    break;
            }
        } else {
            toast(response.getMessage());
        }

        // Runs after both branches, so the loading dialog closes on success and on an error
        // response.
        hideLoadingDialog();
    }

    /**
     * 退出当前账号并跳转到登录页
     */
    private void relogin() {
        // The event is posted first. Any registered MeSettingActivity then runs its own logout()
        // on the main thread, which also opens the login screen and finishes itself.
        EventBus.getDefault().post(new AccountEvent(AccountEvent.EventType.LOGIN_OUT, null));
        OwnApplicationLike.loginOut(this);
        DataCleaner.clear();
        CacheCleaner.clear();
        LoginNewActivity.start(this);
    }

    @Override
    public void onFailure(Request request, String errorMsg) {
        // Transport failures show the error text and leave the form as it was for another try.
        hideLoadingDialog();
        toast(errorMsg);
    }
}
