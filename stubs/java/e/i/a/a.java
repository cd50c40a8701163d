// Stand-in for FastBle (com.clj.fastble): the BLE manager (scan, connect, notify, MTU, write, disconnect) on android.bluetooth.
package e.i.a;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import e.i.a.c.b;
import e.i.a.c.d_2;
import e.i.a.c.e_2;
import e.i.a.c.i_2;
import e.i.a.c.k_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class a {
    public static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static final int SPLIT_SIZE = 20;

    private static final a instance = new a();

    private Application app;
    private final Handler main = new Handler(Looper.getMainLooper());
    private int reConnectCount;
    private long reConnectInterval;
    private long connectOverTime = 10000;
    private long operateTimeout = 5000;
    private e.i.a.e.b scanRule = new e.i.a.e.b();

    private ScanCallback scanning;
    private i_2 scanCallback;
    private final List<BleDevice> scanResults = new ArrayList<>();
    private final Runnable scanTimeout = () -> a();

    private final Map<String, Conn> connections = new HashMap<>();

    public static a m() {
        return instance;
    }

    public void t(Application application) {
        app = application;
    }

    public a g(boolean log) {
        return this;
    }

    public a F(int count, long interval) {
        reConnectCount = count;
        reConnectInterval = interval;
        return this;
    }

    public a C(long timeOut) {
        connectOverTime = timeOut;
        return this;
    }

    public a E(int timeOut) {
        operateTimeout = timeOut;
        return this;
    }

    public void u(e.i.a.e.b rule) {
        scanRule = rule;
    }

    private BluetoothAdapter adapter() {
        BluetoothManager manager = app == null ? null : (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager != null ? manager.getAdapter() : BluetoothAdapter.getDefaultAdapter();
    }

    /** Bluetooth is on */
    public boolean v() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    /** switch Bluetooth on */
    @SuppressWarnings("MissingPermission")
    public void f() {
        BluetoothAdapter adapter = adapter();
        if (adapter != null) {
            adapter.enable();
        }
    }

    // ---- scan ----

    /** Scans until the scan rule's time-out (or a()), reporting each device once. */
    @SuppressWarnings("MissingPermission")
    public void B(i_2 callback) {
        BluetoothAdapter adapter = adapter();
        BluetoothLeScanner scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanning != null || scanner == null) {
            callback.b(false);
            return;
        }
        scanCallback = callback;
        scanResults.clear();
        scanning = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                onFound(result);
            }

            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                for (ScanResult result : results) {
                    onFound(result);
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                a();
            }
        };
        callback.b(true);
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        scanner.startScan(null, settings, scanning);
        if (scanRule.scanTimeOut > 0) {
            main.postDelayed(scanTimeout, scanRule.scanTimeOut);
        }
    }

    @SuppressWarnings("MissingPermission")
    private void onFound(ScanResult result) {
        if (scanning == null) {
            return;
        }
        BluetoothDevice device = result.getDevice();
        for (BleDevice found : scanResults) {
            if (found.c().equals(device.getAddress())) {
                return;
            }
        }
        String name = result.getScanRecord() != null && result.getScanRecord().getDeviceName() != null
                ? result.getScanRecord().getDeviceName() : device.getName();
        byte[] record = result.getScanRecord() != null ? result.getScanRecord().getBytes() : new byte[0];
        BleDevice bleDevice = new BleDevice(device, name, result.getRssi(), record);
        scanResults.add(bleDevice);
        scanCallback.a(bleDevice);
    }

    /** Stops the scan; the scan callback gets the devices found. */
    @SuppressWarnings("MissingPermission")
    public void a() {
        if (scanning == null) {
            return;
        }
        main.removeCallbacks(scanTimeout);
        BluetoothAdapter adapter = adapter();
        BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanner != null) {
            scanner.stopScan(scanning);
        }
        scanning = null;
        scanCallback.d(new ArrayList<>(scanResults));
    }

    // ---- connection ----

    /** One connection: its device, gatt, callbacks and the packets waiting to be written. */
    private class Conn extends BluetoothGattCallback {
        final BleDevice device;
        final b callback;
        BluetoothGatt gatt;
        boolean connected;
        boolean active;
        int retries;
        final Map<UUID, e_2> notifyCallbacks = new HashMap<>();
        e_2 pendingNotify;
        d_2 pendingMtu;
        final LinkedList<Packet> packets = new LinkedList<>();
        Packet writing;
        final Runnable connectTimeout = () -> onConnectFailed(new BleException(100, "Timeout Exception Occurred!"));

        Conn(BleDevice device, b callback) {
            this.device = device;
            this.callback = callback;
        }

        @SuppressWarnings("MissingPermission")
        void open() {
            BluetoothDevice d = device.device;
            gatt = Build.VERSION.SDK_INT >= 23
                    ? d.connectGatt(app, false, this, BluetoothDevice.TRANSPORT_LE)
                    : d.connectGatt(app, false, this);
            main.postDelayed(connectTimeout, connectOverTime);
        }

        @SuppressWarnings("MissingPermission")
        void onConnectFailed(BleException exception) {
            main.removeCallbacks(connectTimeout);
            BluetoothGatt failed = gatt;
            gatt = null;
            if (failed != null) {
                failed.disconnect();
                failed.close();
            }
            if (connections.get(device.c()) != this) {
                return;
            }
            if (retries < reConnectCount) {
                retries++;
                main.postDelayed(() -> {
                    if (connections.get(device.c()) == this) {
                        open();
                    }
                }, reConnectInterval);
                return;
            }
            connections.remove(device.c());
            callback.c(device, exception);
        }

        @Override
        @SuppressWarnings("MissingPermission")
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            main.post(() -> {
                if (g != gatt) {
                    return;
                }
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    if (!g.discoverServices()) {
                        onConnectFailed(new BleException(101, "discover services failed"));
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    if (!connected) {
                        onConnectFailed(new BleException(102, "connect failed, status " + status));
                        return;
                    }
                    connected = false;
                    g.close();
                    if (connections.get(device.c()) == this) {
                        connections.remove(device.c());
                    }
                    callback.e(active, device, g, status);
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            main.post(() -> {
                if (g != gatt || connected) {
                    return;
                }
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    onConnectFailed(new BleException(101, "discover services failed, status " + status));
                    return;
                }
                main.removeCallbacks(connectTimeout);
                connected = true;
                callback.d(device, g, status);
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            main.post(() -> {
                e_2 notify = pendingNotify;
                if (notify == null || !CCC.equals(d.getUuid())) {
                    return;
                }
                pendingNotify = null;
                main.removeCallbacksAndMessages(notifyToken);
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    notifyCallbacks.put(d.getCharacteristic().getUuid(), notify);
                    notify.g();
                } else {
                    notify.f(new BleException(103, "gatt status " + status));
                }
            });
        }

        final Object notifyToken = new Object();
        final Object mtuToken = new Object();
        final Object writeToken = new Object();

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
            byte[] data = value.clone();
            main.post(() -> {
                e_2 notify = notifyCallbacks.get(c.getUuid());
                if (notify != null) {
                    notify.e(data);
                }
            });
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            onCharacteristicChanged(g, c, c.getValue());
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            main.post(() -> {
                d_2 mtuCallback = pendingMtu;
                if (mtuCallback == null) {
                    return;
                }
                pendingMtu = null;
                main.removeCallbacksAndMessages(mtuToken);
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    mtuCallback.e(mtu);
                } else {
                    mtuCallback.f(new BleException(103, "gatt status " + status));
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            main.post(() -> {
                Packet p = writing;
                if (p == null) {
                    return;
                }
                writing = null;
                main.removeCallbacksAndMessages(writeToken);
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    p.callback.f(p.current, p.total, p.data);
                } else {
                    p.callback.e(new BleException(103, "gatt status " + status));
                    dropRest(p);
                }
                writeNext();
            });
        }

        /** A failed packet ends its message: its later packets are not sent. */
        void dropRest(Packet failed) {
            while (!packets.isEmpty() && packets.getFirst().callback == failed.callback && packets.getFirst().current > failed.current) {
                packets.removeFirst();
            }
        }

        @SuppressWarnings({"MissingPermission", "deprecation"})
        void writeNext() {
            if (writing != null || packets.isEmpty()) {
                return;
            }
            Packet p = packets.removeFirst();
            boolean sent;
            if (Build.VERSION.SDK_INT >= 33) {
                sent = gatt.writeCharacteristic(p.characteristic, p.data, p.characteristic.getWriteType()) == 0;
            } else {
                p.characteristic.setValue(p.data);
                sent = gatt.writeCharacteristic(p.characteristic);
            }
            if (!sent) {
                p.callback.e(new BleException(103, "gatt writeCharacteristic fail"));
                dropRest(p);
                writeNext();
                return;
            }
            writing = p;
            main.postAtTime(() -> {
                if (writing == p) {
                    writing = null;
                    p.callback.e(new BleException(100, "Timeout Exception Occurred!"));
                    dropRest(p);
                    writeNext();
                }
            }, writeToken, android.os.SystemClock.uptimeMillis() + operateTimeout);
        }

        @SuppressWarnings("MissingPermission")
        void close() {
            active = true;
            main.removeCallbacks(connectTimeout);
            if (connected) {
                gatt.disconnect();
            } else {
                connections.remove(device.c());
                BluetoothGatt connecting = gatt;
                gatt = null;
                if (connecting != null) {
                    connecting.disconnect();
                    connecting.close();
                }
            }
        }
    }

    /** One packet of a write: data, its place in the message, the message's callback. */
    private static class Packet {
        BluetoothGattCharacteristic characteristic;
        byte[] data;
        int current;
        int total;
        k_2 callback;
    }

    /** Connects to mac; the callback hears start, then success (services discovered) or failure. */
    public BluetoothGatt c(String mac, b callback) {
        BluetoothAdapter adapter = adapter();
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            callback.c(null, new BleException(102, "Bluetooth not enable or bad address"));
            return null;
        }
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        @SuppressWarnings("MissingPermission")
        String name = device.getName();
        Conn old = connections.get(mac);
        if (old != null) {
            old.close();
        }
        Conn conn = new Conn(new BleDevice(device, name, 0, new byte[0]), callback);
        connections.put(mac, conn);
        callback.f();
        conn.open();
        return conn.gatt;
    }

    public boolean x(String mac) {
        Conn conn = connections.get(mac);
        return conn != null && conn.connected;
    }

    private Conn connected(BleDevice device) {
        Conn conn = device == null ? null : connections.get(device.c());
        return conn != null && conn.connected ? conn : null;
    }

    private static BluetoothGattCharacteristic characteristic(Conn conn, String service, String characteristic) {
        try {
            BluetoothGattService s = conn.gatt.getService(UUID.fromString(service));
            return s == null ? null : s.getCharacteristic(UUID.fromString(characteristic));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Enables notifications of a characteristic (its CCC descriptor); its notifications go to callback. */
    @SuppressWarnings({"MissingPermission", "deprecation"})
    public void z(BleDevice device, String service, String notify, e_2 callback) {
        Conn conn = connected(device);
        BluetoothGattCharacteristic c = conn == null ? null : characteristic(conn, service, notify);
        if (c == null || (c.getProperties() & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) == 0) {
            callback.f(new BleException(103, "this characteristic not support notify!"));
            return;
        }
        BluetoothGattDescriptor d = c.getDescriptor(CCC);
        if (!conn.gatt.setCharacteristicNotification(c, true) || d == null) {
            callback.f(new BleException(103, "gatt setCharacteristicNotification fail"));
            return;
        }
        byte[] value = (c.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
        conn.pendingNotify = callback;
        boolean sent;
        if (Build.VERSION.SDK_INT >= 33) {
            sent = conn.gatt.writeDescriptor(d, value) == 0;
        } else {
            d.setValue(value);
            sent = conn.gatt.writeDescriptor(d);
        }
        if (!sent) {
            conn.pendingNotify = null;
            callback.f(new BleException(103, "gatt writeDescriptor fail"));
            return;
        }
        main.postAtTime(() -> {
            if (conn.pendingNotify == callback) {
                conn.pendingNotify = null;
                callback.f(new BleException(100, "Timeout Exception Occurred!"));
            }
        }, conn.notifyToken, android.os.SystemClock.uptimeMillis() + operateTimeout);
    }

    /** Asks for an MTU. */
    @SuppressWarnings("MissingPermission")
    public void D(BleDevice device, int mtu, d_2 callback) {
        Conn conn = connected(device);
        if (conn == null || Build.VERSION.SDK_INT < 21) {
            callback.f(new BleException(102, "not connected"));
            return;
        }
        conn.pendingMtu = callback;
        if (!conn.gatt.requestMtu(mtu)) {
            conn.pendingMtu = null;
            callback.f(new BleException(103, "gatt requestMtu fail"));
            return;
        }
        main.postAtTime(() -> {
            if (conn.pendingMtu == callback) {
                conn.pendingMtu = null;
                callback.f(new BleException(100, "Timeout Exception Occurred!"));
            }
        }, conn.mtuToken, android.os.SystemClock.uptimeMillis() + operateTimeout);
    }

    /** Writes data; with split, in packets of 20 bytes, each reported as current of total. */
    public void G(BleDevice device, String service, String write, byte[] data, boolean split, k_2 callback) {
        Conn conn = connected(device);
        BluetoothGattCharacteristic c = conn == null ? null : characteristic(conn, service, write);
        if (data == null || data.length == 0 || c == null
                || (c.getProperties() & (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) == 0) {
            callback.e(new BleException(103, "this characteristic not support write or no data!"));
            return;
        }
        int size = split ? SPLIT_SIZE : data.length;
        int total = (data.length + size - 1) / size;
        for (int i = 0; i < total; i++) {
            Packet p = new Packet();
            p.characteristic = c;
            p.data = java.util.Arrays.copyOfRange(data, i * size, Math.min(data.length, (i + 1) * size));
            p.current = i + 1;
            p.total = total;
            p.callback = callback;
            conn.packets.add(p);
        }
        conn.writeNext();
    }

    /** Disconnects every device (each reported to its connection callback). */
    public void e() {
        for (Conn conn : new ArrayList<>(connections.values())) {
            conn.close();
        }
    }

    /** Ends all work: disconnects every device. */
    public void d() {
        e();
    }
}
