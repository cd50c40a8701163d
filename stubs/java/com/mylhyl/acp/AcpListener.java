// Stand-in for AndroidAcp (com.mylhyl.acp): the result of a permission request.
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {
    /** every permission is granted */
    void onGranted();

    /** these permissions are not granted */
    void onDenied(List<String> permissions);
}
