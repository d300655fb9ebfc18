// Replacement of the maker's common library, which is not served.
package com.prilania.commonlibrary.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class DialogUtil {
    /** Asks message with confirm and cancel buttons, each reported to the listener. */
    public static void showConfirmRreceiptDialog(Context context, String message, ConfirmDialog.OnDialogClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", (dialog, which) -> listener.confirm())
                .setNegativeButton("取消", (dialog, which) -> listener.cancel())
                .show();
    }
}
