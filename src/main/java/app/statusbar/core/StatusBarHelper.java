package app.statusbar.core;

import android.app.Activity;

public class StatusBarHelper {

    /**
     * The system's status bar height in px, 0 when the system has none.
     */
    public static int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the name is not found, hence the 0 fallback.
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
