// Stand-in for AndroidAcp (com.mylhyl.acp): the result of a permission request.
package e.o.a;

import java.util.List;

public interface b {
    /** every permission is granted */
    void a();

    /** these permissions are not granted */
    void b(List<String> permissionsDenied);
}
