/*
 * Configures AndroidAutoSize so layouts scale from a fixed design size in millimetre units. Before
 * each activity is adapted, the registered listener records the real screen size. It then picks a
 * 1334 by 750 design for landscape or 750 by 1334 otherwise. The unit system is switched from dp
 * and sp to mm subunits. mmToPx converts millimetres to pixels for a context's display.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.TypedValue;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;
import me.jessyan.autosize.unit.Subunits;
import me.jessyan.autosize.utils.ScreenUtils;

public class AutoSizeHelper {

	public static float mmToPx(Context context, float mm) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, mm, context.getResources().getDisplayMetrics());
	}

	public static void initAutoSize(){
		AutoSizeConfig.getInstance().setOnAdaptListener(new onAdaptListener() {
			@Override
			public void onAdaptBefore(Object target, Activity activity) {
				// Read on every adaptation, so rotation and window changes are picked up.
				AutoSizeConfig.getInstance().setScreenWidth(ScreenUtils.getScreenSize(activity)[0]);
				AutoSizeConfig.getInstance().setScreenHeight(ScreenUtils.getScreenSize(activity)[1]);
				if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					AutoSizeConfig.getInstance()
							.setDesignWidthInDp(1334)
							.setDesignHeightInDp(750);
				} else {
					AutoSizeConfig.getInstance()
							.setDesignWidthInDp(750)
							.setDesignHeightInDp(1334);
				}
			}

			@Override
			public void onAdaptAfter(Object target, Activity activity) {

			}
		});

		// With dp and sp support off, only mm values in layouts are adapted.
		AutoSizeConfig.getInstance().getUnitsManager()
				.setSupportDP(false)
				.setSupportSP(false)
				.setSupportSubunits(Subunits.MM);
	}
}
