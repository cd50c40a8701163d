/*
 * Reassembles notification packets from a battery into one buffer and, once a packet shorter than
 * 20 bytes ends the message, decodes it as hex text into battery status, protection flags,
 * warnings and per-cell voltages, all stored in BatteryStore. handleNotify is the entry point: it
 * appends to the shared static buffer, runs parseStatus and then parseVoltages on the same hex
 * string, and clears the buffer. parseStatus reads fixed four-character fields by hex-character
 * offset. It sends each of the three warning words through a paired addWarningsGroup and
 * fillProtectionGroup method, and both members of a pair index bits from the left in the same way.
 * buildWriteBeans supplies the request frames and getProtocolType the tag "DL".
 */
package app.battery.protocol;

import com.ixreno.lib_base.bean.BaoCuoBean;
import com.ixreno.lib_base.bean.BatteryDetailBean;
import com.ixreno.lib_base.bean.BatteryVoltageBean;
import com.ixreno.lib_base.bean.ProtectListBean;
import com.ixreno.lib_base.bean.ProtectionBean;
import com.ixreno.lib_base.bean.WriteBean;

import app.core.StringResourceIds;
import app.util.DateFormats;
import app.util.HexCodec;
import app.util.LogUtil;
import app.util.MiscUtil;
import app.util.NumberParser;
import app.util.NumberUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DlProtocol implements BleProtocol {
    /**
     * Bytes received so far for the message being assembled, null between messages. Because it is
     * static, every DlProtocol instance shares it, so only one message can be assembled at a time
     * across all instances.
     */
    public static byte[] buffer;

    /**
     * Expands a hex string into one boolean per bit. It takes two characters per byte, left-pads
     * each byte's binary to eight digits, then reverses the whole sequence, so index 0 is the
     * lowest bit of the last byte. For "0001" the digits are "0000000000000001"; reversed, only
     * bits[0] is true. An odd trailing character is dropped by the integer halving, and an empty
     * string gives an empty array.
     */
    public static boolean[] hexToBits(String hex) {
        StringBuffer sb = new StringBuffer();
        int length = hex.length() / 2;
        for (int i = 0; i < length; i++) {
            String b = NumberUtil.hexToBinary(hex.substring(i * 2, i * 2 + 2));
            while (b.length() < 8) {
                b = "0" + b;
            }
            sb.append(b);
        }
        String str2 = sb.toString();
        char[] array = new StringBuilder(str2).reverse().toString().toCharArray();
        boolean[] bits = new boolean[array.length];
        for (int k = 0; k < array.length; k++) {
            // Any character other than '1' maps to false.
            if ("1".equals(String.valueOf(array[k]))) {
                bits[k] = true;
            } else {
                bits[k] = false;
            }
        }

        return bits;
    }

    /**
     * Returns false while a message is still incomplete and true once it has been decoded; type is
     * not used here. The first packet is kept by reference and each later one is appended to a
     * grown copy, so buffer holds the packets in arrival order.
     */
    @Override
    public boolean handleNotify(int type, byte[] value) {
        if (buffer == null) {
            buffer = value;
        } else {
            int bufferLength = buffer.length;
            buffer = Arrays.copyOf(buffer, value.length + bufferLength);
            System.arraycopy(value, 0, buffer, bufferLength, value.length);
        }

        // keep collecting while packets arrive at full length
        if (value.length == 20) {
            // A message whose last packet is exactly 20 bytes long stays buffered until another
            // packet arrives, and is then parsed together with that packet.
            return false;
        }
        // Each byte becomes two characters, so every offset in the parsers counts hex characters,
        // not bytes.
        final String data = HexCodec.bytesToHex(buffer);
        parseStatus(data);
        parseVoltages(data);
        // Cleared so the next packet starts a new message. Both parsers catch their own
        // exceptions, so a message that fails to decode still resets the buffer.
        buffer = null;

        return true;
    }

    /**
     * Two request frames, each paired with the number 263. The list is built anew on every call.
     */
    @Override
    public List<WriteBean> buildWriteBeans() {
        List<WriteBean> result = new ArrayList<>();
        result.add(new WriteBean("d203008000019641", 263));
        result.add(new WriteBean("d2030000003ed7b9", 263));
        return result;
    }

    @Override
    public String getProtocolType() {
        return "DL";
    }

    /**
     * Adds one item per bit of the first warning word to protectionBean. Character i of the
     * 16-digit binary form, counted from the left, becomes the 0 or 1 for str_dl_protect_(i+1). If
     * the padded binary is "1000000000000000", only str_dl_protect_1 gets 1 and the other fifteen
     * get 0. An exception is printed, and any items added before it remain.
     */
    public final void fillProtectionGroup1(ProtectionBean protectionBean, String str) {
        try {
            String a = MiscUtil.padLeft(NumberUtil.hexToBinary(str), 16);

            protectionBean.addItem(bitAt(a, 0), StringResourceIds.str_dl_protect_1);
            protectionBean.addItem(bitAt(a, 1), StringResourceIds.str_dl_protect_2);
            protectionBean.addItem(bitAt(a, 2), StringResourceIds.str_dl_protect_3);
            protectionBean.addItem(bitAt(a, 3), StringResourceIds.str_dl_protect_4);
            protectionBean.addItem(bitAt(a, 4), StringResourceIds.str_dl_protect_5);
            protectionBean.addItem(bitAt(a, 5), StringResourceIds.str_dl_protect_6);

            protectionBean.addItem(bitAt(a, 6), StringResourceIds.str_dl_protect_7);
            protectionBean.addItem(bitAt(a, 7), StringResourceIds.str_dl_protect_8);
            protectionBean.addItem(bitAt(a, 8), StringResourceIds.str_dl_protect_9);
            protectionBean.addItem(bitAt(a, 9), StringResourceIds.str_dl_protect_10);
            protectionBean.addItem(bitAt(a, 10), StringResourceIds.str_dl_protect_11);
            protectionBean.addItem(bitAt(a, 11), StringResourceIds.str_dl_protect_12);

            protectionBean.addItem(bitAt(a, 12), StringResourceIds.str_dl_protect_13);
            protectionBean.addItem(bitAt(a, 13), StringResourceIds.str_dl_protect_14);
            protectionBean.addItem(bitAt(a, 14), StringResourceIds.str_dl_protect_15);
            protectionBean.addItem(bitAt(a, 15), StringResourceIds.str_dl_protect_16);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one BaoCuoBean per bit of the same word, using the same bit-to-resource mapping as
     * fillProtectionGroup1. It appends sixteen entries to the caller's list in resource order,
     * each enabled when its character is '1'.
     */
    public final void addWarningsGroup1(String str, List<BaoCuoBean> list) {
        try {
            String b = NumberUtil.hexToBinary(str);//二进制
            b = MiscUtil.padLeft(b, 16);
            LogUtil.logError("warnEr1------>" + b);

            // createWarning reads the connected device, so without one nothing is added. The check
            // comes after decoding, so the binary form is logged either way.
            if (DeviceManager.getConnectedBean() == null) {
                return;
            }
            list.add(createWarning(StringResourceIds.str_dl_protect_1, "1".equals(b.substring(0, 1))));
            list.add(createWarning(StringResourceIds.str_dl_protect_2, "1".equals(b.substring(1, 2))));
            list.add(createWarning(StringResourceIds.str_dl_protect_3, "1".equals(b.substring(2, 3))));
            list.add(createWarning(StringResourceIds.str_dl_protect_4, "1".equals(b.substring(3, 4))));
            list.add(createWarning(StringResourceIds.str_dl_protect_5, "1".equals(b.substring(4, 5))));

            list.add(createWarning(StringResourceIds.str_dl_protect_6, "1".equals(b.substring(5, 6))));
            list.add(createWarning(StringResourceIds.str_dl_protect_7, "1".equals(b.substring(6, 7))));
            list.add(createWarning(StringResourceIds.str_dl_protect_8, "1".equals(b.substring(7, 8))));
            list.add(createWarning(StringResourceIds.str_dl_protect_9, "1".equals(b.substring(8, 9))));
            list.add(createWarning(StringResourceIds.str_dl_protect_10, "1".equals(b.substring(9, 10))));

            list.add(createWarning(StringResourceIds.str_dl_protect_11, "1".equals(b.substring(10, 11))));

            list.add(createWarning(StringResourceIds.str_dl_protect_12, "1".equals(b.substring(11, 12))));
            list.add(createWarning(StringResourceIds.str_dl_protect_13, "1".equals(b.substring(12, 13))));
            list.add(createWarning(StringResourceIds.str_dl_protect_14, "1".equals(b.substring(13, 14))));
            list.add(createWarning(StringResourceIds.str_dl_protect_15, "1".equals(b.substring(14, 15))));
            list.add(createWarning(StringResourceIds.str_dl_protect_16, "1".equals(b.substring(15, 16))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same scheme for the second word, but only characters 3 to 15 are read, mapping to
     * str_dl_protect_17 through str_dl_protect_29. The three leftmost characters are ignored.
     */
    public final void fillProtectionGroup2(ProtectionBean protectionBean, String str) {
        try {
            String a = MiscUtil.padLeft(NumberUtil.hexToBinary(str), 16);
            protectionBean.addItem(bitAt(a, 3), StringResourceIds.str_dl_protect_17);
            protectionBean.addItem(bitAt(a, 4), StringResourceIds.str_dl_protect_18);
            protectionBean.addItem(bitAt(a, 5), StringResourceIds.str_dl_protect_19);

            protectionBean.addItem(bitAt(a, 6), StringResourceIds.str_dl_protect_20);
            protectionBean.addItem(bitAt(a, 7), StringResourceIds.str_dl_protect_21);
            protectionBean.addItem(bitAt(a, 8), StringResourceIds.str_dl_protect_22);

            protectionBean.addItem(bitAt(a, 9), StringResourceIds.str_dl_protect_23);
            protectionBean.addItem(bitAt(a, 10), StringResourceIds.str_dl_protect_24);
            protectionBean.addItem(bitAt(a, 11), StringResourceIds.str_dl_protect_25);

            protectionBean.addItem(bitAt(a, 12), StringResourceIds.str_dl_protect_26);
            protectionBean.addItem(bitAt(a, 13), StringResourceIds.str_dl_protect_27);
            protectionBean.addItem(bitAt(a, 14), StringResourceIds.str_dl_protect_28);
            protectionBean.addItem(bitAt(a, 15), StringResourceIds.str_dl_protect_29);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Warning counterpart of fillProtectionGroup2: thirteen entries for characters 3 to 15, and
     * none when no device is connected.
     */
    public final void addWarningsGroup2(String str, List<BaoCuoBean> list) {
        try {
            String b = NumberUtil.hexToBinary(str);//二进制
            b = MiscUtil.padLeft(b, 16);
            if (DeviceManager.getConnectedBean() == null) {
                return;
            }
            list.add(createWarning(StringResourceIds.str_dl_protect_17, "1".equals(b.substring(3, 4))));
            list.add(createWarning(StringResourceIds.str_dl_protect_18, "1".equals(b.substring(4, 5))));
            list.add(createWarning(StringResourceIds.str_dl_protect_19, "1".equals(b.substring(5, 6))));
            list.add(createWarning(StringResourceIds.str_dl_protect_20, "1".equals(b.substring(6, 7))));
            list.add(createWarning(StringResourceIds.str_dl_protect_21, "1".equals(b.substring(7, 8))));
            list.add(createWarning(StringResourceIds.str_dl_protect_22, "1".equals(b.substring(8, 9))));
            list.add(createWarning(StringResourceIds.str_dl_protect_23, "1".equals(b.substring(9, 10))));
            list.add(createWarning(StringResourceIds.str_dl_protect_24, "1".equals(b.substring(10, 11))));
            list.add(createWarning(StringResourceIds.str_dl_protect_25, "1".equals(b.substring(11, 12))));

            list.add(createWarning(StringResourceIds.str_dl_protect_26, "1".equals(b.substring(12, 13))));
            list.add(createWarning(StringResourceIds.str_dl_protect_27, "1".equals(b.substring(13, 14))));
            list.add(createWarning(StringResourceIds.str_dl_protect_28, "1".equals(b.substring(14, 15))));
            list.add(createWarning(StringResourceIds.str_dl_protect_29, "1".equals(b.substring(15, 16))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Third word: characters 1 to 15 map to str_dl_protect_30 through str_dl_protect_44, and
     * character 0 is ignored.
     */
    public final void fillProtectionGroup3(ProtectionBean protectionBean, String str) {
        try {
            String a = MiscUtil.padLeft(NumberUtil.hexToBinary(str), 16);
            protectionBean.addItem(bitAt(a, 1), StringResourceIds.str_dl_protect_30);
            protectionBean.addItem(bitAt(a, 2), StringResourceIds.str_dl_protect_31);
            protectionBean.addItem(bitAt(a, 3), StringResourceIds.str_dl_protect_32);

            protectionBean.addItem(bitAt(a, 4), StringResourceIds.str_dl_protect_33);
            protectionBean.addItem(bitAt(a, 5), StringResourceIds.str_dl_protect_34);
            protectionBean.addItem(bitAt(a, 6), StringResourceIds.str_dl_protect_35);

            protectionBean.addItem(bitAt(a, 7), StringResourceIds.str_dl_protect_36);
            protectionBean.addItem(bitAt(a, 8), StringResourceIds.str_dl_protect_37);
            protectionBean.addItem(bitAt(a, 9), StringResourceIds.str_dl_protect_38);

            protectionBean.addItem(bitAt(a, 10), StringResourceIds.str_dl_protect_39);
            protectionBean.addItem(bitAt(a, 11), StringResourceIds.str_dl_protect_40);
            protectionBean.addItem(bitAt(a, 12), StringResourceIds.str_dl_protect_41);

            protectionBean.addItem(bitAt(a, 13), StringResourceIds.str_dl_protect_42);
            protectionBean.addItem(bitAt(a, 14), StringResourceIds.str_dl_protect_43);
            protectionBean.addItem(bitAt(a, 15), StringResourceIds.str_dl_protect_44);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Warning counterpart of fillProtectionGroup3. It appends fifteen entries for characters 1 to
     * 15, or none when no device is connected.
     */
    public final void addWarningsGroup3(String str, List<BaoCuoBean> list) {
        try {
            String b = NumberUtil.hexToBinary(str);//二进制
            b = MiscUtil.padLeft(b, 16);
            while (b.length() < 16) {
                b = "0" + b;
            }
            if (DeviceManager.getConnectedBean() == null) {
                return;
            }
            list.add(createWarning(StringResourceIds.str_dl_protect_30, "1".equals(b.substring(1, 2))));
            list.add(createWarning(StringResourceIds.str_dl_protect_31, "1".equals(b.substring(2, 3))));
            list.add(createWarning(StringResourceIds.str_dl_protect_32, "1".equals(b.substring(3, 4))));

            list.add(createWarning(StringResourceIds.str_dl_protect_33, "1".equals(b.substring(4, 5))));
            list.add(createWarning(StringResourceIds.str_dl_protect_34, "1".equals(b.substring(5, 6))));
            list.add(createWarning(StringResourceIds.str_dl_protect_35, "1".equals(b.substring(6, 7))));

            list.add(createWarning(StringResourceIds.str_dl_protect_36, "1".equals(b.substring(7, 8))));
            list.add(createWarning(StringResourceIds.str_dl_protect_37, "1".equals(b.substring(8, 9))));
            list.add(createWarning(StringResourceIds.str_dl_protect_38, "1".equals(b.substring(9, 10))));

            list.add(createWarning(StringResourceIds.str_dl_protect_39, "1".equals(b.substring(10, 11))));
            list.add(createWarning(StringResourceIds.str_dl_protect_40, "1".equals(b.substring(11, 12))));
            list.add(createWarning(StringResourceIds.str_dl_protect_41, "1".equals(b.substring(12, 13))));

            list.add(createWarning(StringResourceIds.str_dl_protect_42, "1".equals(b.substring(13, 14))));
            list.add(createWarning(StringResourceIds.str_dl_protect_43, "1".equals(b.substring(14, 15))));
            list.add(createWarning(StringResourceIds.str_dl_protect_44, "1".equals(b.substring(15, 16))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stamps a warning with the connected device's MAC and name, the given title resource, the
     * enabled flag and the current date-time; the fourth argument is always 0 here. It needs a
     * connected device, and every caller checks for one before calling.
     */
    public final BaoCuoBean createWarning(int titleResId, boolean enabled) {
        return new BaoCuoBean(DeviceManager.getConnectedBean().getMac(),
                DeviceManager.getConnectedBean().getName(),
                titleResId, 0, enabled,
                DateFormats.nowDateTime());
    }

    /**
     * Returns 1 only when the one-character slice at index i is "1". Any other character gives 0.
     */
    public final int bitAt(String bits, int i) {
        return "1".equals(MiscUtil.substringByLength(bits, i, 1)) ? 1 : 0;
    }

    /**
     * Decodes the status fields from fixed offsets into a new BatteryDetailBean, a ProtectionBean
     * and a warning list. All three are stored in BatteryStore only at the very end, so an
     * exception anywhere before that is caught and none of them is stored. Each field is four hex
     * characters, one 16-bit value.
     */
    public void parseStatus(String data) {
        try {
            LogUtil.logError("BleConnect5--> data --> " + data);
            BatteryDetailBean batteryDetailBean = new BatteryDetailBean();
            data.length();
            MiscUtil.substringByLength(data, 6, 128);
            MiscUtil.substringByLength(data, 134, 32);

            //TotalVoltage	总电压	Factor=0.1V
            String totalVoltage = MiscUtil.substringByLength(data, 166, 4);
            // For example "0210" is 528 and gives "52.8".
            String totalVoltageText = "" + (((float) NumberUtil.hexToLong(totalVoltage)) / 10);
            batteryDetailBean.setTotalVoltage(totalVoltageText);

            //Current	电流	Factor=0.1A
            String current = MiscUtil.substringByLength(data, 170, 4);
            // The raw value is offset by 30000 and negated before scaling. So 30150 gives -150,
            // shown as -15.0, and 29900 gives 100, shown as 10.0; any raw value above 30000 comes
            // out negative.
            float currentRaw = -(NumberUtil.hexToLong(current) - 30000);
            batteryDetailBean.setCurrent(NumberUtil.formatDecimal(currentRaw / 10, 1));

            //Quantity	剩余容量百分比
            String quantity = MiscUtil.substringByLength(data, 174, 4);
            // Integer division by 10 drops the tenths: a raw 955 gives "95".
            batteryDetailBean.setResidualCapacityPercentage("" + (NumberUtil.hexToLong(quantity) / 10L));

            //maxcellvoltage	最大单体电压
            String maxcellvoltage = MiscUtil.substringByLength(data, 178, 4);
            // Millivolts to volts with three decimals, as the cell list shows them: 3350 gives "3.350".
            String maxCellVolts = NumberUtil.formatDecimal(NumberUtil.hexToLong(maxcellvoltage) / 1000.0, 3);
            batteryDetailBean.setMaxVoltage(maxCellVolts);

            //Mincellvoltage	最小单体电压
            String mincellvoltage = MiscUtil.substringByLength(data, 182, 4);
            String minCellVolts = NumberUtil.formatDecimal(NumberUtil.hexToLong(mincellvoltage) / 1000.0, 3);
            batteryDetailBean.setMinVoltage(minCellVolts);

            //Temperature	温度
            String temperature = MiscUtil.substringByLength(data, 186, 4);
            // Both temperatures subtract 40 from the raw value, so a raw 65 gives 25.0.
            float temperatureValue1 = NumberUtil.hexToLong(temperature) - 40;
            String temperature1 = MiscUtil.substringByLength(data, 190, 4);

            float temperatureValue2 = NumberUtil.hexToLong(temperature1) - 40;

            List<Float> listNTC = new ArrayList<>();
            listNTC.add(temperatureValue1);
            listNTC.add(temperatureValue2);

            batteryDetailBean.setListNTC(listNTC);
            // Only the second reading feeds the single-value temperature fields. Both readings go
            // into the NTC list in the order read.
            batteryDetailBean.setTemperatureMin("" + temperatureValue2);
            batteryDetailBean.setTemperature("" + temperatureValue2);

            //SOC	剩余容量	Factor=0.1

            String soc = MiscUtil.substringByLength(data, 198, 4);

            String residualCapacity = "" + NumberUtil.formatDecimal(((float) NumberUtil.hexToLong(soc)) / 10, 1);
            batteryDetailBean.setResidualCapacity(residualCapacity);
            // Both values are parsed back from the strings just stored, so the percentage keeps
            // the truncation above. A capacity of 50.0 with a raw 955 gives 50.0 / 0.95, and ceil
            // yields "53.0".
            float capacity = NumberParser.parseFloatLocalized(batteryDetailBean.getResidualCapacity());
            float percentage = NumberParser.parseFloatLocalized(batteryDetailBean.getResidualCapacityPercentage()) / 100.0f;
            String str;
            // Full capacity is remaining capacity over the fraction left: 50.0 at 50% gives
            // ceil(50.0 / 0.5) = 100.0. It stays empty when the remaining capacity or the
            // percentage is zero.
            if (capacity != 0.0f && percentage != 0.0f) {
                str = "" + Math.ceil(capacity / percentage);
            } else {
                str = "";
            }
            batteryDetailBean.setStandarCapacity(str);

            //电池数量
            String quantity2 = MiscUtil.substringByLength(data, 202, 4);
            // The same field is read again by parseVoltages to decide how many cell voltages to
            // take.
            String batteryNumber = NumberUtil.hexToDecimal(quantity2);
            batteryDetailBean.setBatteryNumber(batteryNumber);

            //NTC数量
            String ntcQuantity = MiscUtil.substringByLength(data, 206, 4);
            String ntcNumber = NumberUtil.hexToDecimal(ntcQuantity);
            batteryDetailBean.setNumberNTC(ntcNumber);

            //周期
            String cycle = MiscUtil.substringByLength(data, 210, 4);
            String cycles = NumberUtil.hexToDecimal(cycle);
            batteryDetailBean.setCycles(cycles);

            //均衡
            String equilibrium = MiscUtil.substringByLength(data, 214, 4);
            batteryDetailBean.setEquilibrium(equilibrium);
            // The raw four hex characters are kept alongside the bit array from hexToBits, whose
            // index 0 is the lowest bit of the second byte.
            boolean[] bits = hexToBits(equilibrium);
            batteryDetailBean.setBalanceStates(bits);

            //充电
            String charge = MiscUtil.substringByLength(data, 218, 4);
            // Any nonzero value counts as on; discharge below follows the same rule.
            batteryDetailBean.setCharge(NumberUtil.hexToLong(charge) != 0L);

            //放电
            String discharge = MiscUtil.substringByLength(data, 222, 4);
            batteryDetailBean.setDisCharge(NumberUtil.hexToLong(discharge) != 0L);

            //保护级别

            ProtectionBean protectionBean = new ProtectionBean();
            ProtectListBean protectListBean = new ProtectListBean();


            ArrayList<BaoCuoBean> list = new ArrayList<>();

            // The three warning words sit back to back at offsets 238, 242 and 246. Each is
            // decoded twice, once into the shared list and once into protectionBean. With a device
            // connected, the list ends up with 44 entries: groups 1, 2 and 3 in that order.
            String warnEr1 = MiscUtil.substringByLength(data, 238, 4);
            addWarningsGroup1(warnEr1, list);
            fillProtectionGroup1(protectionBean, warnEr1);

            String warnEr2 = MiscUtil.substringByLength(data, 242, 4);
            addWarningsGroup2(warnEr2, list);
            fillProtectionGroup2(protectionBean, warnEr2);

            String warnEr3 = MiscUtil.substringByLength(data, 246, 4);
            addWarningsGroup3(warnEr3, list);
            fillProtectionGroup3(protectionBean, warnEr3);

            // All storing happens here, after decoding is finished, so the store never gets a
            // partly built detail bean.
            protectListBean.setList(list);
            BatteryStore.setProtectList(protectListBean);

            BatteryStore.assignProtectionHistory(protectionBean);
            BatteryStore.setBatteryDetail(batteryDetailBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the per-cell voltage list from the same message. It cuts out the cell area, reads the
     * cell count, formats that many four-character millivolt values as volts with three decimals
     * (for example "0D16", which is 3350, gives "3.350"), and stores the list in BatteryStore.
     */
    public void parseVoltages(String str) {
        try {
            String voltageHex = "";
            int startLength = 6;
            int voltageLength = 128;
            // Cell voltages take 128 hex characters from offset 6, which is room for 32
            // four-character cells. A larger count throws, is caught, and nothing is stored.
            voltageHex = str.substring(startLength, startLength + voltageLength);
            // Characters 202 to 205 are the same count field that parseStatus stores as the
            // battery number.
            String voltageNum = NumberUtil.hexToDecimal(str.substring(204 - 2, 208 - 2));

            LogUtil.logError("voltageNum-->" + voltageNum);
            BatteryVoltageBean batteryVoltageBean = new BatteryVoltageBean();


            List<String> list = new ArrayList<>();
            int cellWidth = 4;
            // Cell i is characters 4i to 4i+3 of voltageHex. A count of zero stores an empty list.
            for (int i = 0; i < Integer.parseInt(voltageNum); i++) {
                list.add(NumberUtil.formatDecimal(NumberUtil.hexToLong(voltageHex.substring(i * 4, (i * 4) + cellWidth)) / 1000.0, 3) + "");
            }
            batteryVoltageBean.setList(list);
            BatteryStore.setBatteryVoltage(batteryVoltageBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
