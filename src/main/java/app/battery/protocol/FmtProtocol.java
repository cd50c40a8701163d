/*
 * Implements a BLE battery protocol whose notifications are raw bytes that HexStringUtil turns
 * into text frames opening with ':' and closing with '~'. handleNotify stitches chunks into
 * frameBuffer. A complete frame goes to handleResponse while updating is set; otherwise it goes to
 * dispatchFrame, which reads a two-character command code and hands the frame to one of four
 * fixed-offset parsers that fill beans and store them in BatteryStore. buildWriteBeans supplies
 * the next poll command, chosen by the frameComplete and legacyProtocol flags that the notify path
 * sets. The handshake is a question-and-answer exchange between startHandshake and handleResponse:
 * each reply is matched by its cmd tag and a marker substring, and the next write is queued
 * through DeviceManager, sometimes after a Handler delay.
 */
package app.battery.protocol;

import android.os.Handler;

import com.ixreno.lib_base.bean.BatteryDetailBean;
import com.ixreno.lib_base.bean.BatteryVoltageBean;
import com.ixreno.lib_base.bean.FmtHistoryMaxMin;
import com.ixreno.lib_base.bean.ProtectionBean;
import com.ixreno.lib_base.bean.WriteBean;

import app.core.StringResourceIds;
import app.event.EventMessage;
import app.remotelog.RemoteLogger;
import app.util.DateFormats;
import app.util.EventBusHelper;
import app.util.HexCodec;
import app.util.HexStringUtil;
import app.util.LogUtil;
import app.util.MiscUtil;
import app.util.NumberParser;
import app.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;

import static app.util.MiscUtil.padLeft;
import static app.util.MiscUtil.reverseBytes16;
import static app.util.MiscUtil.substringByLength;

/**
 * FMT flavor of {@link BleProtocol}: handshake state machine and frame parsing.
 */
public class FmtProtocol implements BleProtocol {

    /* ---- Constructor: capture the connected device name and reset state. ---- */

    public FmtProtocol() {
        // The name is only read when DeviceManager reports a connected bean, so constructing this
        // object with no device attached is allowed.
        if (DeviceManager.getConnectedBean() != null){
            setDeviceName(DeviceManager.getConnectedBean().getName());
        }
        // Starting with frameComplete false makes buildWriteBeans send the step-one command until
        // the first full frame arrives; pendingWrites starts empty and is only handed on by
        // sendPendingWrites.
        this.frameComplete = false;
        this.updating = false;
        this.pendingWrites = new ArrayList<>();
    }

    public void setDeviceName(String name) {
        // Nothing to do for this protocol.
    }

    /* ---- Handshake commands. ---- */

    /** First handshake step. */
    public String stepOneCommand = "3a3031373035313030304546437e";

    /** Second step sent after the response to step one is received. */
    public String stepTwoCommand = "3a30313732353130303245303136313632303330343030303430304344434130303030443830303243453234417e";

    /** Fourth handshake step. */
    public String stepFourCommand = "3a30313734353130303136303136313632303736467e";

    /* ---- Handshake gate ---- */

    public boolean frameComplete;
    /**
     * When true, complete frames bypass dispatchFrame and go to handleResponse, and
     * buildWriteBeans returns an empty list.
     */
    public boolean updating;
    /**
     * Holds the decoded text of one frame across notifications; it is replaced when a chunk starts
     * with ':' and counts as complete once it ends with '~'.
     */
    public String frameBuffer;
    /**
     * Set by dispatchFrame when a frame with command code 54 arrives, and it selects the poll
     * command in buildWriteBeans; nothing in this class sets it back to false.
     */
    public boolean legacyProtocol = false;
    /**
     * The no-argument Android Handler binds to the Looper of the constructing thread, so the
     * delayed handshake steps run on that thread and construction needs a thread that has a
     * Looper.
     */
    public Handler handler = new Handler();
    /** Writes sent in the third handshake step. */
    public List<WriteBean> pendingWrites;
    /* ---- BleProtocol: notify-side ---- */

    @Override
    public boolean handleNotify(int cmd, byte[] data) {
        String hex = HexCodec.bytesToHex(data);
        // A chunk equal to this fixed byte sequence is dropped and reported as unhandled before
        // any decoding; it neither starts nor extends frameBuffer.
        if (hex.toLowerCase().equals("53543a4552500d0a00")) {
            return false;
        }

        // The frame delimiters ':' and '~' are looked for in this decoded text, and the parsers
        // later read hex digits out of the same text by character position.
        String nowAssemblyData = HexStringUtil.hexToString(hex);
        // 启动标志 :
        if (nowAssemblyData.startsWith(":")) {
            // A leading ':' always starts a new frame and discards any unfinished one; a chunk
            // that already ends with '~' holds a whole frame and falls through to processing.
            frameBuffer = nowAssemblyData;
            if (!frameBuffer.endsWith("~")) {
                return false;
            }
        } else {
            // Chunks without ':' are appended, so a frame split over three notifications is
            // rebuilt in arrival order and processed only when the third one supplies the '~'.
            frameBuffer = frameBuffer + nowAssemblyData;
        }
        // 结束标志 ~
        if (!frameBuffer.endsWith("~")) {
            return false;
        }

        // 接收完整数据，开始对照协议，分离数据并处理
        frameComplete = true;
        // frameComplete is set before routing, so from the first complete frame on,
        // buildWriteBeans stops sending the step-one command and polls instead.
        if (updating) {
            //更新中
            LogUtil.logError("FMT-->UP-DATA-->" + frameBuffer);
            // During an update only the cmd tag and the marker substrings matter; the frame is not
            // parsed into beans.
            handleResponse(cmd, frameBuffer);
            return true;
        } else {
            // 处理 frameBuffer
            if (!dispatchFrame(frameBuffer)) {
                // 没数据继续处理
                EventBusHelper.postEvent(new EventMessage(cmd, frameBuffer));
            }
        }
        // Every complete frame returns true whether or not dispatchFrame recognized it;
        // unrecognized frames are posted on the event bus together with their cmd instead.
        return true;

    }

    @Override
    public String getProtocolType() {
        return "FMT";
    }

    /* ---- BleProtocol: write-side ---- */

    @Override
    public List<WriteBean> buildWriteBeans() {
        List<WriteBean> cmdList = new ArrayList<>();
        // No poll is queued while updating, so the list is empty rather than holding one command.
        if (updating) {
            // 升级中不操作
            return new ArrayList<>();
        }

        // Before any complete frame the step-one command is queued; afterwards the poll command
        // depends on legacyProtocol, which the first frame with code 54 sets.
        if (!frameComplete) {
            // No complete frame yet — first handshake step.
            cmdList.add(new WriteBean(stepOneCommand, 8515));
        } else if (legacyProtocol) {
            // Legacy devices.
            cmdList.add(new WriteBean("3a3031353135303030304546457e", 263));
        } else {
            // Newer devices.
            cmdList.add(new WriteBean("3a3031353135313030304546447e", 263));
        }
        return cmdList;
    }

    /* ---- Protection bit helpers. ---- */

    public final void applyProtectionSet1(ProtectionBean pb, String binary) {
        // The applyProtectionSet methods read bit strings from hexToBinary, where index 0 is the
        // least significant bit, and pass each flag to addWarnItem or addProtectionItem with its
        // string resource whether it is set or not. This set reads only bits 0 to 3 of its byte.
        pb.addWarnItem("1".equals(substringByLength(binary, 0, 1)), StringResourceIds.str_fmt_protection_33);
        pb.addWarnItem("1".equals(substringByLength(binary, 1, 1)), StringResourceIds.str_fmt_protection_34);
        pb.addProtectionItem("1".equals(substringByLength(binary, 2, 1)), StringResourceIds.str_fmt_protection_35);
        pb.addProtectionItem("1".equals(substringByLength(binary, 3, 1)), StringResourceIds.str_fmt_protection_36);
    }

    /**
     * Even bit positions become warnings and odd ones protections, across all eight bits.
     */
    public final void applyProtectionSet2(ProtectionBean pb, String binary) {
        pb.addWarnItem("1".equals(substringByLength(binary, 0, 1)), StringResourceIds.str_fmt_protection_9);
        pb.addProtectionItem("1".equals(substringByLength(binary, 1, 1)), StringResourceIds.str_fmt_protection_10);
        pb.addWarnItem("1".equals(substringByLength(binary, 2, 1)), StringResourceIds.str_fmt_protection_11);
        pb.addProtectionItem("1".equals(substringByLength(binary, 3, 1)), StringResourceIds.str_fmt_protection_12);
        pb.addWarnItem("1".equals(substringByLength(binary, 4, 1)), StringResourceIds.str_fmt_protection_13);
        pb.addProtectionItem("1".equals(substringByLength(binary, 5, 1)), StringResourceIds.str_fmt_protection_14);
        pb.addWarnItem("1".equals(substringByLength(binary, 6, 1)), StringResourceIds.str_fmt_protection_15);
        pb.addProtectionItem("1".equals(substringByLength(binary, 7, 1)), StringResourceIds.str_fmt_protection_16);
    }

    /**
     * Bits 0, 3 and 7 become warnings; the other five become protections.
     */
    public final void applyProtectionSet3(ProtectionBean pb, String binary) {
        pb.addWarnItem("1".equals(substringByLength(binary, 0, 1)), StringResourceIds.str_fmt_protection_17);
        pb.addProtectionItem("1".equals(substringByLength(binary, 1, 1)), StringResourceIds.str_fmt_protection_18);
        pb.addProtectionItem("1".equals(substringByLength(binary, 2, 1)), StringResourceIds.str_fmt_protection_19);
        pb.addWarnItem("1".equals(substringByLength(binary, 3, 1)), StringResourceIds.str_fmt_protection_20);
        pb.addProtectionItem("1".equals(substringByLength(binary, 4, 1)), StringResourceIds.str_fmt_protection_21);
        pb.addProtectionItem("1".equals(substringByLength(binary, 5, 1)), StringResourceIds.str_fmt_protection_22);
        pb.addProtectionItem("1".equals(substringByLength(binary, 6, 1)), StringResourceIds.str_fmt_protection_23);
        pb.addWarnItem("1".equals(substringByLength(binary, 7, 1)), StringResourceIds.str_fmt_protection_24);
    }

    /**
     * Bit 0 is a warning and bits 1 to 6 are protections; bit 7 of this byte is not read.
     */
    public final void applyProtectionSet4(ProtectionBean pb, String binary) {
        pb.addWarnItem("1".equals(substringByLength(binary, 0, 1)), StringResourceIds.str_fmt_protection_37);
        pb.addProtectionItem("1".equals(substringByLength(binary, 1, 1)), StringResourceIds.str_fmt_protection_38);
        pb.addProtectionItem("1".equals(substringByLength(binary, 2, 1)), StringResourceIds.str_fmt_protection_39);
        pb.addProtectionItem("1".equals(substringByLength(binary, 3, 1)), StringResourceIds.str_fmt_protection_40);
        pb.addProtectionItem("1".equals(substringByLength(binary, 4, 1)), StringResourceIds.str_fmt_protection_41);
        pb.addProtectionItem("1".equals(substringByLength(binary, 5, 1)), StringResourceIds.str_fmt_protection_42);
        pb.addProtectionItem("1".equals(substringByLength(binary, 6, 1)), StringResourceIds.str_fmt_protection_43);
    }

    /**
     * Same alternating pattern as set 2: even positions warn, odd positions protect.
     */
    public final void applyProtectionSet5(ProtectionBean pb, String binary) {
        pb.addWarnItem("1".equals(substringByLength(binary, 0, 1)), StringResourceIds.str_fmt_protection_1);
        pb.addProtectionItem("1".equals(substringByLength(binary, 1, 1)), StringResourceIds.str_fmt_protection_2);
        pb.addWarnItem("1".equals(substringByLength(binary, 2, 1)), StringResourceIds.str_fmt_protection_3);
        pb.addProtectionItem("1".equals(substringByLength(binary, 3, 1)), StringResourceIds.str_fmt_protection_4);
        pb.addWarnItem("1".equals(substringByLength(binary, 4, 1)), StringResourceIds.str_fmt_protection_5);
        pb.addProtectionItem("1".equals(substringByLength(binary, 5, 1)), StringResourceIds.str_fmt_protection_6);
        pb.addWarnItem("1".equals(substringByLength(binary, 6, 1)), StringResourceIds.str_fmt_protection_7);
        pb.addProtectionItem("1".equals(substringByLength(binary, 7, 1)), StringResourceIds.str_fmt_protection_8);
    }

    /**
     * Same alternating pattern again, mapped to its own eight resources.
     */
    public final void applyProtectionSet6(ProtectionBean pb, String binary) {
        pb.addWarnItem("1".equals(substringByLength(binary, 0, 1)), StringResourceIds.str_fmt_protection_25);
        pb.addProtectionItem("1".equals(substringByLength(binary, 1, 1)), StringResourceIds.str_fmt_protection_26);
        pb.addWarnItem("1".equals(substringByLength(binary, 2, 1)), StringResourceIds.str_fmt_protection_27);
        pb.addProtectionItem("1".equals(substringByLength(binary, 3, 1)), StringResourceIds.str_fmt_protection_28);
        pb.addWarnItem("1".equals(substringByLength(binary, 4, 1)), StringResourceIds.str_fmt_protection_29);
        pb.addProtectionItem("1".equals(substringByLength(binary, 5, 1)), StringResourceIds.str_fmt_protection_30);
        pb.addWarnItem("1".equals(substringByLength(binary, 6, 1)), StringResourceIds.str_fmt_protection_31);
        pb.addProtectionItem("1".equals(substringByLength(binary, 7, 1)), StringResourceIds.str_fmt_protection_32);
    }

    /* ---- NTC parsing: one value per 4 hex chars, taken from the second byte. ---- */

    public final void parseNtcList(List<Float> dst, long count, String hex) {

        // hex must hold at least count times 4 characters; a shorter string makes substring throw,
        // and parseNewData's catch then ends that parse.
        for (int i = 0; i < count; i++) {
            // Only the second byte of each 4-character group is used, so the group "0019" yields
            // "19" and its first byte is skipped.
            String b = hex.substring(i * 4, i * 4 + 4).substring(2, 4);
            // The byte value is formatted to one decimal and parsed back with the localized
            // parser, so the list holds Float values.
            String t = NumberUtil.formatDecimal(NumberUtil.hexToByte(b), 1);
            dst.add(NumberParser.parseFloatLocalized(t));
        }

    }

    /**
     * Hands the whole pendingWrites list to DeviceManager in one call; handleResponse calls this 3
     * s after a reply tagged 514 as the third handshake step.
     */
    public final void sendPendingWrites() {
        DeviceManager.appendWrites(pendingWrites);
    }

    public final String trimAfterMarker(String s) {
        // Order matters because BQCRC contains BQ: checking BQCRC first keeps "XBQCRC9" as
        // "XBQCRC" instead of cutting it to "XBQ".
        String[] markers = {"BQCRC", "BQ", "DVC"};
        // If s is exactly one marker, split returns an empty array and parts[0] throws; the catch
        // then falls through to return s, which is the same text.
        try {
            for (String marker : markers) {
                if (s.contains(marker)) {
                    // split takes a regular expression, and these markers are plain letters. The
                    // text before the first occurrence is kept and the marker is re-appended, so
                    // "ABBQ12" gives "ABBQ".
                    String[] parts = s.split(marker);
                    return parts[0] + marker;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }


    /**
     * Returns the byte's bits least significant first: "05" becomes "101", is padded to "00000101"
     * and is reversed to "10100000", so indexes 0 and 2 hold "1".
     */
    public final String hexToBinary(String hex) {
        String bin = NumberUtil.hexToBinary(hex);
        bin = MiscUtil.padLeft(bin, 8);
        return MiscUtil.reverseString(bin);
    }

    /* ---- Legacy battery detail (cmd 0x54). ---- */

    public final void parseBatteryDetail(String hex) {
        // The legacy frame is read by consuming hex from the front: each field is taken with
        // substringByLength and then cut off, so every cut length must match its field width or
        // all later fields shift. Widths count text characters, two per byte.
        LogUtil.logError("FMT-->" + hex);
        try {
            String field;
            BatteryDetailBean batteryDetailBean = new BatteryDetailBean();
            if (DeviceManager.getConnectedBean() != null) {
                batteryDetailBean.setMac(DeviceManager.getConnectedMac());
                batteryDetailBean.setName(DeviceManager.getConnectedBean().getName());
            }
            batteryDetailBean.setInstDate(DateFormats.nowDateTime());
            batteryDetailBean.setData(hex);

            //起始位
            field = substringByLength(hex, 0, 1);
            LogUtil.logError("FMT-->start-->" + field);
            // Drops the ':' start mark read just above.
            hex = hex.substring(1);

            //BQ S1
            String s1 = substringByLength(hex, 0, 2);
            LogUtil.logError("FMT-->s1-->" + s1);
            // Cut lengths written as sums, such as 1 + 1, are simply the field width in
            // characters.
            hex = hex.substring(1 + 1);

            //BQ S2
            String s2 = substringByLength(hex, 0, 2);
            LogUtil.logError("FMT-->s2-->" + s2);
            hex = hex.substring(1 + 1);

            //系统版本
            String version = substringByLength(hex, 0, 2);
            LogUtil.logError("FMT-->version-->" + version);
            batteryDetailBean.setSoftwareVersion(version);
            hex = hex.substring(1 + 1);

            //长度
            String length = substringByLength(hex, 0, 4);
            LogUtil.logError("FMT-->length-->" + length);
            hex = hex.substring(2 + 2);

            //当前RTC时间
            String rtc = substringByLength(hex, 0, 14);
            LogUtil.logError("FMT-->RTC-->" + rtc);
            hex = hex.substring(14);

            //电池电压（每4个字符一组）
            field = substringByLength(hex, 0, 64);
            LogUtil.logError("FMT-->voltages-->" + field);
            // 64 characters give 16 groups of 4. setVoltages also publishes the cell list to
            // BatteryStore on its own, before this bean is stored.
            setVoltages(batteryDetailBean, field);
            hex = hex.substring(64);

            //BQ 工作状态
            field = substringByLength(hex, 0, 4);
            LogUtil.logError("FMT-->workState-->" + field);
            batteryDetailBean.setWorkState(field);
            hex = hex.substring(4);

            //BMU 均衡状态
            field = substringByLength(hex, 0, 4);
            LogUtil.logError("FMT-->balanceState-->" + field);
            // Two bytes give 16 balance flags, each byte mapped least significant bit first.
            parseBalanceStates(batteryDetailBean, field);
            hex = hex.substring(4);

            // 4组 温度（NTC）
            field = substringByLength(hex, 0, 8);
            LogUtil.logError("FMT-->temps-->" + field);
            // Four one-byte temperatures follow, each offset by 40 in parseTemperatures.
            parseTemperatures(batteryDetailBean, field);
            hex = hex.substring(8);

            //BQ板温
            field = substringByLength(hex, 0, 4);
            LogUtil.logError("FMT-->tempBQ-->" + field);
            hex = hex.substring(4);

            //电流值/1000
            field = substringByLength(hex, 0, 8);
            LogUtil.logError("FMT-->current-->" + field);
            // The 32-bit field is read as a sign and a magnitude: the first character of the
            // padded string is the sign and the other 31 bits are the value in thousandths. For
            // example, 80000BB8 gives "-" followed by 3000/1000 shown as "-3.0".
            String bits = padLeft(NumberUtil.hexToBinary(field), 32);
            String current = "";
            if ("1".equals(bits.substring(0, 1))) {
                //负值
                current = "-";
            }
            current += NumberUtil.formatDecimal(NumberUtil.binaryToInt(bits.substring(1, 32)) / 1000f, 1);
            batteryDetailBean.setCurrent(current);
            hex = hex.substring(8);

            //平均电流
            field = substringByLength(hex, 0, 8);
            LogUtil.logError("FMT-->currentAverage-->" + field);
            hex = hex.substring(8);

            //总电压值
            field = substringByLength(hex, 0, 4);
            LogUtil.logError("FMT-->voltageTotal-->" + field);
            // Total voltage is shown with two decimals here, while parseNewData uses one.
            batteryDetailBean.setTotalVoltage(NumberUtil.formatDecimal(NumberUtil.hexToLong(field) / 1000f, 2));
            hex = hex.substring(3 + 1);

            //关闭电压
            field = substringByLength(hex, 0, 4);
            LogUtil.logError("FMT-->voltageOff-->" + field);
            hex = hex.substring(3 + 1);

            //节数
            field = substringByLength(hex, 0, 2);
            LogUtil.logError("FMT-->cellNum-->" + field);
            batteryDetailBean.setBatteryNumber(String.valueOf(NumberUtil.hexToLong(field)));
            hex = hex.substring(1 + 1);

            //循环次数
            field = substringByLength(hex, 0, 4);
            LogUtil.logError("FMT-->cycles-->" + field);
            batteryDetailBean.setCycles(String.valueOf(NumberUtil.hexToLong(field)));
            hex = hex.substring(2 + 2);

            //SOC
            field = substringByLength(hex, 0, 2);
            LogUtil.logError("FMT-->SOC-->" + field);
            batteryDetailBean.setResidualCapacityPercentage(String.valueOf(NumberUtil.hexToLong(field)));
            hex = hex.substring(2);

            //标称容量
            field = substringByLength(hex, 0, 8);
            LogUtil.logError("FMT-->designCapacity-->" + field);
            hex = hex.substring(8);

            //剩余容量
            field = substringByLength(hex, 0, 8);
            LogUtil.logError("FMT-->remainingCapacity-->" + field);
            // Remaining and full capacities are divided by 1000 and shown with one decimal.
            batteryDetailBean.setResidualCapacity(NumberUtil.formatDecimal(NumberUtil.hexToLong(field) / 1000f, 1));
            hex = hex.substring(4 + 4);

            //充满容量
            field = substringByLength(hex, 0, 8);
            LogUtil.logError("FMT-->capacityFull-->" + field);
            batteryDetailBean.setStandarCapacity(NumberUtil.formatDecimal(NumberUtil.hexToLong(field) / 1000f, 1));
            hex = hex.substring(4 + 4);

            //SOH
            field = substringByLength(hex, 0, 4);
            LogUtil.logError("FMT-->SOH-->" + field);
            // SOH is two bytes in this layout but one byte in parseNewData.
            batteryDetailBean.setSOH(NumberUtil.hexToDecimal(field));
            hex = hex.substring(3 + 1);

            //SOC2
            field = substringByLength(hex, 0, 2);
            LogUtil.logError("FMT-->SOC2-->" + field);
            hex = hex.substring(1 + 1);


            //Flags
            field = substringByLength(hex, 0, 4);
            LogUtil.logError("FMT-->flags-->" + field);
            hex = hex.substring(3 + 1);

            //已学习状态
            field = substringByLength(hex, 0, 2);
            LogUtil.logError("FMT-->learnedStatus-->" + field);
            hex = hex.substring(1 + 1);

            //序列号
            field = substringByLength(hex, 0, 4);
            LogUtil.logError("FMT-->serialNumber-->" + field);
            // The serial number is kept as the raw four hex characters, not converted to a number.
            batteryDetailBean.setSerialNumber(field);
            hex = hex.substring(3 + 1);

            //生产日期
            field = substringByLength(hex, 0, 8);
            LogUtil.logError("FMT-->mfrDate-->" + field);
            hex = hex.substring(4 + 4);

            //制造商名称
            field = substringByLength(hex, 0, 16);
            LogUtil.logError("FMT-->makeName-->" + field);
            // The maker name field is 16 characters; the sum 7 + 9 is still 16.
            hex = hex.substring(7 + 9);

            //仓库保留
            field = substringByLength(hex, 0, 8);
            LogUtil.logError("FMT-->keep_1-->" + field);
            hex = hex.substring(5 + 3);

            //仓库保留
            field = substringByLength(hex, 0, 8);
            LogUtil.logError("FMT-->keep_2-->" + field);
            hex = hex.substring(5 + 3);

            //仓库保留
            field = substringByLength(hex, 0, 8);
            LogUtil.logError("FMT-->keep_3-->" + field);
            hex = hex.substring(5 + 3);

            //检验和
            field = substringByLength(hex, 0, 2);
            LogUtil.logError("FMT-->check-->" + field);

            // The bean reaches BatteryStore only if every step above succeeded. Any exception,
            // such as a frame shorter than this layout, skips the store and only prints the stack
            // trace.
            BatteryStore.setBatteryDetail(batteryDetailBean);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* ---- Protection state (cmd 0x64). ---- */

    public void parseProtectionReport(String hex) {
        // This parser has no try/catch of its own, so a short frame throws out to dispatchFrame,
        // whose catch makes the frame count as unrecognized.
        LogUtil.logError("FMT-->sendEndProtection-->" + hex);
        String flags;
        ProtectionBean protectionBean = new ProtectionBean();

        // Skips 11 characters: the ':' mark and the ten header characters, which include the
        // command code at positions 3 and 4.
        hex = hex.substring(7 + 4);

        //获取时间
        String date = substringByLength(hex, 0, 14);
        LogUtil.logError("FMT-->date-->" + date);
        // The year is parsed from the first four characters after reverseBytes16. Month, day,
        // hour, minute and second take one byte each and are padded to two digits, forming a
        // "year-MM-dd HH:mm:ss" string.
        long year = NumberUtil.hexToLong(reverseBytes16(substringByLength(date, 0, 4)));
        String month = NumberUtil.hexToDecimal(substringByLength(date, 4, 2)), day = NumberUtil.hexToDecimal(substringByLength(date, 6, 2));
        String hour = NumberUtil.hexToDecimal(substringByLength(date, 8, 2)), minute = NumberUtil.hexToDecimal(substringByLength(date, 10, 2));
        String second = NumberUtil.hexToDecimal(substringByLength(date, 12, 2));
        protectionBean.setTime(year + "-" + padLeft(month, 2) + "-" + padLeft(day, 2) + " " + padLeft(hour, 2) + ":" + padLeft(minute, 2) + ":" + padLeft(second, 2));

        hex = hex.substring(14);

        //电压异常
        flags = substringByLength(hex, 0, 2);
        LogUtil.logError("FMT-->voltage-->" + flags);
        // Each flag byte becomes a least-significant-first bit string before an applyProtectionSet
        // method maps it. The byte order is sets 6, 3, 2 and 5, then optionally 1 and 4, the same
        // order parseNewData uses.
        flags = hexToBinary(flags);
        applyProtectionSet6(protectionBean, flags);
        hex = hex.substring(2);

        //电流异常
        flags = substringByLength(hex, 0, 2);
        LogUtil.logError("FMT-->current-->" + flags);
        flags = hexToBinary(flags);
        applyProtectionSet3(protectionBean, flags);
        hex = hex.substring(2);


        //电芯温度过温
        flags = substringByLength(hex, 0, 2);
        LogUtil.logError("FMT-->cellTemp-->" + flags);
        flags = hexToBinary(flags);
        applyProtectionSet2(protectionBean, flags);
        hex = hex.substring(2);

        //其他温度异常
        flags = substringByLength(hex, 0, 2);
        LogUtil.logError("FMT-->otherTemp-->" + flags);
        flags = hexToBinary(flags);
        applyProtectionSet5(protectionBean, flags);
        hex = hex.substring(2);

        // The last two flag bytes are read only when at least six characters remain; a frame that
        // ends sooner yields a report built from the first four groups only.
        if (hex.length() >= 6) {
            //二次保护异常
            flags = substringByLength(hex, 0, 2);
            flags = hexToBinary(flags);
            applyProtectionSet1(protectionBean, flags);
            hex = hex.substring(1 + 1);

            //其他保护异常
            flags = substringByLength(hex, 0, 2);
            flags = hexToBinary(flags);
            applyProtectionSet4(protectionBean, flags);
        }
        BatteryStore.setProtection(protectionBean);
    }

    /* ---- Historical max/min (cmd 0x63). ---- */

    public final void parseHistoryMaxMin(String hex) {
        // Uses the same 11-character prefix skip and fixed-width reading as the other parsers,
        // also without a try/catch, so a short frame throws out to dispatchFrame.
        FmtHistoryMaxMin maxMin = new FmtHistoryMaxMin();
        LogUtil.logError("FMT-->sendHistory-->" + hex);
        String field;
        hex = hex.substring(7 + 4);
        //最高总压
        field = substringByLength(hex, 0, 8);
        LogUtil.logError("FMT-->maxTotalVoltage-->" + field);
        // Values are in thousandths and shown with two decimals, so 0000CB20 = 52000 gives
        // "52.00".
        maxMin.setMaxVoltage(NumberUtil.formatDecimal(NumberUtil.hexToLong(field) / 1000f, 2));
        hex = hex.substring(7 + 1);
        //最低总压
        field = substringByLength(hex, 0, 8);
        maxMin.setMinVoltage(NumberUtil.formatDecimal(NumberUtil.hexToLong(field) / 1000f, 2));
        hex = hex.substring(7 + 1);
        //单体最大压差
        field = substringByLength(hex, 0, 4);
        maxMin.setMaxCell(NumberUtil.formatDecimal(NumberUtil.hexToLong(field) / 1000f, 2));
        hex = hex.substring(3 + 1);
        //单体最小压差
        field = substringByLength(hex, 0, 4);
        maxMin.setMinCell(NumberUtil.formatDecimal(NumberUtil.hexToLong(field) / 1000f, 2));
        hex = hex.substring(3 + 1);
        //充电最大电流
        field = substringByLength(hex, 0, 8);
        // Both current fields go through hexToIntLong, whereas the voltage fields above use
        // hexToLong.
        maxMin.setChargeCaxCurrent(NumberUtil.formatDecimal(NumberUtil.hexToIntLong(field) / 1000f, 2));
        hex = hex.substring(7 + 1);
        //放电最大电流
        field = substringByLength(hex, 0, 8);
        maxMin.setDischargeMaxCurrent(NumberUtil.formatDecimal(NumberUtil.hexToIntLong(field) / 1000f, 2));
        hex = hex.substring(7 + 1);
        //最高电芯温度
        field = substringByLength(hex, 0, 4);
        float t = NumberUtil.hexToLong(field);
        // Values above 40000 are taken as wrapped 16-bit negatives, so t becomes t − 65536; FFF6 =
        // 65526 gives −10. The temperature is not otherwise scaled.
        if (t > 40000) {
            t = (65536 - t) / -1;
        }
        maxMin.setMaxCellTemp(NumberUtil.formatDecimal(t, 1));
        hex = hex.substring(3 + 1);
        //最低电芯温度
        field = substringByLength(hex, 0, 4);
        t = NumberUtil.hexToLong(field);
        if (t > 40000) {
            t = (65536 - t) / -1;
        }
        maxMin.setMinCellTemp(NumberUtil.formatDecimal(t, 1));
        BatteryStore.assignMaxMin(maxMin);
    }

    /* ---- Frame router. Returns true iff the frame matched one of the
     * recognized commands; false otherwise. ---- */

    public boolean dispatchFrame(String hex) {
        try {
            // The command code sits at index 3 and 4 of the frame text, where index 0 is the ':'
            // start mark.
            String command = substringByLength(hex, 3, 2);
            if ("54".equals(command)) {
                //老设备
                legacyProtocol = true;
                // Code 54 also marks the device as legacy, which switches the poll command in
                // buildWriteBeans for the rest of this object's life.
                RemoteLogger.collectLog("老协议-->" + hex);
                parseBatteryDetail(hex);
                return true;
            } else if ("63".equals(command)) {
                // Historical maximum/minimum.
                parseHistoryMaxMin(hex);
                return true;

            } else if ("64".equals(command)) {

                // 保护
                parseProtectionReport(hex);
                return true;
            } else if ("51".equals(command)) {
                //新设备
                parseNewData(hex);
                return true;
            }
        } catch (Exception e) {
            // Exceptions from parsers without their own catch land here, and the frame then counts
            // as unrecognized, so handleNotify posts it on the event bus.
            e.printStackTrace();
        }
        return false;
    }

    public final void parseNewData(String hex) {
        BatteryDetailBean batteryDetailBean = new BatteryDetailBean();
        try {
            String t;
            // The timestamp and raw frame are set only when a device is connected, unlike
            // parseBatteryDetail, which always sets them.
            if (DeviceManager.getConnectedBean() != null) {
                batteryDetailBean.setInstDate(DateFormats.nowDateTime());
                batteryDetailBean.setMac(DeviceManager.getConnectedMac());
                batteryDetailBean.setName(DeviceManager.getConnectedBean().getName());
                batteryDetailBean.setData(hex);
            }
            LogUtil.logError("FMT--> sendNewData--> " + hex);

            //起始位
            hex = hex.substring(7 + 4);
            //时间
            t = substringByLength(hex, 0, 14);
            LogUtil.logError("FMT--> time--> " + t);
            long year = NumberUtil.hexToLong(reverseBytes16(substringByLength(t, 0, 4)));
            String month = NumberUtil.hexToDecimal(substringByLength(t, 4, 2));
            String day = NumberUtil.hexToDecimal(substringByLength(t, 6, 2));
            String hour = NumberUtil.hexToDecimal(substringByLength(t, 8, 2));
            String minute = NumberUtil.hexToDecimal(substringByLength(t, 10, 2));
            String second = NumberUtil.hexToDecimal(substringByLength(t, 12, 2));
            String time = year + "-" + padLeft(month, 2) + "-" + padLeft(day, 2) + " " + padLeft(hour, 2) + ":" + padLeft(minute, 2) + ":" + padLeft(second, 2);
            hex = hex.substring(7 + 7);


            //总电压
            t = substringByLength(hex, 0, 8);
            LogUtil.logError("FMT--> totalVoltage--> " + t);
            // Total voltage and current are thousandths shown with one decimal; current uses
            // hexToIntLong instead of hexToLong.
            batteryDetailBean.setTotalVoltage(NumberUtil.formatDecimal(NumberUtil.hexToLong(t) / 1000f, 1));
            hex = hex.substring(8);
            //电流
            t = substringByLength(hex, 0, 8);
            LogUtil.logError("FMT--> current--> " + t);
            batteryDetailBean.setCurrent(NumberUtil.formatDecimal(NumberUtil.hexToIntLong(t) / 1000f, 1));
            hex = hex.substring(8);
            //SOC
            t = substringByLength(hex, 0, 2);
            LogUtil.logError("FMT--> SOC--> " + t);
            // SOC and SOH are one byte each and are converted straight to decimal text.
            batteryDetailBean.setResidualCapacityPercentage(NumberUtil.hexToDecimal(t));
            hex = hex.substring(2);
            //SOH
            t = substringByLength(hex, 0, 2);
            LogUtil.logError("FMT--> SOH--> " + t);
            batteryDetailBean.setSOH(NumberUtil.hexToDecimal(t));
            hex = hex.substring(2);

            //循环次数
            t = substringByLength(hex, 0, 4);
            LogUtil.logError("FMT--> cycle--> " + t);
            batteryDetailBean.setCycles(NumberUtil.hexToDecimal(t));
            hex = hex.substring(4);

            //剩余容量
            t = substringByLength(hex, 0, 8);
            LogUtil.logError("FMT--> remainingCapacity--> " + t);
            batteryDetailBean.setResidualCapacity(NumberUtil.formatDecimal(NumberUtil.hexToLong(t) / 1000f, 1));
            hex = hex.substring(8);
            //当前满充容量
            t = substringByLength(hex, 0, 8);
            LogUtil.logError("FMT--> fullCapacity--> " + t);
            batteryDetailBean.setFullCapacity(NumberUtil.formatDecimal(NumberUtil.hexToLong(t) / 1000f, 1));
            hex = hex.substring(8);
            //标称容量
            t = substringByLength(hex, 0, 8);
            LogUtil.logError("FMT--> designCapacity--> " + t);
            batteryDetailBean.setStandarCapacity(NumberUtil.formatDecimal(NumberUtil.hexToLong(t) / 1000f, 1));
            hex = hex.substring(8);

            //串数
            long cellNum = NumberUtil.hexToLong(substringByLength(hex, 0, 2));
            LogUtil.logError("FMT--> cellNum--> " + cellNum);
            batteryDetailBean.setBatteryNumber(String.valueOf(cellNum));
            hex = hex.substring(2);
            //电芯电压，每串4个字符
            t = substringByLength(hex, 0, (int) (cellNum * 4));
            LogUtil.logError("FMT--> voltages--> " + t);
            setVoltages(batteryDetailBean, t);
            hex = hex.substring((int) (cellNum * 4));
            //温度
            long ntcCount = NumberUtil.hexToLong(substringByLength(hex, 0, 2));
            LogUtil.logError("FMT--> cellNtcNum--> " + ntcCount);
            t = substringByLength(hex.substring(2), 0, (int) (ntcCount * 4));
            LogUtil.logError("FMT--> cellNtc--> " + t);
            List<Float> listNTC = new ArrayList<>();
            parseNtcList(listNTC, ntcCount, t);
            // With a count of zero the list is empty and get(0) throws; the catch then ends
            // parsing with only the fields read so far.
            batteryDetailBean.setTemperature(listNTC.get(0) + "");
            batteryDetailBean.setListNTC(listNTC);
            hex = hex.substring(2 + (int) (ntcCount * 4));


            //工作状态
            t = substringByLength(hex, 0, 2);
            LogUtil.logError("FMT--> workState--> " + t);
            hex = hex.substring(2);
            //工作状态switch
            t = substringByLength(hex, 0, 2);
            LogUtil.logError("FMT--> switchState--> " + t);
            // Bits are least significant first, so bit 0 is discharge, bit 1 charge and bit 2 weak
            // current.
            t = hexToBinary(t);
            batteryDetailBean.setDisCharge("1".equals(substringByLength(t, 0, 1)));
            batteryDetailBean.setCharge("1".equals(substringByLength(t, 1, 1)));
            batteryDetailBean.setWeakCurrent("1".equals(substringByLength(t, 2, 1)));
            hex = hex.substring(2);


            //均衡状态，每串2个字符
            long equilibrium = NumberUtil.hexToLong(substringByLength(hex, 0, 2));
            LogUtil.logError("FMT--> equilibriumNum--> " + equilibrium);
            t = substringByLength(hex.substring(2), 0, (int) (equilibrium * 2));
            LogUtil.logError("FMT--> equilibrium--> " + t);
            parseEquilibrium(batteryDetailBean, t);
            hex = hex.substring(2 + (int) (equilibrium * 2));

            //报警
            ProtectionBean protectionBean = new ProtectionBean();
            //电压异常
            t = substringByLength(hex, 0, 2);
            // Six flag bytes follow, read with the same sets and in the same order as
            // parseProtectionReport, but without a time field or the six-character length check.
            t = hexToBinary(t);
            applyProtectionSet6(protectionBean, t);
            //电流异常
            hex = hex.substring(2);
            t = substringByLength(hex, 0, 2);
            t = hexToBinary(t);
            applyProtectionSet3(protectionBean, t);
            //电芯温度过温
            hex = hex.substring(2);
            t = substringByLength(hex, 0, 2);
            t = hexToBinary(t);
            applyProtectionSet2(protectionBean, t);
            //其他温度异常
            hex = hex.substring(2);
            t = substringByLength(hex, 0, 2);
            t = hexToBinary(t);
            applyProtectionSet5(protectionBean, t);
            //二次保护异常
            hex = hex.substring(2);
            t = substringByLength(hex, 0, 2);
            t = hexToBinary(t);
            applyProtectionSet1(protectionBean, t);
            //其他保护异常
            hex = hex.substring(2);
            t = substringByLength(hex, 0, 2);
            t = hexToBinary(t);
            applyProtectionSet4(protectionBean, t);

            // This report goes through assignProtectionDelayed rather than setProtection.
            BatteryStore.assignProtectionDelayed(protectionBean);
            hex = hex.substring(2);
            //Boot版本
            String bootVersion = substringByLength(hex, 0, 2);
            LogUtil.logError("Boot版本-->" + bootVersion);
            hex = hex.substring(2);
            //硬件版本
            String hardwareVersion = substringByLength(hex, 0, 2);
            LogUtil.logError("硬件版本-->" + hardwareVersion);
            hex = hex.substring(2);
            //软件版本
            t = substringByLength(hex, 0, 2);
            batteryDetailBean.setSoftwareVersion(t);
            hex = hex.substring(2);

            // 板子名称

            String packName = HexStringUtil.hexToString(substringByLength(hex, 0, 30)).trim();
            // 15 bytes of text, trimmed, then cut after the first marker that trimAfterMarker
            // finds.
            packName = trimAfterMarker(packName);

            LogUtil.logError("packName-->" + packName);
            hex = hex.substring(30);
            // 软件版本号
            t = HexStringUtil.hexToString(substringByLength(hex, 0, 8));
            // The update name joins the pack name, the 4-byte version text, and the boot and
            // hardware bytes, so "XBQ", "1234", "03" and "05" give "XBQ-1234-03-05".
            packName += "-" + t + "-" + bootVersion + "-" + hardwareVersion;
            batteryDetailBean.setUpdateName(packName);
            LogUtil.logError("packName-->" + batteryDetailBean.getUpdateName());
            hex = hex.substring(8);
            //保留字段
            t = substringByLength(hex, 0, 12);
            hex = hex.substring(12);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs even after an exception above, so BatteryStore may receive a partly filled
        // bean.
        BatteryStore.setBatteryDetail(batteryDetailBean);
    }

    /* ---- Restarts the handshake. ---- */

    public final void startHandshake() {
        // Queues a write tagged 0 and then step one 1.5 s later; handleResponse has no branch for
        // 0, so the first reply it acts on is one tagged 513.
        DeviceManager.appendWriteBeans(new WriteBean("3a3031373135313030304546427e", 0));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //第一步
                DeviceManager.appendWriteBeans(new WriteBean(stepOneCommand, 513));
            }
        }, 1500);
    }

    /**
     * Driven by handleNotify while updating is set. cmd is compared with the tags attached to
     * queued writes (513, 514, 516, 517), and where a check is made, the lower-cased reply must
     * contain a fixed marker substring. Tags 8241 and 8242 are checked first and return early.
     */
    public final void handleResponse(int cmd, String message) {
        // 交替处理蓝牙返回数据，一问一答
        if (cmd == 8241) {
            // For 8241 the reply only decides which of events 533 and 534 is posted; no write
            // follows.
            if (message.toLowerCase().contains("61620655bb")) {
                EventBusHelper.postEvent(new EventMessage(533));
            } else {
                EventBusHelper.postEvent(new EventMessage(534));
            }
            return;
        }
        else if (cmd == 8242) {
            // For 8242 a matching reply queues step four tagged 516; otherwise event 534 is
            // posted.
            if (message.toLowerCase().contains("61620655bb")) {
                LogUtil.logError("FMT-->发送第四步数据");
                DeviceManager.appendWriteBeans(new WriteBean(stepFourCommand, 516));
            } else {
                EventBusHelper.postEvent(new EventMessage(534));
            }
            return;
        }

        if (cmd == 513) {
            //第一步有数据返回，开启第二步
            if (message.toLowerCase().contains("616202b2")) {
                LogUtil.logError("FMT-->发送第二步");
                DeviceManager.appendWriteBeans(new WriteBean(stepTwoCommand, 514));
            } else {
                //第一步没有数据返回，重头开始
                startHandshake();
            }
        } else if (cmd == 514) {
            //第二步有数据返回，开启第三步
            LogUtil.logError("FMT-->接收第二步数据");
            // The content of the 514 reply is not checked; the third step is always sent 3 s
            // later.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtil.logError("FMT-->发送第三步数据");
                    sendPendingWrites();
                }
            }, 3000);
        } else if (cmd == 516) {
            LogUtil.logError("FMT-->接收第四步数据");
            // A matching step-four reply starts step five; otherwise event 534 is posted.
            if (message.toLowerCase().contains("61620806")) {
                //第四步有数据返回，开启第五步
                sendStepFive();
            } else {
                //第四步没有数据返回，失败了
                EventBusHelper.postEvent(new EventMessage(534));

            }
        } else if (cmd == 517) {
            //第五步有数据返回
            if (message.toLowerCase().contains("61620ac3")) {
                // A step-five reply without the marker schedules step five again 2 s later, and
                // this class keeps no count of attempts.
                LogUtil.logError("FMT-->接收第五步数据");
                EventBusHelper.postEvent(new EventMessage(535));

            } else {
                sendStepFive();
            }
        }
    }

    /**
     * Queues the same command tagged 517 after a 2 s delay on the handler's thread, so each call
     * adds one more write.
     */
    public final void sendStepFive() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtil.logError("FMT-->发送第五步数据");
                DeviceManager.appendWriteBeans(new WriteBean("3a30313735353130303136303136313632303936437e", 517));
            }
        }, 2000);
    }

    /**
     * Builds a fresh BatteryVoltageBean from 4-character groups and publishes it to BatteryStore
     * on every call, including from parseBatteryDetail before that method stores its own bean.
     */
    public final void setVoltages(BatteryDetailBean batteryDetailBean, String voltages) {
        BatteryVoltageBean voltageBean = new BatteryVoltageBean();
        voltageBean.getList().clear();
        String v;
        // Integer division drops a trailing partial group.
        int len = voltages.length() / 4;
        for (int i = 0; i < len; i++) {
            v = voltages.substring(i * 4, i * 4 + 4);
            double vF = NumberUtil.hexToLong(v);
            // Readings of 5 or less are left out, so empty cell slots do not appear; groups 0CE4,
            // 0CF0 and 0000 give only "3.300" and "3.312".
            if (vF > 5) {
                voltageBean.getList().add(NumberUtil.formatDecimal(vF / 1000, 3));
            }
        }
        float min = 0, max = 0;
        try {
            for (String s : voltageBean.getList()) {
                float f = NumberParser.parseFloatLocalized(s);
                // Zero counts as unset, so the first value seeds both min and max; with the
                // example list min ends at 3.300 and max at 3.312. An empty list leaves both at 0.
                if (min == 0) {
                    min = f;
                }
                if (max == 0) {
                    max = f;
                }
                if (min > f) {
                    min = f;
                }
                if (max < f) {
                    max = f;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        voltageBean.setMaxV(NumberUtil.formatDecimal(max, 3));
        voltageBean.setMinV(NumberUtil.formatDecimal(min, 3));
        batteryDetailBean.setMaxAndMinVoltage(voltageBean.getList());
        BatteryStore.setBatteryVoltage(voltageBean);
    }

    /**
     * Each of the two bytes is reversed on its own, so flags 0–7 are the first byte's bits least
     * significant first and flags 8–15 are the second byte's; "0100" sets only flag 0.
     */
    public final void parseBalanceStates(BatteryDetailBean batteryDetailBean, String balanceState) {
        String byte1Bits = substringByLength(balanceState, 0, 2);
        String byte2Bits = substringByLength(balanceState, 2, 2);
        byte1Bits = padLeft(NumberUtil.hexToBinary(byte1Bits), 8);
        byte2Bits = padLeft(NumberUtil.hexToBinary(byte2Bits), 8);
        StringBuilder s = new StringBuilder(byte1Bits);
        byte1Bits = s.reverse().toString();
        StringBuilder s2 = new StringBuilder(byte2Bits);
        byte2Bits = s2.reverse().toString();
        String allBit = byte1Bits + byte2Bits;
        char[] sArray = allBit.toCharArray();
        boolean[] temps = new boolean[sArray.length];
        for (int i = 0; i < sArray.length; i++) {
            if ("1".equals(String.valueOf(sArray[i]))) {
                temps[i] = true;
            } else {
                temps[i] = false;
            }
        }
        batteryDetailBean.setBalanceStates(temps);
    }

    /**
     * The whole hex string is converted as one number and reversed, so index 0 is its least
     * significant bit. The padding width is four bits per hex character.
     */
    public final void parseEquilibrium(BatteryDetailBean batteryDetailBean, String balanceState) {
        // "0201" is padded to the 16 bits "0000001000000001" and then reversed, so flags 0 and 9
        // are set; parseBalanceStates would instead map the first byte to flags 0–7.
        String bits = padLeft(NumberUtil.hexToBinary(balanceState), balanceState.length() * 4);
        StringBuilder s = new StringBuilder(bits);
        bits = s.reverse().toString();
        char[] sArray = bits.toCharArray();
        boolean[] temps = new boolean[sArray.length];
        for (int i = 0; i < sArray.length; i++) {
            if ("1".equals(String.valueOf(sArray[i]))) {
                temps[i] = true;
            } else {
                temps[i] = false;
            }
        }
        batteryDetailBean.setBalanceStates(temps);
    }

    /**
     * Expects exactly four one-byte values (8 characters) and subtracts 40 from each, so "41" = 65
     * gives 25. The first value also becomes the bean's single temperature.
     */
    public final void parseTemperatures(BatteryDetailBean batteryDetailBean, String temperatures) {
        List<Float> listNTC = new ArrayList<>();
        String t;
        for (int i = 0; i < 4; i++) {
            t = temperatures.substring(i * 2, i * 2 + 2);
            long tF = NumberUtil.hexToLong(t) - 40;
            listNTC.add(NumberParser.parseFloatLocalized(NumberUtil.formatDecimal(tF, 1)));
        }
        batteryDetailBean.setListNTC(listNTC);
        batteryDetailBean.setTemperature(listNTC.get(0) + "");
    }
}
