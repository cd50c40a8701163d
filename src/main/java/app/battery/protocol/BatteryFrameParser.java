/*
 * Rebuilds one battery status frame from BLE notification chunks, decodes it, and hands the
 * results to BatteryStore as cell voltage, detail, protection-count and alarm beans. The only
 * state shared between calls is the byte buffer. handleNotify starts the buffer on a chunk whose
 * first byte is 0x55 and appends every later chunk. Once the buffer ends in 0xAA and is long
 * enough for the counts it carries, its hex text goes to parseFrame. parseFrame reads the fields
 * front to back, using the number helpers and one flag decoder per status byte. Each decoder gives
 * every flag level 2 when its resource id ends in alarm, level 1 otherwise, and level 0 when the
 * bit is clear.
 */
package app.battery.protocol;

import android.text.TextUtils;

import com.ixreno.lib_base.bean.BatteryDetailBean;
import com.ixreno.lib_base.bean.BatteryVoltageBean;
import com.ixreno.lib_base.bean.ProtectItemBean;
import com.ixreno.lib_base.bean.ProtectionBean;
import com.ixreno.lib_base.bean.WriteBean;

import app.core.StringResourceIds;
import app.event.ProtectItemList;
import app.remotelog.RemoteLogger;
import app.util.HexCodec;
import app.util.MiscUtil;
import app.util.NumberParser;
import app.util.NumberUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The buffer is kept across calls, so chunks from two notification streams fed to one instance
 * would be mixed into one frame.
 */
public class BatteryFrameParser implements BleProtocol
{

    // 收集分包数据，直到收到以 55 开头、AA 结尾的完整帧
    public byte[] buffer;

    /**
     * Returns true once a frame has been parsed, and also when anything inside the try throws,
     * parseFrame included. Returns false while the buffer still waits for more bytes. notifyCode
     * is only passed on to parseFrame.
     */
    @Override
    public boolean handleNotify(int notifyCode, byte[] value)
    {
        try
        {
            // The start test works on hex text, so "55" here means a first byte of 0x55.
            String s = HexCodec.bytesToHex(value);
            if (s.startsWith("55"))
            {
                if (buffer != null && !HexCodec.bytesToHex(buffer).startsWith("55"))
                {
                    buffer = null;
                }
                // A start chunk always begins a new frame and drops any partial bytes gathered
                // before it.
                buffer = value;
            } else
            {
                // A continuation chunk grows the buffer by copying. If no start chunk has arrived
                // yet, buffer is null and this line throws, which the catch turns into a true
                // return.
                int length = buffer.length;
                buffer = Arrays.copyOf(buffer, length + value.length);
                System.arraycopy(value, 0, buffer, length, value.length);
            }
            // sb is the hex of the whole buffer and is what parseFrame decodes, header and trailer
            // included.
            String sb = HexCodec.bytesToHex(buffer);
            // The end test is case-insensitive. A frame counts as complete only when the whole
            // buffer, not just this chunk, ends in AA and holds every byte parseFrame reads: 32
            // plus two per cell and two per NTC, both counts read from the frame.
            int cells = buffer.length > 1 ? buffer[1] & 0xFF : 0;
            // Example: with 16 cells (byte 1 is 0x10), the NTC count is at byte 34. If that count
            // is 4, the frame needs at least 32 + 32 + 8 = 72 bytes. The first test keeps that
            // index read in bounds.
            boolean whole = buffer.length > 2 + cells * 2 && buffer.length >= 32 + cells * 2 + (buffer[2 + cells * 2] & 0xFF) * 2;
            if (sb.startsWith("55") && sb.toUpperCase().endsWith("AA") && whole)
            {
                RemoteLogger.collectLog("--->广播-->接收数据-结束-> " + HexCodec.bytesToHex(buffer));
                // parseFrame runs inside this try, so a field that fails to decode is printed and
                // reported as true.
                parseFrame(notifyCode, sb);
                return true;
            }
            return false;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public String getProtocolType()
    {
        // A fixed label that names this protocol. Nothing in this class reads it.
        return "博强";
    }

    @Override
    public List<WriteBean> buildWriteBeans()
    {
        // Returns a new empty list on each call, so this protocol supplies no write beans.
        return new ArrayList<>();
    }

    public final String parseCurrent(String str, int scale)
    {
        int cur = NumberUtil.hexToNumber(str);
        // The count is read as hundredths. For example, "03E8" = 1000 gives 10.00 at scale 2.
        return NumberUtil.formatDecimal(cur / 100d, scale);
    }

    public final List<Float> parseTemperatures(String str)
    {
        List<Float> listT = new ArrayList<>();
        // Each reading takes four hex characters. A leftover of fewer than four is ignored, and
        // empty input gives an empty list.
        int length = str.length() / 4;
        for (int i = 0; i < length; i++)
        {
            String s = str.substring(i * 4, i * 4 + 4);
            float temperature = parseTemperature(s);
            listT.add(temperature);
        }
        return listT;
    }

    public final float parseTemperature(String s)
    {
        long l = NumberUtil.hexToLong(s);
        // The code subtracts 2731 and then divides by 10. For example, "0BA5" = 2981 gives 25.0.
        double kelvin = (l - 2731);
        double v = kelvin / 10d;
        String formatDecimal = NumberUtil.formatDecimal(v, 1);
        // The value passes through formatted text, so the returned float keeps the one-decimal
        // rounding.
        return NumberParser.parseFloatLocalized(formatDecimal);
    }

    public final String parseVoltage(String str, int scale)
    {
        long l = NumberUtil.hexToLong(str);
        // The value is read as thousandths. For example, "0CE4" = 3300 gives 3.300 at scale 3, or
        // 3.30 at scale 2.
        double num = l / 1000d;
        return NumberUtil.formatDecimal(num, scale);
    }

    /**
     * Fields are read in a fixed order, and after each read str is cut past that field, so every
     * read starts at index 0. Resizing or reordering one field shifts all the fields after it.
     * Results reach BatteryStore in four separate stores.
     */
    public void parseFrame(int notifyCode, String str)
    {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        BatteryDetailBean detailBean = new BatteryDetailBean();
        // Drops the two hex characters of the 0x55 header byte.
        str = str.substring(2);

        String batteryNemberStr = MiscUtil.substringByLength(str, 0, 2);
        // The cell count is kept twice: as an int that sizes the cell field, and as decimal text
        // for the bean.
        int batteryNumber = (int) NumberUtil.hexToLong(batteryNemberStr);
        String numberBatteryNumber = NumberUtil.hexToDecimal(batteryNemberStr);// 电池数
        detailBean.setBatteryNumber(numberBatteryNumber);

        str = str.substring(2);
        // Each cell takes four hex characters, so 16 cells span 64 characters.
        String batteryVoltageHex = MiscUtil.substringByLength(str, 0, batteryNumber * 4);
        parseCellVoltages(detailBean, batteryVoltageHex);

        str = str.substring(batteryNumber * 4);

        String NTCNumHex = MiscUtil.substringByLength(str, 0, 2);// NTC 数量
        detailBean.setNumberNTC(NumberUtil.hexToDecimal(NTCNumHex));
        str = str.substring(2);

        // The NTC span is the count times four hex characters. The count is parsed again below to
        // skip the same span.
        String NTCHex = MiscUtil.substringByLength(str, 0, (int) (NumberUtil.hexToLong(NTCNumHex) * 4));// NTC
        detailBean.setListNTC(parseTemperatures(NTCHex));

        str = str.substring((int) (NumberUtil.hexToLong(NTCNumHex) * 4));
        String currentHex = MiscUtil.substringByLength(str, 0, 4);// 电流
        detailBean.setCurrent(parseCurrent(currentHex, 2));
        str = str.substring(4);

        String totalVoltageHex = MiscUtil.substringByLength(str, 0, 4);// 总电压
        detailBean.setTotalVoltage(parseVoltage(totalVoltageHex, 2));
        str = str.substring(4);

        String residualCapacityHex = MiscUtil.substringByLength(str, 0, 4);// 剩余容量
        // Capacity is read as hundredths. For example, "1388" = 5000 gives 50.00.
        float residualCapacity = NumberUtil.hexToLong(residualCapacityHex) / 100f;
        detailBean.setResidualCapacity(NumberUtil.formatDecimal(residualCapacity, 2));
        str = str.substring(4);

        String standarCapacityHex = MiscUtil.substringByLength(str, 0, 4);// 标准容量
        float standarCapacity = NumberUtil.hexToLong(standarCapacityHex) / 100f;
        detailBean.setStandarCapacity(NumberUtil.formatDecimal(standarCapacity, 2));
        str = str.substring(4);

        // The percentage is worked out from the formatted strings. For example, 50.00 / 100.00 *
        // 100 formats as 50. This is float division, so a zero standard capacity gives infinity or
        // NaN, not an exception.
        float resPerc = NumberParser.parseFloatLocalized(detailBean.getResidualCapacity()) / NumberParser.parseFloatLocalized(detailBean.getStandarCapacity());
        float f = resPerc * 100f;
        detailBean.setResidualCapacityPercentage(NumberUtil.formatDecimal(f, 0));// 电量百分比

        String circulationTimesHex = MiscUtil.substringByLength(str, 0, 4);// 循环次数
        detailBean.setCycles(NumberUtil.hexToDecimal(circulationTimesHex));
        str = str.substring(4);
        // Detail is stored before the protection and alarm fields are decoded, so a failure later
        // on leaves this update, and the earlier voltage update, in place.
        BatteryStore.setBatteryDetail(detailBean);

        // 保护信息
        ProtectItemList deviceInfo = new ProtectItemList();
        // Five protection fields follow in this fixed order. Each is four hex characters, read as
        // an int and paired with its string resource id.
        String hex = MiscUtil.substringByLength(str, 0, 4);// 短路
        deviceInfo.addItem(ProtectItemBean.get(StringResourceIds.str_bq_short, NumberUtil.hexToInt(hex)));
        str = str.substring(4);

        hex = MiscUtil.substringByLength(str, 0, 4);// 充电过流
        deviceInfo.addItem(ProtectItemBean.get(StringResourceIds.str_bq_change_over_current, NumberUtil.hexToInt(hex)));
        str = str.substring(4);

        hex = MiscUtil.substringByLength(str, 0, 4);// 温度保护
        deviceInfo.addItem(ProtectItemBean.get(StringResourceIds.str_bq_temp_protection, NumberUtil.hexToInt(hex)));
        str = str.substring(4);

        hex = MiscUtil.substringByLength(str, 0, 4);// 欠压保护
        deviceInfo.addItem(ProtectItemBean.get(StringResourceIds.str_bq_undervoltage_protection, NumberUtil.hexToInt(hex)));
        str = str.substring(4);

        hex = MiscUtil.substringByLength(str, 0, 4);// 过压保护
        deviceInfo.addItem(ProtectItemBean.get(StringResourceIds.str_bq_high_voltage_protection, NumberUtil.hexToInt(hex)));
        str = str.substring(4);
        // The list is stored only after all five items are added.
        BatteryStore.setDeviceInfo(deviceInfo);

        // 告警
        ProtectionBean pro = new ProtectionBean();
        MiscUtil.substringByLength(str, 0, 2);// 状态
        str = str.substring(2);
        String value;

        // 电压状态
        value = MiscUtil.substringByLength(str, 0, 2);// 电压状态
        // Each flag field is one byte, except the current status, which is two bytes.
        parseVoltageStatus(pro, value);
        str = str.substring(2);

        // 告警信息
        value = MiscUtil.substringByLength(str, 0, 2);// 温度状态
        parseTemperatureStatus(pro, value);
        str = str.substring(2);

        value = MiscUtil.substringByLength(str, 0, 2);// MOS
        parseMosTempStatus(pro, value);
        str = str.substring(2);

        value = MiscUtil.substringByLength(str, 0, 4);// 电流状态
        parseCurrentStatus(pro, value);
        str = str.substring(4);

        value = MiscUtil.substringByLength(str, 0, 2);// 陀螺状态
        parseGyroStatus(pro, value);
        str = str.substring(2);

        // 故障状态
        value = MiscUtil.substringByLength(str, 0, 2);// 故障状态
        parseFailureStatus(pro, value);
        str = str.substring(2);
        // Alarms are stored only after every status field has decoded.
        BatteryStore.setProtection(pro);
    }

    /**
     * Builds a fresh voltage bean from four hex characters per cell, each formatted to three
     * decimals, and then records the highest and lowest readings.
     */
    public final void parseCellVoltages(BatteryDetailBean detailBean, String batteryVoltageHex)
    {
        BatteryVoltageBean voltageBean = new BatteryVoltageBean();
        voltageBean.getList().clear();
        int length = batteryVoltageHex.length() / 4;
        for (int i = 0; i < length; i++)
        {
            String voltage = batteryVoltageHex.substring(i * 4, i * 4 + 4);
            String voltageStr = parseVoltage(voltage, 3);
            voltageBean.getList().add(voltageStr);
        }

        // The first reading seeds the minimum, so a 0.000 reading still shows as the minimum;
        // zero seeds the maximum, which any higher reading replaces.
        float max = 0;
        float min = 0;
        boolean first = true;
        // A reading that fails to parse ends the scan, and max and min keep whatever was seen
        // before it.
        try
        {
            List<String> list = voltageBean.getList();
            for (String item : list)
            {
                float f = NumberParser.parseFloatLocalized(item);
                if (first)
                {
                    min = f;
                    first = false;
                }
                // Example: readings 0.000, 3.300, 3.250 give min 0.000 and max 3.300, because the
                // zero max is replaced by the second reading.
                if (max == 0)
                {
                    max = f;
                }
                if (min > f)
                {
                    min = f;
                }
                if (max < f)
                {
                    max = f;
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // With no cells, the loop never runs and both values stay 0.
        voltageBean.setMaxV(NumberUtil.formatDecimal(max, 3));
        voltageBean.setMinV(NumberUtil.formatDecimal(min, 3));
        // The detail bean gets the list of formatted readings, not the computed max and min.
        detailBean.setMaxAndMinVoltage(voltageBean.getList());
        // Stored here, so the voltage bean reaches BatteryStore before parseFrame stores the
        // detail bean.
        BatteryStore.setBatteryVoltage(voltageBean);
    }

    public final void parseGyroStatus(ProtectionBean pro, String value)
    {
        value = NumberUtil.hexToBinary(value);
        value = MiscUtil.padLeft(value, 8);
        // Bits are read least significant first. For example, "0C" becomes 1100, padded to
        // 00001100, reversed to 00110000, so indexes 2 and 3 read 1 and both alarms below get
        // level 2.
        value = MiscUtil.reverseString(value);
        String bit;
        // Only bits 2 to 5 are read here. The other four bits of the byte are ignored.
        bit = MiscUtil.substringByLength(value, 2, 1);// 电量不足
        int level = "1".equals(bit) ? 2 : 0;
        // addItem is called for every flag, with level 0 when the bit is clear, so the bean always
        // gets one item per decoded flag.
        pro.addItem(level, StringResourceIds.str_bq_low_remaining_capacity_alarm);

        bit = MiscUtil.substringByLength(value, 3, 1);// 零点未校准
        level = "1".equals(bit) ? 2 : 0;
        pro.addItem(level, StringResourceIds.str_bq_zero_point_not_calibrated_alarm);

        bit = MiscUtil.substringByLength(value, 4, 1);// 陀螺零点未校准
        level = "1".equals(bit) ? 1 : 0;
        pro.addItem(level, StringResourceIds.str_bq_gyro_zero_not_calibrated);

        bit = MiscUtil.substringByLength(value, 5, 1);// 陀螺锁止
        level = "1".equals(bit) ? 1 : 0;
        pro.addItem(level, StringResourceIds.str_bq_gyro_lock);
    }

    /**
     * All eight bits are read. Even bits are alarms at level 2 and odd bits are protections at
     * level 1: bits 0 to 3 cover charging and bits 4 to 7 cover discharging.
     */
    public final void parseTemperatureStatus(ProtectionBean pro, String value)
    {
        value = NumberUtil.hexToBinary(value);
        value = MiscUtil.padLeft(value, 8);
        value = MiscUtil.reverseString(value);
        String bit;
        bit = MiscUtil.substringByLength(value, 0, 1);// 充电过温
        int level = "1".equals(bit) ? 2 : 0;
        pro.addItem(level, StringResourceIds.str_bq_change_high_temp_alarm);
        bit = MiscUtil.substringByLength(value, 1, 1);// 充电过温保护
        level = "1".equals(bit) ? 1 : 0;
        pro.addItem(level, StringResourceIds.str_bq_change_high_temp_protection);
        bit = MiscUtil.substringByLength(value, 2, 1);// 充电低温
        level = "1".equals(bit) ? 2 : 0;
        pro.addItem(level, StringResourceIds.str_bq_change_low_temp_alarm);
        bit = MiscUtil.substringByLength(value, 3, 1);// 充电低温保护
        level = "1".equals(bit) ? 1 : 0;
        pro.addItem(level, StringResourceIds.str_bq_change_low_temp_protection);

        bit = MiscUtil.substringByLength(value, 4, 1);// 放电过温
        level = "1".equals(bit) ? 2 : 0;
        pro.addItem(level, StringResourceIds.str_bq_dischange_high_temp_alarm);
        bit = MiscUtil.substringByLength(value, 5, 1);// 放电过温保护
        level = "1".equals(bit) ? 1 : 0;
        pro.addItem(level, StringResourceIds.str_bq_dischange_high_temp_protection);
        bit = MiscUtil.substringByLength(value, 6, 1);// 放电低温
        level = "1".equals(bit) ? 2 : 0;
        pro.addItem(level, StringResourceIds.str_bq_dischange_low_temp_alarm);
        bit = MiscUtil.substringByLength(value, 7, 1);// 放电低温保护
        level = "1".equals(bit) ? 1 : 0;
        pro.addItem(level, StringResourceIds.str_bq_dischange_low_temp_protection);
    }

    public final void parseCurrentStatus(ProtectionBean pro, String value)
    {
        value = NumberUtil.hexToBinary(value);
        // Two bytes are padded to 16 digits and reversed, so index 0 is the least significant bit
        // of the second byte. For example, "0100" sets only bit 8, the charge secondary lock. Bits
        // 0 to 10 are read, and only bits 0 and 3 give level 2.
        value = MiscUtil.padLeft(value, 16);
        value = MiscUtil.reverseString(value);
        String bit;
        bit = MiscUtil.substringByLength(value, 0, 1);// 充电过流
        int level = "1".equals(bit) ? 2 : 0;
        pro.addItem(level, StringResourceIds.str_bq_change_current_alarm);
        bit = MiscUtil.substringByLength(value, 1, 1);// 充电过流保护
        level = "1".equals(bit) ? 1 : 0;
        pro.addItem(level, StringResourceIds.str_bq_change_over_current_protection);
        bit = MiscUtil.substringByLength(value, 2, 1);// 充电二次过流保护
        level = "1".equals(bit) ? 1 : 0;
        pro.addItem(level, StringResourceIds.str_bq_charge_secondary_overcurrent_protection);
        bit = MiscUtil.substringByLength(value, 3, 1);// 放电过流
        level = "1".equals(bit) ? 2 : 0;
        pro.addItem(level, StringResourceIds.str_bq_discharge_current_alarm);
        bit = MiscUtil.substringByLength(value, 4, 1);// 放电过流保护
        level = "1".equals(bit) ? 1 : 0;
        pro.addItem(level, StringResourceIds.str_bq_discharge_current_protection);
        bit = MiscUtil.substringByLength(value, 5, 1);// 放电二次过流保护
        level = "1".equals(bit) ? 1 : 0;
        pro.addItem(level, StringResourceIds.str_bq_discharge_secondary_overcurrent_protection);
        bit = MiscUtil.substringByLength(value, 6, 1);// 输出短路保护
        level = "1".equals(bit) ? 1 : 0;
        pro.addItem(level, StringResourceIds.str_bq_oupput_short_protection);
        bit = MiscUtil.substringByLength(value, 7, 1);// 反接保护
        level = "1".equals(bit) ? 1 : 0;
        pro.addItem(level, StringResourceIds.str_bq_reverse_connection_protection);
        bit = MiscUtil.substringByLength(value, 8, 1);// 充电二次过流锁止
        level = "1".equals(bit) ? 1 : 0;
        pro.addItem(level, StringResourceIds.str_bq_charge_secondary_overcurrent_lock);
        bit = MiscUtil.substringByLength(value, 9, 1);// 放电二次过流锁止
        level = "1".equals(bit) ? 1 : 0;
        pro.addItem(level, StringResourceIds.str_bq_discharge_secondary_overcurrent_lock);
        bit = MiscUtil.substringByLength(value, 10, 1);// 输出短路锁止
        level = "1".equals(bit) ? 1 : 0;
        pro.addItem(level, StringResourceIds.str_bq_oupput_short_lock);
    }

    public final void parseFailureStatus(ProtectionBean pro, String value)
    {
        // Bits 0 to 4 and bit 7 are read, all at level 1. Bits 5 and 6 are ignored.
        value = NumberUtil.hexToBinary(value);
        value = MiscUtil.padLeft(value, 8);
        value = MiscUtil.reverseString(value);
        String bit;
        bit = MiscUtil.substringByLength(value, 0, 1);// 单体压差故障
        int level = "1".equals(bit) ? 1 : 0;
        pro.addItem(level, StringResourceIds.str_bq_single_differential_failure);

        bit = MiscUtil.substringByLength(value, 1, 1);// NTC故障
        level = "1".equals(bit) ? 1 : 0;
        pro.addItem(level, StringResourceIds.str_bq_ntc_failure);

        bit = MiscUtil.substringByLength(value, 2, 1);// AFE故障
        level = "1".equals(bit) ? 1 : 0;
        pro.addItem(level, StringResourceIds.str_bq_aee_failure);

        bit = MiscUtil.substringByLength(value, 3, 1);// 充电管故障
        level = "1".equals(bit) ? 1 : 0;
        pro.addItem(level, StringResourceIds.str_bq_charging_tube_failure);

        bit = MiscUtil.substringByLength(value, 4, 1);// 放电管故障
        level = "1".equals(bit) ? 1 : 0;
        pro.addItem(level, StringResourceIds.str_bq_discharg_tube_failure);

        bit = MiscUtil.substringByLength(value, 7, 1);// 陀螺故障
        level = "1".equals(bit) ? 1 : 0;
        pro.addItem(level, StringResourceIds.str_bq_gyroscope_failure);
    }

    public final void parseMosTempStatus(ProtectionBean pro, String value)
    {
        // Bits 0 to 4 are read. Bits 0 and 2 give level 2, and bits 1, 3 and 4 give level 1.
        value = NumberUtil.hexToBinary(value);
        value = MiscUtil.padLeft(value, 8);
        value = MiscUtil.reverseString(value);
        String bit;
        bit = MiscUtil.substringByLength(value, 0, 1);// MOS温度过高
        int level = "1".equals(bit) ? 2 : 0;
        pro.addItem(level, StringResourceIds.str_bq_mos_temp_high_alarm);
        bit = MiscUtil.substringByLength(value, 1, 1);// MOS温度过高保护
        level = "1".equals(bit) ? 1 : 0;
        pro.addItem(level, StringResourceIds.str_bq_mos_temp_high_protection);
        bit = MiscUtil.substringByLength(value, 2, 1);// MOS低温
        level = "1".equals(bit) ? 2 : 0;
        pro.addItem(level, StringResourceIds.str_bq_mos_temp_low_alarm);
        bit = MiscUtil.substringByLength(value, 3, 1);// MOS低温保护
        level = "1".equals(bit) ? 1 : 0;
        pro.addItem(level, StringResourceIds.str_bq_mos_temp_low_protection);
        bit = MiscUtil.substringByLength(value, 4, 1);// 功率板过温保护
        level = "1".equals(bit) ? 1 : 0;
        pro.addItem(level, StringResourceIds.str_bq_power_temp_high_protection);
    }

    public final void parseVoltageStatus(ProtectionBean pro, String value)
    {
        // Follows the same even-alarm, odd-protection pattern as the temperature byte: bits 0 to 3
        // are for cells and bits 4 to 7 for total voltage.
        value = NumberUtil.hexToBinary(value);
        value = MiscUtil.padLeft(value, 8);
        value = MiscUtil.reverseString(value);
        String bit;
        bit = MiscUtil.substringByLength(value, 0, 1);// 电芯过压
        int level = "1".equals(bit) ? 2 : 0;
        pro.addItem(level, StringResourceIds.str_bq_cell_overvoltage_alarm);
        bit = MiscUtil.substringByLength(value, 1, 1);// 电芯过压保护
        level = "1".equals(bit) ? 1 : 0;
        pro.addItem(level, StringResourceIds.str_bq_cell_overvoltage_protection);
        bit = MiscUtil.substringByLength(value, 2, 1);// 电芯欠压
        level = "1".equals(bit) ? 2 : 0;
        pro.addItem(level, StringResourceIds.str_bq_cell_undervoltage_alarm);
        bit = MiscUtil.substringByLength(value, 3, 1);// 电芯欠压保护
        level = "1".equals(bit) ? 1 : 0;
        pro.addItem(level, StringResourceIds.str_bq_cell_undervoltage_protection);

        bit = MiscUtil.substringByLength(value, 4, 1);// 总压过压
        level = "1".equals(bit) ? 2 : 0;
        pro.addItem(level, StringResourceIds.str_bq_total_pressure_overvoltage_alarm);
        bit = MiscUtil.substringByLength(value, 5, 1);// 总压过压保护
        level = "1".equals(bit) ? 1 : 0;
        pro.addItem(level, StringResourceIds.str_bq_total_pressure_overvoltage_protection);
        bit = MiscUtil.substringByLength(value, 6, 1);// 总压欠压
        level = "1".equals(bit) ? 2 : 0;
        pro.addItem(level, StringResourceIds.str_bq_total_pressure_undervoltage_alarm);
        bit = MiscUtil.substringByLength(value, 7, 1);// 总压欠压保护
        level = "1".equals(bit) ? 1 : 0;
        pro.addItem(level, StringResourceIds.str_bq_total_pressure_undervoltage_protection);
    }
}
