/*
 * Hosts the home screen as a single EnglishFragment in R.id.content, choosing its top tab from
 * intent extras both at creation and when a running instance receives a new intent. Startup in
 * initComponentValue runs in a fixed order. It shows the fragment, follows any stored launch-ad
 * jump, resets the update flags and starts the update service, checks runtime permissions, writes
 * preferences and sends one config request whose reply lands in onResponse. The permission check,
 * the explanation dialog and the result callback form a loop that repeats while any permission is
 * denied. EventBus is registered in onCreate and unregistered in onDestroy, and its handlers react
 * to login expiry and logout.
 */
package com.pelbelor.xxxx.aphone.common.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.data.CacheCleaner;
import com.pelbelor.xxxx.aphone.data.DataCleaner;
import com.pelbelor.xxxx.aphone.event.AccountEvent;
import com.pelbelor.xxxx.aphone.database.PopupManager;
import com.pelbelor.xxxx.aphone.english.fragment.EnglishFragment;
import com.pelbelor.xxxx.aphone.english.entity.spoken.SpokenConfigEntity;
import com.pelbelor.xxxx.aphone.entity.JumpOpEntity;
import com.pelbelor.xxxx.aphone.entity.NewUserBookInfoEntity;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;
import com.pelbelor.xxxx.aphone.personal.activity.login.LoginNewActivity;
import com.pelbelor.xxxx.aphone.service.ApkUpdateService;
import com.pelbelor.xxxx.aphone.ui.CommonDialog;
import com.pelbelor.xxxx.aphone.util.JumpHelper;
import com.pelbelor.xxxx.aphone.util.PreferenceUtil;
import com.pelbelor.xxxx.aphone.util.ServiceUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import zhl.common.base.ActivityMgr;
import zhl.common.base.BaseActivity;
import zhl.common.base.BaseFragment;
import zhl.common.oauth.LoginExpiredEvent;
import zhl.common.oauth.OauthApplicationLike;
import zhl.common.request.Request;
import zhl.common.request.RequestBuilder;
import zhl.common.request.RequestListener;
import zhl.common.request.Response;
import zhl.common.utils.JsonHp;

public class FrameHomeActivity extends TrackingActivity implements
        RadioGroup.OnCheckedChangeListener, RequestListener {

    /**
     * Intent extra keys written by start(...) and read by initComponentValue and onNewIntent; a
     * missing extra reads back as tab 0.
     */
    private static String bottomTabIndexKey = "KEY_BOTTOM_TAB_INDEX";
    private static String topTabIndexKey = "KEY_TOP_TAB_INDEX";
    /**
     * Fragment currently shown in R.id.content. It is null until the first showFragment call,
     * which compares against it by identity so the same fragment is not shown twice.
     */
    private BaseFragment currentFragment;
    /**
     * Created once with the activity, so onNewIntent and initComponentValue act on the same
     * instance that showFragment added.
     */
    private EnglishFragment englishFragment = new EnglishFragment();

    public static void start(Context context) {
        Intent intent = new Intent(context, FrameHomeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Stores both tab indexes as extras. When context is not a BaseActivity, such as an
     * application context, the new-task flag is added because starting an activity from outside an
     * activity requires it.
     */
    public static void start(Context context, int bottomIndex, int topIndex) {
        Intent intent = new Intent(context, FrameHomeActivity.class);
        if (!(context instanceof BaseActivity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(bottomTabIndexKey, bottomIndex);
        intent.putExtra(topTabIndexKey, topIndex);

        if (!(context instanceof BaseActivity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Both flags are set before super.onCreate so they are already in place when the base
        // class's onCreate runs.
        enableDefaultSetup = false;
        enableDefaultStyle = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitvity_frame_home);
        // Paired with the unregister in onDestroy; the onEventMainThread handlers below only
        // receive events while registered.
        EventBus.getDefault().register(this);

        initComponentEvent();
        initComponentValue();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseCaches();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only the top index is applied. If the fragment's pager is not ready yet, the index is
        // parked in pendingTabIndex rather than passed to selectTab.
        int selectBottomIndex = intent.getIntExtra(bottomTabIndexKey, 0);
        int selectTopIndex = intent.getIntExtra(topTabIndexKey, 0);
        if (englishFragment.isPagerReady()) englishFragment.selectTab(selectTopIndex);
        else englishFragment.pendingTabIndex = selectTopIndex;
    }

    @Override
    public void initComponentValue() {
        Intent intent = getIntent();
        int selectBottomIndex = intent.getIntExtra(bottomTabIndexKey, 0);
        int selectTopIndex = intent.getIntExtra(topTabIndexKey, 0);
        // Set before showFragment adds the fragment, because the pager cannot exist yet at this
        // point; for example, start(ctx, 0, 2) leaves 2 here.
        englishFragment.pendingTabIndex = selectTopIndex;
        showFragment(englishFragment);

        handleOpenAdInfo();

        initApkUpdate();

        initPlaceholder();

        checkPermissions(true);

        //设置该字段一直可以购买
        PreferenceUtil.putBoolean(context, "RJ_IS_PAY", true);

        PopupManager.getInstance().show(this, 4);

        //加载诊断title
        PreferenceUtil.remove(this, "tab_show_diathesis");
        // The stored diagnosis-title value is removed just above, so a failed request (onFailure
        // does nothing) leaves no stale value; a successful reply writes it back in onResponse.
        execute(RequestBuilder.build(256, "home_page_diathesis_show", "home_page_diathesis_show"), this);

    }

    /**
     * 处理开屏广告跳转
     */
    private void handleOpenAdInfo() {
        //检测是否从通知栏进入,如果是,不处理广告跳转
        String openNorifyInfo = PreferenceUtil.getString(this, "key_open_msg_push", "");
        String openAdInfo = PreferenceUtil.getString(this, "KEY_OPEN_AD_INFO", "");

        // Any non-empty notification-entry value makes the method return before the ad info is
        // read, so the stored ad is kept for a later launch.
        if (!TextUtils.isEmpty(openNorifyInfo)) {
            return;
        }

        if (!TextUtils.isEmpty(openAdInfo)) {
            // Gson throws on malformed JSON; a parse that yields null skips both the jump and the
            // clearing below.
            JumpOpEntity adInfo = JsonHp.getGson().fromJson(openAdInfo, JumpOpEntity.class);

            if (adInfo != null) {
                JumpHelper.jump(this, adInfo, false);
                // Cleared only after the jump, so each stored ad is followed once.
                PreferenceUtil.putString(this, "KEY_OPEN_AD_INFO", "");

            }
        }
    }

    /**
     * apk更新
     */
    private void initApkUpdate() {
        // Resets the update flags and the last-request value before the service starts, so each
        // launch begins from the same cleared state.
        PreferenceUtil.putBoolean(this, "KEY_HAS_WIFI_NOTIFY", false);
        PreferenceUtil.putBoolean(this, "KEY_IS_APK_UPDATE", false);
        PreferenceUtil.putInt(this, "KEY_LAST_REQUEST_APK_UPDATE", 0);

        ServiceUtil.startService(this, ApkUpdateService.ACTION, ApkUpdateService.class);
    }

    private void initPlaceholder() {
    }

    private void checkIsShowSterlingAdvertising() {
    }

    /**
     * Called from onDestroy: it stops the update service started in initApkUpdate and clears both
     * cleaners.
     */
    private void releaseCaches() {
        ServiceUtil.stopService(this, ApkUpdateService.class);

        DataCleaner.clear();
        CacheCleaner.clear();


    }

    @Override
    public void initComponentEvent() {
    }

    @Override
    public void onResponse(Request request, Response response) {
        // Only successful replies are handled here; failures go to onFailure, which ignores them.
        if (response.isSuccess()) {
            switch (request.getRequestType()) {
                case 256:
                    // Type 256 is the config request sent from initComponentValue, and its data is
                    // cast to SpokenConfigEntity. A tag of home_page_diathesis_show stores the raw
                    // value string. Otherwise, a key_name of home_page_ganjiao_simple_show stores
                    // a boolean; for example, value "1" gives true and "0" gives false.
                    SpokenConfigEntity configEntity = (SpokenConfigEntity) response.getData();
                    if ("home_page_diathesis_show".equals(configEntity.tag)) {
                        PreferenceUtil.putString(this, "tab_show_diathesis", configEntity.value);
                    } else if (configEntity.key_name.equals("home_page_ganjiao_simple_show")) {
                        PreferenceUtil.putBoolean(getApplicationContext(), "skip_gj_simple_value", configEntity.value.equals("1"));
                    }
                    break;
            }
        }
    }


    @Override
    public void onFailure(Request request, String errorMsg) {

    }

    /**
     * Shows fragment and hides the previous one in one transaction. A fragment that is not yet
     * added is added, and one already added is only shown. commitAllowingStateLoss lets this run
     * even after state has been saved. The visibility hints are then flipped so only the new
     * fragment reports itself as visible.
     */
    private void showFragment(BaseFragment fragment) {

        if (currentFragment != fragment) {

            if (!fragment.isAdded()) {
                if (currentFragment != null) {
                    getSupportFragmentManager().beginTransaction().hide(currentFragment).add(R.id.content, fragment).commitAllowingStateLoss();
                } else {
                    getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commitAllowingStateLoss();
                }

            } else {
                getSupportFragmentManager().beginTransaction().hide(currentFragment).show(fragment).commitAllowingStateLoss();
            }

            if (currentFragment != null) {
                currentFragment.setUserVisibleHint(false);
            }

            fragment.setUserVisibleHint(true);
            currentFragment = fragment;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    private void showChangeBookDialog(final int subjectId) {
        // is_default_choose_book acts as a countdown of remaining prompts. At 0 the method returns
        // at once; otherwise it is lowered by one before showing. For example, 2 shows the dialog
        // and stores 1, then 1 shows it and stores 0, after which it no longer appears.
        int isShowTip = PreferenceUtil.getInt(OwnApplicationLike.getOauthApplicationContext(), "is_default_choose_book", 0);
        if (isShowTip == 0) {
            return;
        }
        PreferenceUtil.putInt(OwnApplicationLike.getOauthApplicationContext(), "is_default_choose_book", isShowTip - 1);
        NewUserBookInfoEntity defaultBookItemEntity = OwnApplicationLike.getBook(subjectId);
        final String book = defaultBookItemEntity.edition_name + defaultBookItemEntity.getGradeName();
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setTitleVisible(true);
        dialog.setTitle("提示");
        // The Chinese subject id gets the Chinese-textbook settings path in the message; every
        // other subject id gets the math one.
        if (SubjectEnum.CHINESE.getSubjectId() == subjectId) {
            dialog.setMessage("当前课本是" + book + "，如需更换，点击\"更换课本\"立即切换，您也可以稍后在\"我\"->\"语文课本\"中进行设置");
        } else {
            dialog.setMessage("当前课本是" + book + "，如需更换，点击\"更换课本\"立即切换，您也可以稍后在\"我\"->\"数学课本\"中进行设置");
        }

        dialog.setPositiveButton("更换课本", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (SubjectEnum.CHINESE.getSubjectId() == subjectId) {
                } else if (SubjectEnum.MATH.getSubjectId() == subjectId) {
                }
            }
        });
        dialog.setNegativeButton("暂不更换", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 登录信息过期事件,退出登录并跳转至登录页
     *
     * @param loginExpiredEvent
     */
    public void onEventMainThread(LoginExpiredEvent loginExpiredEvent) {
        // Logs out, closes every activity and opens the login screen, then unregisters so no
        // further events reach this finishing instance.
        OauthApplicationLike.loginOut(this);
        ActivityMgr.getInstance().finishAll();

        LoginNewActivity.start(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 申请权限
     */
    private void checkPermissions(boolean showDialog) {
        // Below API 23 permissions are granted at install, so nothing is checked. With showDialog
        // true, missing permissions first bring up the explanation dialog. With false, they are
        // requested directly and the request time is saved for onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            final String[] permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.RECORD_AUDIO
            };
            ArrayList<String> permissionsArray = new ArrayList<>();

            for (String permission : permissions) {
                int check = ContextCompat.checkSelfPermission(activity, permission);
                if (check != PackageManager.PERMISSION_GRANTED) {
                    permissionsArray.add(permission);
                }
            }

            if (permissionsArray.size() > 0) {
                if (showDialog) {
                    showPermissionDialog();
                } else {
                    // Copies the missing permissions into an array for requestPermissions; request
                    // code 0 is the one onRequestPermissionsResult checks.
                    String[] permissionsPrompt = new String[permissionsArray.size()];
                    for (int i = 0; i < permissionsArray.size(); i++) {
                        permissionsPrompt[i] = permissionsArray.get(i);
                    }
                    permissionRequestTime = System.currentTimeMillis();
                    ActivityCompat.requestPermissions(this, permissionsPrompt, 0);
                }
            }

        }
    }

    /**
     * Time of the last requestPermissions call. It stays 0 until the first request, so the 300 ms
     * check in the callback cannot trigger before one.
     */
    private long permissionRequestTime;

    // 权限申请回调
    @SuppressLint("Override")
    @Override
    public void onRequestPermissionsResult(int reqCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(reqCode, permissions, grantResults);
        // A result arriving under 300 ms after the request shows the permission toast and returns
        // without reopening the dialog. For example, a 120 ms reply toasts, while an 800 ms reply
        // with any denial reopens the dialog, whose button calls checkPermissions(false) again.
        long diffTime = System.currentTimeMillis() - permissionRequestTime;
        if (diffTime < 300) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Toast toast = Toast.makeText(this, R.string.permision_toast, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
            return;
        }
        if (reqCode == 0) {
            for (int x : grantResults) {
                if (x != PackageManager.PERMISSION_GRANTED) {
                    showPermissionDialog();
                    break;
                }
            }
        }
    }

    /**
     * Replaced by a new dialog each time showPermissionDialog runs; the click listener dismisses
     * whichever dialog the field holds at that moment.
     */
    private CommonDialog permissionDialog;

    private void showPermissionDialog() {
        permissionDialog = new CommonDialog(activity);
        // Cannot be dismissed with back, so the only way out is the button, which triggers the
        // system request.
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

    /**
     * A LOGIN_OUT account event finishes this activity; all other event types are ignored.
     */
    public void onEventMainThread(AccountEvent event) {
        switch (event.type) {
            case LOGIN_OUT:
                finish();
                break;
            default:
                break;
        }
    }

}
