// Stand-in for FastBle (com.clj.fastble): the BLE manager (scan, connect, notify, MTU, write, disconnect) on android.bluetooth.
package com.clj.fastble;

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

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BleManager {
    public static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Fixed at 20 bytes in this stub; FastBle has the same default but lets setSplitWriteNum
     * change it.
     */
    public static final int SPLIT_SIZE = 20;

    private static final BleManager instance = new BleManager();

    private Application app;
    private final Handler main = new Handler(Looper.getMainLooper());
    private int reConnectCount;
    private long reConnectInterval;
    private long connectOverTime = 10000;
    private long operateTimeout = 5000;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig();

    private ScanCallback scanning;
    private BleScanCallback scanCallback;
    private final List<BleDevice> scanResults = new ArrayList<>();
    private final Runnable scanTimeout = () -> cancelScan();

    private final Map<String, Conn> connections = new HashMap<>();

    public static BleManager getInstance() {
        return instance;
    }

    public void init(Application application) {
        app = application;
    }

    /**
     * The flag is ignored: this stub logs nothing either way, whereas FastBle turns its own
     * logging on or off with it.
     */
    public BleManager enableLog(boolean log) {
        return this;
    }

    public BleManager setReConnectCount(int count, long interval) {
        reConnectCount = count;
        reConnectInterval = interval;
        return this;
    }

    public BleManager setConnectOverTime(long timeOut) {
        connectOverTime = timeOut;
        return this;
    }

    public BleManager setOperateTimeout(int timeOut) {
        operateTimeout = timeOut;
        return this;
    }

    public void initScanRule(BleScanRuleConfig rule) {
        scanRule = rule;
    }

    private BluetoothAdapter adapter() {
        BluetoothManager manager = app == null ? null : (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager != null ? manager.getAdapter() : BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    @SuppressWarnings("MissingPermission")
    public void enableBluetooth() {
        BluetoothAdapter adapter = adapter();
        if (adapter != null) {
            adapter.enable();
        }
    }

    // ---- scan ----

    /** Scans until the scan rule's time-out (or cancelScan()), reporting each device once. */
    @SuppressWarnings("MissingPermission")
    public void scan(BleScanCallback callback) {
        BluetoothAdapter adapter = adapter();
        BluetoothLeScanner scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanning != null || scanner == null) {
            callback.onScanStarted(false);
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
                cancelScan();
            }
        };
        callback.onScanStarted(true);
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        scanner.startScan(null, settings, scanning);
        // Only the rule's time-out is read: startScan above gets no filters, so every advertiser
        // is reported, whereas FastBle filters the scan by the rule's service UUIDs, device names
        // and mac.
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
            if (found.getMac().equals(device.getAddress())) {
                return;
            }
        }
        String name = result.getScanRecord() != null && result.getScanRecord().getDeviceName() != null
                ? result.getScanRecord().getDeviceName() : device.getName();
        byte[] record = result.getScanRecord() != null ? result.getScanRecord().getBytes() : new byte[0];
        BleDevice bleDevice = new BleDevice(device, name, result.getRssi(), record);
        scanResults.add(bleDevice);
        scanCallback.onScanning(bleDevice);
    }

    /** Stops the scan; the scan callback gets the devices found. */
    @SuppressWarnings("MissingPermission")
    public void cancelScan() {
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
        scanCallback.onScanFinished(new ArrayList<>(scanResults));
    }

    // ---- connection ----

    /** One connection: its device, gatt, callbacks and the packets waiting to be written. */
    private class Conn extends BluetoothGattCallback {
        final BleDevice device;
        final BleGattCallback callback;
        BluetoothGatt gatt;
        boolean connected;
        boolean active;
        int retries;
        final Map<UUID, BleNotifyCallback> notifyCallbacks = new HashMap<>();
        BleNotifyCallback pendingNotify;
        BleMtuChangedCallback pendingMtu;
        final LinkedList<Packet> packets = new LinkedList<>();
        Packet writing;
        final Runnable connectTimeout = () -> onConnectFailed(new BleException(100, "Timeout Exception Occurred!"));

        Conn(BleDevice device, BleGattCallback callback) {
            this.device = device;
            this.callback = callback;
        }

        @SuppressWarnings("MissingPermission")
        void open() {
            BluetoothDevice bluetoothDevice = device.device;
            gatt = Build.VERSION.SDK_INT >= 23
                    ? bluetoothDevice.connectGatt(app, false, this, BluetoothDevice.TRANSPORT_LE)
                    : bluetoothDevice.connectGatt(app, false, this);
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
            if (connections.get(device.getMac()) != this) {
                return;
            }
            if (retries < reConnectCount) {
                retries++;
                main.postDelayed(() -> {
                    if (connections.get(device.getMac()) == this) {
                        open();
                    }
                }, reConnectInterval);
                return;
            }
            connections.remove(device.getMac());
            callback.onConnectFail(device, exception);
        }

        @Override
        @SuppressWarnings("MissingPermission")
        public void onConnectionStateChange(BluetoothGatt bluetoothGatt, int status, int newState) {
            main.post(() -> {
                if (bluetoothGatt != gatt) {
                    return;
                }
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    if (!bluetoothGatt.discoverServices()) {
                        onConnectFailed(new BleException(101, "discover services failed"));
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    if (!connected) {
                        onConnectFailed(new BleException(102, "connect failed, status " + status));
                        return;
                    }
                    connected = false;
                    bluetoothGatt.close();
                    if (connections.get(device.getMac()) == this) {
                        connections.remove(device.getMac());
                    }
                    callback.onDisConnected(active, device, bluetoothGatt, status);
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt bluetoothGatt, int status) {
            main.post(() -> {
                if (bluetoothGatt != gatt || connected) {
                    return;
                }
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    onConnectFailed(new BleException(101, "discover services failed, status " + status));
                    return;
                }
                main.removeCallbacks(connectTimeout);
                connected = true;
                callback.onConnectSuccess(device, bluetoothGatt, status);
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt bluetoothGatt, BluetoothGattDescriptor descriptor, int status) {
            main.post(() -> {
                BleNotifyCallback notify = pendingNotify;
                if (notify == null || !CCC.equals(descriptor.getUuid())) {
                    return;
                }
                pendingNotify = null;
                main.removeCallbacksAndMessages(notifyToken);
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    notifyCallbacks.put(descriptor.getCharacteristic().getUuid(), notify);
                    notify.onNotifySuccess();
                } else {
                    notify.onNotifyFailure(new BleException(103, "gatt status " + status));
                }
            });
        }

        final Object notifyToken = new Object();
        final Object mtuToken = new Object();
        final Object writeToken = new Object();

        @Override
        public void onCharacteristicChanged(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            byte[] data = value.clone();
            main.post(() -> {
                BleNotifyCallback notify = notifyCallbacks.get(characteristic.getUuid());
                if (notify != null) {
                    notify.onCharacteristicChanged(data);
                }
            });
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic) {
            onCharacteristicChanged(bluetoothGatt, characteristic, characteristic.getValue());
        }

        @Override
        public void onMtuChanged(BluetoothGatt bluetoothGatt, int mtu, int status) {
            main.post(() -> {
                BleMtuChangedCallback mtuCallback = pendingMtu;
                if (mtuCallback == null) {
                    return;
                }
                pendingMtu = null;
                main.removeCallbacksAndMessages(mtuToken);
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    mtuCallback.onMtuChanged(mtu);
                } else {
                    mtuCallback.onSetMTUFailure(new BleException(103, "gatt status " + status));
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic characteristic, int status) {
            main.post(() -> {
                Packet packet = writing;
                if (packet == null) {
                    return;
                }
                writing = null;
                main.removeCallbacksAndMessages(writeToken);
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    packet.callback.onWriteSuccess(packet.current, packet.total, packet.data);
                } else {
                    packet.callback.onWriteFailure(new BleException(103, "gatt status " + status));
                    dropRest(packet);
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
            Packet packet = packets.removeFirst();
            boolean sent;
            if (Build.VERSION.SDK_INT >= 33) {
                sent = gatt.writeCharacteristic(packet.characteristic, packet.data, packet.characteristic.getWriteType()) == 0;
            } else {
                packet.characteristic.setValue(packet.data);
                sent = gatt.writeCharacteristic(packet.characteristic);
            }
            if (!sent) {
                packet.callback.onWriteFailure(new BleException(103, "gatt writeCharacteristic fail"));
                dropRest(packet);
                writeNext();
                return;
            }
            writing = packet;
            main.postAtTime(() -> {
                if (writing == packet) {
                    writing = null;
                    packet.callback.onWriteFailure(new BleException(100, "Timeout Exception Occurred!"));
                    dropRest(packet);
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
                connections.remove(device.getMac());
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
        BleWriteCallback callback;
    }

    /** Connects to mac; the callback hears start, then success (services discovered) or failure. */
    public BluetoothGatt connect(String mac, BleGattCallback callback) {
        BluetoothAdapter adapter = adapter();
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            callback.onConnectFail(null, new BleException(102, "Bluetooth not enable or bad address"));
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
        callback.onStartConnect();
        conn.open();
        return conn.gatt;
    }

    public boolean isConnected(String mac) {
        Conn conn = connections.get(mac);
        return conn != null && conn.connected;
    }

    private Conn connected(BleDevice device) {
        Conn conn = device == null ? null : connections.get(device.getMac());
        return conn != null && conn.connected ? conn : null;
    }

    private static BluetoothGattCharacteristic characteristic(Conn conn, String service, String characteristic) {
        try {
            BluetoothGattService gattService = conn.gatt.getService(UUID.fromString(service));
            return gattService == null ? null : gattService.getCharacteristic(UUID.fromString(characteristic));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Enables notifications of a characteristic (its CCC descriptor); its notifications go to callback. */
    @SuppressWarnings({"MissingPermission", "deprecation"})
    public void notify(BleDevice device, String service, String notify, BleNotifyCallback callback) {
        Conn conn = connected(device);
        BluetoothGattCharacteristic characteristic = conn == null ? null : characteristic(conn, service, notify);
        if (characteristic == null || (characteristic.getProperties() & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) == 0) {
            callback.onNotifyFailure(new BleException(103, "this characteristic not support notify!"));
            return;
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CCC);
        if (!conn.gatt.setCharacteristicNotification(characteristic, true) || descriptor == null) {
            callback.onNotifyFailure(new BleException(103, "gatt setCharacteristicNotification fail"));
            return;
        }
        // A characteristic that can only indicate gets indications enabled here, whereas FastBle's
        // notify writes the notification value and leaves indications to its indicate method.
        byte[] value = (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
        conn.pendingNotify = callback;
        boolean sent;
        if (Build.VERSION.SDK_INT >= 33) {
            sent = conn.gatt.writeDescriptor(descriptor, value) == 0;
        } else {
            descriptor.setValue(value);
            sent = conn.gatt.writeDescriptor(descriptor);
        }
        if (!sent) {
            conn.pendingNotify = null;
            callback.onNotifyFailure(new BleException(103, "gatt writeDescriptor fail"));
            return;
        }
        main.postAtTime(() -> {
            if (conn.pendingNotify == callback) {
                conn.pendingNotify = null;
                callback.onNotifyFailure(new BleException(100, "Timeout Exception Occurred!"));
            }
        }, conn.notifyToken, android.os.SystemClock.uptimeMillis() + operateTimeout);
    }

    /** Asks for an MTU. */
    @SuppressWarnings("MissingPermission")
    public void setMtu(BleDevice device, int mtu, BleMtuChangedCallback callback) {
        Conn conn = connected(device);
        // Any mtu value is passed on to requestMtu here, whereas FastBle fails a request above 512
        // or below 23 at once through onSetMTUFailure.
        if (conn == null || Build.VERSION.SDK_INT < 21) {
            callback.onSetMTUFailure(new BleException(102, "not connected"));
            return;
        }
        conn.pendingMtu = callback;
        if (!conn.gatt.requestMtu(mtu)) {
            conn.pendingMtu = null;
            callback.onSetMTUFailure(new BleException(103, "gatt requestMtu fail"));
            return;
        }
        main.postAtTime(() -> {
            if (conn.pendingMtu == callback) {
                conn.pendingMtu = null;
                callback.onSetMTUFailure(new BleException(100, "Timeout Exception Occurred!"));
            }
        }, conn.mtuToken, android.os.SystemClock.uptimeMillis() + operateTimeout);
    }

    /** Writes data; with split, in packets of 20 bytes, each reported as current of total. */
    public void write(BleDevice device, String service, String write, byte[] data, boolean split, BleWriteCallback callback) {
        Conn conn = connected(device);
        BluetoothGattCharacteristic characteristic = conn == null ? null : characteristic(conn, service, write);
        if (data == null || data.length == 0 || characteristic == null
                || (characteristic.getProperties() & (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) == 0) {
            callback.onWriteFailure(new BleException(103, "this characteristic not support write or no data!"));
            return;
        }
        int size = split ? SPLIT_SIZE : data.length;
        int total = (data.length + size - 1) / size;
        for (int i = 0; i < total; i++) {
            Packet packet = new Packet();
            packet.characteristic = characteristic;
            packet.data = java.util.Arrays.copyOfRange(data, i * size, Math.min(data.length, (i + 1) * size));
            packet.current = i + 1;
            packet.total = total;
            packet.callback = callback;
            conn.packets.add(packet);
        }
        conn.writeNext();
    }

    /** Disconnects every device (each reported to its connection callback). */
    public void disconnectAllDevice() {
        for (Conn conn : new ArrayList<>(connections.values())) {
            conn.close();
        }
    }

    /** Ends all work: disconnects every device. */
    public void destroy() {
        disconnectAllDevice();
    }
}
