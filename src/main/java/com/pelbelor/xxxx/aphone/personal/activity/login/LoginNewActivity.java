/*
 * Shows the phone-and-password login screen and drives a chain of requests from a successful
 * sign-in through to the home screen. A login click is validated, the OAuth sign-in runs on a
 * background thread, and on success `onResponse` walks the request types in a fixed order: 200,
 * 28, 2, 60, 61. Each step starts the next only after its own response arrives. Type 200 and a
 * successful third-party bind (218) both enter the chain at its start. The last step stores the
 * user and books, opens the home frame and closes this screen. On API 23 and up, the screen also
 * asks for storage, phone-state and audio permissions through a confirm dialog.
 */
package com.pelbelor.xxxx.aphone.personal.activity.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.DbException;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.api.ApiResponse;
import com.pelbelor.xxxx.aphone.config.BookConfig;
import com.pelbelor.xxxx.aphone.common.activity.FrameHomeActivity;
import com.pelbelor.xxxx.aphone.database.PopupManager;
import com.pelbelor.xxxx.aphone.english.entity.course.CourseAdEntity;
import com.pelbelor.xxxx.aphone.english.entity.spoken.SpokenConfigEntity;
import com.pelbelor.xxxx.aphone.entity.NewUserBookInfoEntity;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;
import com.pelbelor.xxxx.aphone.entity.ThreeIsBindEntity;
import com.pelbelor.xxxx.aphone.entity.VerificationEntity;
import com.pelbelor.xxxx.aphone.event.AccountEvent;
import com.pelbelor.xxxx.aphone.event.CloseLoginEvent;
import com.pelbelor.xxxx.aphone.event.LoginCompleteEvent;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;
import com.pelbelor.xxxx.aphone.personal.entity.UserMemberEntity;
import com.pelbelor.xxxx.aphone.service.ApkUpdateService;
import com.pelbelor.xxxx.aphone.ui.CommonDialog;
import com.pelbelor.xxxx.aphone.util.AppUtils;
import com.pelbelor.xxxx.aphone.util.ServiceUtil;
import com.pelbelor.xxxx.aphone.util.UtilsInitializer;
import com.pelbelor.xxxx.aphone.util.PreferenceUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import zhl.common.base.BaseActivity;
import zhl.common.oauth.OauthApplicationLike;
import zhl.common.oauth.TokenDbHelper;
import zhl.common.oauth.TokenEntity;
import zhl.common.request.Request;
import zhl.common.request.RequestBuilder;
import zhl.common.request.RequestListener;
import zhl.common.request.Response;
import zhl.common.utils.WebUtils;
import zhl.common.utils.NameUtils;

/**
 * 用户中心-登录 页面
 */
public class LoginNewActivity extends BaseActivity implements RequestListener {

    private EditText phoneInput;//手机号
    private EditText passwordInput;   //密码输入
    private Button loginButton;//登录
    private TextView registerText, forgetPwdText, welcomeText;   // 立即注册  忘记密码  欢迎来到xx
    private ImageView showPswIcon;  //查看密码

    /**
     * Starts empty and is refreshed from the input box on each login click, before the background
     * sign-in reads it.
     */
    private String password = "";
    private String phoneNumber;
    /**
     * Set by the type 2 response and completed with member data by type 60, so type 60 depends on
     * type 2 having run first. `finishLogin` then hands it to the application.
     */
    private UserEntity user;
    private boolean autoLogin = false;
    /**
     * Starts false to match the hidden-password input type set by the layout. Each tap on the eye
     * icon flips it.
     */
    private boolean pswVisible = false;
    private boolean isSimpleMode;
    private boolean verifyPending = false;
    /**
     * Time in milliseconds of the last runtime permission request. `onRequestPermissionsResult`
     * compares against it to tell an instant reply from one the user answered.
     */
    private long lastPermissionRequestTime;
    /**
     * Held in a field so the positive-button listener can dismiss the same dialog it belongs to.
     */
    private CommonDialog permissionDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginNewActivity.class);
        // The new-task flag is added for any context that is not a `BaseActivity`, such as an
        // application or service context, from which Android needs a new task to start an
        // activity.
        if ((context instanceof BaseActivity)) {
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Both extras are always put together, because `onResume` reads "user" whenever "autoLogin" is
     * true and dereferences it without a null check.
     */
    public static void startAutoLogin(Context context, UserEntity user) {
        Intent intent = new Intent();
        intent.putExtra("autoLogin", true);
        intent.putExtra("user", user);
        intent.setClass(context, LoginNewActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        // Registering here and unregistering in `onDestroy` limits the close and logout event
        // handlers to this screen's lifetime.
        EventBus.getDefault().register(this);

        initViews();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before use so the automatic login fires on the first resume only,
        // not again when the screen returns from another activity.
        if (autoLogin) {
            autoLogin = false;
            UserEntity user = (UserEntity) getIntent().getSerializableExtra("user");
            phoneInput.setText(user.phone);
            passwordInput.setText("");
            passwordInput.append(user.password);
            // Clicking the button programmatically sends the filled-in credentials through the
            // same validation and login path as a manual tap.
            loginButton.performClick();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        phoneInput = (EditText) findViewById(R.id.et_phone);
        passwordInput = (EditText) findViewById(R.id.et_psw);
        loginButton = (Button) findViewById(R.id.btn_login);
        registerText = (TextView) findViewById(R.id.tv_register);
        forgetPwdText = (TextView) findViewById(R.id.tv_forget_pwd);
        showPswIcon = (ImageView) findViewById(R.id.iv_show_psw);
        welcomeText = (TextView) findViewById(R.id.tv_welcome);

        loginButton.setOnClickListener(this);
        registerText.setOnClickListener(this);
        forgetPwdText.setOnClickListener(this);
        showPswIcon.setOnClickListener(this);
        // The label from `getAppLabel` fills the welcome line, so a label lookup failure shows the
        // fallback name here instead of crashing.
        welcomeText.setText("欢迎来到" + getAppLabel(this) + "，立即");
        findViewById(R.id.iv_clear_phone).setOnClickListener(this);
    }

    /**
     * 获取应用程序名称
     */
    public synchronized static String getAppLabel(Context context) {
        String label = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);

            int labelRes = packageInfo.applicationInfo.labelRes;

            label = context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
            label = "示例应用";
        }
        return label;
    }

    private void initData() {
        // Pre-fills the phone box with the saved login account so a returning user only types the
        // password.
        phoneInput.setText(OwnApplicationLike.getLoginAccount());
        autoLogin = getIntent().getBooleanExtra("autoLogin", false);
        ServiceUtil.startService(this, ApkUpdateService.START_ACTION, ApkUpdateService.class);
        OwnApplicationLike.getBook(SubjectEnum.ENGLISH.getSubjectId());
        // An existing session skips the form: `navigateHome(false)` opens the home frame and
        // finishes this screen. Otherwise any stale login state is cleared first.
        if (OwnApplicationLike.isLogin()) {
            navigateHome(false);
        } else {
            OwnApplicationLike.loginOut(context);
        }
        // Runs even when the screen is already finishing. Passing true shows the explanation
        // dialog first instead of requesting permissions straight away.
        checkPermissions(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 注册
            case R.id.tv_register:
                // Opens the register screen with mode 0. The forgot-password branch below opens
                // the same screen with mode 2.
                RegisterNewActivity.start(LoginNewActivity.this, 0);
                break;

            // 清空手机号
            case R.id.iv_clear_phone:
                phoneInput.setText("");
                break;

            // 密码可见性
            case R.id.iv_show_psw:
                // Swapping the input type between visible and hidden password keeps the typed text
                // and only changes how it is drawn.
                pswVisible = !pswVisible;
                if (pswVisible) {
                    showPswIcon.setImageResource(R.drawable.ic_psw_on);
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    showPswIcon.setImageResource(R.drawable.ic_psw_off);
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;

            // 找回密码
            case R.id.tv_forget_pwd:
                UserEntity u = new UserEntity();
                // Copies the phone currently typed, even if empty or invalid, so the next screen
                // starts with it.
                u.phone = phoneInput.getText().toString();
                RegisterNewActivity.start(LoginNewActivity.this, 2, u);
                break;

            // 登录
            case R.id.btn_login:
                phoneNumber = phoneInput.getText().toString();
                password = passwordInput.getText().toString();
                // Checks run in order and stop at the first failure: an empty phone shows the
                // first toast, a malformed phone shows the resource toast, and an empty password
                // shows the last one.
                if (phoneNumber.length() <= 0) {
                    toast("请输入注册时填写的手机号码");
                    break;
                }
                if (!NameUtils.isPhoneNumber(phoneNumber)) {
                    AppUtils.showToast(this, R.string.phonenum_wrongful_toast);
                    break;
                }

                if (password.length() <= 0) {
                    toast("请输入密码");
                    break;
                }
                // The loading dialog stays up across the whole request chain. The final type 61
                // step or any failure path hides it.
                showLoadingDialog(getString(R.string.login_loading));
                new Thread() {
                    @Override
                    public void run() {
                        // The OAuth sign-in blocks, so it runs on a plain thread. Its data is read
                        // as a Boolean success flag.
                        final Response response = OwnApplicationLike.loginOauth(LoginNewActivity.this, phoneNumber, password, new ApiResponse<>(), false);
                        if ((Boolean) response.getData()) {
                            // A true flag starts the chain with type 200 and argument 4. Its
                            // success or failure both continue to type 28.
                            execute(
                                    RequestBuilder.build(
                                            200, 4
                                    )
                                    , LoginNewActivity.this
                            );
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A failed sign-in with code 400 hides the dialog without a
                                    // toast. Any other code shows the server's message first.
                                    if (response.getCode() != 400) {
                                        toast(response.getMessage());
                                    }
                                    hideLoadingDialog();
                                }
                            });
                        }
                    }
                }.start();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponse(Request request, Response response) {
        // A successful response with code 400 falls through every case, so no next request is
        // started and the dialog is left as it was.
        if (response.isSuccess()) {
            if (response.getCode() != 400) {
                switch (request.getRequestType()) {
                    // 登录
                    case 2:
                        user = (UserEntity) response.getData();
                        // Type 60 is requested with argument 1 once the user is known. Its handler
                        // attaches member info to this user.
                        verifyPending = true;
                        execute(RequestBuilder.build(60, 1), this);
                        break;

                    // 检查账号的合法性
                    case 28:
                        VerificationEntity entity = (VerificationEntity) response.getData();
                        // This check reads the phone box's current text, not the `phoneNumber`
                        // captured at click time. Login stops only when all three conditions hold:
                        // the text lacks that substring, the device-limit flag equals 1 and the
                        // result equals 0.
                        if (!phoneInput.getText().toString().contains("0586") && WebUtils.deviceLimit == 1 && entity.result == 0) {
                            hideLoadingDialog();
                            toast("登录设备超过上限！");
                            break;
                        }
                        execute(RequestBuilder.build(2), this);
                        break;

                    // 请求会员信息
                    case 60:
                        UserMemberEntity member = (UserMemberEntity) response.getData();
                        user.memberInfo = member;
                        NewUserBookInfoEntity book = OwnApplicationLike.getBook(SubjectEnum.ENGLISH.getSubjectId());
                        // A stored grade of 0 means no book is chosen yet, so the textbook request
                        // falls back to grade 3, volume 1. For example, grade 4, volume 2 is sent
                        // as is.
                        if (book.grade_id != 0) {
                            execute(RequestBuilder.build(61, book.grade_id, book.volume), this);
                        } else {
                            execute(RequestBuilder.build(61, 3, 1), this);
                        }

                        break;

                    // 请求教材信息
                    case 61:
                        // The final step of the chain: the loading dialog is hidden before the
                        // books are saved and the user is logged in.
                        hideLoadingDialog();
                        List books = (List) response.getData();
                        BookConfig.save(books);
                        finishLogin();
                        break;

                    // 登录成功后请求广告
                    case 200:
                        List<CourseAdEntity> ads = (List<CourseAdEntity>) response.getData();
                        // Only the first ad of a non-empty list gets its last-show time
                        // overwritten before the whole list is saved. A null or empty list saves
                        // nothing, and the chain still moves on to type 28.
                        if (ads != null && !ads.isEmpty()) {
                            CourseAdEntity ad = ads.get(0);

                            ad.last_show_time = -100123;
                            PopupManager.getInstance().saveAds(ads);
                        }
                        execute(
                                RequestBuilder.build(
                                        28
                                )
                                , this
                        );
                        break;

                    // 三方绑定获取用户信息
                    case 218:
                        hideLoadingDialog();
                        ThreeIsBindEntity threeIsBindEntity = (ThreeIsBindEntity) response.getData();
                        // A bind result counts only with a non-zero user id. `saveThreeBindToken`
                        // then stores the token and re-enters the chain at type 200.
                        if (threeIsBindEntity != null && threeIsBindEntity.user_id != 0) {
                            saveThreeBindToken(threeIsBindEntity);
                        }
                        break;

                    // 请求口语配置
                    case 256:
                        hideLoadingDialog();
                        SpokenConfigEntity config = (SpokenConfigEntity) response.getData();
                        if (config.key_name.equals("home_page_ganjiao_simple_show")) {
                        }
                        break;
                    default:
                        break;
                }
            }
        } else {
            toast("登录失败请重试");
            hideLoadingDialog();
        }
    }

    private void handleSimpleModeResult(boolean isSimpleMode) {
        PreferenceUtil.putBoolean(getApplicationContext(), "skip_gj_simple_value", isSimpleMode);
        if(this.isSimpleMode){
            finishQuietly();
        }else{
            if(isSimpleMode){
                openHomeFrame();
            }else{
                openHomeFrameAndFinish();
            }
        }
    }

    @Override
    public void onFailure(Request request, String msg) {
        // A failed ad request does not stop login: the chain continues with type 28 exactly as
        // after a successful one. Any other failed type ends the attempt with a toast.
        if (request.getRequestType() == 200) {
            execute(
                    RequestBuilder.build(
                            28
                    )
                    , this
            );
        } else {
            hideLoadingDialog();
            toast("登录失败请重试");
        }
    }

    // 收到关闭事件时结束登录页面
    public void onEventMainThread(CloseLoginEvent event) {
        if (event.close) {
            finish();
        }
    }

    private void finishLogin() {
        // Stores the user assembled by types 2 and 60 as the logged-in user, then re-initialises
        // utilities before leaving for the home frame.
        OwnApplicationLike.loginUser(user);
        UtilsInitializer.init();
        NewUserBookInfoEntity book = OwnApplicationLike.getBook(SubjectEnum.ENGLISH.getSubjectId());
        if (book.grade_id != 0 && book.grade_id<= 6&&book.volume != 0) {
            navigateHome(false);
        } else {
            navigateHome(false);
        }
    }

    // 保存三方绑定返回的token
    private void saveThreeBindToken(ThreeIsBindEntity threeIsBindEntity) {
        try {
            // Shows the loading dialog again, because the type 218 handler hid it just before this
            // call.
            showLoadingDialog(getString(R.string.login_loading));

            TokenEntity tokenEntity = new TokenEntity();
            tokenEntity.access_token = threeIsBindEntity.token;
            tokenEntity.user_id = threeIsBindEntity.user_id;
            tokenEntity.expires_in = threeIsBindEntity.expires_in;
            tokenEntity.refresh_token = threeIsBindEntity.refresh_token;
            tokenEntity.token_type = threeIsBindEntity.token_type;
            tokenEntity.accessLogin = 1;
            // The timestamp is stored in seconds, matching the unit `expires_in` is presumably
            // counted in by the token manager.
            tokenEntity.currentTimestamp = System.currentTimeMillis() / 1000;

            // The token is written to the database before the in-memory manager is updated. A
            // `DbException` from the save skips the update and the ad request.
            TokenDbHelper.getInstance(appContext).saveToken(tokenEntity);
            OauthApplicationLike.tokenManager.updateToken(getApplicationContext(), true, tokenEntity);

            // 登录成功后请求广告
            execute(
                    RequestBuilder.build(200, 4), LoginNewActivity.this
            );
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    // 退出登录事件
    public void onEventMainThread(AccountEvent event) {
        switch (event.type) {
            case LOGIN_OUT:
                finish();
                break;
            default:
                break;
        }
    }

    private void requestUserInfo() {
        executeLoadingCanStop(RequestBuilder.build(2), this);
    }

    // 跳转到首页
    private void navigateHome(boolean isSimpleMode) {
        if(isSimpleMode){
            finishQuietly();
        }else{
            openHomeFrameAndFinish();
        }
    }

    // 请求口语配置
    private void requestSimpleConfig() {
        executeLoadingCanStop(
                RequestBuilder.build(
                        256, "home_page_ganjiao_simple_show", "home_page_ganjiao_simple_show"
                )
                , this
        );
    }

    // 静默finish
    private void finishQuietly(){
       finishWithoutTransition();
    }

    // 打开主页框架
    private void openHomeFrame(){
        FrameHomeActivity.start(this);
        finishWithoutTransition();
    }

    // 打开主页框架并finish
    private void openHomeFrameAndFinish(){
        FrameHomeActivity.start(this);
        finishWithoutTransition();
    }

    // 无过渡动画地结束页面
    private void finishWithoutTransition() {
        // Passing 0 for both animations removes the exit transition. The completion event is
        // posted before `finish()` so subscribers hear it while this activity is still alive.
        overridePendingTransition(0, 0);
        EventBus.getDefault().post(new LoginCompleteEvent());
        finish();
    }

    // 检查权限列表
    private void checkPermissions(boolean withDialog) {
        // Below API 23 permissions are granted at install, so nothing is checked or requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO};

            List<String> goPermissions = new ArrayList<String>();
            for (String str : permissions) {
                int permission = ContextCompat.checkSelfPermission(context, str);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    goPermissions.add(str);
                }
            }
            if (goPermissions.size() > 0) {
                // With the dialog flag, missing permissions only lead to the explanation dialog.
                // Its button calls back here with false to make the real request for just the
                // missing ones.
                if (withDialog) {
                    showPermissionDialog();
                } else {
                    String[] goPermissionsArr = new String[goPermissions.size()];
                    for (int i = 0; i < goPermissions.size(); i++) {
                        goPermissionsArr[i] = goPermissions.get(i);
                    }
                    lastPermissionRequestTime = System.currentTimeMillis();
                    ActivityCompat.requestPermissions(this, goPermissionsArr, 0);
                }

            }
        }

    }

    @SuppressLint("Override")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A reply within 300 ms of the request is treated as one the user never saw and shows a
        // centred long toast instead. For example, a request at t and a result at t+120 toasts,
        // while a result at t+2000 checks each grant.
        if (System.currentTimeMillis() - lastPermissionRequestTime < 300) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Toast toast = Toast.makeText(this, R.string.permision_toast, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } else {
            if (requestCode == 0) {
                // The first denied permission re-shows the dialog and stops the loop, so the user
                // is asked again until all four are granted.
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        showPermissionDialog();
                        return;
                    }
                }

            }
        }
    }

    private void showPermissionDialog() {
        permissionDialog = new CommonDialog(context);
        // The dialog cannot be dismissed by back or outside taps, so its positive button is the
        // only way on, and that button always triggers the permission request.
        permissionDialog.setCancelable(false);
        permissionDialog.setMessage(R.string.permision_tip);
        permissionDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermissions(false);
                permissionDialog.dismiss();
            }
        });
        permissionDialog.show();
    }


}
