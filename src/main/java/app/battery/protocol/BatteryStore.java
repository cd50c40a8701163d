/*
 * Holds the latest battery data for the connected device in static fields that other classes read
 * through the getters, and announces changes on the event bus with a fixed code per kind of data.
 * Parsers either call the setters, as AxProtocolHandler does, or pass a raw hex frame to
 * dispatchFrame, which picks the bean type from its leading characters. canRefresh and
 * deliverThrottled share one timestamp that limits how often a detail bean is written to an
 * ObjectBox Box.
 */
package app.battery.protocol;

import com.ixreno.lib_base.bean.BatteryBaoHuBean;
import com.ixreno.lib_base.bean.BatteryDetailBean;
import com.ixreno.lib_base.bean.BatteryVoltageBean;
import com.ixreno.lib_base.bean.FmtHistoryMaxMin;
import com.ixreno.lib_base.bean.JHProtectionTimesBean;
import com.ixreno.lib_base.bean.LBVersionBean;
import com.ixreno.lib_base.bean.ProtectListBean;
import com.ixreno.lib_base.bean.ProtectionBean;
import com.ixreno.lib_base.bean.lb.LBParameterBean;

import app.event.EventMessage;
import app.event.ProtectItemList;
import app.util.EventBusHelper;

import io.objectbox.Box;

/**
 * Static reference holder for the latest battery data of the connected device.
 * Every setter stores the value and posts it as an event.
 */
public class BatteryStore {    

    // ---- last parsed battery frames + derived objects ----
    public static BatteryDetailBean detail;
    public static BatteryVoltageBean voltage;
    public static BatteryBaoHuBean batteryBaoHu;
    public static ProtectListBean protectList;
    public static ProtectItemList deviceInfo;
    public static ProtectionBean protection;
    public static LBParameterBean parameter;
    public static LBVersionBean version;
    /**
     * Milliseconds of the last allowed refresh; because it starts at zero, the first canRefresh
     * call succeeds.
     */
    public static long lastRequestTime;

    /** Returns true if the periodic refresh interval has elapsed and updates the timestamp. */
    public static boolean canRefresh() {
        boolean result = false;
        // The timestamp moves only on success, so calls keep returning false until 30 seconds have
        // passed since the last true result. Every caller shares this one window.
        if (System.currentTimeMillis() - lastRequestTime > 30000) {
            lastRequestTime = System.currentTimeMillis();
            result = true;
        }
        return result;
    }

    public static BatteryBaoHuBean getBatteryBaoHu() {
        return batteryBaoHu;
    }

    public static BatteryDetailBean getBatteryDetail() {
        return detail;
    }

    public static ProtectionBean getProtection() {
        return protection;
    }

    public static LBParameterBean getParameter() {
        return parameter;
    }

    public static LBVersionBean getVersion() {
        return version;
    }

    public static BatteryVoltageBean getBatteryVoltage() {
        return voltage;
    }

    /** Passes the detail on to the consumer at most once per refresh interval. */
    public static void deliverThrottled(Box<BatteryDetailBean> consumer, BatteryDetailBean data) {
        // A put inside the window is skipped, not queued, so the detail that gets saved is the
        // first one to arrive after 30 seconds.
        if (canRefresh())
            consumer.put(data);
    }

    // ---- single-value setters that store the value and post an event ----
    public static void setBatteryDetail(BatteryDetailBean data) {
        // Each setter stores first and then posts, so a handler that reads the getter sees the new
        // value.
        detail = data;
        EventBusHelper.postEvent(new EventMessage<>(263, data));
    }

    public static void setBatteryVoltage(BatteryVoltageBean data) {
        voltage = data;
        EventBusHelper.postEvent(new EventMessage<>(264, data));
    }

    public static void setBatteryBaoHu(BatteryBaoHuBean data) {
        batteryBaoHu = data;
        EventBusHelper.postEvent(new EventMessage<>(275, data));
    }

    public static void setProtectList(ProtectListBean data) {
        protectList = data;
        EventBusHelper.postEvent(new EventMessage<>(276, data));
    }

    public static void setDeviceInfo(ProtectItemList data) {
        deviceInfo = data;
        EventBusHelper.postEvent(new EventMessage<>(547, data));
    }

    public static void setProtection(ProtectionBean data) {
        protection = data;
        EventBusHelper.postEvent(new EventMessage<>(532, data));
    }

    public static void setParameter(LBParameterBean data) {
        parameter = data;
        // A null parameter is still stored, clearing the old one, but no event is sent; setVersion
        // follows the same rule.
        if (data != null)
            EventBusHelper.postEvent(new EventMessage<>(545, data));
    }

    public static void setVersion(LBVersionBean data) {
        version = data;
        if (data != null)
            EventBusHelper.postEvent(new EventMessage<>(546, data));
    }

    public static void assignMaxMin(FmtHistoryMaxMin value) {
        EventBusHelper.postEvent(new EventMessage<>(8513, value));
    }

    /** Forwards straight to the protection setter. */
    public static void assignProtectionHistory(ProtectionBean data) {
        setProtection(data);
    }

    /** Posts the stored protection; the argument is not used. */
    public static void assignProtectionDelayed(ProtectionBean value) {
        // Listeners get whatever setProtection last stored, posted under 8514 instead of 532.
        EventBusHelper.postEvent(new EventMessage<>(8514, protection));
    }

    public static void assignLowerProtectionTimes(JHProtectionTimesBean value) {
        EventBusHelper.postEvent(new EventMessage<>(536, value));
    }

    /** Parses an incoming notification frame and updates the matching static field. */
    public static boolean dispatchFrame(int cmd, String result) {
        try {
            // The prefix check ignores case; a null result throws here and is caught, so the
            // method returns false.
            if (result.toUpperCase().startsWith("DD03")) {
                detail = BatteryDetailBean.getBatteryDetailBean(result);
                detail.setMac(DeviceManager.getConnectedMac());
                if (DeviceManager.getConnectedBean() != null)
                    detail.setName(DeviceManager.getConnectedBean().getName());

                // Min and max cell voltages come from the last DD04 frame, so they stay unset
                // until one has been dispatched.
                if (voltage != null)
                    detail.setMaxAndMinVoltage(voltage.getList());

                // This posts under the caller's cmd rather than 263, because the field is set
                // directly instead of through setBatteryDetail.
                EventBusHelper.postEvent(new EventMessage<>(cmd, detail));

                // A failure while building the protection list is caught here, so the detail still
                // counts as handled.
                try {
                    protectList = ProtectListBean.get(detail.getName(), detail.getMac(), detail.getProtectionOfState());
                    setProtectList(protectList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            if (result.toUpperCase().startsWith("DD04")) {
                voltage = BatteryVoltageBean.getBatteryVoltageBean(result);
                EventBusHelper.postEvent(new EventMessage<>(cmd, voltage));
                return true;
            }

            if (result.toUpperCase().startsWith("DDAA")) {
                batteryBaoHu = BatteryBaoHuBean.getBLEBH(result);
                EventBusHelper.postEvent(new EventMessage<>(cmd, batteryBaoHu));
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The method returns false for frames with any other prefix or whose parsing threw; a
        // field assigned before the throw keeps its new value.
        return false;
    }
}
