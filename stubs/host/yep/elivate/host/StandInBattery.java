// Stand-in for the battery (a BMS over BLE) on Robolectric's Bluetooth shadows: advertises, serves its GATT, answers requests from a data file.
package yep.elivate.host;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * One battery of a data file. The file (lines; '#' starts a comment):
 * <pre>
 * battery NAME MAC RSSI            a new battery (NAME may hold spaces)
 * service UUID                     a GATT service of the last battery
 * characteristic UUID PROPS        a characteristic of the last service; PROPS: read,write,write-no-response,notify,indicate
 * request HEX                      a frame the app writes
 * reply HEX                        one notification answering the last request (several lines: several pieces)
 * </pre>
 * UUIDs are full or 16-bit ("ff00"). Replies go out on the first notify characteristic.
 */
public class StandInBattery {
    /** The default data file (relative to the project directory). */
    public static final String DEFAULT_FILE = "stubs/host/batteries.txt";
    public static final UUID CCC = uuid("2902");

    public String name;
    public String mac;
    public int rssi;
    /** service -> (characteristic -> properties), in file order */
    public final Map<UUID, Map<UUID, Integer>> gattServices = new LinkedHashMap<>();
    /** request hex (upper case) -> notifications */
    public final Map<String, List<byte[]>> replies = new LinkedHashMap<>();
    /** every request frame received, as hex */
    public final List<String> received = new ArrayList<>();

    public BluetoothDevice device;
    public BluetoothGatt gatt;
    public BluetoothGattCharacteristic notifyChar;
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static UUID uuid(String s) {
        return UUID.fromString(s.length() == 4 ? "0000" + s + "-0000-1000-8000-00805f9b34fb" : s);
    }

    /** Reads the batteries of a data file: a file path, or else a class-path resource. */
    public static List<StandInBattery> load(String pathOrResource) throws IOException {
        File file = new File(pathOrResource);
        if (file.isFile()) {
            return parse(Files.readAllLines(file.toPath(), StandardCharsets.UTF_8));
        }
        try (InputStream in = StandInBattery.class.getClassLoader().getResourceAsStream(pathOrResource)) {
            if (in == null) {
                throw new FileNotFoundException(pathOrResource);
            }
            return parse(Arrays.asList(new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\r?\n")));
        }
    }

    public static List<StandInBattery> parse(List<String> lines) {
        List<StandInBattery> batteries = new ArrayList<>();
        StandInBattery b = null;
        Map<UUID, Integer> service = null;
        List<byte[]> reply = null;
        for (String raw : lines) {
            String line = raw.replaceAll("#.*", "").trim();
            if (line.isEmpty()) {
                continue;
            }
            String[] w = line.split("\\s+");
            switch (w[0]) {
                case "battery":
                    b = new StandInBattery();
                    b.name = String.join(" ", Arrays.copyOfRange(w, 1, w.length - 2));
                    b.mac = w[w.length - 2];
                    b.rssi = Integer.parseInt(w[w.length - 1]);
                    batteries.add(b);
                    break;
                case "service":
                    service = new LinkedHashMap<>();
                    b.gattServices.put(uuid(w[1]), service);
                    break;
                case "characteristic":
                    int props = 0;
                    for (String p : w[2].split(",")) {
                        props |= p.equals("read") ? BluetoothGattCharacteristic.PROPERTY_READ
                                : p.equals("write") ? BluetoothGattCharacteristic.PROPERTY_WRITE
                                : p.equals("write-no-response") ? BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
                                : p.equals("notify") ? BluetoothGattCharacteristic.PROPERTY_NOTIFY
                                : p.equals("indicate") ? BluetoothGattCharacteristic.PROPERTY_INDICATE : 0;
                    }
                    service.put(uuid(w[1]), props);
                    break;
                case "request":
                    reply = new ArrayList<>();
                    b.replies.put(String.join("", Arrays.copyOfRange(w, 1, w.length)).toUpperCase(), reply);
                    break;
                case "reply":
                    reply.add(hex(String.join("", Arrays.copyOfRange(w, 1, w.length))));
                    break;
                default:
                    throw new IllegalArgumentException("bad line: " + raw);
            }
        }
        return batteries;
    }

    /** Installs every battery (see install()). */
    public static List<StandInBattery> install(List<StandInBattery> batteries) {
        for (StandInBattery b : batteries) {
            b.install();
        }
        return batteries;
    }

    /**
     * Makes the battery seen by scans (a result of the shadow scanner) and reachable by
     * connectGatt. Run it before the app scans: the shadow scanner replays results at startScan.
     */
    public StandInBattery install() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::onConnect);
        ScanRecord record = ScanRecord.parseFromBytes(advertisement());
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                new ScanResult(device, record, rssi, SystemClock.elapsedRealtimeNanos()));
        return this;
    }

    /** Flags, the complete local name and the 16-bit service UUIDs. */
    public byte[] advertisement() {
        // The packet is built with no size limit. A legacy BLE advertisement holds at most 31
        // bytes, so a real one cannot carry a long name whole.
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] n = name.getBytes(StandardCharsets.UTF_8);
        o.write(2);
        o.write(0x01);
        o.write(0x06);
        o.write(n.length + 1);
        o.write(0x09);
        o.write(n, 0, n.length);
        for (UUID u : gattServices.keySet()) {
            if (u.toString().endsWith("-0000-1000-8000-00805f9b34fb") && u.toString().startsWith("0000")) {
                int v = Integer.parseInt(u.toString().substring(4, 8), 16);
                o.write(3);
                o.write(0x03);
                o.write(v & 0xff);
                o.write(v >> 8);
            }
        }
        return o.toByteArray();
    }

    /** Runs inside connectGatt: serve the GATT, tap the app's writes, report the connection later. */
    private void onConnect(BluetoothGatt g) {
        gatt = g;
        notifyChar = null;
        pending.reset();
        ShadowBluetoothGatt sg = shadowOf(g);
        for (Map.Entry<UUID, Map<UUID, Integer>> s : gattServices.entrySet()) {
            BluetoothGattService service = new BluetoothGattService(s.getKey(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
            for (Map.Entry<UUID, Integer> c : s.getValue().entrySet()) {
                int props = c.getValue();
                BluetoothGattCharacteristic ch = new BluetoothGattCharacteristic(c.getKey(), props,
                        BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
                if ((props & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
                    ch.addDescriptor(new BluetoothGattDescriptor(CCC,
                            BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
                    sg.allowCharacteristicNotification(ch);
                    if (notifyChar == null) {
                        notifyChar = ch;
                    }
                }
                service.addCharacteristic(ch);
            }
            sg.addDiscoverableService(service);
        }
        sg.setGattCallback(new Tap(sg.getGattCallback()));
        main.post(() -> sg.notifyConnection(mac));
    }

    /** Sends one notification to the app, as BluetoothGatt does on API 33+. */
    public void notifyApp(byte[] value) {
        // The app gets the notification even if it never enabled notifications. A real peripheral
        // sends notifications only after the client writes the CCC descriptor.
        notifyChar.setValue(value);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notifyChar, value);
    }

    /** Collects written packets until they make a known request, then posts its replies. */
    private void onWrite(BluetoothGattCharacteristic c, byte[] value) {
        if (value == null) {
            return;
        }
        pending.write(value, 0, value.length);
        String frame = hexOf(pending.toByteArray());
        List<byte[]> out = replies.get(frame);
        if (out != null) {
            pending.reset();
            received.add(frame);
            for (byte[] v : out) {
                main.post(() -> notifyApp(v));
            }
            return;
        }
        for (String request : replies.keySet()) {
            if (request.startsWith(frame)) {
                return;
            }
        }
        pending.reset();
        received.add(frame);
    }

    /** Forwards every callback to the app's; sees the writes. */
    private final class Tap extends BluetoothGattCallback {
        final BluetoothGattCallback app;

        Tap(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            app.onCharacteristicWrite(g, c, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                onWrite(c, c.getValue());
            }
        }

        @Override public void onConnectionStateChange(BluetoothGatt g, int s, int n) { app.onConnectionStateChange(g, s, n); }
        @Override public void onServicesDiscovered(BluetoothGatt g, int s) { app.onServicesDiscovered(g, s); }
        @Override public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int s) { app.onDescriptorWrite(g, d, s); }
        @Override public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor d, int s, byte[] v) { app.onDescriptorRead(g, d, s, v); }
        @Override public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] v, int s) { app.onCharacteristicRead(g, c, v, s); }
        @Override public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] v) { app.onCharacteristicChanged(g, c, v); }
        @Override public void onMtuChanged(BluetoothGatt g, int mtu, int s) { app.onMtuChanged(g, mtu, s); }
        @Override public void onReadRemoteRssi(BluetoothGatt g, int rssi, int s) { app.onReadRemoteRssi(g, rssi, s); }
        @Override public void onConnectionUpdated(BluetoothGatt g, int i, int l, int t, int s) { app.onConnectionUpdated(g, i, l, t, s); }
        @Override public void onPhyUpdate(BluetoothGatt g, int tx, int rx, int s) { app.onPhyUpdate(g, tx, rx, s); }
        @Override public void onPhyRead(BluetoothGatt g, int tx, int rx, int s) { app.onPhyRead(g, tx, rx, s); }
        @Override public void onReliableWriteCompleted(BluetoothGatt g, int s) { app.onReliableWriteCompleted(g, s); }
        @Override public void onServiceChanged(BluetoothGatt g) { app.onServiceChanged(g); }
    }

    public static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    public static String hexOf(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x));
        }
        return sb.toString();
    }
}
