/*
 * Reassembles a text stream from BLE notifications into TB battery frames and decodes each frame
 * into a BatteryDetailBean and a BatteryVoltageBean, both handed to BatteryStore. handleNotify
 * adds the decoded characters to the shared buffer and strips 'ÿ' and 'á'. It then cuts out a
 * frame at a '^' delimiter, decoding only 112-character segments, or when the buffer ends in eight
 * '!'. parseBatteryData walks the frame left to right, re-substringing msg after each fixed-width
 * hex field, so field order and widths must match the sender exactly. buildWriteBeans returns an
 * empty list, so nothing is written.
 */
package app.battery.protocol;

import com.ixreno.lib_base.bean.BatteryDetailBean;
import com.ixreno.lib_base.bean.BatteryVoltageBean;
import com.ixreno.lib_base.bean.WriteBean;

import app.remotelog.RemoteLogger;
import app.util.DateFormats;
import app.util.HexCodec;
import app.util.HexStringUtil;
import app.util.LogUtil;
import app.util.MiscUtil;
import app.util.NumberParser;
import app.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses TB-format battery frames delimited by '^' or '!'.
 */
public class TbFrameParser implements BleProtocol {

    /**
     * Keeps text across notifications so a frame split over several packets can be joined; after a
     * '^' frame is cut out, any partial frame that follows stays here.
     */
    public StringBuilder buffer = new StringBuilder();

    @Override
    public boolean handleNotify(int notifyCode, byte[] value) {
        String hex = HexCodec.bytesToHex(value);
        String text = HexStringUtil.hexToString(hex);

        // The whole buffer is cleared before appending, not just its oldest part, so a stream with
        // no delimiter cannot grow it much past 800 characters.
        if (buffer.length() > 800) buffer.delete(0, buffer.length());
        buffer.append(text);

        // Each removal rescans from the start, and both characters are gone from the whole buffer
        // before any delimiter is looked for.
        while (buffer.toString().contains("ÿ")) {
            buffer.replace(buffer.indexOf("ÿ"), buffer.indexOf("ÿ") + 1, "");
        }
        while (buffer.toString().contains("á")) {
            buffer.replace(buffer.indexOf("á"), buffer.indexOf("á") + 1, "");
        }

        LogUtil.logError("TB " + buffer.length() + " --> " + buffer.toString());

        try {
            if (buffer.toString().contains("^")) {
                // The -1 limit keeps a trailing empty part, so the second-to-last part is the
                // segment just before the last '^'. For "A^B^C" it takes "B" and the delete leaves
                // "C"; for "X^" it takes "X" and leaves nothing.
                String[] parts = buffer.toString().split("\\^", -1);
                if (parts.length >= 2) {
                    String extractMsg = parts[parts.length - 2].trim();
                    buffer.delete(0, buffer.lastIndexOf("^") + 1);
                    // A segment of any other length is dropped, since it has already been removed
                    // from the buffer.
                    if (extractMsg.length() == 112) {
                        parseBatteryData(extractMsg);
                    }
                }
            } else if (buffer.toString().endsWith("!!!!!!!!")) {
                // Everything before the '!' run counts as one frame with no length check; the
                // buffer is emptied before parsing, so a failing parse is not retried on the same
                // text.
                String extractMsg = buffer.toString().replaceAll("!", "").replaceAll("ÿ", "").replaceAll("á", "");
                buffer.delete(0, buffer.length());
                parseBatteryData(extractMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public String getProtocolType() {
        return "TB";
    }

    @Override
    public List<WriteBean> buildWriteBeans() {
        return new ArrayList<>();
    }

    /**
     * Widths are in hex characters: 8+8+8+4+4+2+2+2+2+6 = 46 precede the cells, so a 112-character
     * frame leaves 66, room for 16 cells with 2 characters left over. Connection fields are set
     * only while a device is connected, but decoding and storing happen either way.
     */
    public void parseBatteryData(String msg) {
        RemoteLogger.collectLog("星河 ----> start");
        RemoteLogger.collectLog("星河 --data--> " + msg);
        LogUtil.logError("BT --> msg --> " + msg);
        BatteryDetailBean batteryDetailBean = new BatteryDetailBean();
        if (DeviceManager.getConnectedBean() != null) {
            batteryDetailBean.setInstDate(DateFormats.nowDateTime());
            batteryDetailBean.setMac(DeviceManager.getConnectedMac());
            batteryDetailBean.setName(DeviceManager.getConnectedBean().getName());
            batteryDetailBean.setData(msg);
        }
        String subStr = MiscUtil.substringByLength(msg, 0, 8);
        subStr = MiscUtil.reverseBytes32(subStr);
        // Millivolts to volts: a raw 52000 gives 52.0.
        float totalVoltage = NumberUtil.hexToLong(subStr) / 1000.0F;
        batteryDetailBean.setTotalVoltage(NumberUtil.formatDecimal(totalVoltage, 1));
        msg = msg.substring(8);
        subStr = MiscUtil.substringByLength(msg, 0, 8);
        subStr = MiscUtil.reverseBytes32(subStr);
        // Read with hexToIntLong rather than hexToLong, unlike the other 32-bit fields.
        String currentStr = NumberUtil.hexToIntLong(subStr) / 1000.F + "";
        currentStr = NumberUtil.formatDecimal(Float.parseFloat(currentStr), 1);
        batteryDetailBean.setCurrent(currentStr);
        msg = msg.substring(8);
        subStr = MiscUtil.substringByLength(msg, 0, 8);
        RemoteLogger.collectLog("星河 --额定容量--> " + subStr);
        subStr = MiscUtil.reverseBytes32(subStr);
        currentStr = NumberUtil.hexToLong(subStr) / 1000.F + "";
        String standardCapacity = NumberUtil.formatDecimal(Float.parseFloat(currentStr), 1);
        batteryDetailBean.setStandarCapacity(standardCapacity);
        msg = msg.substring(8);
        subStr = MiscUtil.substringByLength(msg, 0, 4);
        subStr = MiscUtil.reverseBytes16(subStr);
        currentStr = NumberUtil.hexToDecimal(subStr);
        batteryDetailBean.setCycles(currentStr);
        msg = msg.substring(4);
        subStr = MiscUtil.substringByLength(msg, 0, 4);
        RemoteLogger.collectLog("星河 --soc--> " + subStr);
        subStr = MiscUtil.reverseBytes16(subStr);
        currentStr = NumberUtil.hexToDecimal(subStr);
        batteryDetailBean.setResidualCapacityPercentage(currentStr);
        // SOC percent times rated capacity: SOC 80 with 100.0 rated gives 80.0.
        currentStr = NumberParser.parseFloatLocalized(currentStr) * NumberParser.parseFloatLocalized(standardCapacity) / 100.0F + "";
        batteryDetailBean.setResidualCapacity(NumberUtil.formatDecimal(Float.parseFloat(currentStr), 1));
        msg = msg.substring(4);
        subStr = MiscUtil.substringByLength(msg, 0, 2);
        // One byte plus 85, in tenths: raw 0xC8 (200) gives (200+85)/10 = 28.5.
        String temp = NumberUtil.formatDecimal((NumberUtil.hexToLong(subStr) + 85L) / 10.0F, 1);
        List<Float> tempFloat = new ArrayList<>();
        tempFloat.add(NumberParser.parseFloatLocalized(temp));
        batteryDetailBean.setTemperature(temp);
        batteryDetailBean.setListNTC(tempFloat);
        msg = msg.substring(2);
        msg = msg.substring(2);
        subStr = MiscUtil.substringByLength(msg, 0, 2);
        // Any nonzero byte not listed becomes "TE"; 00 leaves the state unset.
        if (!"00".equals(subStr)) {
            if ("80".equals(subStr)) {
                batteryDetailBean.setState("COV");
            } else if ("40".equals(subStr)) {
                batteryDetailBean.setState("CUV");
            } else if ("20".equals(subStr)) {
                batteryDetailBean.setState("OCC");
            } else if ("10".equals(subStr)) {
                batteryDetailBean.setState("OCD");
            } else {
                batteryDetailBean.setState("TE");
            }
        }

        msg = msg.substring(2);
        // Skips the state byte and three more bytes to reach the cell block.
        msg = msg.substring(6);
        RemoteLogger.collectLog("星河 --cells--> " + msg);
        List<String> voltageList = new ArrayList<>();
        while (msg.length() >= 4) {
            subStr = MiscUtil.substringByLength(msg, 0, 4);
            subStr = MiscUtil.reverseBytes16(subStr);
            float cellVoltage = NumberUtil.hexToLong(subStr) / 1000.0F;
            currentStr = NumberUtil.formatDecimal(cellVoltage, 3);
            msg = msg.substring(4);
            // The first cell at or below zero ends the list and is not added, so zero-filled
            // trailing slots are not counted.
            if (!(cellVoltage > 0.0F)) {
                break;
            }
            voltageList.add(currentStr);
        }
        batteryDetailBean.setMaxAndMinVoltage(voltageList);
        BatteryVoltageBean batteryVoltageBean = new BatteryVoltageBean();
        batteryVoltageBean.setList(voltageList);
        BatteryStore.setBatteryVoltage(batteryVoltageBean);
        // SOH is fixed at 100, not read from the frame.
        batteryDetailBean.setSOH("100");
        BatteryStore.setBatteryDetail(batteryDetailBean);
        RemoteLogger.collectLog("星河 ----> endend");
    }
}
