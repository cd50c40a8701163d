/*
 * Produces the string label arrays for scale pickers. getRangeNum gives consecutive integers and
 * getScaleAdd gives scaled decimal steps. The getTotalN and getX_Y helpers are fixed choices of
 * those two or return one of the shared tick arrays. Each helper taking an index returns null for
 * any index other than 0 or 1. updateList recomputes ticks and altScaleTicks from
 * ScaleOffsets.scaleFactor by assigning new arrays.
 */
package app.scale.ranges;

import app.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper for building scale ranges.
 */
public class ScaleRanges {
    public static String[] smallScaleTicks = {"70", "100", "200", "400"};
    /**
     * Replaced wholesale by updateList; these starting values hold until it first runs.
     */
    public static String[] ticks = {"107", "141", "176", "210", "244", "279", "313", "347", "382", "416", "451", "485", "519", "554", "588", "622"};
    /**
     * Eight entries, as updateList rebuilds it.
     */
    public static String[] altScaleTicks = {"276", "413", "551", "688", "826", "963", "1101", "1238"};
    /**
     * Returned as is by getTotal4(1); updateList leaves it alone.
     */
    public static String[] binaryScales = {"8", "20", "40", "80", "160", "320", "640", "1280"};
    //===================================================================================== 方法

    public static String[] getRangeNum(int start, int end) {
        // Both ends are inclusive: getRangeNum(-40, 40) gives 81 labels, and a start greater than
        // the end gives an empty array.
        List<String> list = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            list.add(i + "");
        }
        return list.toArray(new String[list.size()]);
    }

    /**
     * Each label is i * step rounded to the given decimals; getScaleAdd(200, 455, 0.01, 2) runs
     * "2.00" to "4.55", 256 entries.
     */
    public static String[] getScaleAdd(int start, int end, double step, int decimals) {
        List<String> list = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            // Each label is computed from i * step afresh, so floating error does not build up
            // across steps.
            list.add(NumberUtil.formatDecimal(i * step, decimals));
        }
        return list.toArray(new String[list.size()]);
    }

    public static String[] getTotal(int index) {
        String[] Total = null;
        if (index == 0) {
            Total = getRangeNum(1, 250);
        } else if (index == 1) {
            Total = getRangeNum(1, 50);
        }
        return Total;
    }

    public static String[] getTotal2(int index) {
        String[] Total = null;
        if (index == 0) {
            Total = getScaleAdd(200, 455, 0.01, 2);
        } else if (index == 1) {
            // Step 100 with no decimals gives "100" to "10000", 100 entries.
            Total = getScaleAdd(1, 100, 100, 0);
        }
        return Total;
    }

    public static String[] getTotal3(int index) {
        String[] Total = null;
        if (index == 0) {
            // 0.05 steps from "0.70" to "4.00", 67 entries.
            Total = getScaleAdd(14, 80, 0.05, 2);
        } else if (index == 1) {
            Total = getScaleAdd(1, 100, 100, 0);
        }
        return Total;
    }

    public static String[] getTotal3_1() {
        // "0.01" to "1.00", 100 entries.
        return getScaleAdd(1, 100, 0.01, 2);
    }

    public static String[] get1_50() {
        return getRangeNum(1, 50);
    }

    public static String[] getTotal4(int index) {
        String[] Total = null;
        if (index == 0) {
            // Returns the live array, not a copy. After updateList replaces the field, an array
            // fetched earlier keeps the old labels.
            Total = ticks;
        } else if (index == 1) {
            Total = binaryScales;
        }
        return Total;
    }

    public static String[] get30_100() {
        return getRangeNum(30, 100);
    }

    public static String[] get_40_40() {
        return getRangeNum(-40, 40);
    }

    public static String[] getTotal5(int index) {
        String[] Total = null;
        if (index == 0) {
            // "2.00" to "5.00" in 0.05 steps, 61 entries.
            Total = getScaleAdd(40, 100, 0.05, 2);
        } else if (index == 1) {
            Total = getRangeNum(2, 100);
        }
        return Total;
    }

    public static String[] getTotal6(int index) {
        String[] Total = null;
        if (index == 0) {
            Total = getRangeNum(1, 250);
        } else if (index == 1) {
            Total = getRangeNum(1, 120);
        }
        return Total;
    }

    public static String[] getTotal6_1(int index) {
        if (index == 0) {
            // Like getTotal4, returns the current altScaleTicks array itself, so writes to it show
            // up in the field.
            return altScaleTicks;
        }
        if (index == 1) {
            return smallScaleTicks;
        }
        return null;
    }

    public static String[] getTotal7_1() {
        // "100" to "5000", 50 entries.
        return getScaleAdd(1, 50, 100, 0);
    }

    public static String[] get1_50_2() {
        return getRangeNum(1, 50);
    }

    public static String[] get1_120() {
        return getRangeNum(1, 120);
    }

    public static String[] get1_250() {
        return getRangeNum(1, 250);
    }

    public static String[] get1_250_2() {
        return getRangeNum(1, 250);
    }

    public static String[] get_40_120() {
        return getRangeNum(-40, 120);
    }

    public static String[] getTotal10(int index) {
        String[] Total = null;
        if (index == 0) {
            Total = getScaleAdd(40, 100, 0.05, 2);
        } else if (index == 1) {
            // 0.1 steps from "0.70" to "4.00", 34 entries.
            Total = getScaleAdd(7, 40, 0.1, 2);
        }
        return Total;
    }

    public static String[] getTotal11() {
        return getRangeNum(1, 250);
    }

    public static String[] getTotal12(int index) {
        String[] Total = null;
        if (index == 0) {
            Total = get30_100();
        } else if (index == 1) {
            Total = get_40_40();
        }
        return Total;
    }

    public static String[] get_40_100() {
        return getRangeNum(-40, 100);
    }

    public static String[] getTotal13(int index) {
        String[] Total = null;
        if (index == 0) {
            Total = get30_100();
        } else if (index == 1) {
            // -40 to 30, 71 labels.
            Total = getRangeNum(-40, 30);
        }
        return Total;
    }

    public static String[] get0_100() {
        return getRangeNum(0, 100);
    }
    //===================================================================================== 方法

    // Rebuilds the tick labels for the current scale factor.
    public static void updateList() {
        //===================================================================================== 压力
        ticks = new String[16];
        // With scaleFactor 1, entry 2 is (2 * 5.5 + 17) / 1 = 28; with factor 0.5, entry 0 is 34.
        for (int i = 0; i < 16; i++) {
            ticks[i] = NumberUtil.formatDecimal((i * 5.5 + 17.0) / ScaleOffsets.scaleFactor, 0);
        }
        //===================================================================================== 气压
        altScaleTicks = new String[8];
        for (int i = 0; i < 8; i++) {
            // i * 22 + 44 is integer math before the double division: factor 1 gives 44 up to 198,
            // and factor 2 gives 22 up to 99.
            altScaleTicks[i] = NumberUtil.formatDecimal((i * 22 + 44) / ScaleOffsets.scaleFactor, 0);
        }
    }
}
