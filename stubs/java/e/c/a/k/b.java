// Stand-in for Android-PickerView (com.bigkoo.pickerview.view): a dialog listing the options; a tap hands its index to the listener.
package e.c.a.k;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

import e.c.a.g.a;

public class b<T> {

    public Context context;
    public a.OnOptionsSelectListener listener;
    public List<T> options;
    public AlertDialog dialog;

    public b(Context context, a.OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** setPicker */
    public void z(List<T> options) {
        this.options = options;
    }

    /** show */
    public void u() {
        CharSequence[] labels = new CharSequence[options.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(options.get(i));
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
