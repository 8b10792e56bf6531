/*
 * Fragment dialog that shows a fixed congratulation message with one button; show goes through the
 * base class's showDialog.
 */
package com.pelbelor.xxxx.aphone.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import zhl.common.base.BaseActivity;
import zhl.common.base.BaseDialogFragment;

/**
 * 完善资料后获得VIP的提示框
 */
public class GetVIPDialog extends BaseDialogFragment {

    public static GetVIPDialog newInstance() {
        return new GetVIPDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null listener still closes the dialog when the button is pressed, as with any
        // AlertDialog button.
        return new AlertDialog.Builder(getActivity())
                .setMessage("恭喜你完善了资料，获得VIP会员！")
                .setPositiveButton("知道了", null)
                .create();
    }

    public void show(BaseActivity activity) {
        showDialog(activity);
    }
}
