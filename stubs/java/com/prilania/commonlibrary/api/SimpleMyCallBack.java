// Replacement of the maker's common library, which is not served.
package com.prilania.commonlibrary.api;

public abstract class SimpleMyCallBack<T> {
    public abstract void onNext(T t);
}
