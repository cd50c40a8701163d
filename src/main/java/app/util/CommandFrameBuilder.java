/*
 * Builds hex command frames for a battery device over BLE. buildFrame writes FF AA, type 07,
 * length, data and a one-byte additive checksum. The other builders write head, mode byte, type,
 * length, data, a two-byte negated checksum and tail 77. changeParameter, changeParameterOffset
 * and chargeStateCommand store the type in the shared static frameType, and the first two also
 * reset frameSecond. Each then calls buildStatusFrame, which reads those fields, so the assignment
 * must come first.
 */
package app.util;

import com.ixreno.lib_base.bean.BatteryDetailBean;

/**
 * Builds protocol frames for BLE commands.
 */
public class CommandFrameBuilder {

    //设置帧头
    public static int frameHead = 0xdd;
    //设置帧尾
    public static int frameTail = 0x77;
    //设置读取模式
    public static int mode = 0x5a;
    //设置读取模式
    public static int frameSecond = mode;
    /**
     * Set by the command builders right before buildStatusFrame reads it; starts as 0xe1.
     */
    public static char frameType = 0xe1;


    /**
     * Sums the data bytes as unsigned values plus the low 8 bits of length plus type, negates in
     * two's complement and keeps the low 16 bits, high byte first. Example: type 0xe1 with data 00
     * 29 and length 2 gives 41 + 227 = 268, and 65536 - 268 = 65268, sent as FE F4.
     */
    public static byte[] checksumTwoBytes(char frameTypeIns, byte[] values, int dataSize) {
        int checksum = 0;
        //相加
        for (byte value : values) {
            checksum += (value & 0xff);
        }
        //加上帧类型与数据长度之和的低8位
        checksum += ((dataSize + frameTypeIns) & 0xff);
        //取反+1
        checksum = ~checksum + 1;
        byte[] bytes = toFourBytes(checksum);

        return new byte[]{bytes[bytes.length - 2], bytes[bytes.length - 1]};
    }


    /**
     * Same sum without negation, keeping only its lowest byte: type 07, data 01 and length 1 give
     * 1 + 8 = 9, sent as 09.
     */
    public static byte[] checksumOneByte(char frameTypeIns, byte[] values, int dataSize) {
        int checksum = 0;
        //相加
        for (byte value : values) {
            checksum += (value & 0xff);
        }
        //加上帧类型与数据长度之和的低8位
        checksum += ((dataSize + frameTypeIns) & 0xff);
        byte[] bytes = toFourBytes(checksum);
        return new byte[]{bytes[bytes.length - 1]};
    }

    /**
     * 构建帧
     */
    public static String buildFrame(byte[] values) {
        // Always type 07, independent of the shared frameType field.
        char frameTypeIns = 0x07;
        int valueSize = values.length;
        byte[] checksum = checksumOneByte(frameTypeIns, values, valueSize);
        //帧头[2] + 帧类型[1] + 帧长度[1] + 数据内容[n] + 校验码[1]
        int frameSize = 5 + valueSize;
        byte[] bytes = new byte[frameSize];

        bytes[0] = (byte) 0xff;//帧头
        bytes[1] = (byte) 0xaa;//帧头
        bytes[2] = ((byte) frameTypeIns);//frameType帧类型
        bytes[3] = ((byte) valueSize);//数据长度

        System.arraycopy(values, 0, bytes, 4, valueSize);
        System.arraycopy(checksum, 0, bytes, valueSize + 4, checksum.length);
        // With data 01 this returns "FFAA07010109".
        return HexCodec.bytesToHex(bytes);
    }

    /**
     * 修改电池参数（两个字节）
     */
    public static String changeParameterOffset(char parametersType, int multiplier, int offset, Object params) {
        frameType = parametersType;
        frameSecond = mode;
        // The scaled value is truncated toward zero; example "3.6" with multiplier 10 and offset 5 gives
        // 41, sent as 00 29.
        byte[] value = toTwoBytes(NumberParser.parseIntLocalized(((int) (NumberParser.parseFloatLocalized(params.toString().trim()) * multiplier) + offset) + ""));
        // Builds the frame once for the log and again for the return; both give the same string
        // since no field changes between the calls.
        LogUtil.logError("changeParameter  -----> " + buildStatusFrame(value));
        return buildStatusFrame(value);
    }


    /**
     * 修改电池参数
     */
    public static String changeParameter(char parametersType, int multiplier, Object params) {
        frameType = parametersType;
        frameSecond = mode;
        // Same as changeParameterOffset without the offset: "3.6" with multiplier 10 gives 36,
        // sent as 00 24.
        byte[] value = toTwoBytes(NumberParser.parseIntLocalized(((int) (NumberParser.parseFloatLocalized(params.toString().trim()) * multiplier)) + ""));
        LogUtil.logError("changeParameter  -----> " + buildStatusFrame(value));
        return buildStatusFrame(value);
    }


    /**
     * 构建帧
     */
    public static String buildSecondaryFrame(char frameType, byte[] values) {
        // The frameType parameter shadows the static field, so this builder and buildFrameWithType
        // leave the shared state alone and write literal DD, 5A and 77.
        int valueSize = values.length;
        byte[] checksum = checksumTwoBytes(frameType, values, valueSize);

        // Head, mode, type, length, two checksum bytes and tail add 7 bytes to the data.
        int frameSize = 7 + valueSize;
        byte[] bytes = new byte[frameSize];

        bytes[0] = (byte) 0xdd;//frameHead帧头
        bytes[1] = (byte) 0x5a;//读取模式
        bytes[2] = (byte) frameType;//frameType帧类型
        bytes[3] = (byte) valueSize;//数据长度

        System.arraycopy(values, 0, bytes, 4, valueSize);
        System.arraycopy(checksum, 0, bytes, valueSize + 4, checksum.length);

        bytes[frameSize - 1] = (byte) 0x77;//帧尾

        return HexCodec.bytesToHex(bytes);
    }


    /**
     * 构建帧
     */
    public static String buildFrameWithType(char frameType, byte[] values) {
        int valueSize = values.length;
        byte[] checksum = checksumTwoBytes(frameType, values, valueSize);

        //帧头[1] + 模式[1] + 帧类型[1] + 帧长度[1] + 数据内容[n] + 校验码[2] + 帧尾[1]
        int frameSize = 7 + valueSize;
        byte[] bytes = new byte[frameSize];

        bytes[0] = (byte) 0xdd;//帧头
        bytes[1] = (byte) 0x5a;//读取模式
        bytes[2] = (byte) frameType;//frameType帧类型
        bytes[3] = (byte) valueSize;//数据长度

        System.arraycopy(values, 0, bytes, 4, valueSize);
        System.arraycopy(checksum, 0, bytes, valueSize + 4, checksum.length);

        bytes[frameSize - 1] = (byte) 0x77;//帧尾
        return HexCodec.bytesToHex(bytes);
    }

    /**
     * 2个字节
     */
    public static byte[] toTwoBytes(int i) {
        byte[] bytes = new byte[2];
        // Keeps only the low 16 bits, high byte first: 41 gives 00 29, 70000 gives 11 70, and -1
        // gives FF FF.
        bytes[0] = (byte) ((i >> 8) & 0xff);
        bytes[1] = (byte) (i & 0xff);
        return bytes;
    }

    /**
     * 4个字节
     */
    public static byte[] toFourBytes(int i) {
        byte[] bytes = new byte[4];
        // High byte first, so the two-byte checksum takes the last two entries.
        bytes[0] = (byte) ((i >> 24) & 0xff);
        bytes[1] = (byte) ((i >> 16) & 0xff);
        bytes[2] = (byte) ((i >> 8) & 0xff);
        bytes[3] = (byte) (i & 0xff);
        return bytes;
    }


    public static String chargeStateFrame(BatteryDetailBean detailBean) {

        // The inverse of isDisCharge fills bit 1 and isCharge fills bit 0.
        return chargeStateCommand(!detailBean.isDisCharge(), detailBean.isCharge());
    }

    public static String chargeStateCommand(boolean chargeValue, boolean disChargeValue) {
        // Only the type is set here; frameSecond keeps whatever it last held.
        frameType = 0xe1;
        LogUtil.logError("BluetoothKit-->改变充放电状态--> " + chargeValue + "  " + disChargeValue);
        // 第一个开关占第1位，第二个开关占第0位
        return buildStatusFrame(toTwoBytes((chargeValue ? 0x01 : 0x00) << 1 | (disChargeValue ? 0x01 : 0x00) & 0xff));
    }


    public static String chargeStateFrameInverted(BatteryDetailBean detailBean) {
        // Mirror of chargeStateFrame: isDisCharge fills bit 1 and the inverse of isCharge fills
        // bit 0.
        return chargeStateCommand(detailBean.isDisCharge(), !detailBean.isCharge());
    }


    /**
     * 构建帧
     */
    public static String buildStatusFrame(byte[] values) {
        int valueSize = values.length;
        // Reads the static frameType, so the caller must have set it first.
        byte[] checksum = checksumTwoBytes(frameType, values, valueSize);

        //帧头[1] + 模式[1] + 帧类型[1] + 帧长度[1] + 数据内容[n] + 校验码[2] + 帧尾[1]
        int frameSize = 7 + valueSize;
        byte[] bytes = new byte[frameSize];

        bytes[0] = (byte) frameHead;//帧头
        bytes[1] = (byte) frameSecond;//模式
        bytes[2] = ((byte) frameType);//frameType帧类型
        bytes[3] = ((byte) valueSize);//数据长度

        System.arraycopy(values, 0, bytes, 4, valueSize);
        System.arraycopy(checksum, 0, bytes, valueSize + 4, checksum.length);

        bytes[frameSize - 1] = (byte) frameTail;//帧尾
        // Example for type e1 and data 00 02: the checksum is 2 + 227 = 229 negated, giving
        // "DD5AE1020002FF1B77".
        return HexCodec.bytesToHex(bytes);
    }

}
