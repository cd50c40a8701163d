/*
 * Builds an AlertDialog around a numeric EditText that starts with the bean's current result and
 * shows the bean's key and value in its title. Tapping OK passes the trimmed text to whatever
 * listener is set at that moment. Cancel only closes the dialog.
 */
package app.base.common.view.dialog;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.ixreno.lib_base.bean.AdvancedBean;

/**
 * Asks for a new value of one advanced parameter; OK hands the text to the listener.
 */
public class InputDialog {
    public AlertDialog dialog;
    public EditText input;
    public InputListener listener;

    public interface InputListener {
        void onInput(String input);
    }

    public InputDialog(Context context, AdvancedBean bean) {
        input = new EditText(context);
        // The keyboard also offers a decimal point and a minus sign, but the text is neither
        // checked nor parsed here.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        input.setText(bean.getResult());
        dialog = new AlertDialog.Builder(context)
                .setTitle(bean.getKey() + " (" + bean.getValue() + ")")
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    // The listener is read at click time, so setInputListener may come after
                    // construction but before OK is tapped; with none set, OK just closes.
                    if (listener != null) listener.onInput(input.getText().toString().trim());
                })
                .create();
    }

    public void setInputListener(InputListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }
}
