// Stand-in for FastBle (com.clj.fastble): hex helpers (lower case, no separators).
package com.clj.fastble.utils;

public class HexUtil {
    public static String encodeHexStr(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte x : data) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    public static String formatHexString(byte[] data) {
        if (data == null || data.length < 1) {
            return null;
        }
        return encodeHexStr(data);
    }
}
