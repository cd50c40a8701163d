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
    public UnitsManager unitsManager = new UnitsManager();
    public int screenWidth;
    public int screenHeight;
    public int designWidthInDp = 360;
    public int designHeightInDp = 640;

    public static AutoSizeConfig getInstance() {
        return instance;
    }

    public void setOnAdaptListener(onAdaptListener listener) {
        this.listener = listener;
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

    /** Adapts every activity as it is created (InitProvider calls this at start-up). */
    public void init(Application application) {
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

    /** One design unit becomes screenWidth / designWidthInDp pixels, for each unit switched on. */
    public void adapt(Activity activity) {
        if (listener != null) listener.onAdaptBefore(activity, activity);
        if (screenWidth == 0) screenWidth = ScreenUtils.getScreenSize(activity)[0];
        float scale = (float) screenWidth / designWidthInDp;
        for (DisplayMetrics dm : new DisplayMetrics[]{activity.getResources().getDisplayMetrics(),
                activity.getApplication().getResources().getDisplayMetrics()}) {
            if (unitsManager.supportDP) dm.density = scale;
            if (unitsManager.supportSP) dm.scaledDensity = scale;
            // TypedValue turns mm into px as value * xdpi / 25.4
            if (unitsManager.subunits == Subunits.MM) dm.xdpi = scale * 25.4f;
        }
        if (listener != null) listener.onAdaptAfter(activity, activity);
    }
}
