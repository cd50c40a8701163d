/*
 * Describes one battery protection parameter and turns its raw hex frame into display text.
 * getResult strips a 4-byte header and 3-byte trailer from data through getContent, then picks a
 * decoder by valueType. The decoders read unsigned or signed 16-bit numbers scaled by 10, 100 or
 * 1000, temperatures, single bytes, or bit fields mapped through the lookup tables. setCanChange
 * records the command char and step settings for editing, and getYJParament and getYJ2Parament
 * rebuild the two-byte bit-field word for a chosen table index. parseDelayValue updates
 * userDouble, which later getSCD_T and getOCD_T calls read.
 */
package com.ixreno.lib_base.bean;

import android.text.TextUtils;

import app.util.HexCodec;
import app.util.MiscUtil;
import app.util.NumberUtil;

import java.io.Serializable;
import java.util.Arrays;

public class AdvancedBean implements Serializable {
    /**
     * Command chars stored in cmd by setCanChange. Some share one char, for example
     * HardChgOverCurrent and HardDsgOverCurrent are both '8', so cmd alone does not tell such
     * pairs apart.
     */
    public static final char VoltageCap80 = '2';//电量80%
    public static final char VoltageCap60 = '3';//电量60%
    public static final char VoltageCap40 = '4';//电量40%
    public static final char VoltageCap20 = '5';//电量20%
    public static final char HardCellOverVoltage = '6';//硬件过压保护
    public static final char HardCellUnderVoltage = '7';//硬件欠压保护
    public static final char HardChgOverCurrent = '8';//充电硬件过流
    public static final char HardDsgOverCurrent = '8';//放电硬件过流
    public static final char SCReleaseTime = '9';//短路恢复时间
    public static final char CellOVDelay = '=';//电芯过压延时
    public static final char CellOVRelease = '%';//电芯过压恢复延时
    public static final char CellUVDelay = '=';//电芯欠压延时
    public static final char CellUVRelease = '\'';//电芯欠压恢复延时
    public static final char CellOverVoltage = '$';//电芯过压保护
    public static final char CellUnderVoltage = '&';//电芯欠压保护
    public static final char PackOVDelay = '<';//电池包过压延时
    public static final char PackOVRelease = '!';//电池包过压恢复延时
    public static final char PackUVDelay = '<';//电池包欠压延时
    public static final char PackUVRelease = '#';//电池包欠压恢复延时
    public static final char PackOverVoltage = ' ';//电池包过压保护
    public static final char PackUnderVoltage = '"';//电池包欠压保护
    public static final char ChargeEndVol = '\u0013';//充电截止电压
    public static final char FullChargeVol = '\u0012';//充满电电压
    public static final char DischargingRate = '\u0014';//自放电率
    public static final char CycleCapacity = '\u0011';//循环容量
    public static final char FCCCapacity = '\u0010';//充满电容量
    public static final char FullCapacity = '\u00ab';//设计容量
    public static final char SenseResistor = ',';//采样电阻
    public static final char PackNum = '/';//电池串数
    public static final char BalanceStartVoltage = '*';//均衡开启电压
    public static final char BalanceWindow = '+';//均衡开启压差

    public static final char ChgOTDelay = ':';//充电过温保护延时
    public static final char ChgOTRelease = '\u0019';//充电过温保护恢复延时
    public static final char ChgOverTemp = '\u0018';//充电过温保护
    public static final char ChgUTDelay = ':';//充电低温保护延时
    public static final char ChgUTRelease = '\u001b';//充电低温保护恢复延时
    public static final char ChgLowTemp = '\u001a';//充电低温保护
    public static final char DsgOTDelay = ';';//放电过温保护延时
    public static final char DsgOTRelease = '\u001d';//放电过温保护恢复延时
    public static final char DisOverTemp = '\u001c';//放电过温保护
    public static final char DsgUTDelay = ';';//放电低温保护延时
    public static final char DsgUTRelease = '\u001f';//放电低温保护恢复延时
    public static final char DisLowTemp = '\u001e';//放电低温保护

    //过流
    public static final char ChgOCDelay = '>';//充电过流延时
    public static final char ChgOCRDelay = '>';//充电过流恢复延时
    public static final char OverChargeCurrent = '(';//充电过流保护
    public static final char DsgOCDelay = '?';//放电过流延时
    public static final char DsgOCRDelay = '?';//放电过流恢复延时
    public static final char OverDisCurrent = ')';//放电过流保护
    public String key, write;
    public boolean canChange = false; //是否可以修改
    /**
     * number stays 1 and add stays 0 unless a setCanChange overload that takes them is called.
     */
    public int number = 1;
    public String parament;
    public char cmd;
    public int add = 0;
    /**
     * Set to true only by the four-argument setCanChange, which also fills the three index fields;
     * otherwise they stay -1.
     */
    public boolean userTime = false;
    public String data;
    public String value;
    public int index = -1, startIndex = -1, endIndex = -1;

    public static final int VALUE_BASE10 = 1;
    public static final int VALUE_BASE100 = 2;
    public static final int VALUE_BASE1000 = 3;
    public static final int VALUE_TIME = 4;
    public static final int VALUE_TIME_2 = 5;
    public static final int VALUE_BASEWD = 6;
    public static final int VALUE_A = 7;
    public static final int VALUE_YS = 8;
    public static final int VALUE_YS_2 = 9;
    public static final int VALUE_YJ_1 = 10;
    public static final int VALUE_YJ_2 = 11;
    public static final int VALUE_YJ_3 = 12;
    public static final int VALUE_YJ_4 = 13;
    public static final int VALUE_YJ_5 = 14;
    public static final int VALUE_YJ_6 = 15;
    public static final int VALUE_YJ_7 = 16;
    public static final int VALUE_BASE = 0;


    public int valueType;
    /**
     * Lookup tables for the bit fields. Two-bit fields index the four-entry tables, three-bit
     * fields the eight-entry ones, and the four-bit field the sixteen-entry OCD_T tables.
     */
    public int[] OV_D = {1, 2, 4, 8};

    public int[] getOV_D() {
        return OV_D;
    }

    public int[] getUV_D() {
        return UV_D;
    }

    public int[] getSCD_D() {
        return SCD_D;
    }

    /**
     * The table returned depends on the userDouble value left by the most recent parseDelayValue
     * call; it is false until then.
     */
    public int[] getSCD_T() {
        if (userDouble) {
            return SCD_T_1;
        }
        return SCD_T_0;
    }

    public int[] getOCD_D() {
        return OCD_D;
    }

    public int[] getOCD_T() {
        if (userDouble) {
            return OCD_T_1;
        }
        return OCD_T_0;
    }

    public int[] UV_D = {1, 4, 8, 16};
    /**
     * Taken from the top bit of the first content byte in parseDelayValue; when true the _1 time
     * tables are used.
     */
    public boolean userDouble = false;
    public int[] SCD_D = {70, 100, 200, 400};
    /**
     * The _1 table holds roughly double the _0 values: 22 becomes 44, and 100 becomes 200.
     */
    public int[] SCD_T_0 = {22, 33, 44, 56, 67, 78, 89, 100};
    public int[] SCD_T_1 = {44, 67, 89, 111, 133, 155, 178, 200};
    public int[] OCD_D = {8, 20, 40, 80, 160, 320, 640, 1280};
    public int[] OCD_T_0 = {8, 11, 14, 17, 19, 22, 25, 28, 31, 33, 36, 39, 42, 44, 47, 50};
    public int[] OCD_T_1 = {17, 22, 28, 33, 39, 44, 50, 56, 61, 67, 72, 78, 83, 89, 94, 100};


    public boolean isCanChange() {
        return canChange;
    }

    public int getValueType() {
        return valueType;
    }

    public String getValue() {
        return value;
    }

    /**
     * The value text is appended directly after the decoded result; a null value appends "null".
     */
    public String getResultAndValue() {
        return getResult() + getValue();
    }

    public AdvancedBean(String key, String value, String write, int valueType) {
        this.key = key;
        this.value = value;
        this.write = write;
        this.valueType = valueType;
    }

    public String getWrite() {
        return write;
    }

    public void setWrite(String write) {
        this.write = write;
    }

    public int getAdd() {
        return add;
    }

    public String getKey() {
        return key;
    }

    public String getData() {
        return data;
    }

    public String getParament() {
        return parament;
    }

    public char getCmd() {
        return cmd;
    }

    public int getNumber() {
        return number;
    }

    public AdvancedBean(String data, int valueType) {
        this.data = data;
        this.valueType = valueType;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setValueType(int valueType) {
        this.valueType = valueType;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setParament(String parament) {
        this.parament = parament;
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public AdvancedBean setCanChange(char cmd, int number, int add) {
        canChange = true;
        this.cmd = cmd;
        this.number = number;
        this.add = add;
        return this;
    }


    public AdvancedBean setCanChange(char cmd, int number) {
        canChange = true;
        this.cmd = cmd;
        this.number = number;
        return this;
    }

    /**
     * The only overload that sets userTime; it records index and range positions instead of number
     * and add.
     */
    public AdvancedBean setCanChange(char cmd, int index, int startIndex, int endIndex) {
        canChange = true;
        userTime = true;
        this.cmd = cmd;
        this.index = index;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        return this;
    }


    public String getResult() {
        // Null or empty data yields "" rather than the "-" placeholder used below.
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        byte[] bytes = HexCodec.hexToBytes(data);
        String result = "-";
        byte[] contents = getContent(bytes);
        // A frame of exactly 7 bytes has no content and shows "-".
        if (contents.length == 0) {
            return result;
        }

        // A valueType outside the listed cases leaves "-". For example, content 0x04D2 is 1234, so
        // VALUE_BASE shows 1234, VALUE_BASE10 shows 123.4 and VALUE_BASE100 shows 12.34.
        switch (valueType) {
            case VALUE_TIME:
                result = formatByte0Unsigned(contents);
                break;
            case VALUE_TIME_2:
                result = formatByte1Unsigned(contents);
                break;
            case VALUE_BASE:
                result = readUnsignedShort(contents) + "";
                break;
            case VALUE_BASE10:
                result = NumberUtil.roundTo(2, (float) readUnsignedShort(contents) / 10) + "";
                break;
            case VALUE_BASE100:
                result = NumberUtil.roundTo(2, (float) readUnsignedShort(contents) / 100) + "";
                break;
            case VALUE_BASE1000:
                result = NumberUtil.roundTo(2, (float) readUnsignedShort(contents) / 1000) + "";
                break;
            case VALUE_BASEWD:
                result = parseTemperature(contents) + "";
                break;
            case VALUE_A:
                result = formatCentiValue(contents) + "";
                break;
            case VALUE_YS:
                result = formatByte0Signed(contents) + "";
                break;
            case VALUE_YS_2:
                result = formatByte1Signed(contents) + "";
                break;
            case VALUE_YJ_1:
            case VALUE_YJ_2:
            case VALUE_YJ_3:
            case VALUE_YJ_4:
                result = parseDelayValue(contents) + "";
                break;
            case VALUE_YJ_5:
            case VALUE_YJ_6:
            case VALUE_YJ_7:
                result = parseRangeValue(contents) + "";
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * 去掉前4个字节和后3个字节，取中间的内容
     */
    public byte[] getContent(byte[] data) {
        // A 7-byte frame gives an empty array. A shorter frame makes copyOfRange throw
        // IllegalArgumentException, because the end index would fall before the start.
        return Arrays.copyOfRange(data, 4, data.length - 3);
    }

    //保护恢复（过压；欠压）
    public final double parseRangeValue(byte[] contents) {
        // Only the first two content bytes are read; with fewer than two the substring calls
        // throw.
        String data = HexCodec.bytesToHex(contents);
        String highBits = MiscUtil.padLeft(NumberUtil.hexToBinary(data.substring(0, 2)), 8);
        String lowHex = data.substring(2, 4);
        // Example with first byte 0x9A (10011010): bits 0-1 are 10, so UV_D[2] is 8 and VALUE_YJ_6
        // returns 8. Bits 2-3 are 01, so OV_D[1] is 2 and VALUE_YJ_5 returns 2. A second byte of
        // 0x5F makes VALUE_YJ_7 return 95.
        int OV_T = NumberUtil.binaryToInt(highBits.substring(0, 2));
        double OV = UV_D[OV_T];
        int UV_T = NumberUtil.binaryToInt(highBits.substring(2, 4));
        double UV = OV_D[UV_T];
        double OV_OV = NumberUtil.hexToLong(lowHex);
        switch (valueType) {
            case VALUE_YJ_5:
                return UV;
            case VALUE_YJ_6:
                return OV;
            case VALUE_YJ_7:
                return OV_OV;
            default:
                break;
        }
        return 0;
    }

    //短路与过流参数
    public final double parseDelayValue(byte[] contents) {
        String data = HexCodec.bytesToHex(contents);
        // Requires exactly two content bytes; any other length returns 0 and leaves userDouble
        // unchanged.
        if (data.length() != 4) {
            return 0;
        }
        String highBits = MiscUtil.padLeft(NumberUtil.hexToBinary(data.substring(0, 2)), 8);
        String lowBits = MiscUtil.padLeft(NumberUtil.hexToBinary(data.substring(2, 4)), 8);
        // Side effect kept on the object: later getSCD_T and getOCD_T calls return the table
        // chosen here. Bits 1-2 of the high byte and bit 0 of the low byte are not read.
        userDouble = "1".equals(highBits.substring(0, 1));

        // High byte: bits 3-4 index SCD_D and bits 5-7 index the SCD_T table. Low byte: bits 1-3
        // index OCD_D and bits 4-7 index the OCD_T table.
        int SCD_D_T = NumberUtil.binaryToInt(highBits.substring(3, 5));
        double SCD_D_V = SCD_D[SCD_D_T];
        int SCD_T_T = NumberUtil.binaryToInt(highBits.substring(5, 8));
        double SCD_T_V = userDouble ? SCD_T_1[SCD_T_T] : SCD_T_0[SCD_T_T];

        int OCD_D_T = NumberUtil.binaryToInt(lowBits.substring(1, 4));
        double OCD_D_V = OCD_D[OCD_D_T];
        int OCD_T_T = NumberUtil.binaryToInt(lowBits.substring(4, 8));
        double OCD_T_V = userDouble ? OCD_T_1[OCD_T_T] : OCD_T_0[OCD_T_T];
        // Example with 0x9A5F: the top bit is 1, so the _1 tables are used. SCD_D[3] gives 400,
        // SCD_T_1[2] gives 89, OCD_D[5] gives 320 and OCD_T_1[15] gives 100. VALUE_YJ_1 then
        // returns roughly 1000, because dividing by 0.1 multiplies the time by ten.
        switch (valueType) {
            case VALUE_YJ_1:
                return OCD_T_V / 0.1d;
            case VALUE_YJ_2:
                return OCD_D_V;
            case VALUE_YJ_3:
                return SCD_T_V / 0.1d;
            case VALUE_YJ_4:
                return SCD_D_V;
            default:
                break;
        }
        return 0;
    }

    /**
     * 按进度值改写短路/过流参数的对应位，返回新的4位十六进制参数
     */
    public String getYJParament(int progress) {
        // Hex characters 8 to 11 are frame bytes 4 and 5, the same two bytes getContent starts
        // from. Data shorter than 12 characters returns "".
        if (!TextUtils.isEmpty(data) && data.length() >= 12) {
            String data = this.data.substring(8, 12);
            String highBits = MiscUtil.padLeft(NumberUtil.hexToBinary(data.substring(0, 2)), 8);
            String lowBits = MiscUtil.padLeft(NumberUtil.hexToBinary(data.substring(2, 4)), 8);

            // Each case replaces only the bits parseDelayValue reads for that type; other
            // valueTypes re-encode the word unchanged. Example: high byte 0x9A with VALUE_YJ_3 and
            // progress 5 keeps 10011 and appends 101, giving 0x9D, so low byte 5F yields "9D5F".
            switch (valueType) {
                case VALUE_YJ_1:
                    String lowTail = MiscUtil.padLeft(NumberUtil.intToBinary(progress), 4);
                    lowBits = lowBits.substring(0, 4) + lowTail;
                    break;
                case VALUE_YJ_2:
                    String lowMiddle = MiscUtil.padLeft(NumberUtil.intToBinary(progress), 3);
                    lowBits = lowBits.substring(0, 1) + lowMiddle + lowBits.substring(4, 8);
                    break;
                case VALUE_YJ_3:
                    String highTail = MiscUtil.padLeft(NumberUtil.intToBinary(progress), 3);
                    highBits = highBits.substring(0, 5) + highTail;
                    break;
                case VALUE_YJ_4:
                    String highMiddle = MiscUtil.padLeft(NumberUtil.intToBinary(progress), 2);
                    highBits = highBits.substring(0, 3) + highMiddle + highBits.substring(5, 8);
                    break;
            }

            // Each half is padded back to two hex digits so the result is always four characters
            // for in-range progress.
            data = MiscUtil.padLeft(NumberUtil.binaryToHex(highBits), 2) + MiscUtil.padLeft(NumberUtil.binaryToHex(lowBits), 2);
            return data;
        }
        return "";
    }

    /**
     * 按进度值改写过压/欠压参数的对应位，返回新的4位十六进制参数
     */
    public String getYJ2Parament(int progress) {
        // No length check here: null data or data under 12 characters makes substring throw.
        String data = this.data.substring(8, 12);
        String highBits = MiscUtil.padLeft(NumberUtil.hexToBinary(data.substring(0, 2)), 8);
        String lowBits = MiscUtil.padLeft(NumberUtil.hexToBinary(data.substring(2, 4)), 8);

        // The bits match those parseRangeValue reads: VALUE_YJ_5 writes bits 2-3, VALUE_YJ_6
        // writes bits 0-1, and VALUE_YJ_7 replaces the whole low byte.
        if (valueType == VALUE_YJ_5) {
            String newBits = MiscUtil.padLeft(NumberUtil.intToBinary(progress), 2);
            highBits = highBits.substring(0, 2) + newBits + highBits.substring(4, 8);
        } else if (valueType == VALUE_YJ_6) {
            String newBits = MiscUtil.padLeft(NumberUtil.intToBinary(progress), 2);
            highBits = newBits + highBits.substring(2, 8);
        } else if (valueType == VALUE_YJ_7) {
            String newBits = MiscUtil.padLeft(NumberUtil.intToBinary(progress), 8);
            lowBits = newBits;
        }
        data = MiscUtil.padLeft(NumberUtil.binaryToHex(highBits), 2) + MiscUtil.padLeft(NumberUtil.binaryToHex(lowBits), 2);
        return data;
    }

    public final String formatCentiValue(byte[] content) {
        // Fewer than two bytes returns the sentinel text "-99999999".
        if (content.length < 2) {
            return "-99999999";
        }
        // The high byte is not masked, so the value is signed. Bytes FF 38 give -256 + 56 = -200,
        // shown as -2.0.
        return "" + (NumberUtil.roundToOneDecimal((float) ((content[0] << 8) + (content[1] & 0xFF)) / 100));
    }

    public final int readUnsignedShort(byte[] content) {
        if (content.length < 2) {
            return -1;
        }
        // content[0] is sign-extended by the shift, so negative sums are lifted by 65536. Bytes FF
        // 38 give -200, which becomes 65336 (0xFF38). Fewer than two bytes gives -1.
        int result = (content[0] << 8) + (content[1] & 0xFF);
        if (result < 0) {
            result += 65536;
        }
        return result;
    }

    public final String formatByte0Unsigned(byte[] content) {
        // Masking gives 0 to 255; byte 0xC8 shows 200. getResult's empty check guarantees byte 0
        // exists, and formatByte1Unsigned needs at least two bytes.
        return "" + (content[0] & 0xFF);
    }

    public final String formatByte1Unsigned(byte[] content) {
        return "" + (content[1] & 0xFF);
    }

    public final String formatByte0Signed(byte[] content) {
        if (content.length < 2) {
            return "";
        }
        // The byte is printed signed, so 0xC8 shows -56. Two bytes are required even though only
        // one is read; otherwise the result is "".
        return "" + content[0];
    }

    public final String formatByte1Signed(byte[] content) {
        if (content.length < 2) {
            return "";
        }
        return "" + content[1];
    }

    public final double parseTemperature(byte[] content) {
        // The raw value is in tenths with 2731 subtracted, so 2981 gives (2981 - 2731) / 10 =
        // 25.0. Short content reads -1, which gives -273.2.
        return NumberUtil.roundToOneDecimal((((float) readUnsignedShort(content)) - 2731) / 10);
    }

    @Override
    public String toString() {
        // Only key and write are printed; data, value and cmd are left out.
        return "AdvancedBean{" +
                "key='" + key + '\'' +
                ", write='" + write + '\'' +
                '}';
    }

}
