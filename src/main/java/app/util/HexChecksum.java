/*
 * Computes a one-byte XOR checksum over hex text or raw bytes and returns it as two uppercase hex
 * digits.
 */
package app.util;

public class HexChecksum {

    public static String xorChecksum(String str) {
        return xorChecksumBytes(HexCodec.hexToBytes(str));
    }

    public static String xorChecksumBytes(byte[] bytes) {
        byte[] xorResult = new byte[1]; // 所有字节异或后的结果，初始为0


        /* 计算xorResult:
         *      xorResult = bytes[0]⊕bytes[1]⊕bytes[2]...⊕bytes[bytes.length-1]
         */
        for (int i = 0; i < bytes.length; i++) {
            xorResult[0] ^= bytes[i];
        }

        // Example: bytes 01 and 02 give 03, padded to "03"; empty input stays 0, giving "00".
        String hex = Integer.toHexString(xorResult[0] & 0xff); // byte类型数值转换成16进制数
        if (hex.length() == 1) {
            hex = '0' + hex;
        }

        return hex.toUpperCase();
    }
}
