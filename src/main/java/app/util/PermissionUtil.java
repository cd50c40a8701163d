package app.util;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import app.core.StringResourceIds;

import java.util.List;

public class PermissionUtil {

    public static void requestPermissions(Context context,PermissionCallback callback) {
        e.o.a.d_2 dialog;
        // On Android 12 and above, scanning, advertising and connecting need the runtime Bluetooth
        // permissions listed as strings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Android 12 及以上
            e.o.a.d_2.b builder = new e.o.a.d_2.b();
            // Both branches set the same dialog texts; only the permission list differs.
            builder.o(context.getString(StringResourceIds.str_premission_rational_message));
            builder.k(context.getString(StringResourceIds.str_premission_denied_message));
            builder.j(context.getString(StringResourceIds.str_premission_denied_close_btn_text));
            builder.l(context.getString(StringResourceIds.str_premission_denied_settings_btn_text));
            builder.n(context.getString(StringResourceIds.str_premission_rational_btn_text));
            builder.m(
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_ADMIN,
                    "android.permission.BLUETOOTH_SCAN",
                    "android.permission.BLUETOOTH_ADVERTISE",
                    "android.permission.BLUETOOTH_CONNECT",
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            );
            dialog = builder.i();
        } else {
            // Android 12 以下
            e.o.a.d_2.b builder = new e.o.a.d_2.b();
            builder.o(context.getString(StringResourceIds.str_premission_rational_message));
            builder.k(context.getString(StringResourceIds.str_premission_denied_message));
            builder.j(context.getString(StringResourceIds.str_premission_denied_close_btn_text));
            builder.l(context.getString(StringResourceIds.str_premission_denied_settings_btn_text));
            builder.n(context.getString(StringResourceIds.str_premission_rational_btn_text));
            builder.m(
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            );
            dialog = builder.i();
        }

        // Adapts the library callback to PermissionCallback; a null callback just drops the
        // result.
        e.o.a.b callback2 = new e.o.a.b() {
            @Override
            public void a() {
                if (callback != null) {
                    callback.onGranted();
                }
            }

            @Override
            public void b(List<String> permissionsDenied) {
                if (callback != null) {
                    callback.onDenied(permissionsDenied);
                }
            }
        };

        e.o.a.a.b(context).c(dialog, callback2);
    }



    public interface PermissionCallback {
        void onGranted();
        void onDenied(List<String> permissionsDenied);
    }
}
