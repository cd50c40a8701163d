/*
 * Matches an incoming pressure string against stored car numbers and posts an event for each hit.
 * The numbers are read from the key-value store under carStorageKey, split on "==" and cached in
 * carNumbers. matchCarPressure loads them on first use. For each non-empty entry found inside the
 * lowercased input, it posts an EventMessage whose code is the pressureCodes entry at the same
 * index, carrying the original value and no.
 */
package app.car;

import android.text.TextUtils;

import com.ixreno.lib_base.car.CarPressureItemBean;

import app.event.EventMessage;
import app.util.EventBusHelper;
import app.util.KvStore;
import app.util.LogUtil;

public class CarPressureMatcher {
    public static int[] pressureCodes = {529, 530, 531, 532};
    public static final String carStorageKey = CarPressureMatcher.class.getName() + "_car";
    private static String carNumberKey = CarPressureMatcher.class.getName() + "_car_num";
    private static String carModeKey = CarPressureMatcher.class.getName() + "_car_data";
    public static String[] carNumbers;

    public static String[] loadCarNumbers() {
        String value = KvStore.getString(carStorageKey, "");
        if (!TextUtils.isEmpty(value)) {
            // Keeps the previous array when the stored string is empty, so an empty store before
            // any load returns null.
            carNumbers = value.split("==");
        }
        return carNumbers;
    }

    public static void matchCarPressure(String value, String no) {
        if (carNumbers == null) {
            carNumbers = loadCarNumbers();
        }
        if (carNumbers == null)
            return;
        for (int i = 0; i < carNumbers.length; i++) {
            if (!TextUtils.isEmpty(carNumbers[i])) {
                String pressureValue = value.toLowerCase();
                // Only the input is lowercased; stored entries are compared as written. Several
                // entries can match one value, posting one event per match.
                if (pressureValue.contains(carNumbers[i])) {
                    LogUtil.logError("car-->" + value);
                    CarPressureItemBean item = new CarPressureItemBean(value, no);
                    // Position pairs entry and code: entry 0 posts 529 and entry 3 posts 532.
                    EventMessage<CarPressureItemBean> ev = new EventMessage<>(pressureCodes[i], item);
                    EventBusHelper.postEvent(ev);
                }
            }
        }
    }
}
