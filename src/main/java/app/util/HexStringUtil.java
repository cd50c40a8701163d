/*
 * Turns hex text into characters, one per two digits: "4142" gives "AB", and a trailing odd digit
 * is ignored.
 */
package app.util;

public class HexStringUtil {

    // 每两位16进制数转换为一个字符
    public static String hexToString(String hex) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < hex.length() - 1; i += 2) {
            String value = hex.substring(i, i + 2);
            long output =   Long.valueOf(value, 16).shortValue();
            sb.append((char) output);
        }
        return sb.toString();

    }

}
