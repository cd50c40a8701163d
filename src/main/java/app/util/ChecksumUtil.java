package app.util;

public class ChecksumUtil {

    /**
     * Sums the bytes and keeps the low eight bits as hex. "FF 02" gives 0x101, so "01"; a sum
     * under 16 is padded to two digits, e.g. "0A" gives "0a".
     */
    public static String checksum(String bytesString) {
        int checksum = 0;

        String str = bytesString;
        if (str == null || str.equals("")) {
            return "00";
        }
        // Only spaces are removed; other separators make parseInt throw.
        str = str.replaceAll(" ", "");
        int maxIndex = str.length();
        if ((maxIndex % 2) != 0) {
            return "00";
        }

        for (int i = 0; i < maxIndex;) {
            int n  = i + 2;
            String hex = str.substring(i, n);
            int number = Integer.parseInt(hex, 16);
            checksum += number;
            i = n;
        }

        String result = Integer.toHexString(checksum);
        if (result.length() > 2) {
            result = result.substring(result.length() - 2);
        } else if (result.length() < 2) {
            result = "0" + result;
        }


        return result;
    }
}
