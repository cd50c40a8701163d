/*
 * Converts numbers between decimal, hex and binary text, and rounds or formats doubles. Rounding
 * builds a BigDecimal from the double's decimal string, so halves round up as they are written.
 * Localized number text is parsed by NumberParser.
 */
package app.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumberUtil {

    /**
     * 四舍五入保留1位小数
     */
    public static double roundToOneDecimal(double value) {
        // valueOf reads the double's decimal form, so 0.15 rounds to 0.2 like 2.25 to 2.3.
        BigDecimal bigDecimal = BigDecimal.valueOf(value);
        bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.doubleValue();
    }

    /**
     * 四舍五入保留指定位小数
     */
    public static double roundTo(int digit, double value) {
        // A negative digit rounds to the left of the point, so roundTo(-1, 15.0) gives 20.0.
        BigDecimal bigDecimal = BigDecimal.valueOf(value);
        bigDecimal = bigDecimal.setScale(digit, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.doubleValue();
    }

    public static String intToHex(int n) {
        return Integer.toHexString(n);
    }

    public static String stringToHex(String n) {
        return Integer.toHexString(NumberParser.parseIntLocalized(n));
    }


    /**
     * Widening to long turns a negative value into 64 binary digits, so -1 gives sixty-four 1s.
     */
    public static String intToBinary(int n) {
        return Long.toBinaryString(n);
    }

    public static int binaryToInt(String n) {
        return Integer.valueOf(n, 2);
    }

    public static String binaryToHex(String n) {
        int value = Integer.valueOf(n, 2);
        return stringToHex(value + "");
    }

    public static long hexToLong(String n) {
        return Long.parseLong(n, 16);
    }

    public static String hexToBinary(String n) {
        return Long.toBinaryString(Long.parseLong(n, 16));
    }

    /**
     * Unlike hexToIntLong, this throws NumberFormatException for values above 7FFFFFFF.
     */
    public static int hexToInt(String n) {
        return Integer.parseInt(n, 16);

    }

    //16进制转整数
    public static int hexToNumber(String n) {
        // The digit count picks the width used for sign extension. Two digits are read as a byte
        // ("FF" gives -1) and four as a short ("FFFE" gives -2). Any other length is cut to int,
        // so "FFFFFFFF" gives -1.
        int result;
        if (n.length() == 2) {
            result = Long.valueOf(n, 16).byteValue();
        } else {
            int length = n.length();
            Long num = Long.valueOf(n, 16);
            if (length == 4) {
                result = num.shortValue();
            } else {
                result = num.intValue();
            }
        }
        return result;
    }


    /**
     * Keeps the low 32 bits, so eight-digit values above 7FFFFFFF come out negative.
     */
    public static int hexToIntLong(String n) {
        return Long.valueOf(n, 16).intValue();
    }

    /**
     * Keeps only the low byte, so "1FF" gives -1.
     */
    public static int hexToByte(String n) {
        return Long.valueOf(n, 16).byteValue();
    }


    public static String hexToDecimal(String n) {
        return Long.parseLong(n, 16) + "";
    }

    public static String formatDecimal(double d, int scale) {
        // 格式化小数
        if (scale < 0) {
            throw new IllegalArgumentException("The   scale   must   be   a   positive   integer   or   zero");
        }
        DecimalFormat df;

        // The pattern is "0." followed by scale zeros, so scale 2 formats 1.5 as "1.50".
        // DecimalFormat uses half-even rounding and the default locale's decimal separator.
        if (scale == 0) {
            df = new DecimalFormat("0");
        } else {
            StringBuilder pattern = new StringBuilder("0.");
            for (int i = 0; i < scale; i++) {
                pattern.append("0");
            }
            df = new DecimalFormat(pattern.toString());

        }
        return df.format(d);
    }


    public static String formatHexValue(String hexValue, int scale) {
        return formatDecimal(NumberParser.parseFloatLocalized(hexValue), scale);
    }


}
