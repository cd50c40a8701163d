/*
 * Shows a single-column option picker over a list of strings. On confirmation it logs the chosen
 * text and passes the three option indices to the callback.
 */
package app.util;

import android.content.Context;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.List;

public class PickerDialog {

    public static void showPicker(Context context, List<String> data, PickerCallback callback) {
        OptionsPickerView pickerView = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> {
            // options1 indexes data. With only one column set, it is the only index that refers to
            // a list.
            String tx = data.get(options1);
            LogUtil.logError("openPicker--> " + tx);
            // callback is called without a null check, so callers must pass a non-null callback.
            callback.onSelected(options1, option2, options3);

        }).build();

        pickerView.setPicker(data);
        pickerView.show();
    }


    public interface PickerCallback {
        void onSelected(int index1, int index2, int index3);
    }
}
