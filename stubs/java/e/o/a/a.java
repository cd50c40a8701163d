// Stand-in for AndroidAcp (com.mylhyl.acp): checks the permissions; those not held are reported denied (the user grants them in Settings).
package e.o.a;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

public class a {

    public Context context;

    public a(Context context) {
        this.context = context;
    }

    public static a b(Context context) {
        return new a(context);
    }

    public void c(d_2 options, b listener) {
        List<String> denied = new ArrayList<>();
        for (String permission : options.permissions) {
            if (context.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) listener.a();
        else listener.b(denied);
    }
}
