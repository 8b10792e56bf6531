/*
 * Base page fragment that keeps at most one loading dialog and ties requests to itself.
 * executeRequest tags each Request with this fragment before handing it to RequestCache. onDestroy
 * dismisses the dialog and cancels every pending request carrying that tag, so no listener is
 * called after destruction. executeLoadingRequest shows the dialog before sending, and nothing
 * here hides it when the reply arrives.
 */
package zhl.common.base;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import zhl.common.request.Request;
import zhl.common.request.RequestCache;
import zhl.common.request.RequestListener;

/**
 * 页面碎片基类：加载框与请求
 */
public class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Shared by all instances and stays 0 until setLoadingLayout is called, so it should be set
     * before the first showLoadingDialog.
     */
    private static int loadingLayout;

    protected Context context;
    private Dialog loadingDialog;

    public static void setLoadingLayout(int layoutId) {
        loadingLayout = layoutId;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroy() {
        hideLoadingDialog();
        RequestCache.cancel(this);
        super.onDestroy();
    }

    public void initListeners() {
    }

    public void initImage() {
    }

    @Override
    public void onClick(View v) {
    }

    public void showLoadingDialog() {
        // Dismisses any previous dialog first, so repeated calls replace the dialog instead of
        // stacking new ones.
        hideLoadingDialog();
        loadingDialog = BaseActivity.createLoadingDialog(getActivity(), loadingLayout, null);
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void executeRequest(Request request, RequestListener listener) {
        request.setTag(this);
        RequestCache.send(request, listener);
    }

    public void executeLoadingRequest(Request request, RequestListener listener) {
        showLoadingDialog();
        executeRequest(request, listener);
    }
}
