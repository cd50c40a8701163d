package app.battery.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixreno.lib_base.bean.BleBean;
import com.ixreno.lib_base.bean.ProtectionBean;
import com.ixreno.lib_base.bean.UUIDBean;
import com.ixreno.lib_base.bean.WriteBean;
import com.ixreno.lib_base.bean.super_power.SuperPowerParameterBean;
import com.ixreno.lib_base.bean.super_power.SuperPowerParameterItem;

import app.core.StringResourceIds;
import app.util.Checksum;
import app.util.HexCodec;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** Each parser gets its reply frames through DeviceManager's notify callback, as from the device. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolParsersTest {
    /**
     * Volts with three decimals; some parsers below drop trailing zeros ("3.35"), so those tests
     * list their own values.
     */
    static final List<String> CELLS = Arrays.asList("3.333", "3.350", "3.300", "3.328");
    static final String CELLS_HEX = "0D050D160CE40D00"; // 3333, 3350, 3300, 3328 mV

    /** DeviceManager as after a connection to a battery on FF00. */
    static void connected() {
        // Sets DeviceManager's static fields directly; no scan or BLE connection takes place.
        DeviceManager.initialize(RuntimeEnvironment.getApplication());
        DeviceManager.connectedMac = "AA:BB:CC:DD:EE:01";
        DeviceManager.connectedBean = new BleBean("BAT-01", DeviceManager.connectedMac, -50);
        DeviceManager.connected = true;
        // Service FF00 with characteristics FF01 and FF02, as 16-bit UUIDs on the Bluetooth base
        // UUID.
        DeviceManager.uuidBean = new UUIDBean("0000ff00-0000-1000-8000-00805f9b34fb",
                "0000ff01-0000-1000-8000-00805f9b34fb", "0000ff02-0000-1000-8000-00805f9b34fb");
    }

    @Before
    public void setUp() {
        connected();
        // The store and the parsers' partial-frame buffers are static; clearing them stops one
        // test's frames or results leaking into the next.
        BatteryStore.detail = null;
        BatteryStore.voltage = null;
        BatteryStore.protection = null;
        BatteryStore.protectList = null;
        BatteryStore.deviceInfo = null;
        BatteryStore.parameter = null;
        ZlFrameParser.pendingFrame = null;
        DlProtocol.buffer = null;
    }

    /** Puts a write with this code in flight and delivers the frame in packets of the given size. */
    static void feed(BleProtocol protocol, int code, String hex, int packetSize) {
        DeviceManager.setProtocol(protocol);
        // Sets the in-flight write directly, so no request goes out and the reply has a write to
        // complete.
        DeviceManager.setCurrentWrite(new WriteBean("00", code));
        byte[] frame = HexCodec.hexToBytes(hex);
        // 20-byte packets match the payload of a default-MTU notification; Math.min lets the last
        // packet be shorter.
        for (int i = 0; i < frame.length; i += packetSize) {
            DeviceManager.notifyCallback.onCharacteristicChanged(Arrays.copyOfRange(frame, i, Math.min(frame.length, i + packetSize)));
        }
    }

    static String ascii(String text) {
        // getBytes uses the default charset, which is enough for the ASCII frames built here.
        return HexCodec.bytesToHex(text.getBytes());
    }

    static void assertProtection(int nameId) {
        ProtectionBean p = BatteryStore.getProtection();
        assertTrue(p.hasProtection());
        // Only the first reported protection is checked.
        assertEquals(nameId, p.getListProtection().get(0).nameId);
    }

    // JBD reply: DD, command, status, length, payload (V, A, remaining, full, cycles, date, balance x2,
    // protection, version, SOC, MOS, cells, NTC count, NTCs in 0.1 K), checksum, 77
    static final String JBD_DETAIL = "DD03001B051400C813882710000A2C2100000000000110320304020BA50BAFFC2277";
    /**
     * Length 08 is four cells of two bytes. The checksum is 0x10000 minus the byte sum from
     * command to payload: 04+00+08+cells = 0x13E, giving FEC2.
     */
    static final String JBD_CELLS = "DD040008" + CELLS_HEX + "FEC277";

    @Test
    public void jbdDetailAndCellFramesReachTheStore() {
        // Cells first, then detail; the detail reply is the one that completes the write.
        feed(new JbdProtocol(), 264, JBD_CELLS, 20);
        feed(new JbdProtocol(), 263, JBD_DETAIL, 20);
        assertNull(DeviceManager.getCurrentWrite());
        assertEquals(CELLS, BatteryStore.getBatteryVoltage().getList());
        // 0x0514 = 1300 in 10 mV is 13.0 V; 0x00C8 = 200 is 2.0 A; SOC 0x32 = 50; NTC 0x0BA5 =
        // 2981 is 298.1 K, so 25.0 C.
        assertEquals("13.0", BatteryStore.getBatteryDetail().getTotalVoltage());
        assertEquals("2.0", BatteryStore.getBatteryDetail().getCurrent());
        assertEquals("50", BatteryStore.getBatteryDetail().getResidualCapacityPercentage());
        assertEquals("25.0", BatteryStore.getBatteryDetail().getTemperature());
        assertEquals("AA:BB:CC:DD:EE:01", BatteryStore.getBatteryDetail().getMac());
        // The plain JBD parser still fills the protect list; only the new one is checked for the
        // protection bits.
        assertNotNull(BatteryStore.protectList);
    }

    @Test
    public void newJbdAlsoStoresTheProtectionBits() {
        feed(new NewJbdProtocol(), 264, JBD_CELLS, 20);
        feed(new NewJbdProtocol(), 263, JBD_DETAIL, 20);
        assertEquals(CELLS, BatteryStore.getBatteryVoltage().getList());
        // Full capacity 0x2710 = 10000 gives 100.0 Ah.
        assertEquals("100.0", BatteryStore.getBatteryDetail().getStandarCapacity());
        // The protection word is 0001, so bit 0.
        assertProtection(StringResourceIds.str_baohu_0);
    }

    @Test
    public void zlFrameIsParsedWhenTheNextFrameStarts() {
        // ASCII frame: ':01', 22 header chars, V (2 mV), cells, charge/discharge A, NTCs (+40),
        // 4 warning words, 24 chars, cycles, 4 chars, SOC, remaining and full (0.1 Ah), '~'
        String frame = ":01" + "0000000000000000000000" + "1A2C" + "04" + CELLS_HEX + "00C8" + "0000" + "02" + "4142"
                + "0001" + "0000" + "0000" + "00" + "000000000000000000000000" + "000A" + "0000" + "32" + "01F4" + "03E8" + "~";
        // The frame stays pending until the start of the next one is seen, so nothing is stored
        // yet.
        feed(new ZlFrameParser(), 0x107, ascii(frame), 20);
        assertNull(BatteryStore.getBatteryDetail());
        feed(DeviceManager.getProtocol(), 0x107, ascii(":01"), 20);
        // 0x1A2C = 6700 in 2 mV steps is 13400 mV.
        assertEquals("13.40", BatteryStore.getBatteryDetail().getTotalVoltage());
        assertEquals("2.0", BatteryStore.getBatteryDetail().getCurrent());
        assertEquals("50", BatteryStore.getBatteryDetail().getResidualCapacityPercentage());
        assertEquals(Arrays.asList("3.333", "3.35", "3.3", "3.328"), BatteryStore.getBatteryVoltage().getList());
        assertProtection(StringResourceIds.str_zl_warn_9);
    }

    // d2 03, 32 cell slots from char 6, status block from char 166 (V, A+30000, SOC, max, min, NTCs,
    // remaining, cells, NTC count, cycles, balance, MOS, warnings at 238), CRC
    static String dl(String cells, String count) {
        // Cells are padded to 160 characters so the status block starts at character 166 for any
        // cell count.
        return "D203FE" + cells + repeat("0", 160 - cells.length()) + "0082751801F40D160CE400410042000001F4" + count
                + "0002000A000000010001" + repeat("0", 12) + "8000" + "0000" + "0000" + "6293";
    }

    @Test
    public void dlModbusReplyEndsWithAShortPacket() {
        // The frame is 254 hex characters, 127 bytes: six 20-byte packets and a 7-byte last one.
        feed(new DlProtocol(), 263, dl(CELLS_HEX, "0004"), 20);
        assertEquals("13.0", BatteryStore.getBatteryDetail().getTotalVoltage());
        assertEquals("2.4", BatteryStore.getBatteryDetail().getCurrent());
        assertEquals("100.0", BatteryStore.getBatteryDetail().getStandarCapacity());
        assertEquals("3.350", BatteryStore.getBatteryDetail().getMaxVoltage());
        assertEquals("3.300", BatteryStore.getBatteryDetail().getMinVoltage());
        assertEquals(CELLS, BatteryStore.getBatteryVoltage().getList());
        assertProtection(StringResourceIds.str_dl_protect_1);
    }

    @Test
    public void dlPackOf32CellsKeepsEveryCell() {
        // Eight copies give 32 cells and a count of 0x20; the 32nd cell is the last of CELLS_HEX.
        feed(new DlProtocol(), 263, dl(repeat(CELLS_HEX, 8), "0020"), 20);
        assertEquals(32, BatteryStore.getBatteryVoltage().getList().size());
        assertEquals("3.328", BatteryStore.getBatteryVoltage().getList().get(31));
    }

    @Test
    public void bwFramesAreRoutedByFrameId() {
        // 7f10, id 11: status x4, A, max, min, V (low byte first), NTCs, cycles, remaining, full, flags;
        // bit 6 of the first status byte is the error list's str_baohu_9
        feed(new BwBatteryParser(), 16386, "7F1000001140000000C8003C05E4041E05191A0A00F401E803C0", 20);
        // id 12: count then cells (low byte first), balance
        feed(DeviceManager.getProtocol(), 16385, "7F1000001200000000000004050D160DE40C000D00", 20);
        assertEquals("13.1", BatteryStore.getBatteryDetail().getTotalVoltage());
        assertEquals("20.0", BatteryStore.getBatteryDetail().getCurrent());
        assertEquals("50", BatteryStore.getBatteryDetail().getResidualCapacityPercentage());
        assertProtection(StringResourceIds.str_baohu_9);
        // The id 12 frame is held until the next frame start, so no cells yet.
        assertNull(BatteryStore.getBatteryVoltage());
        // Only the next frame's opening bytes, which release the held one.
        feed(DeviceManager.getProtocol(), 16385, "7F10", 20);
        // Cells are low byte first: 050D is 0x0D05 = 3333 mV.
        assertEquals(Arrays.asList("3.333", "3.35", "3.3", "3.328"), BatteryStore.getBatteryVoltage().getList());
    }

    // 01 03 len: cells, -, HSOC, V, A, 6 NTCs, max/min T, 2 currents, -, SOC, full, remaining,
    // cycles, status, 2 words, cells; CRC-16/MODBUS. 26.40 V, -12.50 A, NTC1 25.5 C, 50.11 of 100.00 Ah
    static final String AX = "0103360004000000000A50278D028F0000000000000000000000000000000000000000003227101393000A000100000000" + CELLS_HEX + "EBD2";

    @Test
    public void axFrameIsTakenOnceItsCrcMatches() {
        feed(new AxProtocolHandler(), 12289, AX, 20);
        assertNull(DeviceManager.getCurrentWrite());
        // V 0x0A50 = 2640 in 10 mV gives 26.40.
        assertEquals("26.40", BatteryStore.getBatteryDetail().getTotalVoltage());
        assertEquals("-12.50", BatteryStore.getBatteryDetail().getCurrent());
        assertEquals("25.5", BatteryStore.getBatteryDetail().getTemperature());
        assertEquals("50.11", BatteryStore.getBatteryDetail().getResidualCapacity());
        assertEquals("SCD", BatteryStore.getBatteryDetail().getState());
        assertEquals(CELLS, BatteryStore.getBatteryVoltage().getList());
    }

    // little-endian V, A (mA), full (mAh), cycles, SOC, T, -, state, 3 bytes, cells
    static final String TB = "14330000" + "D0070000" + "A0860100" + "0A00" + "3200" + "A5" + "00" + "80" + "000000" + "050D160DE40C000D"
            + repeat("0", 52);

    @Test
    public void axFrameFailingItsCrcIsDroppedSoTheNextReplyIsTaken() {
        // The bad frame is dropped whole, so the write stays in flight for the good one.
        feed(new AxProtocolHandler(), 12289, AX.substring(0, AX.length() - 2) + "00", 20);
        feed(DeviceManager.getProtocol(), 12289, AX, 20);
        assertEquals("26.40", BatteryStore.getBatteryDetail().getTotalVoltage());
    }

    @Test
    public void tbTextFrameEndsAtTheCaret() {
        DeviceManager.setCurrentWrite(null);
        feed(new TbFrameParser(), 0, ascii(TB + "^1"), 20);
        assertEquals("13.1", BatteryStore.getBatteryDetail().getTotalVoltage());
        assertEquals("50.0", BatteryStore.getBatteryDetail().getResidualCapacity());
        assertEquals("COV", BatteryStore.getBatteryDetail().getState());
        assertEquals(CELLS, BatteryStore.getBatteryVoltage().getList());
    }

    @Test
    public void tbFrameEndingExactlyAtTheCaretIsTaken() {
        // Nothing follows the caret, unlike the frame above.
        feed(new TbFrameParser(), 0, ascii(TB + "^"), 20);
        assertEquals("13.1", BatteryStore.getBatteryDetail().getTotalVoltage());
    }

    /** The command tables come from an asset the repository does not carry: built here instead. */
    static SmtkProtocol smtk() throws Exception {
        // Built while connectedBean is null; the bean is put back so later parsing sees the
        // connected device.
        BleBean bean = DeviceManager.connectedBean;
        DeviceManager.connectedBean = null;
        SmtkProtocol smtk = new SmtkProtocol();
        DeviceManager.connectedBean = bean;
        smtk.headerArrayB = new JSONArray("[[\"00\"]]");
        JSONObject table = new JSONObject();
        // Maps each ASCII hex digit's byte, e.g. "30" for '0', back to the digit.
        for (char c : "0123456789ABCDEF".toCharArray()) {
            table.put(HexCodec.bytesToHex(new byte[]{(byte) c}), String.valueOf(c));
        }
        smtk.dataArrayB = new JSONArray().put(table);
        smtk.writeCommands = new JSONArray("[\"00\"]");
        return smtk;
    }

    @Test
    public void smtkDecodesFieldsThroughItsCommandTable() throws Exception {
        SmtkProtocol smtk = smtk();
        // 4 header bytes, field code, low byte, high byte, factor (each as two table entries), 2 tail bytes
        feed(smtk, 0, "00000000" + ascii("09" + "14" + "33" + "00") + "0000", 20);
        assertEquals("13.08", BatteryStore.getBatteryDetail().getTotalVoltage());
        // Field 3F: 0x0D05 = 3333 mV is one cell.
        feed(smtk, 1, "00000000" + ascii("3F" + "05" + "0D" + "00") + "0000", 20);
        assertEquals(Arrays.asList("3.333"), BatteryStore.getBatteryVoltage().getList());
    }

    @Test
    public void smtkShortNotificationIsTakenWithoutAField() throws Exception {
        // Five bytes, shorter than header plus a field; the write still completes.
        feed(smtk(), 0, "0000000000", 20);
        assertNull(DeviceManager.getCurrentWrite());
    }

    static final String FMT_DETAIL = ":0154" + "10" + "0000" + repeat("0", 14) + CELLS_HEX + repeat("0", 48) + "0000" + "0000" + "41424344"
            + "0000" + "000007D0" + repeat("0", 8) + "3314" + "0000" + "04" + "000A" + "32" + repeat("0", 8) + "0000C350" + "000186A0"
            + "0064" + "32" + "0000" + "00" + "0001" + repeat("0", 8 + 16 + 24) + "00" + "~";

    @Test
    public void fmtDetailAndProtectionFrames() {
        // ':', address, command 54: version, length, RTC, 16 cells, states, 4 NTCs (+40), A, V, cells,
        // cycles, SOC, capacities (mAh), SOH ... '~'
        feed(new FmtProtocol(), 263, ascii(FMT_DETAIL), 20);
        // V 0x3314 = 13076 mV; A 0x07D0 = 2000 mA; full 0x0186A0 = 100000 mAh is 100.0 Ah.
        assertEquals("13.08", BatteryStore.getBatteryDetail().getTotalVoltage());
        assertEquals("2.0", BatteryStore.getBatteryDetail().getCurrent());
        assertEquals("100.0", BatteryStore.getBatteryDetail().getStandarCapacity());
        assertEquals(CELLS, BatteryStore.getBatteryVoltage().getList());
        // command 64: date, then voltage, current, cell and other temperature, secondary, other bits
        feed(DeviceManager.getProtocol(), 0, ascii(":0164" + "000000" + "E8070105060708" + "02" + "0000000000" + "00" + "~"), 20);
        assertProtection(StringResourceIds.str_fmt_protection_26);
        assertEquals("2024-01-05 06:07:08", BatteryStore.getProtection().getTime());
    }

    @Test
    public void fmtLegacyCapacitiesKeepTheirFraction() {
        // remaining 50500 mAh, full 100500 mAh
        feed(new FmtProtocol(), 263, ascii(FMT_DETAIL.replace("0000C350000186A0", "0000C54400018894")), 20);
        // Divided by 1000, not truncated to whole Ah.
        assertEquals("50.5", BatteryStore.getBatteryDetail().getResidualCapacity());
        assertEquals("100.5", BatteryStore.getBatteryDetail().getStandarCapacity());
    }

    // 5a13 len: A, full, nominal, remaining (mAh), V, SOC, cycles, 4 words, 2 NTCs (0.1 C), 5 words,
    // 16 cells, faults, full, SN, 11 counts, 3 last values, discharge, serial, password, model; CRC
    static final String JH = "5A13B0000007D0000186A0000186A00000C35033140032000A000000000000000000FA010400000000000000000000"
            + CELLS_HEX + repeat("0", 48) + "0000000186A0" + repeat("0", 16) + "0001" + repeat("0", 56) + "01"
            + repeat("0", 80) + "83AF";

    @Test
    public void jhFrameIsTakenOnceItsChecksumMatches() {
        feed(new JhProtocol(), 263, JH, 20);
        assertNull(DeviceManager.getCurrentWrite());
        // V 0x3314 = 13076 mV; remaining 0xC350 = 50000 mAh; NTC 0x00FA = 250 is 25.0 C.
        assertEquals("13.08", BatteryStore.getBatteryDetail().getTotalVoltage());
        assertEquals("50.00", BatteryStore.getBatteryDetail().getResidualCapacity());
        assertEquals("25.0", BatteryStore.getBatteryDetail().getTemperature());
        assertEquals(CELLS, BatteryStore.getBatteryVoltage().getList());
    }

    // 3A 01 44 len: V, max, min, -, 24 cells, balance x4, 4 NTCs, current sign and value,
    // charge and discharge state, MOS, remaining, cycles, calibration; byte sum, 0A
    static final String LB = "3A01444C05140D160CE40000" + CELLS_HEX + repeat("0", 80) + "01000000191AD3D301001402000001F4000A03E8CA0A";

    @Test
    public void lbFrameIsTakenOnceItsSumMatches() {
        feed(new LbProtocol(), 263, LB, 20);
        // 0x0514 = 1300 in 10 mV.
        assertEquals("13.00", BatteryStore.getBatteryDetail().getTotalVoltage());
        assertEquals("2.0", BatteryStore.getBatteryDetail().getCurrent());
        // NTC bytes 0x19 and 0x1A.
        assertEquals(Arrays.asList(25f, 26f), BatteryStore.getBatteryDetail().getListNTC());
        // Four cells plus 80 zero characters make 24 cell words.
        assertEquals(24, BatteryStore.getBatteryVoltage().getList().size());
        assertEquals(CELLS, BatteryStore.getBatteryVoltage().getList().subList(0, 4));
        assertProtection(StringResourceIds.str_lb_warn_charge_over);
    }

    // 55, cells, NTC count and NTCs (0.1 K), A, V, remaining, full, cycles, 5 protection counts,
    // status, voltage/temperature/MOS/current/gyro/fault states, AA
    static final String BQ = "5504" + CELLS_HEX + "020BA50BAF00C8331413882710000A000100000000000000000002000000000000AA";

    @Test
    public void batteryFrameParserStoresDetailCountsAndStates() {
        feed(new BatteryFrameParser(), 263, BQ, 20);
        assertEquals("13.08", BatteryStore.getBatteryDetail().getTotalVoltage());
        // A 0x00C8 = 200 in 10 mA.
        assertEquals("2.00", BatteryStore.getBatteryDetail().getCurrent());
        assertEquals(CELLS, BatteryStore.getBatteryVoltage().getList());
        // The first of the five protection counts is 0001.
        assertEquals(1, BatteryStore.deviceInfo.items.get(0).times);
        assertProtection(StringResourceIds.str_bq_cell_overvoltage_protection);
    }

    @Test
    public void framesFailingTheirCheckAreNotTaken() {
        // JBD: one payload byte short of the announced length
        feed(new JbdProtocol(), 263, JBD_DETAIL.substring(0, 60) + JBD_DETAIL.substring(62), 20);
        // AX, JH: last CRC byte changed; LB: wrong sum
        feed(new AxProtocolHandler(), 12289, AX.substring(0, AX.length() - 2) + "00", 20);
        feed(new JhProtocol(), 263, JH.substring(0, JH.length() - 2) + "00", 20);
        feed(new LbProtocol(), 263, LB.replace("CA0A", "CB0A"), 20);
        // TB: a text frame that is not 112 characters
        feed(new TbFrameParser(), 0, ascii("1433^1"), 20);
        // FMT: no closing '~'; BQ: no closing AA
        feed(new FmtProtocol(), 263, ascii(FMT_DETAIL.replace("~", "")), 20);
        feed(new BatteryFrameParser(), 263, BQ.substring(0, BQ.length() - 2), 20);
        assertNull(BatteryStore.getBatteryDetail());
        assertNull(BatteryStore.getBatteryVoltage());
        // the write stays in flight, waiting for a good reply
        assertNotNull(DeviceManager.getCurrentWrite());
    }

    @Test
    public void checksumsMatchTheAppsOwnRequestFrames() {
        // AX sends the CRC low byte first: 4114 is the tail of the request.
        assertEquals("4114", Checksum.crc16("010310000028"));              // AX request 0103100000284114
        assertEquals("5CE3", Checksum.computeChecksum("5a1300"));          // JH request 5a13005ce3
        assertEquals("D2030000003ED7B9", Checksum.checksumOf("D2030000003E")); // DL request
        assertFalse(Checksum.crc16("010310000029").equals("4114"));
    }

    @Test
    public void superPowerWritesKeepTheEnteredValueAndSetHighSwitchBits() {
        // 166 characters before the registers, then one word each from 0044 (resistance 1.00) to 006B
        List<SuperPowerParameterItem> list = SuperPowerParameterBean.get(repeat("0", 166) + "0064" + repeat("0", 156)).getBaseList();
        // frame: 0110, register, 000102, data, checksum; 33.30 V is 3330 = 0d02
        assertEquals("01100054000102" + "0d02", item(list, "0054", -1).getWrite("33.30").substring(0, 18));
        // the voltage alarm switch is bit 8 of 0060, with every switch off
        SuperPowerParameterItem voltageAlarm = item(list, "0060", 8);
        assertEquals("0", voltageAlarm.getValue());
        // Bit 8 set in 0060 with every other switch off is 0x0100.
        assertEquals("01100060000102" + "0100", voltageAlarm.getWrite("1").substring(0, 18));
        // getWrite also updates the item's value.
        assertEquals("1", voltageAlarm.getValue());
    }

    /**
     * Index -1 selects the whole-register item rather than a switch bit; null when nothing
     * matches.
     */
    static SuperPowerParameterItem item(List<SuperPowerParameterItem> list, String cmd, int index) {
        for (SuperPowerParameterItem item : list) {
            if (item.isCmd(cmd) && item.getIndex() == index) return item;
        }
        return null;
    }

    /**
     * n = 0 gives an empty string.
     */
    static String repeat(String s, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(s);
        }
        return sb.toString();
    }
}
