/*
 * Reassembles the notification chunks of one AX reply, checks its CRC16, and turns a verified
 * battery-detail reply into a BatteryDetailBean and a BatteryVoltageBean that are handed to
 * BatteryStore. buildWriteBeans supplies the single request, tagged 12289. handleNotify appends
 * each chunk to the shared buffer field until the CRC matches, then routes 12289 replies to
 * parseBatteryDetail and posts the hex of any other code as an event. parseBatteryDetail reads
 * fixed four-hex-digit fields by offset and scales them, using setStateFlags for the status word
 * and addTemperature for the sensor list. Chunks must arrive in order, since the buffer holds only
 * one reply at a time.
 */
package app.battery.protocol;

import com.ixreno.lib_base.bean.BatteryDetailBean;
import com.ixreno.lib_base.bean.BatteryVoltageBean;
import com.ixreno.lib_base.bean.WriteBean;

import app.event.EventMessage;
import app.util.Checksum;
import app.util.DateFormats;
import app.util.EventBusHelper;
import app.util.HexCodec;
import app.util.LogUtil;
import app.util.MiscUtil;
import app.util.NumberParser;
import app.util.NumberUtil;

import com.clj.fastble.utils.HexUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Protocol handler for the "AX" BMS family (cmd id 12289 battery detail).
 */
public class AxProtocolHandler implements BleProtocol {

    /**
     * Bytes of the reply being assembled; null between replies, and set back to null after a
     * verified reply or after one dropped at its full length.
     */
    public byte[] buffer;

    @Override
    public String getProtocolType() {
        return "AX";
    }

    @Override
    public List<WriteBean> buildWriteBeans() {
        List<WriteBean> mLists = new ArrayList<>();
        // The id 12289 is the notify code that handleNotify checks to send a reply to
        // parseBatteryDetail.
        mLists.add(new WriteBean("0103100000284114", 12289));
        return mLists;
    }

    @Override
    public boolean handleNotify(int notifyCode, byte[] bytes) {

        // The first chunk is kept as given; each later one is joined into a new array sized for
        // both, so a reply split over three notifications is copied twice.
        if (buffer == null) {
            buffer = bytes;
            LogUtil.logError("AX-->sendMsg-->start-->1-->" + HexCodec.bytesToHex(buffer));
        } else {
            int length = buffer.length;
            byte[] bytes_new = Arrays.copyOf(buffer, length + bytes.length);
            System.arraycopy(bytes, 0, bytes_new, length, bytes.length);
            buffer = bytes_new;
            LogUtil.logError("AX-->sendMsg-->start-->2-->" + HexCodec.bytesToHex(buffer));
        }

        // At least four bytes are needed before a CRC can be compared and before buffer[2] is read
        // below.
        if (buffer.length > 3) {
            String hexCheck = HexUtil.formatHexString(buffer);
            String crc1 = MiscUtil.substringFromEnd(hexCheck, 3, 4).toLowerCase();
            // The CRC covers every hex digit but the last four, which is all bytes except the two
            // CRC bytes; both sides are lower-cased so the case of the hex digits cannot cause a
            // mismatch.
            String crc16 = Checksum.crc16(MiscUtil.substringByLength(hexCheck, 0, hexCheck.length() - 4)).toLowerCase();
            LogUtil.logError("AX-->crc--> " + crc1 + "   crc16-->" + crc16);

            if (crc1.equals((crc16))) {
                if (notifyCode == 12289) {
                    parseBatteryDetail(HexCodec.bytesToHex(buffer));
                } else {
                    EventBusHelper.postEvent(new EventMessage<>(notifyCode,  HexCodec.bytesToHex(buffer)));
                }
                // Clearing the buffer before returning true lets the next notification begin a new
                // reply.
                buffer = null;
                return true;
            }
            // A reply is its third byte's count plus five bytes; one that has reached that length
            // and still fails the CRC is dropped, so the next reply starts a fresh buffer.
            if (buffer.length >= (buffer[2] & 0xFF) + 5) {
                buffer = null;
            }
        }

        // False means the reply is still incomplete, with its chunks kept, or was just dropped.
        return false;
    }

    /**
     * A raw sensor value of zero converts to 0/10 - 40 = -40, so that value is left out of the
     * list instead of being shown as a reading.
     */
    public final void addTemperature(List<Float> listNTC, float temp) {
        if (temp != -40)
            listNTC.add(temp);
    }

    /**
     * Parses an AX-family battery detail frame into a BatteryDetailBean.
     */
    public void parseBatteryDetail(String str) {
        try {
            BatteryDetailBean bm300BatteryDetailBean = new BatteryDetailBean();
            bm300BatteryDetailBean.setInstDate(DateFormats.nowDateTime());
            bm300BatteryDetailBean.setMac(DeviceManager.getConnectedMac());

            // str is the whole reply as hex, so offset 6 skips the three leading bytes. Each field
            // is two bytes (four hex digits), and this count also sets how many cell voltages are
            // read at offset 98.
            String hex_battery_number = MiscUtil.substringByLength(str, 6, 4);
            int batteryNumber = (int) NumberUtil.hexToLong(hex_battery_number);
            bm300BatteryDetailBean.setBatteryNumber(batteryNumber + "");

            String ax_bn = MiscUtil.substringByLength(str, 10, 4);

            String ax_hsoc = MiscUtil.substringByLength(str, 14, 4);
            bm300BatteryDetailBean.setHsoc(NumberUtil.hexToLong(ax_hsoc) + "");

            String ax_total_v = MiscUtil.substringByLength(str, 18, 4);
            // The raw value is in hundredths: 0x0A28 = 2600 gives "26.00".
            String bm300_total_v = NumberUtil.formatDecimal(NumberUtil.hexToLong(ax_total_v) / 100.0, 2);
            bm300BatteryDetailBean.setTotalVoltage(bm300_total_v);

            String ax_current = MiscUtil.substringByLength(str, 22, 4);// offset by 1000, sign inverted
            // Example: raw 0x2774 = 10100 gives 10100/10 - 1000 = 10, then times -1 gives -10. The
            // division is in floating point, so tenths are kept: raw 10125 gives -12.5.
            String bm_current = NumberUtil.formatDecimal((NumberUtil.hexToLong(ax_current) / 10.0 - 1000) * -1, 2);
            bm300BatteryDetailBean.setCurrent(bm_current);

            List<Float> listNTC = new ArrayList<>();

            // Temperatures are tenths of a degree offset by 40: raw 0x0294 = 660 gives 66 - 40 =
            // 26.0. The first sensor also serves as the headline temperature.
            String ntc1 = NumberUtil.formatDecimal((NumberUtil.hexToLong(MiscUtil.substringByLength(str, 26, 4)) / 10.0 - 40), 1);
            bm300BatteryDetailBean.setTemperature(ntc1);
            String ntc2 = NumberUtil.formatDecimal(NumberUtil.hexToLong(MiscUtil.substringByLength(str, 30, 4)) / 10.0 - 40, 1);
            String ntc3 = NumberUtil.formatDecimal(NumberUtil.hexToLong(MiscUtil.substringByLength(str, 34, 4)) / 10.0 - 40, 1);
            String ntc4 = NumberUtil.formatDecimal(NumberUtil.hexToLong(MiscUtil.substringByLength(str, 38, 4)) / 10.0 - 40, 1);
            String ntc5 = NumberUtil.formatDecimal(NumberUtil.hexToLong(MiscUtil.substringByLength(str, 42, 4)) / 10.0 - 40, 1);
            String ntc6 = NumberUtil.formatDecimal(NumberUtil.hexToLong(MiscUtil.substringByLength(str, 46, 4)) / 10.0 - 40, 1);

            // Values pass through their formatted strings and back to float, so the list keeps the
            // same one-decimal rounding as the displayed text.
            addTemperature(listNTC, NumberParser.parseFloatLocalized(ntc1));
            addTemperature(listNTC, NumberParser.parseFloatLocalized(ntc2));
            addTemperature(listNTC, NumberParser.parseFloatLocalized(ntc3));
            addTemperature(listNTC, NumberParser.parseFloatLocalized(ntc4));
            addTemperature(listNTC, NumberParser.parseFloatLocalized(ntc5));
            addTemperature(listNTC, NumberParser.parseFloatLocalized(ntc6));

            bm300BatteryDetailBean.setListNTC(listNTC);

            String temp_H = MiscUtil.substringByLength(str, 50, 4);
            String bm300_temperature_max = NumberUtil.formatDecimal(NumberUtil.hexToLong(temp_H) / 10.0 - 40, 1);
            String temp_L = MiscUtil.substringByLength(str, 54, 4);
            String bm300_temperature_min = NumberUtil.formatDecimal(NumberUtil.hexToLong(temp_L) / 10.0 - 40, 1);

            bm300BatteryDetailBean.setTemperatureMax(bm300_temperature_max);
            bm300BatteryDetailBean.setTemperatureMin(bm300_temperature_min);

            String current60 = MiscUtil.substringByLength(str, 58, 4);
            String current240 = MiscUtil.substringByLength(str, 62, 4);

            float currentDis = NumberParser.parseFloatLocalized(NumberUtil.formatDecimal(NumberUtil.hexToLong(current60) / 1000.0, 3));
            float currentChar = NumberParser.parseFloatLocalized(NumberUtil.formatDecimal(NumberUtil.hexToLong(current240) / 1000.0, 3));

            String bh = MiscUtil.substringByLength(str, 66, 4);

            String ax_residual_capacity_percentage = MiscUtil.substringByLength(str, 70, 4);
            // Percentage and cycle count are raw integers; the two capacities are hundredths, like
            // the total voltage.
            bm300BatteryDetailBean.setResidualCapacityPercentage(NumberUtil.hexToLong(ax_residual_capacity_percentage) + "");
            String ax_standar_capacity = MiscUtil.substringByLength(str, 74, 4);
            bm300BatteryDetailBean.setStandarCapacity(NumberUtil.formatDecimal((NumberUtil.hexToLong(ax_standar_capacity) / 100.0), 2));
            String ax_residual_capacity = MiscUtil.substringByLength(str, 78, 4);
            bm300BatteryDetailBean.setResidualCapacity(NumberUtil.formatDecimal((NumberUtil.hexToLong(ax_residual_capacity) / 100.0), 2));
            String ax_cycles_int = MiscUtil.substringByLength(str, 82, 4);
            bm300BatteryDetailBean.setCycles((int) NumberUtil.hexToLong(ax_cycles_int) + "");
            String str_status = MiscUtil.substringByLength(str, 86, 4);
            setStateFlags(bm300BatteryDetailBean, str_status);
            String ax_bh_cmos = MiscUtil.substringByLength(str, 90, 4);
            String ax_bh_cmos2 = MiscUtil.substringByLength(str, 94, 4);

            // cell voltages wrapped so the voltage bean parser accepts them as a frame
            String voltage_100 = "00000000" + MiscUtil.substringByLength(str, 98, batteryNumber * 4) + "000000";

            // With 16 cells the slice is 64 hex digits, giving a 78-digit string. If the parser
            // returns null, min and max cell voltages stay unset, and the null is still stored
            // below.
            BatteryVoltageBean batteryVoltageBean = BatteryVoltageBean.getBatteryVoltageBean(voltage_100);

            if (batteryVoltageBean != null)
                bm300BatteryDetailBean.setMaxAndMinVoltage(batteryVoltageBean.getList());

            // The detail is stored and announced before the voltage, so listeners of the detail
            // event see the previous reply's voltage in BatteryStore.
            BatteryStore.setBatteryDetail(bm300BatteryDetailBean);
            BatteryStore.setBatteryVoltage(batteryVoltageBean);
        } catch (Exception e) {
            // A failure before the store calls, such as a reply too short for one of the offsets,
            // leaves both stored values unchanged.
            e.printStackTrace();
        }
    }

    /**
     * status is four hex digits. The first byte carries five flags in bits 0 to 4, and the second
     * byte carries eight flags in bits 0 to 7.
     */
    public final void setStateFlags(BatteryDetailBean bm300BatteryDetailBean, String status) {
        String firstByte = status.substring(0, 2);
        String secondByte = status.substring(2, 4);

        firstByte = NumberUtil.hexToBinary(firstByte);
        firstByte = MiscUtil.padLeft(firstByte, 8);

        secondByte = NumberUtil.hexToBinary(secondByte);
        secondByte = MiscUtil.padLeft(secondByte, 8);

        // Reversing the padded binary puts bit 0 at index 0, so a first byte of 0x05 sets indices
        // 0 and 2 and yields "CUV UTC".
        firstByte = new StringBuilder(firstByte).reverse().toString();
        secondByte = new StringBuilder(secondByte).reverse().toString();

        // split("") gives one-character entries, eight per byte after padding.
        String first[] = firstByte.split("");
        String second[] = secondByte.split("");
        StringBuilder sb = new StringBuilder();
        if ("1".equals(first[0]))
            sb.append("CUV ");
        if ("1".equals(first[1]))
            sb.append("OTC ");
        if ("1".equals(first[2]))
            sb.append("UTC ");
        if ("1".equals(first[3]))
            sb.append("OTD ");
        if ("1".equals(first[4]))
            sb.append("UTD ");
        if ("1".equals(second[0]))
            sb.append("SCD ");
        if ("1".equals(second[1]))
            sb.append("DV ");
        if ("1".equals(second[2]))
            sb.append("OCD2 ");
        if ("1".equals(second[3]))
            sb.append("OCC1 ");
        if ("1".equals(second[4]))
            sb.append("OCD1 ");
        if ("1".equals(second[5]))
            sb.append("POV ");
        if ("1".equals(second[6]))
            sb.append("PUV ");
        if ("1".equals(second[7]))
            sb.append("COV ");

        // Each flag name is followed by a space, so the last one is trimmed; with no flags set,
        // the state is an empty string.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
            bm300BatteryDetailBean.setState(sb.toString());
        } else {
            bm300BatteryDetailBean.setState("");
        }
    }

}
