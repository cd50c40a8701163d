/*
 * Fragment base: onAttach keeps the Context, subclasses store their inflated layout in view,
 * onCreate registers with EventBus only when a subclass returns true from isEventBusEnabled, and
 * onDestroy unregisters and closes any loading dialog. A single ProgressDialog is created on first
 * use and reused.
 */
package com.ixreno.lib_base.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.EventMessage;
import app.util.EventBusHelper;

/**
 * Fragment base: context, the inflated view, EventBus registration and a loading dialog.
 */
public class LibBaseFm extends Fragment {
    public Context context;
    public View view;
    public ProgressDialog loadingDialog;

    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens in onCreate, so a subclass must decide through isEventBusEnabled,
        // not in later lifecycle calls.
        if (isEventBusEnabled()) EventBusHelper.registerIfAbsent(this);
    }

    @Override
    public void onDestroy() {
        // Runs whatever isEventBusEnabled returned.
        EventBusHelper.unregisterIfPresent(this);
        dismissLoading();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage message) {
    }

    public void showLoading() {
        showLoadingWithMessage(null);
    }

    public void showLoadingWithMessage(String message) {
        // Before onAttach there is no Context, so nothing is shown.
        if (context == null) return;
        if (loadingDialog == null) loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void dismissLoading() {
        // Does nothing when no dialog was created or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }
}
