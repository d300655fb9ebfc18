// Replacement of the maker's common library, which is not served.
package com.prilania.commonlibrary.base;

public interface BaseView {
    void showLoadingDialog();

    void hideLoading();
}
