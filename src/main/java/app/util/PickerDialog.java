package app.util;

import android.content.Context;

import java.util.List;

public class PickerDialog {

    public static void showPicker(Context context, List<String> data, PickerCallback callback) {
        // options1 indexes data directly, so the callback assumes a single-level list.
        e.c.a.k.b pickerView = new e.c.a.g.a(context, (options1, option2, options3, v) -> {
            String tx = data.get(options1);
            LogUtil.logError("openPicker--> " + tx);
            callback.onSelected(options1, option2, options3);

        }).a();

        // The list must be set before showing the picker.
        pickerView.z(data);
        pickerView.u();
    }


    public interface PickerCallback {
        void onSelected(int index1, int index2, int index3);
    }
}
