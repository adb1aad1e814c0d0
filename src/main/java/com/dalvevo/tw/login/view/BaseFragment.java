package com.dalvevo.tw.login.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dalvevo.util.ResourceUtil;

/**
 * Base of the TW login screens: inflates getLayoutId() into mLayout, then calls initViews() and
 * initListener().
 */
public abstract class BaseFragment extends Fragment {
    protected View mLayout;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initListener();

    /** The screen's name in the back stack. */
    public abstract String getFlag();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayout = inflater.inflate(getLayoutId(), container, false);
        initViews();
        initListener();
        return mLayout;
    }

    /** A string resource of the app, by name. */
    protected String getString(String name) {
        return ResourceUtil.getStringByName(context(), name);
    }

    public void toast(String msg) {
        Toast.makeText(context(), msg, Toast.LENGTH_SHORT).show();
    }

    public Context context() {
        return getContext();
    }

    protected Activity getLifecycleActivity() {
        return getActivity();
    }
}
