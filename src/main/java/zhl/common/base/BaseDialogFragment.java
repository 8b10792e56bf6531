/*
 * Base dialog fragment with empty setupViews and loadContent hooks for subclasses, and a
 * showDialog helper that tags the fragment with its class's simple name.
 */
package zhl.common.base;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

/**
 * 对话框碎片基类
 */
public class BaseDialogFragment extends DialogFragment {

    public void setupViews() {
    }

    public void loadContent() {
    }

    public void showDialog(FragmentActivity activity) {
        show(activity.getSupportFragmentManager(), getClass().getSimpleName());
    }
}
