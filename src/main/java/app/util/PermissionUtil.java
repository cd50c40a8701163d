/*
 * Asks the user for Bluetooth and location permissions through the Acp library. The rationale and
 * denial dialogs take their texts and button labels from string resources. The permission list
 * depends on the OS level: from Android 12 on, the scan, advertise and connect permissions are
 * added as literal strings. Acp's granted and denied results are forwarded to the caller's
 * PermissionCallback.
 */
package app.util;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import app.core.StringResourceIds;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.List;

public class PermissionUtil {

    public static void requestPermissions(Context context,PermissionCallback callback) {
        AcpOptions options;
        // VERSION_CODES.S is API level 31, Android 12.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12 及以上
            AcpOptions.Builder builder = new AcpOptions.Builder();
            builder.setRationalMessage(context.getString(StringResourceIds.str_premission_rational_message));
            builder.setDeniedMessage(context.getString(StringResourceIds.str_premission_denied_message));
            builder.setDeniedCloseBtn(context.getString(StringResourceIds.str_premission_denied_close_btn_text));
            builder.setDeniedSettingBtn(context.getString(StringResourceIds.str_premission_denied_settings_btn_text));
            builder.setRationalBtn(context.getString(StringResourceIds.str_premission_rational_btn_text));
            // The same five dialog texts are set in both branches, and only this permission list
            // differs.
            builder.setPermissions(
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_ADMIN,
                    "android.permission.BLUETOOTH_SCAN",
                    "android.permission.BLUETOOTH_ADVERTISE",
                    "android.permission.BLUETOOTH_CONNECT",
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            );
            options = builder.build();
        } else {
            // Android 12 以下
            AcpOptions.Builder builder = new AcpOptions.Builder();
            builder.setRationalMessage(context.getString(StringResourceIds.str_premission_rational_message));
            builder.setDeniedMessage(context.getString(StringResourceIds.str_premission_denied_message));
            builder.setDeniedCloseBtn(context.getString(StringResourceIds.str_premission_denied_close_btn_text));
            builder.setDeniedSettingBtn(context.getString(StringResourceIds.str_premission_denied_settings_btn_text));
            builder.setRationalBtn(context.getString(StringResourceIds.str_premission_rational_btn_text));
            builder.setPermissions(
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            );
            options = builder.build();
        }

        // A null callback is allowed, because each branch checks it before forwarding.
        AcpListener acpListener = new AcpListener() {
            @Override
            public void onGranted() {
                if (callback != null) {
                    callback.onGranted();
                }
            }

            @Override
            public void onDenied(List<String> permissionsDenied) {
                if (callback != null) {
                    callback.onDenied(permissionsDenied);
                }
            }
        };

        Acp.getInstance(context).request(options, acpListener);
    }



    /**
     * Implemented by callers to receive the outcome. onDenied gets the list of permission names
     * that Acp reports as refused.
     */
    public interface PermissionCallback {
        void onGranted();
        void onDenied(List<String> permissionsDenied);
    }
}
