/*
 * Estimates distance from a scan's RSSI as 10 to the power (|rssi| - 75) / 20, to two decimals:
 * -95 gives "10.00".
 */
package app.util;

import com.ixreno.lib_base.bean.BleBean;

/**
 * RSSI -> distance helpers.
 */
public class RssiDistance {
    public static String rssiToDistance(BleBean bleBean) {
        float referenceRssi = 75;
        return NumberUtil.formatDecimal(Math.pow(10, ((Math.abs(bleBean.getRssi()) - referenceRssi) / (10 * 2))), 2);
    }
}
