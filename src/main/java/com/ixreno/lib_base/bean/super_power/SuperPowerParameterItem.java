/*
 * Models one device parameter: a hex command code in cmd, its raw hex data, and an index that
 * picks the high byte (0), the low byte (1) or the whole word (-1). getValue decodes data into
 * display text by branching on cmd, and getValues supplies the selectable choices from
 * ScaleRanges. getWrite goes the other way: it encodes a chosen value to hex, splices it into data
 * through changeValueData, and builds a frame from "0110", the offset address from getOffsetCmd,
 * "000102" and the new data. It stores that data and returns the frame after Checksum.checksumOf.
 * ScaleOffsets supplies the address offset and the scale factor used by two decodings.
 */
package com.ixreno.lib_base.bean.super_power;

import android.text.TextUtils;

import app.scale.ranges.ScaleOffsets;
import app.scale.ranges.ScaleRanges;
import app.util.Checksum;
import app.util.LogUtil;
import app.util.MiscUtil;
import app.util.NumberParser;
import app.util.NumberUtil;

import java.io.Serializable;

/**
 * Serializable covers the instance fields only; the static currentResistance is shared by all
 * instances and is not part of the serialized state.
 */
public class SuperPowerParameterItem implements Serializable {
    /**
     * Compared case-insensitively by isCmd and parsed as hex by getOffsetCmd, so it must be a
     * valid hex string.
     */
    public String cmd;
    /**
     * When index is 0 or 1, this must hold at least four hex digits, since getValueData and
     * changeValueData take substring(0, 2) and substring(2, 4); shorter text throws
     * StringIndexOutOfBoundsException.
     */
    public String data;
    public String name;
    public String unit;
    public static double currentResistance = 1;
    /**
     * Stays -1 (whole data) until setIndex is called.
     */
    public int index = -1;
    /**
     * Only the value 2 has an effect, in getValueData, where it makes reads use the whole data
     * whatever index says.
     */
    public int type = 0;
    /**
     * Divisors for the fixed-point codes: d100 gives two decimals and d1000 gives three (codes
     * 0068 and 0069).
     */
    public double d10 = 10;
    public double d100 = 100;
    public double d1000 = 1000.0;


    public SuperPowerParameterItem(String name, String cmd, String data) {
        this.name = name;
        this.cmd = cmd;
        this.data = data;
    }

    /**
     * Argument order differs from the three-argument form: unit comes before data.
     */
    public SuperPowerParameterItem(String name, String cmd, String unit, String data) {
        this.name = name;
        this.cmd = cmd;
        this.data = data;
        this.unit = unit;
    }



    /**
     * Logs every call through LogUtil at error level before constructing the item.
     */
    public static SuperPowerParameterItem get(String name, String cmd, String data) {
        LogUtil.logError("SuperPowerParameterItem-->" + name + "  " + cmd + "  " + data);
        return new SuperPowerParameterItem(name, cmd, data);
    }

    public static SuperPowerParameterItem get(String name, String cmd, String unit, String data) {
        return new SuperPowerParameterItem(name, cmd, unit, data);
    }

    /**
     * For example, 5 gives "05" and 171 gives "AB", assuming MiscUtil.padLeft pads with zeros as
     * the 4-digit examples in getWrite imply.
     */
    public final String formatHexByte(int value) {
        return MiscUtil.padLeft(NumberUtil.intToHex(value), 2);
    }

    public final String formatHex(int value, int length) {
        return MiscUtil.padLeft(NumberUtil.intToHex(value), length);
    }

    /**
     * Upper-casing both sides lets "004a" match "004A"; a null cmd or argument throws
     * NullPointerException.
     */
    public final boolean isCmd(String cmdActual) {
        return cmdActual.toUpperCase().equals(cmd.toUpperCase());
    }

    // Index 0 replaces the first byte, index 1 the second byte; index -1 replaces the whole data.
    public String changeValueData(String value) {
        String newData = data;
        if (index == 0) {
            newData = value + data.substring(2, 4);
        } else if (index == 1) {
            newData = data.substring(0, 2) + value;
        } else if (index == -1) {
            newData = value;
        }
        return newData;
    }

    /**
     * For index 0, the byte is divided by 100 and 2 is added before NumberUtil.formatHexValue; for
     * example "32" (50) gives 2.5. For index 1, the byte is multiplied by 100, so "05" gives
     * "500". Any other index returns an empty string.
     */
    public final String getRatioValue() {
        String value = getValueData();
        if (index == 0) {
            return NumberUtil.formatHexValue(String.valueOf(2 + (NumberUtil.hexToLong(value) / d100)), 2);
        } else if (index == 1) {
            return String.valueOf(NumberUtil.hexToLong(value) * 100);
        }
        return "";
    }

    /**
     * For index 0 the value is 0.7 plus 0.05 per step, so "04" gives 0.9 to two decimals; index 1
     * multiplies the byte by 100.
     */
    public final String getAmpereValue() {
        String value = getValueData();
        if (index == 0) {
            return NumberUtil.formatDecimal(0.7D + 0.05D * NumberUtil.hexToLong(value), 2);
        } else if (index == 1) {
            return String.valueOf(NumberUtil.hexToLong(value) * 100);
        }
        return "";
    }

    public final String getPowerValue() {
        // This local index is the raw byte value and shadows the field, which the branches read as
        // this.index.
        int index = (int) NumberUtil.hexToLong(getValueData());
        if (this.index == 0) {
            // The result is (5.5 × n + 17) divided by the shared scale factor, with no decimals
            // shown.
            return NumberUtil.formatDecimal((5.5D * index + 17) / ScaleOffsets.scaleFactor, 0);
        } else if (this.index == 1) {
            // The raw value is used as a position in the choice list for 004A, and a value beyond
            // the list's length throws ArrayIndexOutOfBoundsException.
            return getValues()[index];
        }
        return "";
    }

    public final String getLevelValue() {
        String value = getValueData();
        if (index == 0) {
            // The result is 2.0 plus 0.05 per step, so "0A" (10) gives 2.5.
            return NumberUtil.formatDecimal(2.0D + 0.05D * NumberUtil.hexToLong(value), 2);
        } else if (this.index == 1) {
            return NumberUtil.hexToDecimal(value);
        }
        return "";
    }

    public String getCmd() {
        return cmd;
    }

    public String getData() {
        return data;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getUnit() {
        // The leading space lets callers append the result straight after a value; a null or empty
        // unit gives a single space.
        return TextUtils.isEmpty(unit) ? " " : " " + unit;
    }

    public String getValue() {
        // "--" marks a placeholder entry. It and any code not listed below decode to an empty
        // string.
        if (isCmd("--")) return "";
        if (isCmd("0045")) {
            return NumberUtil.hexToDecimal(getValueData());
        } else if (isCmd("0046")) {
            return getRatioValue();
        } else if (isCmd("0047")) {
            return getAmpereValue();
        } else if (isCmd("0048")) {
            return NumberUtil.formatDecimal(NumberUtil.hexToLong(getValueData()) / d100, 2);

        } else if (isCmd("0049")) {
            return NumberUtil.hexToDecimal(getValueData());
        } else if (isCmd("004A")) {
            return getPowerValue();
        } else if (isCmd("004B")) {
            // Codes with +30 shift the byte up, so "1E" (30) shows 60; codes with -40 shift it
            // down, so "28" (40) shows 0.
            return String.valueOf(NumberUtil.hexToLong(getValueData()) + 30);
        } else if (isCmd("004C")) {
            return String.valueOf(NumberUtil.hexToLong(getValueData()) - 40);
        } else if (isCmd("004D")) {
            return String.valueOf(NumberUtil.hexToLong(getValueData()) + 30);
        } else if (isCmd("004E")) {
            return String.valueOf(NumberUtil.hexToLong(getValueData()) - 40);
        } else if (isCmd("004F")) {
            return getLevelValue();
        } else if (isCmd("0050")) {
            return NumberUtil.hexToDecimal(getValueData());
        } else if (isCmd("0051")) {
            return getGearValue();
        } else if (isCmd("0052")) {
            return String.valueOf(NumberUtil.hexToLong(getValueData()) + 30);
        } else if (isCmd("0053")) {
            return String.valueOf(NumberUtil.hexToLong(getValueData()) - 40);
        } else if (isCmd("0054") || isCmd("0055")
                || isCmd("0056") || isCmd("0057")) {
            // This is a two-decimal fixed-point word, so "04D2" (1234) shows 12.34.
            return NumberUtil.formatDecimal(NumberUtil.hexToLong(getValueData()) / d100, 2);
        } else if (isCmd("0058")) {
            // The stored byte counts hundreds, so "05" shows 500.
            return String.valueOf((NumberUtil.hexToLong(getValueData()) * 100));
        } else if (isCmd("0059")) {
            return NumberUtil.hexToDecimal(getValueData());
        } else if (isCmd("005A") || isCmd("005B")) {
            return NumberUtil.hexToDecimal(getValueData());
        } else if (isCmd("005C") || isCmd("005D")) {
            return NumberUtil.formatDecimal(NumberUtil.hexToLong(getValueData()) / d100, 2);
        } else if (isCmd("005E")) {
            return NumberUtil.hexToDecimal(getValueData());
        } else if (isCmd("005F")) {
            return String.valueOf(NumberUtil.hexToLong(getValueData()) - 40);
        } else if (isCmd("0060")) {
            // Bit at position index, counted from the least significant bit
            String value = NumberUtil.hexToBinary(data);
            // The padding to the 16 bits of the word keeps charAt in range when the binary string
            // has fewer digits than index + 1.
            return String.valueOf((new StringBuilder(value).reverse().toString() + "0000000000000000").charAt(index));
        } else if (isCmd("0061") || isCmd("0062")) {
            return NumberUtil.formatDecimal(NumberUtil.hexToLong(getValueData()) / d100, 2);
        } else if (isCmd("0063")) {
            return getVoltageValue();
        } else if (isCmd("0064")) {
            return NumberUtil.hexToDecimal(getValueData());
        } else if (isCmd("0065") || isCmd("0066")) {
            return getTimeValue();
        } else if (isCmd("0067")) {
            return getOffsetValue();
        } else if (isCmd("0068") || isCmd("0069")) {
            // This is a three-decimal fixed-point word, so "04D2" shows 1.234.
            return NumberUtil.formatDecimal(NumberUtil.hexToLong(getValueData()) / d1000, 3);
        } else if (isCmd("006A")) {
            return getTimeValue();
        } else if (isCmd("006B")) {
            return NumberUtil.hexToDecimal(getValueData());
        }
        return "";
    }

    public String getValueData() {
        // type 2 overrides index and returns the whole data; otherwise index 0 gives the first two
        // digits, index 1 the next two, and -1 everything.
        String sourceData = data;
        if (type == 2) {
            return sourceData;
        }
        if (index == 0) {
            sourceData = sourceData.substring(0, 2);
        } else if (index == 1) {
            sourceData = sourceData.substring(2, 4);
        }
        return sourceData;
    }

    /**
     * Codes without a branch get null, among them 0054 to 0057, 005C, 005D, 0060 to 0062, 0068 and
     * 0069, so callers must handle null. Several codes pass index to pick a per-byte list.
     */
    public String[] getValues() {
        String[] values = null;
        if (isCmd("0045")) {
            values = ScaleRanges.getTotal(index);
        } else if (isCmd("0046")) {
            values = ScaleRanges.getTotal2(index);
        } else if (isCmd("0047")) {
            values = ScaleRanges.getTotal3(index);
        } else if (isCmd("0048")) {
            values = ScaleRanges.getTotal3_1();
        } else if (isCmd("0049")) {
            values = ScaleRanges.get1_50();
        } else if (isCmd("004A")) {
            values = ScaleRanges.getTotal4(index);
        } else if (isCmd("004B")) {
            values = ScaleRanges.get30_100();
        } else if (isCmd("004C")) {
            values = ScaleRanges.get_40_40();
        } else if (isCmd("004D")) {
            values = ScaleRanges.get30_100();
        } else if (isCmd("004E")) {
            values = ScaleRanges.get_40_40();
        } else if (isCmd("004F")) {
            values = ScaleRanges.getTotal5(index);
        } else if (isCmd("0050")) {
            values = ScaleRanges.getTotal6(index);
        } else if (isCmd("0051")) {
            values = ScaleRanges.getTotal6_1(index);
        } else if (isCmd("0052")) {
            values = ScaleRanges.get30_100();
        } else if (isCmd("0053")) {
            values = ScaleRanges.get_40_40();
        } else if (isCmd("0058")) {
            values = ScaleRanges.getTotal7_1();
        } else if (isCmd("0059")) {
            values = ScaleRanges.get1_50_2();
        } else if (isCmd("005A")) {
            values = ScaleRanges.get1_120();
        } else if (isCmd("005B")) {
            values = ScaleRanges.get1_250();
        } else if (isCmd("005E")) {
            values = ScaleRanges.get1_250_2();
        } else if (isCmd("005F")) {
            values = ScaleRanges.get_40_120();
        } else if (isCmd("0063")) {
            values = ScaleRanges.getTotal10(index);
        } else if (isCmd("0064")) {
            values = ScaleRanges.getTotal11();
        } else if (isCmd("0065") || isCmd("0066")) {
            values = ScaleRanges.getTotal12(index);
        } else if (isCmd("0067")) {
            values = ScaleRanges.get_40_100();
        } else if (isCmd("006A")) {
            values = ScaleRanges.getTotal13(index);
        } else if (isCmd("006B")) {
            values = ScaleRanges.get0_100();
        }
        return values;
    }

    // Builds the write frame for the given value and stores the new data
    public String getWrite(String value) {
        if (isCmd("--")) return "";
        String valueData = "";
        if (isCmd("0045")) {
            // The integer in value is written plus one, so "4" becomes "05". Integer.parseInt
            // throws NumberFormatException for non-integer text such as "4.0".
            valueData = changeValueData(formatHexByte(Integer.parseInt(value) + 1));
        } else if (isCmd("0046")) {
            valueData = changeValueData(formatHexByte(index == 0 ? Integer.parseInt(value) : Integer.parseInt(value) + 1));
        } else if (isCmd("0047")) {
            valueData = changeValueData(formatHexByte(index == 0 ? Integer.parseInt(value) : Integer.parseInt(value) + 1));
        } else if (isCmd("0048") || isCmd("0049")) {
            valueData = changeValueData(formatHexByte(Integer.parseInt(value) + 1));
        } else if (isCmd("004A") || isCmd("004B") || isCmd("004C") || isCmd("004D") || isCmd("004E")) {
            valueData = changeValueData(formatHexByte(Integer.parseInt(value)));
        } else if (isCmd("004F")) {
            // For the low byte the value is written plus two, so "3" becomes "05"; the high byte
            // is written as given.
            valueData = changeValueData(formatHexByte((index == 0 ? Integer.parseInt(value) : Integer.parseInt(value) + 2)));
        } else if (isCmd("0050")) {
            valueData = changeValueData(formatHexByte(Integer.parseInt(value) + 1));
        } else if (isCmd("0051") || isCmd("0052") || isCmd("0053")) {
            valueData = changeValueData(formatHexByte(Integer.parseInt(value)));
        } else if (isCmd("0054") || isCmd("0055")
                || isCmd("0056") || isCmd("0057")) {
            // Parses with the locale decimal separator, then scales by 100 into a 4-digit word.
            // Example: "12.34" becomes 1234, hex 04D2. Rounded, as 33.30 * 100 is 3329.999...
            valueData = changeValueData(formatHex((int) Math.round(NumberParser.parseDoubleLocalized(value) * d100), 4));
        } else if (isCmd("0058") || isCmd("0059") || isCmd("005A") || isCmd("005B")) {
            valueData = changeValueData(formatHexByte(Integer.parseInt(value) + 1));
        } else if (isCmd("005C") || isCmd("005D")) {
            // This uses the same two-decimal scaling as 0054 to 0057.
            valueData = changeValueData(formatHex((int) Math.round(NumberParser.parseDoubleLocalized(value) * d100), 4));
        } else if (isCmd("005E")) {
            valueData = changeValueData(formatHexByte(Integer.parseInt(value) + 1));
        } else if (isCmd("005F")) {
            valueData = changeValueData(formatHexByte(Integer.parseInt(value)));
        } else if (isCmd("0060")) {
            // Replaces the bit at position index, counted from the least significant bit
            String binary = NumberUtil.hexToBinary(data);
            // Reversed so that array position equals bit position from the least significant bit,
            // and padded to the 16 bits of the word as on the read path.
            char[] newData = (new StringBuilder(binary).reverse().toString() + "0000000000000000").toCharArray();
            // Only the first character of value is used; it should be "0" or "1".
            newData[index] = value.charAt(0);
            // Reversing back restores most-significant-first order before conversion.
            // changeValueData is bypassed, so the whole four-digit word is replaced whatever index
            // is.
            valueData = MiscUtil.padLeft(NumberUtil.binaryToHex(new StringBuilder(String.valueOf(newData)).reverse().toString()), 4);
        } else if (isCmd("0061") || isCmd("0062")) {
            valueData = changeValueData(formatHex((int) Math.round(NumberParser.parseDoubleLocalized(value) * d100), 4));
        } else if (isCmd("0063")) {
            valueData = changeValueData(formatHexByte(Integer.parseInt(value)));
        } else if (isCmd("0064")) {
            valueData = changeValueData(formatHexByte(Integer.parseInt(value) + 1));
        } else if (isCmd("0065") || isCmd("0066") || isCmd("0067")) {
            valueData = changeValueData(formatHexByte(Integer.parseInt(value)));
        } else if (isCmd("0068") || isCmd("0069")) {
            // This is scaled by 1000 to match the three-decimal read, so "1.234" becomes 1234, hex
            // 04D2.
            valueData = changeValueData(formatHex((int) Math.round(NumberParser.parseDoubleLocalized(value) * d1000), 4));
        } else if (isCmd("006A") || isCmd("006B")) {
            valueData = changeValueData(formatHexByte(Integer.parseInt(value)));
        }
        // If no branch matched, valueData stays empty, so the frame ends after "000102" and data
        // becomes empty.
        String send = "0110" + getOffsetCmd() + "000102" + valueData;
        // Assigned only after the frame is built, so getOffsetCmd and the branches above all see
        // the old data.
        data = valueData;
        // data has already changed even if the caller never sends the returned frame.
        return Checksum.checksumOf(send);
    }

    public final String getGearValue() {
        // The local index again holds the raw byte and shadows the field.
        int index = (int) NumberUtil.hexToLong(getValueData());
        if (this.index == 0) {
            // Example: raw 3 gives (66 + 44) = 110 before division by the shared scale factor.
            return NumberUtil.formatDecimal((((22 * index) + 44) / ScaleOffsets.scaleFactor), 0);
        } else if (this.index == 1) {
            return getValues()[index];
        }
        return "";
    }

    public final String getVoltageValue() {
        String value = getValueData();
        if (index == 0) {
            return NumberUtil.formatDecimal(2.0D + 0.05D * NumberUtil.hexToLong(value), 2);
        } else if (this.index == 1) {
            // The low byte uses 0.7 plus 0.1 per step, so "03" gives 1.0; the high byte matches
            // getLevelValue.
            return NumberUtil.formatDecimal(0.7D + 0.1D * NumberUtil.hexToLong(value), 2);
        }
        return "";
    }

    public final String getTimeValue() {
        String value = getValueData();
        if (index == 0) {
            // High byte shifted up by 30, low byte shifted down by 40: "0A" gives 40 at index 0
            // and -30 at index 1.
            return String.valueOf(NumberUtil.hexToLong(value) + 30);
        } else if (index == 1) {
            return String.valueOf(NumberUtil.hexToLong(value) - 40);
        }
        return "";
    }

    public final String getOffsetValue() {
        // With index -1 (whole word) this returns an empty string rather than decoding.
        if (index == 0 || index == 1) {
            return String.valueOf(NumberUtil.hexToLong(getValueData()) - 40);
        }
        return "";
    }

    public final String getOffsetCmd() {
        // Adds ScaleOffsets.totalOffset() to the numeric value of cmd, converts that sum's decimal
        // text through NumberUtil.stringToHex, and pads it to four digits for the frame's address
        // field.
        return MiscUtil.padLeft(NumberUtil.stringToHex(String.valueOf(NumberUtil.hexToLong(cmd) + ScaleOffsets.totalOffset())), 4);
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * This returns this so it can be chained, as in get(...).setIndex(0).setType(2).
     */
    public SuperPowerParameterItem setIndex(int index) {
        this.index = index;
        return this;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SuperPowerParameterItem setType(int type) {
        this.type = type;
        return this;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public static double getCurrentResistance() {
        return currentResistance;
    }

    /**
     * This changes the value seen by every instance at once.
     */
    public static void setCurrentResistance(double currentResistance) {
        SuperPowerParameterItem.currentResistance = currentResistance;
    }

    @Override
    public String toString() {
        // Calls getValueData and getValue, so it throws wherever they throw, for example on short
        // data; a null unit is appended as the text "null".
        return "{" +
                "name='" + name + '\'' +
                ", data='" + getValueData() + '\'' +
                ", cmd='" + cmd + '\'' +
                ", index ='" + index + '\'' +
                ", value ='" + getValue() + unit + '\'' +
                '}';
    }
}
