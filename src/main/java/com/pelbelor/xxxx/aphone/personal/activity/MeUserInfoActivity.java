/*
 * Shows the user's Chinese and English names and the profile-completion progress. The gift image,
 * progress bar and close button are left to VipGiftPresenter, which reports back through the
 * VipGiftCallback methods. onCreate inflates the layout, injects the views, registers on EventBus,
 * then sets values and listeners. onResume fetches the VIP status again each time the screen
 * returns, and onDestroy cancels the presenter's requests and unregisters. A UserNameEvent redraws
 * the names, so a change posted elsewhere shows without reopening the screen.
 */
package com.pelbelor.xxxx.aphone.personal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.activity.TrackingActivity;
import com.pelbelor.xxxx.aphone.english.presenter.VipGiftPresenter;
import com.pelbelor.xxxx.aphone.event.UserNameEvent;
import com.pelbelor.xxxx.aphone.personal.entity.StudentInfoProcessEntity;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;
import com.pelbelor.xxxx.aphone.ui.UserInfoSeekBar;
import com.pelbelor.xxxx.aphone.ui.VipGiftCallback;

import de.greenrobot.event.EventBus;

import zhl.common.base.BaseActivity;

/**
 * 个人资料：中英文名与完善资料进度
 */
public class MeUserInfoActivity extends TrackingActivity implements VipGiftCallback {

    @ViewInject(R.id.tv_back)
    private View backView;
    @ViewInject(R.id.ll_user_name)
    private View nameLayout;
    @ViewInject(R.id.tv_chinese_name)
    private TextView chineseNameText;
    @ViewInject(R.id.tv_english_name)
    private TextView englishNameText;
    @ViewInject(R.id.ll_gift)
    private LinearLayout giftLayout;
    @ViewInject(R.id.sb_info_progress)
    private UserInfoSeekBar progressBar;
    @ViewInject(R.id.sdv_gift)
    private SimpleDraweeView giftImage;
    @ViewInject(R.id.iv_gift_close)
    private ImageView closeImage;
    @ViewInject(R.id.tv_info_progress)
    private TextView progressText;

    /**
     * Created in initComponentValue during onCreate; onResume and onDestroy depend on it, and the
     * lifecycle runs onCreate before both.
     */
    private VipGiftPresenter vipGiftPresenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, MeUserInfoActivity.class);
        if (!(context instanceof BaseActivity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_user_info_activity);
        // Must follow setContentView and come before initComponentValue, which reads the injected
        // views.
        ViewUtils.inject(this);
        EventBus.getDefault().register(this);
        initComponentValue();
        initComponentEvent();
    }

    @Override
    public void initComponentValue() {
        showUserName();
        // Receives the views it drives; the callback is set right after so that its reports reach
        // progressText.
        vipGiftPresenter = new VipGiftPresenter(this, giftImage, progressBar, giftLayout, closeImage, true);
        vipGiftPresenter.setCallback(this);
    }

    @Override
    public void initComponentEvent() {
        backView.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
    }

    private void showUserName() {
        // Reads the current user on every call rather than caching it, so a UserNameEvent shows
        // the latest names; a logged-in user must exist.
        UserEntity user = OwnApplicationLike.getUserInfo();
        chineseNameText.setText(user.real_name);
        englishNameText.setText(user.nick_name);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetched on every resume, not only at creation, so progress changed on another screen
        // appears when the user comes back.
        vipGiftPresenter.fetchVipStatus();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.ll_user_name:
                // Opens the name editor with the current user; the result comes back through
                // UserNameEvent, not through an activity result.
                GetEnglishNameActivity.start(this, OwnApplicationLike.getUserInfo());
                break;
        }
    }

    public void onEventMainThread(UserNameEvent event) {
        showUserName();
    }

    @Override
    public void onVipObtained() {
        // Replaces the percentage text once the VIP has been granted.
        progressText.setText("已获得VIP会员");
    }

    @Override
    public void onProgressUpdate(StudentInfoProcessEntity info) {
        // The value is shown as a percentage; for example, 60 gives "资料完善度 60%".
        progressText.setText("资料完善度 " + info.update_info_process + "%");
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests before unregistering so that no late callback writes to the
        // views of a destroyed activity.
        vipGiftPresenter.cancelRequests();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
