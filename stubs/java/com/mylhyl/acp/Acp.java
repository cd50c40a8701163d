// Stand-in for AndroidAcp (com.mylhyl.acp): checks the permissions; those not held are reported denied (the user grants them in Settings).
package com.mylhyl.acp;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

public class Acp {

    public Context context;

    public Acp(Context context) {
        this.context = context;
    }

    public static Acp getInstance(Context context) {
        return new Acp(context);
    }

    /**
     * Only checks; AndroidAcp asks the user for missing permissions.
     */
    public void request(AcpOptions options, AcpListener listener) {
        List<String> denied = new ArrayList<>();
        for (String permission : options.permissions) {
            if (context.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) listener.onGranted();
        else listener.onDenied(denied);
    }
}
