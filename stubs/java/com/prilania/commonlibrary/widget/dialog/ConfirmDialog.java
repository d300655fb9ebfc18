// Replacement of the maker's common library, which is not served.
package com.prilania.commonlibrary.widget.dialog;

public class ConfirmDialog {
    public interface OnDialogClickListener {
        void confirm();

        void cancel();
    }
}
