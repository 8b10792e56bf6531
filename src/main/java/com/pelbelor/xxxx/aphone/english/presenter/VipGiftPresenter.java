/*
 * Requests the student's progress value and uses it to drive the VIP gift box. fetchVipStatus
 * sends request 245 unless a per-user preference already marks the VIP as obtained. onResponse
 * passes the returned StudentInfoProcessEntity to handleProcessInfo, which also runs for every
 * ProcessUpdateEvent when the presenter was built with the activity-only constructor. A value of
 * 100 shows the VIP dialog, rewrites the value to -1, reposts it and hides the gift. A value of -1
 * only hides the gift, and any other value shows the animated gift and moves the seek bar.
 * cancelRequests cancels pending requests, unregisters from the EventBus and clears the activity
 * and callback, after which updates do nothing.
 */
package com.pelbelor.xxxx.aphone.english.presenter;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.pelbelor.lib.core.ApplicationInitializer;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.event.ProcessUpdateEvent;
import com.pelbelor.xxxx.aphone.dialog.GetVIPDialog;
import com.pelbelor.xxxx.aphone.personal.entity.StudentInfoProcessEntity;
import com.pelbelor.xxxx.aphone.ui.UserInfoSeekBar;
import com.pelbelor.xxxx.aphone.ui.VipGiftCallback;
import com.pelbelor.xxxx.aphone.util.PreferenceUtil;

import de.greenrobot.event.EventBus;

import zhl.common.base.BaseActivity;
import zhl.common.request.Request;
import zhl.common.request.RequestBuilder;
import zhl.common.request.RequestListener;
import zhl.common.request.Response;

/**
 * 请求VIP宝箱进度并更新宝箱显示和弹框
 */
public class VipGiftPresenter extends BaseRequestPresenter implements View.OnClickListener, RequestListener {

    /**
     * Animated gift view, set by the six-argument constructor or by setGiftView.
     */
    private SimpleDraweeView giftView;
    private UserInfoSeekBar seekBar;
    /**
     * showGift and hideGift act only when both container and icon are non-null.
     */
    private LinearLayout container;
    private ImageView      icon;
    /**
     * Used for the dialog and the preferences. cancelRequests sets it to null, after which
     * handleProcessInfo does nothing.
     */
    private BaseActivity   activity;
    /**
     * Created on the first progress of 100 and reused after that.
     */
    private GetVIPDialog   vipDialog;
    private VipGiftCallback callback;
    private boolean animate = true;

    /**
     * 不带任何ui操作，只处理弹框
     */
    public VipGiftPresenter(BaseActivity activity) {
        this.activity = activity;
        // Only this constructor registers on the EventBus, so only presenters built this way
        // receive ProcessUpdateEvent through onEventMainThread.
        EventBus.getDefault().register(this);
    }

    /**
     * Binds the gift views and the seek bar but does not register on the EventBus, so only
     * responses to fetchVipStatus update this presenter.
     */
    public VipGiftPresenter(BaseActivity activity, SimpleDraweeView giftView, UserInfoSeekBar seekBar, LinearLayout container,
                            ImageView icon, boolean animate) {
        this.activity = activity;
        this.giftView = giftView;
        this.seekBar = seekBar;
        this.container = container;
        this.icon = icon;
        this.animate = animate;
    }

    /**
     * Lets the gift view be supplied after construction, for example with the activity-only
     * constructor.
     */
    public void setGiftView(SimpleDraweeView giftView) {
        this.giftView = giftView;
    }

    /**
     * The callback gets onVipObtained for a progress of 100 or -1 and onProgressUpdate for any
     * other value. cancelRequests clears it.
     */
    public void setCallback(VipGiftCallback callback) {
        this.callback = callback;
    }

    private void handleProcessInfo(StudentInfoProcessEntity info) {
        // Read once before case 100 overwrites the entity's field. It is final so the Runnable
        // below can capture it.
        final int progress = info.update_info_process;
        if (activity!=null) {
            // The preference key is the user id plus a fixed suffix, so the flag is kept per user.
            // Values 100 and -1 set it to true, and any other value sets it to false, so
            // fetchVipStatus asks again later.
            switch (progress) {
                case 100://进度完成：弹出获得VIP框，通知进度变为-1，并隐藏宝箱
                    if (null == vipDialog) vipDialog = GetVIPDialog.newInstance();
                    vipDialog.show(activity);
                    // The value is rewritten before posting so that every listener, including this
                    // presenter when it is registered, sees the finished state and takes the -1
                    // branch instead of showing the dialog again.
                    info.update_info_process = -1;
                    EventBus.getDefault().post(new ProcessUpdateEvent(info));
                    if (giftView != null) {
                        DraweeController controller = giftView.getController();
                        // A running gift animation is stopped before the view is hidden, so it
                        // does not keep playing on a gone view.
                        if (controller!=null && controller.getAnimatable() != null && controller.getAnimatable().isRunning()) {
                            Animatable anim = controller.getAnimatable();
                            anim.stop();
                        }
                        giftView.setVisibility(View.GONE);
                    }
                    // hideGift stops the animation once more when container and icon are set.
                    hideGift();

                    if (callback!=null)
                    callback.onVipObtained();

                    PreferenceUtil.putBoolean(activity, OwnApplicationLike.getUserId() + "_KEY_GET_VIP", true);
                    break;
                // A value of -1 means the VIP is already obtained, so everything is hidden without
                // the dialog.
                case -1:
                    if (giftView != null) {
                        giftView.setVisibility(View.GONE);
                    }
                    hideGift();
                    PreferenceUtil.putBoolean(activity, OwnApplicationLike.getUserId() + "_KEY_GET_VIP", true);
                    if (callback!=null)
                        callback.onVipObtained();
                    break;
                // Any other value is a progress still under way. For example, 40 shows the box and
                // moves the seek bar to 40.
                default:
                    PreferenceUtil.putBoolean(activity, OwnApplicationLike.getUserId() + "_KEY_GET_VIP", false);

                    showGift();
                    if (giftView != null) {
                        giftView.setOnClickListener(this);
                        giftView.setVisibility(View.VISIBLE);
                        DraweeController controller = giftView.getController();
                        // A new controller is set only when none is playing an animation, so
                        // repeated updates do not restart the animated gift.
                        if (controller == null || (controller!=null && controller.getAnimatable() == null)
                                || !controller.getAnimatable().isRunning()) {
                            Uri uri = ApplicationInitializer.getResourceUri(R.drawable.icon_gift);
                            giftView.setController(Fresco.newDraweeControllerBuilder()
                                    .setUri(uri)
                                    .setAutoPlayAnimations(true)
                                    .build());
                        }
                    }
                    // Skipped when the bar already shows this value. post runs setProgress later
                    // from the view's UI-thread queue.
                    if (seekBar != null && seekBar.getProgress() != progress) {
                        seekBar.post(new Runnable() {
                            @Override
                            public void run() {
                                seekBar.setProgress(progress);
                            }
                        });
                    }
                    if (callback != null) {
                        callback.onProgressUpdate(info);
                    }

            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    /**
     * Hides the container and the icon and stops the gift animation. It does nothing unless both
     * container and icon are non-null.
     */
    private void hideGift() {
        if (container != null && icon != null) {
            container.setVisibility(View.GONE);
            icon.setVisibility(View.GONE);
            DraweeController controller = giftView.getController();
            if (controller!=null && controller.getAnimatable() != null)
                controller.getAnimatable().stop();
        }
    }

    /**
     * Undoes hideGift for the container and icon only, while the caller sets the gift view's own
     * visibility.
     */
    private void showGift() {
        if (container != null && icon != null) {
            container.setVisibility(View.VISIBLE);
            icon.setVisibility(View.VISIBLE);
        }
    }


    /**
     * VIP状态
     */
    public void fetchVipStatus() {
        // Nothing is sent after cancelRequests has cleared activity, or once the VIP flag is
        // set for this user.
        if (activity!=null)
            if (!PreferenceUtil.getBoolean(activity, OwnApplicationLike.getUserId() + "_KEY_GET_VIP", false))
                sendRequest(RequestBuilder.build(245), this);
    }

    /**
     * Failed responses, request types other than 245 and a null payload are all ignored.
     */
    @Override
    public void onResponse(Request request, Response response) {
        if (response.isSuccess())
            switch (request.getRequestType()) {
                case 245:
                    // For request 245 the payload is cast to StudentInfoProcessEntity, so a
                    // payload of another type would throw ClassCastException.
                    StudentInfoProcessEntity infoProcessEntity = (StudentInfoProcessEntity) response.getData();
                    if (infoProcessEntity!=null)
                        handleProcessInfo(infoProcessEntity);
                    break;
            }
    }

    /**
     * On failure the views and the preference are left as they were.
     */
    @Override
    public void onFailure(Request request, String errorMsg) {

    }

    /**
     * EventBus calls this on the main thread for each ProcessUpdateEvent, including the one this
     * presenter posts itself for a progress of 100.
     */
    public void onEventMainThread(ProcessUpdateEvent processUpdates) {
        handleProcessInfo(processUpdates.entity);
    }

    /**
     * Besides cancelling tagged requests, this unregisters from the EventBus and drops the
     * activity and callback, so later events and fetchVipStatus calls do nothing.
     */
    @Override
    public void cancelRequests() {
        super.cancelRequests();
        EventBus.getDefault().unregister(this);
        if (callback != null) {
            callback = null;
        }
        if (activity != null) {
            activity = null;
        }

    }
}
