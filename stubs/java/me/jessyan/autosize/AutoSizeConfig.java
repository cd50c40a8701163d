// Stand-in for AndroidAutoSize (me.jessyan.autosize): scales each activity so the design width fills the screen.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.DisplayMetrics;

import me.jessyan.autosize.unit.Subunits;
import me.jessyan.autosize.unit.UnitsManager;
import me.jessyan.autosize.utils.ScreenUtils;

public class AutoSizeConfig {

    public static final AutoSizeConfig instance = new AutoSizeConfig();

    public onAdaptListener listener;
    public Application application;
    public UnitsManager unitsManager = new UnitsManager();
    public int screenWidth;
    public int screenHeight;
    public int designWidthInDp;
    public int designHeightInDp;

    public static AutoSizeConfig getInstance() {
        return instance;
    }

    /** Also starts adapting the activities of the running application. */
    public void setOnAdaptListener(onAdaptListener listener) {
        // AndroidAutoSize starts itself through a content provider and only stores the listener
        // here, while this stub begins adapting once a listener is set.
        this.listener = listener;
        try {
            Application current = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (current != application) init(current);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setScreenWidth(int width) {
        screenWidth = width;
    }

    public void setScreenHeight(int height) {
        screenHeight = height;
    }

    public AutoSizeConfig setDesignWidthInDp(int width) {
        designWidthInDp = width;
        return this;
    }

    public AutoSizeConfig setDesignHeightInDp(int height) {
        designHeightInDp = height;
        return this;
    }

    public UnitsManager getUnitsManager() {
        return unitsManager;
    }

    /** Adapts every activity as it is created. */
    public void init(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                adapt(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** One design unit becomes screenWidth / designWidthInDp pixels, for each unit switched on; nothing before a design width is given. */
    public void adapt(Activity activity) {
        if (listener != null) listener.onAdaptBefore(activity, activity);
        if (designWidthInDp == 0) return;
        if (screenWidth == 0) screenWidth = ScreenUtils.getScreenSize(activity)[0];
        float scale = (float) screenWidth / designWidthInDp;
        for (DisplayMetrics dm : new DisplayMetrics[]{activity.getResources().getDisplayMetrics(),
                activity.getApplication().getResources().getDisplayMetrics()}) {
            // densityDpi is left unchanged here, whereas AndroidAutoSize also sets it to density
            // times 160.
            if (unitsManager.supportDP) dm.density = scale;
            // The user's font scale is ignored here, whereas AndroidAutoSize multiplies by the
            // system ratio of scaledDensity to density.
            if (unitsManager.supportSP) dm.scaledDensity = scale;
            // TypedValue turns mm into px as value * xdpi / 25.4
            if (unitsManager.subunits == Subunits.MM) dm.xdpi = scale * 25.4f;
        }
        if (listener != null) listener.onAdaptAfter(activity, activity);
    }
}
