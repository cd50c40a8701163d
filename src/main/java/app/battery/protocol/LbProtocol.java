/*
 * Gathers notification chunks from a battery speaking a 3A-framed protocol into a hex string
 * buffer, checks each frame that ends in 0A, and routes it by function code. Frames go to parsers
 * for configuration parameters, battery detail or version, or to an event post. buildWriteBeans
 * decides which queries to send from firstPoll and from whether BatteryStore already holds
 * parameters and version. parseBatteryDetail in turn reads cell count, NTC count and capacity from
 * those stored parameters. Detail parsing walks the frame with a shrinking string, filling
 * BatteryDetailBean, cell voltages, temperatures, balance bits and a ProtectionBean built from two
 * status bytes.
 */
package app.battery.protocol;

import com.ixreno.lib_base.bean.BatteryDetailBean;
import com.ixreno.lib_base.bean.BatteryVoltageBean;
import com.ixreno.lib_base.bean.LBVersionBean;
import com.ixreno.lib_base.bean.ProtectionBean;
import com.ixreno.lib_base.bean.WriteBean;
import com.ixreno.lib_base.bean.lb.LBParameterBean;

import app.event.EventMessage;
import app.util.ChecksumUtil;
import app.util.DateFormats;
import app.util.EventBusHelper;

import java.util.ArrayList;
import java.util.List;

import static app.core.StringResourceIds.*;
import static app.util.HexCodec.bytesToHex;
import static app.util.MiscUtil.padLeft;
import static app.util.MiscUtil.reverseString;
import static app.util.MiscUtil.substringByLength;
import static app.util.LogUtil.logError;
import static app.util.NumberParser.parseFloatLocalized;
import static app.util.NumberUtil.formatDecimal;
import static app.util.NumberUtil.hexToBinary;
import static app.util.NumberUtil.hexToByte;
import static app.util.NumberUtil.hexToDecimal;
import static app.util.NumberUtil.hexToLong;
import static app.battery.protocol.BatteryStore.getParameter;
import static app.battery.protocol.BatteryStore.getVersion;
import static app.battery.protocol.BatteryStore.setBatteryDetail;
import static app.battery.protocol.BatteryStore.setBatteryVoltage;
import static app.battery.protocol.BatteryStore.setParameter;
import static app.battery.protocol.BatteryStore.setVersion;
import static app.battery.protocol.DeviceManager.getConnectedBean;
import static app.battery.protocol.DeviceManager.getConnectedMac;

/**
 * 雷霸蓝牙协议的字节流解析与指令调度
 */
public class LbProtocol implements BleProtocol {

    /** 首次轮询时额外下发一次 3F 指令 */
    public boolean firstPoll = true;

    /**
     * Each new instance starts with firstPoll set, so its first buildWriteBeans call includes the
     * 3F command.
     */
    public LbProtocol() {
        firstPoll = true;
    }

    /** 拼接后的字符串缓冲，按 0x0A 结尾切帧 */
    public StringBuilder strCommand = new StringBuilder();

    @Override
    public boolean handleNotify(int type, byte[] bytes) {
        // 雷霸：字节流按 0A 分段拼帧再校验
        // A buffer still ending in 0A failed its checksum; a chunk starting a new 3A frame drops it.
        if (strCommand.toString().toUpperCase().endsWith("0A") && bytesToHex(bytes).toUpperCase().startsWith("3A")) {
            strCommand.delete(0, strCommand.length());
        }
        // Chunks are appended as hex text, so every length in this class is in hex characters, two
        // per byte.
        strCommand.append(bytesToHex(bytes));
        logError("雷霸-1-->" + strCommand.toString());

        // 按 0A 分段拼帧，校验后分发
        if (strCommand.toString().toUpperCase().endsWith("0A")) {
            // 0A拼帧保存为字符串
            String str = strCommand.toString();
            // 取帧尾 0A 前的 2 位校验码
            String check = str.substring(str.length() - 4, str.length() - 2);
            // 去掉前 2 位和后 4 位，得到参与校验的内容
            String substring = str.substring(2, str.length() - 4);
            // 计算校验值
            String sumString = ChecksumUtil.checksum(substring);
            // 比对帧内校验码与计算值
            if (check.toUpperCase().equals(sumString.toUpperCase())) {
                // Dispatch runs only after the match; for 3A0144450A the checksum text is 45 and
                // the checked content is 0144, the bytes between the leading 3A and the checksum.
                dispatch(type, str);
                // The buffer is cleared once a frame passes the checksum and is dispatched.
                strCommand.delete(0, strCommand.length());
                // true means a frame was accepted; false covers both an incomplete buffer and a
                // failed checksum.
                return true;
            }
        }
        // Past 200 hex characters (100 bytes), a buffer that ends in 0A but failed the checksum is
        // discarded. Otherwise the buffer keeps growing until a new 3A frame starts.
        if (strCommand.length() > 200) {
            if (strCommand.toString().toUpperCase().endsWith("0A")) {
                strCommand.delete(0, strCommand.length());
            }
        }
        return false;
    }

    @Override
    public String getProtocolType() {
        return "雷霸";
    }

    @Override
    public List<WriteBean> buildWriteBeans() {
        // The list order is 3F, 43, 44, 45, with 43 and 45 present only until their replies have
        // been stored through setParameter and setVersion.
        List<WriteBean> writeBeans = new ArrayList<>();
        // 首次轮询额外下发 3F；未取到配置参数（43）/版本号（45）时补查；每次查询详情（44）
        if (firstPoll) {
            writeBeans.add(new WriteBean("3A013F400A", 2457));
            firstPoll = false;
        }
        if (getParameter() == null) {
            // Until parameters are stored, parseBatteryDetail falls back to 24 cells and 4 NTCs
            // and leaves the percentage at 0.
            writeBeans.add(new WriteBean("3A0143440A", 545));
        }
        writeBeans.add(new WriteBean("3A0144450A", 263));
        if (getVersion() == null) {
            writeBeans.add(new WriteBean("3A0145460A", 546));
        }
        return writeBeans;
    }

    /**
     * The byte is expanded to 8 binary digits and reversed so position 0 is the least significant
     * bit; 05 gives 00000101, reversed 10100000, so bits 0 and 2 are set. Even positions add
     * warnings and odd positions add protections.
     */
    public final void parseWarnFlags(ProtectionBean protectionBean, String x) {
        String s = reverseString(padLeft(hexToBinary(x), 8));
        //告警与保护
        protectionBean.addWarnItem("1".equals(substringByLength(s, 0, 1)), str_lb_warn_over_voltage);
        protectionBean.addProtectionItem("1".equals(substringByLength(s, 1, 1)), str_lb_warn_charge_over);
        protectionBean.addWarnItem("1".equals(substringByLength(s, 2, 1)), str_lb_warn_discharge_over);
        protectionBean.addProtectionItem("1".equals(substringByLength(s, 3, 1)), str_lb_warn_short_circuit);
        protectionBean.addWarnItem("1".equals(substringByLength(s, 4, 1)), str_lb_warn_charge_temp);
        protectionBean.addProtectionItem("1".equals(substringByLength(s, 5, 1)), "GPS");
        protectionBean.addWarnItem("1".equals(substringByLength(s, 6, 1)), str_lb_warn_chip);
        protectionBean.addProtectionItem("1".equals(substringByLength(s, 7, 1)), str_lb_warn_manual_switch_mos);
    }

    /**
     * Same bit layout as parseWarnFlags, but fed with the discharge-state byte; bits 0 and 4 use
     * under-voltage and discharge-temperature labels, and bit 7 uses a different label constant.
     */
    public final void parseProtectionFlags(ProtectionBean protectionBean, String x) {
        String reverseString = reverseString(padLeft(hexToBinary(x), 8));
        //告警与保护
        protectionBean.addWarnItem("1".equals(substringByLength(reverseString, 0, 1)), str_lb_warn_under_voltage);
        protectionBean.addProtectionItem("1".equals(substringByLength(reverseString, 1, 1)), str_lb_warn_charge_over);
        protectionBean.addWarnItem("1".equals(substringByLength(reverseString, 2, 1)), str_lb_warn_discharge_over);
        protectionBean.addProtectionItem("1".equals(substringByLength(reverseString, 3, 1)), str_lb_warn_short_circuit);
        protectionBean.addWarnItem("1".equals(substringByLength(reverseString, 4, 1)), str_lb_warn_discharge_temp);
        protectionBean.addProtectionItem("1".equals(substringByLength(reverseString, 5, 1)), "GPS");
        protectionBean.addWarnItem("1".equals(substringByLength(reverseString, 6, 1)), str_lb_warn_chip);
        protectionBean.addProtectionItem("1".equals(substringByLength(reverseString, 7, 1)), R_string_str_lb_warn_manual_switch_mos);
    }

    /**
     * Returns eight flags with index 0 for the least significant bit; 05 yields true at indexes 0
     * and 2.
     */
    public final boolean[] toBoolArray(String x) {
        // 转化为二进制(8位)
        String binaryStr = padLeft(hexToBinary(x), 8);

        char[] chars = new StringBuilder(binaryStr).reverse().toString().toCharArray();
        boolean[] arr = new boolean[chars.length];

        for (int i = 0; i < chars.length; i++) {
            if ("1".equals(String.valueOf(chars[i]))) {
                arr[i] = true;
            } else {
                arr[i] = false;
            }
        }
        return arr;
    }

    /* ===========================================================
     * 详情解析（雷霸设备详情）
     * =========================================================== */

    public final void parseBatteryDetail(String content) {
        // No catch here: a frame too short for any substring throws to the caller and
        // setBatteryDetail is not reached.
        logError("雷霸--详情-->" + content);
        BatteryDetailBean batteryDetailBean = new BatteryDetailBean();
        if (getConnectedBean() != null) {
            batteryDetailBean.setMac(getConnectedMac());
            batteryDetailBean.setName(getConnectedBean().getName());
            batteryDetailBean.setInstDate(DateFormats.nowDateTime());
            batteryDetailBean.setData(content);
        }
        String data = content;
        // Defaults used when no parameters are stored: 24 cells fills the 48-byte voltage block
        // and 4 NTCs fills the 4-byte temperature block.
        int batteryNumber = 24;
        int numberNTC = 4;
        String residualCapacityPercentage = "0";
        batteryDetailBean.setResidualCapacityPercentage(residualCapacityPercentage);
        if (getParameter() != null) {
            LBParameterBean lbParameterBean = getParameter();
            batteryDetailBean.setStandarCapacity(lbParameterBean.getCapacity());
            batteryNumber = lbParameterBean.getBatteryNum();
            numberNTC = lbParameterBean.getNtcNum();
        }
        batteryDetailBean.setBatteryNumber(String.valueOf(batteryNumber));
        batteryDetailBean.setNumberNTC(String.valueOf(numberNTC));

        // Skips the first eight hex characters of the frame, which include the 3A start byte and
        // the function code checked in dispatch.
        data = data.substring(8); // 2字节 - 总电压
        String totalVoltage = substringByLength(data, 0, 4);
        data = data.substring(4); // 2字节 - 最大电压
        String maxV = substringByLength(data, 0, 4);
        // Total voltage is in hundredths (1F40 = 8000 gives 80.00) while max and min cell voltages
        // are in thousandths.
        batteryDetailBean.setTotalVoltage(formatDecimal(hexToLong(totalVoltage) / 100.0f, 2));
        data = data.substring(4); // 2字节 - 最小电压
        String minV = substringByLength(data, 0, 4);
        batteryDetailBean.setMaxVoltage(formatDecimal(hexToLong(maxV) / 1000.0f, 3));
        batteryDetailBean.setMinVoltage(formatDecimal(hexToLong(minV) / 1000.0f, 3));
        data = data.substring(4); // 2字节 - 未使用
        substringByLength(data, 0, 4);
        data = data.substring(4); // 48个字节 - 电压
        String voltages = substringByLength(data, 0, 48 * 2);
        data = data.substring(48 * 2); // 1字节 - 均衡开关
        // parseCellVoltages reads the smaller of batteryNumber and 24 cells, since the block holds
        // 96 hex characters; the max/min strings pass through unchanged.
        parseCellVoltages(batteryNumber, batteryDetailBean.getMaxVoltage(), batteryDetailBean.getMinVoltage(), voltages);
        String equalState = substringByLength(data, 0, 2);
        // Only byte 01 turns the balance switch on.
        batteryDetailBean.setBalanceSwitch("01".equals(equalState));
        data = data.substring(2); // 1字节 - 均衡状态1
        String balanceByte1 = substringByLength(data, 0, 2);
        data = data.substring(2); // 1字节 - 均衡状态2
        String balanceByte2 = substringByLength(data, 0, 2);
        data = data.substring(2); // 1字节 - 均衡状态3
        String balanceByte3 = substringByLength(data, 0, 2);
        boolean[] balanceStates = new boolean[24]; // 定义新的boolean数组用于全部赋值均衡状态
        boolean[] balanceBits3 = toBoolArray(balanceByte3);
        boolean[] balanceBits2 = toBoolArray(balanceByte2);
        boolean[] balanceBits1 = toBoolArray(balanceByte1);
        // The third balance byte fills cells 0-7, the second 8-15 and the first 16-23; each loop
        // runs 8 times because toBoolArray returns 8 flags for a one-byte input.
        for (int i = 0; i < balanceBits3.length; i++) {
            balanceStates[i] = balanceBits3[i];
        }
        for (int i = 0; i < balanceBits2.length; i++) {
            balanceStates[i + 8] = balanceBits2[i];
        }
        for (int i = 0; i < balanceBits1.length; i++) {
            balanceStates[i + 16] = balanceBits1[i];
        }
        batteryDetailBean.setBalanceStates(balanceStates);
        data = data.substring(2); // 4字节 - 温度
        String te = substringByLength(data, 0, 8);
        // parseTemperatures reads numberNTC one-byte values from these four bytes.
        parseTemperatures(numberNTC, batteryDetailBean, te);

        data = data.substring(8); // 1字节 - 电流标志
        String electricSign = substringByLength(data, 0, 2); // 0:0电流 1:正值电流 2:负值电流
        data = data.substring(2); // 2字节 - 电流
        long sign = hexToLong(electricSign);
        // Sign byte 0 forces 0.0 without reading the value; 2 negates and any other value stays
        // positive. Example: sign 02 with 00C8 (200) gives -20.0, as current is in tenths.
        if (sign == 0L) {
            batteryDetailBean.setCurrent("0.0");
        } else {
            String electricity = substringByLength(data, 0, 4);
            float f = hexToLong(electricity) / 10f;
            String current = formatDecimal(f, 1);
            if (sign == 2L) {
                current = "-" + current;
            }
            batteryDetailBean.setCurrent(current);
        }
        // The offset advances past the current bytes even when sign 0 left them unread.
        data = data.substring(4); // 1字节 - 充电状态

        ProtectionBean protectionBean = new ProtectionBean();
        //充电状态 0表示充电中，其他值表示非充电
        String chargeState = substringByLength(data, 0, 2);
        // Byte 00 marks charging; the same byte then goes to parseWarnFlags as a bit field.
        if ("00".equals(chargeState)) {
            batteryDetailBean.setChargeState(true);
        }
        String substring = substringByLength(data, 0, 2);
        parseWarnFlags(protectionBean, substring);
        data = data.substring(2); // 1字节 - 放电状态
        //放电状态 0表示放电中，其他值表示非放电
        String dischargeState = substringByLength(data, 0, 2);
        // Byte 00 marks discharging; the same byte then goes to parseProtectionFlags as a bit
        // field.
        if ("00".equals(dischargeState)) {
            batteryDetailBean.setDischargeState(true);
        }
        String substring1 = substringByLength(data, 0, 2);
        parseProtectionFlags(protectionBean, substring1);

        // Protection flags are stored before the remaining fields are read.
        BatteryStore.setProtection(protectionBean);

        data = data.substring(2); // 1字节 - 充放电开关
        String switchBits = substringByLength(data, 0, 2);
        switchBits = padLeft(hexToBinary(switchBits), 8); //转化为二进制(8位)
        switchBits = reverseString(switchBits);
        // A cleared bit means enabled: bit 0 is charge and bit 1 discharge, so 00 sets both true
        // and 02 leaves charge true and discharge false.
        batteryDetailBean.setCharge("0".equals(substringByLength(switchBits, 0, 1)));
        batteryDetailBean.setDisCharge("0".equals(substringByLength(switchBits, 1, 1)));
        data = data.substring(2); // 2字节 - 剩余容量
        String residual = substringByLength(data, 0, 4);
        // Residual capacity is in tenths: 01C7 = 455 gives 45.5.
        residual = formatDecimal(hexToLong(residual) / 10.0f, 1);
        batteryDetailBean.setResidualCapacity(residual);
        if (getParameter() != null) {
            // The percentage is residual over the stored nominal capacity, capped at 100 and
            // truncated: 45.5 of 50 gives 91. A zero capacity yields Infinity, which the cap turns
            // into 100, unless residual is also zero, where NaN casts to 0.
            float v = parseFloatLocalized(batteryDetailBean.getResidualCapacity()) / parseFloatLocalized(batteryDetailBean.getStandarCapacity()) * 100.0f;
            int residualCapacityPercentageInt = (int) (v > 100.0f ? 100.0f : v);
            residualCapacityPercentage = String.valueOf(residualCapacityPercentageInt);
            batteryDetailBean.setResidualCapacityPercentage(residualCapacityPercentage);
        }
        data = data.substring(4); // 2字节 - 循环次数
        String cycleNumber = substringByLength(data, 0, 4);
        cycleNumber = hexToDecimal(cycleNumber);
        batteryDetailBean.setCycles(cycleNumber);
        data = data.substring(4); // 2字节 - 采样校准(=倍率)
        String samplingCorrection = substringByLength(data, 0, 4);
        // The sampling correction is in thousandths, kept to three decimals.
        batteryDetailBean.setSamplingCorrection(formatDecimal(hexToLong(samplingCorrection) / 1000.0f, 3));

        setBatteryDetail(batteryDetailBean);

    }

    public void dispatch(int type, String hex) {
        // The function code is the third byte, hex characters 4-5; for 3A0144450A it is 44.
        String function = hex.substring(4, 6).toUpperCase();
        if ("43".equals(function)) {
            parseParameters(hex);
        } else if ("44".equals(function)) {
            parseBatteryDetail(hex);
        } else if ("45".equals(function)) {
            parseVersion(hex);
        } else if ("2A0163640A".equals(hex) || "2A0164650A".equals(hex) || "2A0165660A".equals(hex)) {
            EventBusHelper.postEvent(new EventMessage<>(11111));
        } else if ("2A0121220A".equals(hex)) {
            // 不处理
        } else {
            // Any other frame that passed the checksum posts the 22222 event.
            EventBusHelper.postEvent(new EventMessage<>(22222));
        }
    }

    public final void parseParameters(String content) {
        logError("雷霸--配置参数-->" + content);
        // Stored parameters stop buildWriteBeans from requesting 43 and give parseBatteryDetail
        // its cell count, NTC count and capacity.
        setParameter(LBParameterBean.get(content));
    }

    public final void parseVersion(String content) {
        logError("雷霸--版本号-->" + content);
        // Once a version is stored, buildWriteBeans stops adding the 45 query.
        setVersion(LBVersionBean.get(content));
    }

    /** 解析电芯电压列表 */
    public final void parseCellVoltages(int batteryNumber, String maxV, String minV, String voltages) {
        BatteryVoltageBean batteryVoltageBean = new BatteryVoltageBean();
        String v;
        // Each cell is four hex characters in thousandths; 0CE4 = 3300 gives 3.300.
        int num = voltages.length() / 4;
        // 只取数据中实际包含的电芯
        for (int i = 0; i < batteryNumber && i < num; i++) {
            v = voltages.substring(i * 4, i * 4 + 4);
            batteryVoltageBean.getList().add(formatDecimal(hexToLong(v) / 1000.0, 3));
        }
        batteryVoltageBean.setMaxV(maxV);
        batteryVoltageBean.setMinV(minV);
        setBatteryVoltage(batteryVoltageBean);
    }

    /** 解析温度（每 2 位 hex 一个 NTC，-45 视为无效） */
    public final void parseTemperatures(int num, BatteryDetailBean batteryDetailBean, String hex) {
        List<Float> temperatures = new ArrayList<>();
        // A block not exactly eight hex characters leaves the list empty and the temperature
        // unset.
        if (hex.length() == 8) {
            for (int i = 0; i < num; i++) {
                // Each NTC is one byte read through hexToByte; readings equal to -45 are skipped,
                // so the list can hold fewer than num entries.
                float temp = hexToByte(substringByLength(hex, i * 2, 2));
                if (temp != -45) {
                    temperatures.add(temp);
                }
            }
        }
        batteryDetailBean.setListNTC(temperatures);
        if (temperatures.size() >= 1) {
            // The first kept reading becomes the temperature; if every reading was skipped it
            // stays unset.
            batteryDetailBean.setTemperature(String.valueOf(temperatures.get(0)));
        }
    }
}
