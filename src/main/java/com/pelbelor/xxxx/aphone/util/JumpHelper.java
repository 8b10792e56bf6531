/*
 * Turns a jump operation, given as a JumpOpEntity or as JSON inside a push message, into
 * navigation. It can open a home tab, a settings screen, a web page or the system browser, or send
 * request 221, whose answer comes back to JumpRequestCallback. When no context is available, the
 * operation is saved as JSON in preferences and the home screen is launched from the application
 * context. The finish flag closes the calling activity after the jump when that context is a
 * BaseActivity.
 */
package com.pelbelor.xxxx.aphone.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.common.activity.FrameHomeActivity;
import com.pelbelor.xxxx.aphone.config.AppConstants;
import com.pelbelor.xxxx.aphone.english.activity.discover.WebViewActivity;
import com.pelbelor.xxxx.aphone.english.entity.course.CourseCatalogEntity;
import com.pelbelor.xxxx.aphone.english.entity.course.CourseSerieEntity;
import com.pelbelor.xxxx.aphone.entity.JumpOpEntity;
import com.pelbelor.xxxx.aphone.entity.MessageEn;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;
import com.pelbelor.xxxx.aphone.personal.activity.MeUpdatePwdActivity;
import com.pelbelor.xxxx.aphone.personal.activity.MeUpdateTelActivity;
import com.pelbelor.xxxx.aphone.personal.entity.UserEntity;

import java.util.List;

import zhl.common.base.BaseActivity;
import zhl.common.request.Request;
import zhl.common.request.RequestBuilder;
import zhl.common.request.RequestCache;
import zhl.common.request.RequestListener;
import zhl.common.request.Response;
import zhl.common.utils.JsonHp;

public class JumpHelper {
    private static List<CourseSerieEntity> courseSeries;
    /**
     * Returns without action for a null message or an empty jump_op, and malformed JSON is
     * swallowed so entity stays null and nothing happens. op_type 13 navigates nowhere and only
     * closes the calling activity when finish is set.
     */
    public static void jumpFromMessage(Context context, MessageEn message, boolean finish) {
        if(message == null || message.jump_op == null || TextUtils.isEmpty(message.jump_op))
            return;
        JumpOpEntity entity = null;
        try {
            entity = JsonHp.getGson().fromJson(message.jump_op, JumpOpEntity.class);
        } catch (Exception e) {
            // 解析失败则忽略
        }
        if (entity != null) {
            if(entity.op_type == 13){
                if (finish && context instanceof BaseActivity) {
                    ((BaseActivity) context).finish();
                }
            }else {
                jump(context, entity, finish);
            }
        }




    }

    /**
     * With a null context, the entity, even a null one, is passed to startHomeWithAdInfo.
     * Otherwise a null entity does nothing, and an op_type not listed below still reaches the
     * finish step.
     */
    public static void jump(Context context, JumpOpEntity entity,boolean finish){
        if(context == null) {
            Log.e("MyMessageReceiver","start main");
            startHomeWithAdInfo(OwnApplicationLike.getOauthApplicationContext(), entity);
        }else{
            if (entity != null) {
                // Each case maps one op_type to a destination; FrameHomeActivity.start receives
                // the two indices given in that case.
                switch (entity.op_type) {
                    case 5:
                        FrameHomeActivity.start(context, 0, 4);;
                        break;
                    case 27:
                        MeUpdateTelActivity.start(context);
                        break;
                    case 28:
                        MeUpdatePwdActivity.start(context);
                        break;
                    case 32:
                        if (context instanceof BaseActivity)
                            ((BaseActivity) context).showLoadingDialog();
                        // Sends request 221 with source_id after showing the loading dialog, and
                        // JumpRequestCallback hides the dialog when the answer arrives. With
                        // finish set, the activity is still closed right after sending, without
                        // waiting for the answer.
                        RequestCache.send(RequestBuilder.build(221, entity.source_id), new JumpRequestCallback(context, finish));
                        break;
                    case 33:
                        // Opens redirect_url through ACTION_VIEW, so the system picks the app that
                        // handles it.
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(entity.redirect_url);
                        intent.setData(content_url);
                        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context
                        // that is not an activity; startHomeWithAdInfo adds it on the same test.
                        if (!(context instanceof BaseActivity))
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        break;
                    case 38:
                        FrameHomeActivity.start(context, 2, 1);
                        break;
                    case 39:
                        FrameHomeActivity.start(context, 1, 1);
                        break;
                    case 46:
                        FrameHomeActivity.start(context, 0, 2);
                        break;
                    case 67:
                        FrameHomeActivity.start(context, 3, 0);
                        break;
                    case 68:
                        FrameHomeActivity.start(context, 3, 1);
                        break;
                    case 69:
                        FrameHomeActivity.start(context, 3, 2);
                        break;
                    case 70:
                        FrameHomeActivity.start(context, 3, 3);
                        break;
                    case 71:
                        FrameHomeActivity.start(context, 3, 4);
                        break;
                    case 72:
                        FrameHomeActivity.start(context, 3, 5);
                        break;
                    case 73:
                        if (context instanceof BaseActivity) {
                            WebViewActivity.start(context, entity.redirect_url);
                        } else {
                            WebViewActivity.start(context, entity.redirect_url);
                        }
                        break;
                    // Cases 74 and 75 build their page address by appending the English subject id
                    // to a fixed URL constant.
                    case 74:
                        WebViewActivity.start(context, UrlUtils.appendSubjectId(AppConstants.MEMBER_PAGE_URL, SubjectEnum.ENGLISH.getSubjectId()));
                        break;
                    case 75:
                        WebViewActivity.start(context, UrlUtils.appendSubjectId(AppConstants.MALL_URL, SubjectEnum.ENGLISH.getSubjectId()));
                        break;
                    case 77:
                        FrameHomeActivity.start(context, 1, 0);
                        break;
                    case 78:
                        FrameHomeActivity.start(context, 2, 0);
                        break;

                }
                // Reached for every op_type once entity is non-null; contexts that are not a
                // BaseActivity are never finished.
                if (context instanceof BaseActivity && finish)
                    ((BaseActivity) context).finish();
            }
        }
    }
    /**
     * Holds the calling context until one answer arrives, then sets it to null, so each instance
     * serves a single request.
     */
    private static class JumpRequestCallback implements RequestListener {

        private Context context;
        private boolean autoFinish;

        private JumpRequestCallback(Context context, boolean autoFinish) {
            this.context = context;
            this.autoFinish = autoFinish;
        }

        @Override
        public void onResponse(Request request, Response response) {
            if (context instanceof BaseActivity)
                ((BaseActivity) context).hideLoadingDialog();
            // Only a successful response reaches the type switch and the optional finish; any
            // other response just hides the dialog.
            if (response.isSuccess()) {
                switch (request.getRequestType()) {

                    case 221:
                        CourseCatalogEntity entity = (CourseCatalogEntity) response
                                .getData();
                        if (entity != null) {
                        }
                        break;
                    // Type 2 logs in the returned user through OwnApplicationLike.loginUser when
                    // the data is non-null.
                    case 2:
                        UserEntity userEntity = (UserEntity) response.getData();
                        if (userEntity != null) {
                            OwnApplicationLike.loginUser(userEntity);
                        }

                        break;
                }
                if (autoFinish && context instanceof BaseActivity) {
                    ((BaseActivity) context).finish();
                }
            }
            context = null;
        }

        @Override
        public void onFailure(Request request, String errorMsg) {
            if (context instanceof BaseActivity)
                ((BaseActivity) context).hideLoadingDialog();
            // The error text is shown as a short toast using the context before that context is
            // released.
            Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            context = null;
        }
    }
    /**
     * Stores op as JSON under KEY_OPEN_AD_INFO before starting FrameHomeActivity; the intent
     * itself carries no extras, so the operation travels only through preferences.
     */
    private static void startHomeWithAdInfo(Context context, JumpOpEntity op) {
        PreferenceUtil.putString(context, "KEY_OPEN_AD_INFO", JsonHp.getGson().toJson(op));
        Intent intent = new Intent();
        intent.setClass(context, FrameHomeActivity.class);
        if (!(context instanceof BaseActivity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    public static void setCourseSeries(List<CourseSerieEntity> courseSeries) {
        JumpHelper.courseSeries = courseSeries;
    }
}
