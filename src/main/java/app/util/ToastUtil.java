/*
 * Shows short, centered toasts through one shared Toast. It is created on first use, and later
 * calls rewrite its text and show it again instead of making a new one. Exceptions, such as a
 * Resources.NotFoundException for an unknown id, are printed and swallowed.
 */
package app.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {

    public static Toast toast;


    public static void showToast(Context context, int msgId) {
        try {
            String value = context.getString(msgId);
            showMessage(context, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showMessage(Context context, String message) {
        try {
            if (toast == null) {
                // The static toast keeps the application context, not the calling Activity.
                toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
            }
            // Toast居中显示
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setText(message);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
