// Replacement of the maker's common library, which is not served.
package com.prilania.commonlibrary.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/** Inflates onSetLayoutId(), binds its views, then runs initView and bindEvent. */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    protected Context mContext;

    public abstract int onSetLayoutId();

    public abstract void initView();

    public abstract void bindEvent();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(onSetLayoutId(), container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        initView();
        bindEvent();
        return view;
    }

    protected void skipAct(Class<?> cls) {
        skipAct(cls, null);
    }

    /** Starts the activity with the bundle, if any, as its extras. */
    protected void skipAct(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
