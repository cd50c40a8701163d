package app.util;

/**
 * CRC-16/MODBUS (poly 0xA001 reflected, init 0xFFFF), written low byte first as in the frames.
 */
public class Checksum {

    public static String crc16(String hex) {
        byte[] bytes = HexCodec.hexToBytes(hex);
        int crc = 0xFFFF;
        for (byte b : bytes) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                // Reflected form: shift right and apply 0xA001 whenever the dropped bit was 1.
                crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xA001 : crc >> 1;
            }
        }
        // Low byte first. For example, frame 010300000001 has CRC 0x0A84 and is written "840A".
        return String.format("%02X%02X", crc & 0xFF, crc >> 8);
    }

    public static String computeChecksum(String hex) {
        return crc16(hex);
    }

    /** The frame with its CRC appended. */
    public static String checksumOf(String frame) {
        // frame must be a hex string. The CRC covers its bytes, not its characters.
        return frame + crc16(frame);
    }
}
