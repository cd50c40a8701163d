// Stand-in for Android-PickerView (com.bigkoo.pickerview.builder): builds the options picker.
package e.c.a.g;

import android.content.Context;
import android.view.View;

import e.c.a.k.b;

public class a {

    public Context context;
    public OnOptionsSelectListener listener;

    public a(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** build */
    public b a() {
        return new b(context, listener);
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }
}
