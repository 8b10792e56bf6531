/*
 * A base screen that records itself in ActivityMgr, offers one loading dialog and sends requests
 * tagged with itself, so that onDestroy can cancel them together. setLoadingLayout must be given a
 * layout id before any loading dialog is shown, because all activities inflate that one static
 * layout. A subclass can skip the no-title window by clearing enableDefaultStyle before calling
 * super.onCreate. On destroy, the dialog is dismissed, tagged requests are cancelled and the
 * activity leaves ActivityMgr.
 */
package zhl.common.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import zhl.common.request.Request;
import zhl.common.request.RequestCache;
import zhl.common.request.RequestListener;

/**
 * 页面基类：加载框、请求
 */
public class BaseActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Static, so one layout id serves every activity; it stays 0 until setLoadingLayout is called.
     */
    private static int loadingLayout;

    protected Context context;
    protected Context appContext;
    protected Activity activity;
    protected Handler handler;
    /** 右滑返回等默认设置 */
    protected boolean enableDefaultSetup = true;
    /** 默认窗口样式（无标题栏） */
    protected boolean enableDefaultStyle = true;

    private Dialog loadingDialog;

    public static void setLoadingLayout(int layoutId) {
        loadingLayout = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        activity = this;
        appContext = getApplicationContext();
        handler = new Handler();
        if (enableDefaultStyle) {
            // requestWindowFeature must run before any content is set, so it comes ahead of
            // super.onCreate.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.onCreate(savedInstanceState);
        ActivityMgr.getInstance().add(this);
    }

    @Override
    protected void onDestroy() {
        hideLoadingDialog();
        RequestCache.cancel(this);
        ActivityMgr.getInstance().remove(this);
        super.onDestroy();
    }

    public void initComponentValue() {
    }

    public void initComponentEvent() {
    }

    @Override
    public void onClick(View v) {
    }

    public void toast(String msg) {
        // The application context lets the toast outlive this activity.
        Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
    }

    public void toast(int resId) {
        toast(getString(resId));
    }

    public void showLoadingDialog() {
        showLoadingDialog(null);
    }

    public void showLoadingDialog(String msg) {
        showLoadingDialog(msg, null);
    }

    private void showLoadingDialog(String msg, DialogInterface.OnCancelListener cancelListener) {
        // Any open dialog is dismissed first, so an activity shows at most one loading dialog.
        hideLoadingDialog();
        loadingDialog = createLoadingDialog(this, loadingLayout, msg);
        // Without a cancel listener, the back key cannot close the dialog; the public overloads
        // pass null, so only executeLoadingCanStop makes it cancellable.
        loadingDialog.setCancelable(cancelListener != null);
        loadingDialog.setOnCancelListener(cancelListener);
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /** 加载框：布局中 @android:id/message 的文字为提示 */
    static Dialog createLoadingDialog(Context context, int layoutId, String msg) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        TextView message = (TextView) view.findViewById(android.R.id.message);
        // A layout without @android:id/message, or a null msg, keeps the layout's own text.
        if (message != null && msg != null) {
            message.setText(msg);
        }
        dialog.setContentView(view);
        // Taps outside never close it; only the back key can, and only when a cancel listener is
        // set.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public void execute(Request request, RequestListener listener) {
        // Tagging with the activity lets onDestroy cancel this request through
        // RequestCache.cancel(this).
        request.setTag(this);
        RequestCache.send(request, listener);
    }

    /** 带加载框的请求，返回键取消加载框时丢弃应答 */
    public void executeLoadingCanStop(Request request, RequestListener listener) {
        // A fresh tag separate from the activity lets the back key cancel just this request.
        final Object tag = new Object();
        request.setTag(tag);
        showLoadingDialog(null, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                RequestCache.cancel(tag);
            }
        });
        // Nothing in this method hides the dialog when the reply arrives, so the listener has to
        // call hideLoadingDialog.
        RequestCache.send(request, listener);
    }
}
