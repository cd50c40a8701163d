/*
 * Converts between byte arrays and uppercase hex text.
 */
package app.util;

/**
 * Hex encoding/decoding helpers.
 */
public class HexCodec {
    public static String bytesToHex(byte[] bytes) {

        StringBuilder value = new StringBuilder();
        if (!isNullOrEmpty(bytes)) {
            for (int i = 0; i < bytes.length; i++) {
                // Two uppercase digits per byte, with the sign ignored, so -1 becomes "FF"; null
                // or empty input gives "".
                value.append(String.format("%02X", bytes[i]));
            }
        }
        return value.toString();
    }

    public static boolean isNullOrEmpty(byte[] data) {
        return data == null || data.length == 0;
    }


    public static byte[] hexToBytes(String hex) {
        int len = hex.length();
        byte[] bytes = new byte[(len + 1) / 2];

        for (int i = 0; i < len; i += 2) {
            // Odd length leaves a single last digit as its own byte: "ABC" gives AB then 0C.
            // Non-hex characters make Integer.parseInt throw NumberFormatException.
            String sub = hex.substring(i, i + Math.min(2, len - i));
            bytes[i / 2] = (byte) Integer.parseInt(sub, 16);
        }
        return bytes;
    }
}
