/*
 * Centred dialog holding a progress bar that callers advance with setProgressPercent;
 * createAndShow builds and shows it in one call.
 */
package com.aldevik.adv.set.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import app.resources.IdRes;
import app.resources.LayoutRes;
import app.adv.setting.resources.StyleRes;

public class ProDialog extends AlertDialog {

    public ProgressBar progressBar;

    public ProDialog(@NonNull Context context) {
        super(context, StyleRes.dialogStyle);
    }

    public static ProDialog createAndShow(Context context) {
        ProDialog dialog = new ProDialog(context);
        dialog.show();
        return dialog;
    }

    public final void findViews() {
        progressBar = findViewById(IdRes.id_pro);
    }

    public void setProgressPercent(float position, int count) {
        // Float arithmetic turns the zero-based position into a percentage: position 2 of 5 gives
        // (2+1)/5*100 = 60, and the value is capped at 100 before being truncated to int.
        // progressBar is found in onCreate, so the dialog must have been shown first.
        float percent = (position + 1) / count * 100;
        if (percent > 100) {
            percent = 100;
        }
        progressBar.setProgress((int) percent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.view_pro_dialog);
        findViews();
    }

    @Override
    public void show() {
        // Centre gravity and the bottom animation are applied to the window each time the dialog
        // is shown.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        getWindow().setWindowAnimations(StyleRes.AnimBottom);
    }
}
