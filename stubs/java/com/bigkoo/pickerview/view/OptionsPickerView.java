// Stand-in for Android-PickerView (com.bigkoo.pickerview.view): a dialog listing the options; a tap hands its index to the listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> {

    public Context context;
    public OnOptionsSelectListener listener;
    public List<T> options;
    public AlertDialog dialog;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<T> options) {
        this.options = options;
    }

    public void show() {
        CharSequence[] labels = new CharSequence[options.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(options.get(i));
        // A plain list dialog stands in for the library's wheels: one tap picks and reports at
        // once, where the library reports the wheel positions when its confirm button is pressed.
        dialog = new AlertDialog.Builder(context)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onOptionsSelect(which, 0, 0, dialog.getListView());
                    }
                })
                .create();
        dialog.show();
    }
}
