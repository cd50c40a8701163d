/*
 * Holds one battery management system reading as a stored ObjectBox entity, with most readings
 * kept as display-ready strings. getBatteryDetailBean slices a hex frame at fixed offsets into
 * scaled fields, expands the two balance words through parseBalanceBits, and reads the NTC
 * temperatures through parseNtcTemperatures before handing them to setListNTC. setListNTC
 * recomputes temperatureMax and temperatureMin, so it replaces the formatted values
 * parseNtcTemperatures wrote a moment earlier. The remaining methods derive display values from
 * the stored fields: protection texts from the binary protection string, power, cell voltage
 * spread, and capacity overrides that depend on the app channel.
 */
package com.ixreno.lib_base.bean;

import android.content.Context;
import android.text.TextUtils;

import app.core.AppConfig;
import app.core.StringResourceIds;
import app.util.DateFormats;
import app.util.HexCodec;
import app.util.LogUtil;
import app.util.MiscUtil;
import app.util.NumberParser;
import app.util.NumberUtil;

import io.objectbox.annotation.Entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Marked as an ObjectBox entity, so its fields are the persisted columns, and Serializable, so
 * whole instances can go through Java serialization.
 */
@Entity
public class BatteryDetailBean  implements Serializable{

  public String workState;//工作状态
  public String  totalVoltage;//总电压
    /**
     * Starts as "0", unlike the neighbouring readings, which stay null until a parse or setter
     * fills them.
     */
    public String  totalVoltage3="0";//总电压3位数，1mV
    /**
     * Signed amps to one decimal, negative when the raw word is above half range (see
     * getBatteryDetailBean).
     */
    public String  current;//电流
    public String  residualCapacity;//剩余容量     或理论容量
    public String  residualCapacityPercentage;//剩余容量百分比 用于显示
    public String  standarCapacity;//标准容量 (可用容量)  或剩余容量
    public String  cycles;//循环次数
    public String  dateOfProduction;//生产日期(年和月)
    /**
     * Raw four hex digits of the low balance word, which map to balanceStates entries 0–15.
     */
    public String  equilibrium;//均衡低字节
    /**
     * Raw four hex digits of the high balance word, which map to balanceStates entries 16 and up.
     */
    public String  equilibriumHigh;//均衡高字节
    /**
     * Binary text of the protection word. The getters use its length as the highest set bit and
     * its characters, read from the right, as bits 0–10.
     */
    public String  ProtectionOfState;//保护状态
    public String  SoftwareVersion;//软件版本
    public String  SOH;// 健康度 100-0%
    public String SamplingCorrection;//采样矫正
    public String  controlState;//控制状态
    /**
     * Bit 0 of the control byte in the frame.
     */
    public boolean isCharge=false;//充电开关
    /**
     * Bit 1 of the control byte in the frame.
     */
    public boolean isDisCharge=false;// 放点开关
public boolean weakCurrent=false;//弱电电流
    public String  batteryNumber;//电芯数量
    public String  numberNTC;//NTC数量
    public String    temperature;//温度  第一个NTC

    public String  temperatureMax;//NTC最大温度
    public String  temperatureMin;//NTC最小温度
    public String    maxVoltage;//最大电压
    public String    minVoltage;//最小电压
    public String    maxVoltageIndex;//最大电压位置
    public String    minVoltageIndex;//最小电压位置
    /**
     * One flag per balance bit, low word first, so index i is bit i of the combined 32-bit value.
     */
    public boolean [] balanceStates;//均衡状态
    public String  fullCapacity;//满容量
    public String hardwareVersion;//硬件版本
    public String bootVersion;//启动版本
    public String  instDate;//日期
    public String state;//状态
    public boolean chargeState=false;//充电状态
    public boolean dischargeState=false;//放电状态
    public String  updateName;//更新电池名称用于展示

    public long     id;//主键
    public String   serialNumber;//机身号（序列号）
    public String   averageVoltage;//平均電壓
    public String   mac;//MAC地址
    public String   errTimes;//故障次数
    /**
     * Defaults to "100" until a value is set.
     */
    public String   hsoc="100";//BMS算法上报 的 SOC。
    public String   temperatureMOS;//电池MOS温度
    public String   temperaturePower;//电池功率模块温度
    public String     chargeTime;//剩余充电时间
    public String     dischargeTime;//续航放电时间
    public String     chargeIntervalMore;//续航充电不确定
    public String     chargeIntervalNow;//续航充电
    public String     data;//完整的BMS数据
    /**
     * Celsius readings in frame order. It starts empty, so the list-based temperature getters fall
     * back to temperature until a frame is parsed.
     */
    public List<Float> listNTC = new ArrayList<>();//NTC温度
    public String name;//电池编号
    public String password;//密码


    /**
     * Expands a hex word into flags indexed by bit number. For example "0005" gives binary "101",
     * which is padded to "0000000000000101" and reversed so that states[0] and states[2] are true.
     * The result has at least 16 entries, which the caller relies on when it places the high word
     * at offset 16.
     */
    public static boolean[] parseBalanceBits(String equilibrium) {
        String binary = NumberUtil.hexToBinary(equilibrium);
        while (binary.length() < 16) {
            // Concatenating the int 0 prepends the character '0', so the loop left-pads to 16
            // binary digits.
            binary = 0 + binary;
        }

        // Reversing the text puts the least significant bit at index 0.
        char[] bits = new StringBuilder(binary).reverse().toString().toCharArray();
        boolean[] states = new boolean[bits.length];
        for (int i = 0; i < bits.length; i++) {
            if ("1".equals(String.valueOf(bits[i]))) {
                states[i] = true;
            } else {
                states[i] = false;
            }
        }
        return states;
    }

    /**
     * 解析NTC温度列表，并写入最大和最小温度
     */
    public static List<Float> parseNtcTemperatures(BatteryDetailBean bean, byte[] bytes) {
        // Drops the 4 header bytes and the 3 trailing bytes. Payload index 22 is frame byte 26,
        // the same byte getBatteryDetailBean reads as numberNTC.
        byte[] payload = Arrays.copyOfRange(bytes, 4, bytes.length - 3);
        int ntcCount = payload[22] & 0xff;
        List<Byte> rawBytes = new ArrayList<>();
        for (int i = 0; i < ntcCount; i++) {
            // NTC i occupies payload bytes 23+2i and 24+2i, big-endian, directly after the count
            // byte. For example, a count of 2 reads bytes 23–24 and 25–26.
            int start = i * 2 + 22;
            int end = start + 2;
            // A pair is taken only when its second byte exists, so a short frame yields fewer
            // temperatures than the count says, with no error raised.
            if (payload.length - 1 >= end) {
                rawBytes.add(payload[start + 1]);
                rawBytes.add(payload[end]);
            }
        }
        List<Float> temperatures = new ArrayList<>();
        float max = 0f;
        float min = 0f;
        for (int i = 0; i < rawBytes.size(); i += 2) {
            //单位0.1K，换算为摄氏度
            float value = ((rawBytes.get(i) & 0xff) * 256 + (rawBytes.get(i + 1) & 0xff) - 2731) / 10.0F;
            // The first reading seeds both extremes. With no readings, max and min stay 0 and are
            // written as zero.
            if (i == 0) {
                max = value;
                min = max;
            }
            if (max < value) {
                max = value;
            }
            if (min > value) {
                min = value;
            }
            temperatures.add(value);
        }
        // These writes last only until getBatteryDetailBean calls setListNTC, which overwrites
        // both fields.
        bean.setTemperatureMax(NumberUtil.formatDecimal(max, 1));
        bean.setTemperatureMin(NumberUtil.formatDecimal(min, 1));
        return temperatures;
    }

    /**
     * 解析BMS十六进制数据
     */
    public static BatteryDetailBean getBatteryDetailBean(String data) {
        BatteryDetailBean bean = new BatteryDetailBean();
        bean.setData(data);
        bean.setInstDate(DateFormats.nowDateTime());
        byte[] bytes = HexCodec.hexToBytes(data);
        double totalVoltageRaw = NumberUtil.hexToLong(data.substring(8, 12));
        // The voltage word is in 10 mV steps. For example 0x1450 = 5200 gives 52.0 V.
        bean.setTotalVoltage("" + NumberUtil.formatDecimal(totalVoltageRaw / 100.0, 1));
        double currentRaw = NumberUtil.hexToLong(data.substring(12, 16));
        double currentValue = currentRaw / 100.0;
        //有符号电流
        bean.setCurrent("" + NumberUtil.formatDecimal(currentValue > 327.68 ? currentValue - 655.36 : currentValue, 1));
        double residualRaw = NumberUtil.hexToLong(data.substring(16, 20));
        // Both capacity words use the same 0.01 scale as voltage and are stored to one decimal.
        bean.setResidualCapacity("" + NumberUtil.formatDecimal(residualRaw / 100.0, 1));
        double standardRaw = NumberUtil.hexToLong(data.substring(20, 24));
        bean.setStandarCapacity("" + NumberUtil.formatDecimal(standardRaw / 100.0, 1));
        bean.setCycles("" + NumberUtil.hexToLong(data.substring(24, 28)));
        long productionDate = NumberUtil.hexToLong(data.substring(28, 32));
        // Bits 9 and up are years after 2000, bits 5–8 are the month, and the low five bits are
        // dropped. For example 0x2A21 = 10785 gives 21 + 2000 = 2021 and (10785 >> 5) & 0xF = 1,
        // producing "2021-1" with no zero padding. The shift binds tighter than &, and the long
        // additions run before the string concatenation.
        bean.setDateOfProduction((productionDate >> 9) + 2000L + "-" + (productionDate >> 5 & 0xfL));
        String balanceLow = data.substring(32, 36);
        bean.setEquilibrium(balanceLow);
        String balanceHigh = data.substring(36, 40);
        bean.setEquilibriumHigh(balanceHigh);
        boolean[] lowStates = parseBalanceBits(balanceLow);
        boolean[] highStates = parseBalanceBits(balanceHigh);
        // The low word fills indices 0–15 and the high word starts at a fixed 16, which matches
        // because parseBalanceBits returns exactly 16 flags for four hex digits.
        boolean[] allStates = new boolean[lowStates.length + highStates.length];
        for (int i = 0; i < lowStates.length; i++) {
            allStates[i] = lowStates[i];
        }
        for (int i = 0; i < highStates.length; i++) {
            allStates[i + 16] = highStates[i];
        }
        bean.setBalanceStates(allStates);
        // The protection word is stored as binary text rather than hex, because every protection
        // getter reads it bit by bit.
        bean.setProtectionOfState(NumberUtil.hexToBinary(data.substring(40, 44)));
        bean.setSoftwareVersion(data.substring(44, 46));
        // The state-of-charge byte is stored as a decimal percentage string.
        bean.setResidualCapacityPercentage("" + NumberUtil.hexToLong(data.substring(46, 48)));
        bean.setControlState(data.substring(48, 50));
        // Byte 24 is the same byte as hex characters 48–50 saved as controlState just above. It is
        // decoded again here so the two switch bits can be tested.
        byte controlByte = HexCodec.hexToBytes(data)[24];
        bean.setCharge((controlByte & 1) == 1);
        bean.setDisCharge((controlByte & 2) == 2);
        bean.setBatteryNumber(NumberUtil.hexToDecimal(data.substring(50, 52)));
        String ntcCount = NumberUtil.hexToDecimal(data.substring(52, 54));
        bean.setNumberNTC(ntcCount);
        // This must run after parseNtcTemperatures, which fills listNTC. setListNTC then
        // recomputes the max and min from the same list.
        bean.setListNTC(parseNtcTemperatures(bean, bytes));
        // This uses the first NTC reading whenever the count byte is positive, so it depends on
        // listNTC holding at least one value in that case. Otherwise get(0) throws.
        bean.setTemperature(NumberParser.parseIntLocalized(ntcCount) > 0 ? "" + NumberUtil.formatDecimal(bean.getListNTC().get(0).floatValue(), 1) : "0");
        return bean;
    }

    /**
     * True only when the short-state id is the "none" one. That happens when the protection text
     * is exactly "0", or when its length is 0 or above 11, where the switch keeps its default.
     */
    public boolean canCharge() {
        return StringResourceIds.str_baohu_short_none == getProtectionOfStateStrNewStateId();
    }

    /**
     * Eleven full protection texts, in the order of bits 0–10, matching the arrays used by the
     * per-bit methods below.
     */
    public List<String> getAllProtection(Context activity) {
        List<String> list = new ArrayList<>();
        list.add(activity.getString(StringResourceIds.str_baohu_0));
        list.add(activity.getString(StringResourceIds.str_baohu_1));
        list.add(activity.getString(StringResourceIds.str_baohu_2));
        list.add(activity.getString(StringResourceIds.str_baohu_3));
        list.add(activity.getString(StringResourceIds.str_baohu_4));
        list.add(activity.getString(StringResourceIds.str_baohu_5));
        list.add(activity.getString(StringResourceIds.str_baohu_6));
        list.add(activity.getString(StringResourceIds.str_baohu_7));
        list.add(activity.getString(StringResourceIds.str_baohu_8));
        list.add(activity.getString(StringResourceIds.str_baohu_9));
        list.add(activity.getString(StringResourceIds.str_baohu_10));
        return list;
    }

    public String getAverageVoltage() {
        return averageVoltage;
    }

    public boolean[] getBalanceStates() {
        return balanceStates;
    }

    public String getBatteryModel() {
        return batteryModel;
    }

    public String getBatteryNumber() {
        return batteryNumber;
    }

    public String getBootVersion() {
        return bootVersion;
    }

    public String getChargeIntervalMore() {
        return chargeIntervalMore;
    }

    public String getChargeIntervalNow() {
        return chargeIntervalNow;
    }

    public String getChargeTime() {
        // The all-ones 16-bit value 65535 is shown as "--" instead of a number. getDischargeTime
        // applies the same rule.
        if ("65535".equals(chargeTime)) {
return "--";
        }
        return chargeTime;
    }

    public String getControlState() {
        return controlState;
    }

    public String getCurrent() {
        return current;
    }

    public String getCycles() {
        return cycles;
    }

    public String getData() {
        return data;
    }

    public String getDateOfProduction() {
        return dateOfProduction;
    }

    public String getDischargeTime() {
        if ("65535".equals(dischargeTime)) {
            return "--";
        }
        return dischargeTime;
    }

    public String getEquilibrium() {
        return equilibrium;
    }

    public String getEquilibriumHigh() {
        return equilibriumHigh;
    }

    public String getErrTimes() {
        return errTimes;
    }

    public String getFullCapacity() {
        return fullCapacity;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public String getHsoc() {
        return hsoc;
    }

    public long getId() {
        return id;
    }

    public String getInstDate() {
        return instDate;
    }

    public List<Float> getListNTC() {
        return listNTC;
    }

    public String getMac() {
        return mac;
    }

    public String getMaxVoltage() {
        return maxVoltage;
    }

    public String getMaxVoltageIndex() {
        return maxVoltageIndex;
    }

    public String getMinVoltage() {
        return minVoltage;
    }

    public String getMinVoltageIndex() {
        return minVoltageIndex;
    }

    public String getName() {
        return name;
    }

    public String getNumberNTC() {
        return numberNTC;
    }

    public String getPassword() {
        return password;
    }

    /**
     * 电池功率
     */
    public String getPower() {
        // Multiplies volts by the absolute current, so charging and discharging both report
        // positive power. For example 52.0 × |−10.0| = 520.0. A null or unparsable field fails
        // inside NumberParser.
        return NumberUtil.formatDecimal(NumberParser.parseFloatLocalized(totalVoltage) * Math.abs(NumberParser.parseFloatLocalized(current)),1);
    }

    /**
     * 总电压 × 剩余容量
     */
    public String getPower2() {
        // Reads the residualCapacity field directly, so the channel-based override in
        // getResidualCapacity does not apply here.
        return NumberUtil.formatDecimal(NumberParser.parseFloatLocalized(totalVoltage) * Math.abs(NumberParser.parseFloatLocalized(residualCapacity)),1);
    }


    public String getProtectionOfState() {
        return ProtectionOfState;
    }

    public String getProtectionOfStateStrNew(Context activity) {
        return activity.getString(getProtectionOfStateStrNewId());
    }


    /**
     * Returns one message, picked by the length of the binary text, which is the position of its
     * highest set bit; lower bits are ignored. For example "101" has length 3 and gives
     * str_baohu_2, "1" gives str_baohu_0, and "0" gives none. A null ProtectionOfState throws when
     * its length is read.
     */
    public int getProtectionOfStateStrNewId() {

        int resId = StringResourceIds.str_baohu_none;
        switch (ProtectionOfState.length()) {
            case 1:
                resId = StringResourceIds.str_baohu_0;
                if ("0".equals(ProtectionOfState)) {
                    resId = StringResourceIds.str_baohu_none;
                }
                break;
            case 2:
                resId = StringResourceIds.str_baohu_1;
                break;
            case 3:
                resId = StringResourceIds.str_baohu_2;
                break;
            case 4:
                resId = StringResourceIds.str_baohu_3;
                break;
            case 5:
                resId = StringResourceIds.str_baohu_4;
                break;
            case 6:
                resId = StringResourceIds.str_baohu_5;
                break;

            case 7:
                resId = StringResourceIds.str_baohu_6;
                break;

            case 8:
                resId = StringResourceIds.str_baohu_7;
                break;

            case 9:
                resId = StringResourceIds.str_baohu_8;
                break;

            case 10:
                resId = StringResourceIds.str_baohu_9;
                break;
            case 11:
                resId = StringResourceIds.str_baohu_10;
                break;
        }
        return resId;
    }

    /**
     * Shows the "none" text when no bit is set.
     */
    public String getProtectionOfStateStrNewMore(Context activity, String deli) {
        return getProtectionOfStateStrNewMore(activity, deli, true);
    }

    /**
     * Pads on the left to 13 characters and reverses the text, so index i is bit i; only bits 0–10
     * are read. For example "101" selects the texts for bits 0 and 2, joined by deli. Removing
     * deli.length() characters at the end strips exactly the one trailing separator. With
     * isShowNon false and no bit set, it returns "".
     */
    public String getProtectionOfStateStrNewMore(Context activity, String deli, boolean isShowNon) {
        StringBuilder sb = new StringBuilder();
        String paddedString = MiscUtil.padLeft(ProtectionOfState, 13);
        String reversed = new StringBuilder(paddedString).reverse().toString();
        String[] strArr = {activity.getString(StringResourceIds.str_baohu_0), activity.getString(StringResourceIds.str_baohu_1), activity.getString(StringResourceIds.str_baohu_2), activity.getString(StringResourceIds.str_baohu_3), activity.getString(StringResourceIds.str_baohu_4), activity.getString(StringResourceIds.str_baohu_5), activity.getString(StringResourceIds.str_baohu_6), activity.getString(StringResourceIds.str_baohu_7),
                activity.getString(StringResourceIds.str_baohu_8), activity.getString(StringResourceIds.str_baohu_9), activity.getString(StringResourceIds.str_baohu_10)};
        for (int i = 0; i < 11; i++) {
            if (String.valueOf(reversed.charAt(i)).equals("1")) {
                sb.append(strArr[i]);
                sb.append(deli);
            }
        }
        if (isShowNon && sb.length() == 0) {
            sb.append(activity.getString(StringResourceIds.str_baohu_none));
            sb.append(deli);
        }
        if (sb.toString().length() > 0) {
            // Strips the whole trailing separator, whatever its length.
            return sb.delete(sb.length() - deli.length(), sb.length()).toString();
        } else {
            return "";
        }
    }

    /**
     * 电池保护
     */
    public List<String> getProtectionOfStateStrNewMore(Context activity) {
        List<String> sb = new ArrayList<>();
        String paddedString = MiscUtil.padLeft(ProtectionOfState, 12);
        String reversed = new StringBuilder(paddedString).reverse().toString();
        String[] strArr = {activity.getString(StringResourceIds.str_baohu_0), activity.getString(StringResourceIds.str_baohu_1), activity.getString(StringResourceIds.str_baohu_2), activity.getString(StringResourceIds.str_baohu_3), activity.getString(StringResourceIds.str_baohu_4), activity.getString(StringResourceIds.str_baohu_5), activity.getString(StringResourceIds.str_baohu_6), activity.getString(StringResourceIds.str_baohu_7),
                activity.getString(StringResourceIds.str_baohu_8), activity.getString(StringResourceIds.str_baohu_9), activity.getString(StringResourceIds.str_baohu_10)};
        for (int i = 0; i < 11; i++) {
            if (String.valueOf(reversed.charAt(i)).equals("1")) {
                sb.add(strArr[i]);
            }
        }
        return sb;
    }

    /**
     * 电池保护
     */
    public String getProtectionOfStateStrNewState(Context activity) {
        return activity.getString(getProtectionOfStateStrNewStateId());
    }

    /**
     * 电池保护 缩写
     */
    public int getProtectionOfStateStrNewStateId() {
        int resId = StringResourceIds.str_baohu_short_none;
        switch (ProtectionOfState.length()) {
            case 1:
                resId = StringResourceIds.str_baohu_0_short;
                if ("0".equals(ProtectionOfState)) {
                    resId = StringResourceIds.str_baohu_short_none;
                }
                break;
            case 2:
                resId = StringResourceIds.str_baohu_1_short;
                break;
            case 3:
                resId = StringResourceIds.str_baohu_2_short;
                break;
            case 4:
                resId = StringResourceIds.str_baohu_3_short;
                break;
            case 5:
                resId = StringResourceIds.str_baohu_4_short;
                break;
            case 6:
                resId = StringResourceIds.str_baohu_5_short;
                break;

            case 7:
                resId = StringResourceIds.str_baohu_6_short;
                break;

            case 8:
                resId = StringResourceIds.str_baohu_7_short;
                break;

            case 9:
                resId = StringResourceIds.str_baohu_8_short;
                break;

            case 10:
                resId = StringResourceIds.str_baohu_9_short;
                break;
            case 11:
                resId = StringResourceIds.str_baohu_10_short;
                break;
        }

        return resId;
    }
    /**
     * Uses a single space as the separator.
     */
    public String getProtectionOfStateStrNewStateIdMore(Context activity) {
        return getProtectionOfStateStrNewStateIdMore(activity," ");
    }
    /**
     * Reversing the padded text puts bit i at index i for bits 0–10, using the short texts. Only
     * one trailing character is deleted, which removes the whole separator only when deli is a
     * single character, as in the overload above. With no bit set, it returns "" and adds no
     * "none" text.
     */
    public String getProtectionOfStateStrNewStateIdMore(Context activity, String deli) {
        StringBuilder sb = new StringBuilder();

        String paddedString = MiscUtil.padLeft(ProtectionOfState, 12);
        String[] split = new StringBuffer(paddedString).reverse().toString().split("");
        String[] strArr = {activity.getString(StringResourceIds.str_baohu_0_short), activity.getString(StringResourceIds.str_baohu_1_short), activity.getString(StringResourceIds.str_baohu_2_short), activity.getString(StringResourceIds.str_baohu_3_short), activity.getString(StringResourceIds.str_baohu_4_short), activity.getString(StringResourceIds.str_baohu_5_short), activity.getString(StringResourceIds.str_baohu_6_short), activity.getString(StringResourceIds.str_baohu_7_short), activity.getString(StringResourceIds.str_baohu_8_short),
                activity.getString(StringResourceIds.str_baohu_9_short), activity.getString(StringResourceIds.str_baohu_10_short)};
        for (int i = 0; i < 11; i++) {
            if ("1".equals(String.valueOf(split[i]))) {
                sb.append(strArr[i]);
                sb.append(deli);
            }
        }
        if (sb.toString().length() > 0) {
            return sb.deleteCharAt(sb.length() - 1).toString();
        } else {
            return "";
        }
    }

    /**
     * 电池容量
     */
    public String getResidualCapacity() {
        // With no channel it returns the stored field. For one specific channel it computes
        // capacity as the number taken from name by MiscUtil.substringByLength(name, 2, 3), times
        // the percentage, divided by 100; for example 100 × 80 / 100 = 80.0. Any exception, such
        // as a null name or non-numeric text, is printed and the method falls back to the stored
        // field.
        try {
            if (TextUtils.isEmpty(AppConfig.getChannel())) {
                return residualCapacity;
            }
            if ("ultimatron".equals(AppConfig.getChannel())){
                return NumberUtil.formatDecimal(NumberParser.parseIntLocalized(MiscUtil.substringByLength(name, 2, 3)) * NumberParser.parseFloatLocalized(getResidualCapacityPercentage()) / 100,1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return residualCapacity;
    }

    public String getResidualCapacityPercentage() {
        return residualCapacityPercentage;
    }

    /**
     * Bms 健康度
     */
    public String getSOH() {
        // An empty or null SOH reads as "100".
        return TextUtils.isEmpty(SOH) ? "100" : SOH;
    }

    public String getSamplingCorrection() {
        return SamplingCorrection;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getSoftwareVersion() {
        return SoftwareVersion;
    }

    /**
     * For the same channel as getResidualCapacity, the standard capacity is the name-derived
     * number itself. Exceptions fall back to the stored field.
     */
    public String getStandarCapacity() {
        try {
            if (TextUtils.isEmpty(AppConfig.getChannel())) {
                return standarCapacity;
            }
            if ("ultimatron".equals(AppConfig.getChannel())){
                return String.valueOf(NumberParser.parseIntLocalized(MiscUtil.substringByLength(name, 2, 3)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return standarCapacity;
    }

    public String getState() {
        return state;
    }

    /**
     * NTC 温度
     */
    public String getTemperature() {
        return temperature;
    }

    /**
     * 电池MOS温度
     */
    public String getTemperatureMOS() {
        return temperatureMOS;
    }

    /**
     * NTC 最大温度
     */
    public String getTemperatureMax() {
        // Returns the larger of the first-NTC temperature and the stored maximum, or temperature
        // when no maximum is stored. For example, temperature "30.5" with maximum "28.0" returns
        // "30.5".
        if (!TextUtils.isEmpty(temperatureMax)) {
            if (NumberParser.parseFloatLocalized(temperature) > NumberParser.parseFloatLocalized(temperatureMax)) {
                return temperature;
            }
        } else {
            return temperature;
        }
        return temperatureMax;
    }

    /**
     * NTC 最大温度
     */
    public String getTemperatureMax2() {
        // Gives the maximum of every NTC except the first. A list with zero or one entries returns
        // temperature. For example [25.0, 31.2, 27.4] gives "31.2". The copy keeps listNTC itself
        // unchanged when the first entry is removed.
        if (listNTC.size() <= 1) {
            return temperature;
        }
        List<Float> list2 = new ArrayList<>();
        for (Float i : listNTC) {
            list2.add(i);
        }
        //去掉第一位
        list2.remove(0);
        float max = 0;
        //指针方式遍历
        for (int i = 0; i < list2.size(); i++) {
            if (i == 0) {
                max = list2.get(i);
            }
            if (list2.get(i) > max) {
                max = list2.get(i);
            }
        }

        return NumberUtil.formatDecimal(max, 1);
    }

    /**
     * NTC 最小温度
     */
    public String getTemperatureMin() {
        // This assignment writes temperature into the field when it is empty, so the field keeps
        // that value afterwards. The method then returns the smaller of the two.
        temperatureMin = TextUtils.isEmpty(temperatureMin) ? temperature : temperatureMin;
        if (NumberParser.parseFloatLocalized(temperature) < NumberParser.parseFloatLocalized(temperatureMin)) {
            return temperature;
        } else {
            return temperatureMin;
        }
    }

    /**
     * 取NTC 最大值
     */
    public String getTemperatureOnNTCListMax() {
        if (listNTC == null || listNTC.size() == 0) {
            return temperature;
        }
        //取NTC最大值
        float max = -1000f;
        for (int i = 0; i < listNTC.size(); i++) {
            float f = listNTC.get(i);
            if (f > max) {
                max = f;
            }
        }
        return Float.toString(max);
    }

    /**
     * 取NTC 最小值
     */
    public String getTemperatureOnNTCListMin() {
        // An empty or null list falls back to temperature.
        if (listNTC == null || listNTC.size() == 0) {
            return temperature;
        }
        //取NTC最小值
        float min = 1000f;
        for (int i = 0; i < listNTC.size(); i++) {
            float f = listNTC.get(i);
            if (f < min) {
                min = f;
            }
        }
        return Float.toString(min);
    }

    /**
     * 功率电池温度
     */
    public String getTemperaturePower() {
        return temperaturePower;
    }

    /**
     * 总电压
     */
    public String getTotalVoltage() {
        return totalVoltage;
    }

    /**
     * 总电压3位数，1mV
     */
    public String getTotalVoltage3() {
        return totalVoltage3;
    }

    public String getUpdateName() {
        return updateName;
    }

    /**
     * 压差
     */
    public String getVoltageOff() {
        // Returns the cell voltage spread to three decimals, using the fields filled by
        // setMaxAndMinVoltage. For example 3.412 − 3.398 gives "0.014". If either field is empty
        // or parsing throws, it returns "0.000".
        if (TextUtils.isEmpty(minVoltage) || TextUtils.isEmpty(maxVoltage)) {
            return "0.000";
        }
        try {
            return NumberUtil.formatDecimal(NumberParser.parseFloatLocalized(maxVoltage)-
                            NumberParser.parseFloatLocalized(minVoltage)
                    ,3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0.000";
    }

    /**
     * 工作状态
     */
    public String getWorkState() {
        return workState;
    }

    public boolean isBalanceSwitch() {
        return balanceSwitch;
    }

    public boolean isCharge() {
        return isCharge;
    }

    public boolean isChargeState() {
        return chargeState;
    }

    public boolean isDisCharge() {
        return isDisCharge;
    }

    public boolean isDischargeState() {
        return dischargeState;
    }


    public boolean isWeakCurrent() {
        return weakCurrent;
    }

    public void setBalanceStates(boolean[] balanceStates) {
        this.balanceStates = balanceStates;
    }

    public void setBalanceSwitch(boolean balanceSwitch) {
        this.balanceSwitch = balanceSwitch;
    }

    public void setBatteryModel(String batteryModel) {
        this.batteryModel = batteryModel;
    }

    public void setBatteryNumber(String batteryNumber) {
        this.batteryNumber = batteryNumber;
    }

    public void setBootVersion(String bootVersion) {
        this.bootVersion = bootVersion;
    }

    /**
     * Logs every assignment, including repeats of the same value.
     */
    public void setCharge(boolean charge) {
        isCharge = charge;
        LogUtil.logInfo("充电开关 --> " + isCharge);
    }

    public void setChargeIntervalMore(String chargeIntervalMore) {
        this.chargeIntervalMore = chargeIntervalMore;
    }

    public void setChargeIntervalNow(String chargeIntervalNow) {
        this.chargeIntervalNow = chargeIntervalNow;
    }

    public void setChargeState(boolean chargeState) {
        this.chargeState = chargeState;
    }

    public void setChargeTime(String chargeTime) {
        this.chargeTime = chargeTime;
    }

    public void setControlState(String controlState) {
        this.controlState = controlState;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public void setCycles(String cycles) {
        this.cycles = cycles;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDateOfProduction(String dateOfProduction) {
        this.dateOfProduction = dateOfProduction;
    }

    /**
     * Logs every assignment, like setCharge.
     */
    public void setDisCharge(boolean disCharge) {
        isDisCharge = disCharge;
        LogUtil.logInfo("放电开关 --> " + isDisCharge);
    }

    public void setDischargeState(boolean dischargeState) {
        this.dischargeState = dischargeState;
    }

    public void setDischargeTime(String dischargeTime) {
        this.dischargeTime = dischargeTime;
    }

    public void setEquilibrium(String equilibrium) {
        this.equilibrium = equilibrium;
    }

    public void setEquilibriumHigh(String equilibriumHigh) {
        this.equilibriumHigh = equilibriumHigh;
    }

    public void setErrTimes(String errTimes) {
        this.errTimes = errTimes;
    }

    public void setFullCapacity(String fullCapacity) {
        this.fullCapacity = fullCapacity;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public void setHsoc(String hsoc) {
        this.hsoc = hsoc;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInstDate(String instDate) {
        this.instDate = instDate;
    }

    /**
     * Stores the list, then recomputes both extremes from it. The min loop skips values above the
     * current minimum and otherwise takes the value. The results are written with String.valueOf,
     * for example "25.0". An empty list leaves "-1000.0" and "1000.0", and a null list is stored
     * before the loop throws.
     */
    public void setListNTC(List<Float> listNTC) {
        this.listNTC = listNTC;
        //取NTC最大和最小值
        float max = -1000f;
        float min = 1000f;

        for (float i : listNTC) {
            if (max < i) {
                max = i;
            }
            if (min < i) {
                continue;
            }
            min = i;
        }
        setTemperatureMax(String.valueOf(max));
        setTemperatureMin(String.valueOf(min));
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    /***
     * 计算最大最小电压
     *
     * @param voltageList
     */
    public void setMaxAndMinVoltage(List<String> voltageList) {
        float maxVoltage2 = 0;
        float minVoltage2 = 0;
        float sum = 0;
        try {
            for (int i = 0; i < voltageList.size(); i++) {
                float itemVoltage2 = NumberParser.parseFloatLocalized(voltageList.get(i));
                sum = sum + itemVoltage2;

                if (minVoltage2 == 0) {
                    minVoltageIndex = "" + (i + 1);
                    minVoltage2 = itemVoltage2;
                }
                if (maxVoltage2 == 0) {
                    maxVoltageIndex = "" + (i + 1);
                    maxVoltage2 = itemVoltage2;
                }
                if (minVoltage2 > itemVoltage2) {
                    minVoltageIndex = "" + (i + 1);
                    minVoltage2 = itemVoltage2;
                }
                if (maxVoltage2 < itemVoltage2) {
                    maxVoltageIndex = "" + (i + 1);
                    maxVoltage2 = itemVoltage2;
                }
            }

            minVoltage = NumberUtil.formatDecimal(minVoltage2, 3);
            maxVoltage = NumberUtil.formatDecimal(maxVoltage2, 3);
            averageVoltage = NumberUtil.formatDecimal(sum / voltageList.size(), 3);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setMaxVoltage(String maxVoltage) {
        this.maxVoltage = maxVoltage;
    }

    public void setMinVoltage(String minVoltage) {
        this.minVoltage = minVoltage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumberNTC(String numberNTC) {
        this.numberNTC = numberNTC;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setProtectionOfState(String protectionOfState) {
        ProtectionOfState = protectionOfState;
    }

    public void setResidualCapacity(String residualCapacity) {
        this.residualCapacity = residualCapacity;
    }

    public void setResidualCapacityPercentage(String residualCapacityPercentage) {
        this.residualCapacityPercentage = residualCapacityPercentage;
    }

    public void setSOH(String SOH) {
        this.SOH = SOH;
    }

    public void setSamplingCorrection(String samplingCorrection) {
        SamplingCorrection = samplingCorrection;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSoftwareVersion(String softwareVersion) {
        SoftwareVersion = softwareVersion;
    }

    public void setStandarCapacity(String standarCapacity) {
        this.standarCapacity = standarCapacity;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setTemperatureMOS(String temperatureMOS) {
        this.temperatureMOS = temperatureMOS;
    }

    public void setTemperatureMax(String temperatureMax) {
        this.temperatureMax = temperatureMax;
    }

    public void setTemperatureMin(String temperatureMin) {
        this.temperatureMin = temperatureMin;
    }

    public void setTemperaturePower(String temperaturePower) {
        this.temperaturePower = temperaturePower;
    }

    public void setTotalVoltage(String totalVoltage) {
        this.totalVoltage = totalVoltage;
    }

    public void setTotalVoltage3(String totalVoltage3) {
        this.totalVoltage3 = totalVoltage3;
    }

    public void setUpdateName(String updateName) {
        this.updateName = updateName;
    }

    public void setWeakCurrent(boolean weakCurrent) {
        this.weakCurrent = weakCurrent;
    }

    public void setWorkState(String workState) {
        this.workState = workState;
    }

    public String  batteryModel;//电池型号

    @Override
    public String toString() {
        // Includes only identity and headline readings; password, raw data and the protection
        // fields are left out.
        return
                "BatteryDetailBean{" +
                        ", mac='" + mac + '\'' +
                        ", name='" + name + '\'' +
                        ", id=" + id +
                        ", totalVoltage='" + totalVoltage + '\'' +
                        ", current='" + current + '\'' +
                        ", residualCapacity='" + residualCapacity + '\'' +
                        ", standarCapacity='" + standarCapacity + '\'' +
                        ", cycles='" + cycles + '\'' +
                        ", residualCapacityPercentage='" + residualCapacityPercentage + '\'' +
                        ", isCharge=" + isCharge +
                        ", isDisCharge=" + isDisCharge +
                        ", batteryNumber='" + batteryNumber + '\'' +
                        ", temperature='" + temperature + '\'' +
                        '}';
    }

    /**
     * Not set by getBatteryDetailBean; it changes only through setBalanceSwitch.
     */
    public boolean balanceSwitch;//均衡开关

}
