/*
 * Static Bluetooth LE manager built on FastBle that scans for battery devices, connects to one and
 * exchanges protocol packets with it. Scanning filters advertisements through filterDevice into
 * foundBeans and reports them by event. Connecting resolves UUIDs and requests a 512 MTU, then
 * opens notifications, and only then queues the protocol's writes. Writes leave writeQueue in one
 * of two modes: by default one write is pending in currentWrite until a notify releases the next;
 * with BleUuidResolver.writeWithoutNotify the write callback chains writeNext on the shared
 * handler. All state lives in static fields shared by the callbacks, and initialize must run
 * before scanning or queueing because it creates the lists.
 */
package app.battery.protocol;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ixreno.lib_base.bean.BleBean;
import com.ixreno.lib_base.bean.UUIDBean;
import com.ixreno.lib_base.bean.WriteBean;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import app.car.CarPressureMatcher;
import app.core.AppConfig;
import app.event.EventListMessage;
import app.event.EventMessage;
import app.remotelog.RemoteLogConfig;
import app.remotelog.RemoteLogger;
import app.util.DateFormats;
import app.util.EventBusHelper;
import app.util.HexCodec;
import app.util.LogUtil;
import app.util.NumberParser;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.utils.HexUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.Vector;

/**
 * 蓝牙设备管理
 */
public class DeviceManager {

    /**
     * 蓝牙UUID数据
     */
    public static UUIDBean uuidBean;
    /**
     * Active battery protocol, cleared on disconnect; its getProtocolType value ("TB", "Smtk" or
     * other) selects how notify packets and queue advancing are handled.
     */
    public static BleProtocol protocol;
    /**
     * 已添加的设备列表
     */
    public static List<BleBean> foundBeans;
    /**
     * 扫描的设备列表
     */
    public static List<BleBean> searchedBeans;
    /**
     * Pending writes with the next one at index 0; created in initialize and emptied on disconnect
     * and by clearWrites.
     */
    public static List<WriteBean> writeQueue;
    /**
     * 当前连接蓝牙mac地址
     */
    public static String connectedMac;
    /**
     * 已连接蓝牙设备
     */
    public static BleBean connectedBean;
    /**
     * Device from onConnectSuccess that every write, chunked or whole, targets.
     */
    public static BleDevice bleDevice;
    /**
     * True only once notifications are enabled, not merely when the GATT link is up; writeBytes
     * refuses to send while false.
     */
    public static boolean connected;
    /**
     * Wall-clock milliseconds of the last accepted notify or connect attempt; while 0 the timeouts
     * in isConnectionAlive are skipped.
     */
    public static long lastActiveTime;
    /**
     * In the default mode, the write awaiting its notify reply; null lets processWriteQueue send
     * the next entry. In writeWithoutNotify mode it is just the most recently sent write.
     */
    public static WriteBean currentWrite;
    /**
     * Set when a scan starts; stopScanning cancels a scan only while this is set.
     */
    public static boolean stopScanBeforeConnect;
    /**
     * While a device is connected and this is set, scan results feed car-pressure matching instead
     * of the device list; it also lets startScan run while busy and stops connectByMac from
     * cancelling the scan.
     */
    public static boolean searchMode;

    // 扫描回调
    public static final BleScanCallback scanCallback = new BleScanCallback() {

        // foundBeans is emptied per scan, while searchedBeans keeps the previous scan's results
        // until this one finishes.
        @Override
        public void onScanStarted(boolean success) {
            foundBeans.clear();
            RemoteLogger.collectLog("FastBle--->扫描--->开始");
            setStopScanBeforeConnect(true);
        }

        @Override
        public void onScanning(BleDevice bleDevice) {
            RemoteLogger.collectLog("onDeviceFounded---> " + bleDevice.getName() + "    " + bleDevice.getMac() + "    " + bleDevice.getRssi() + "  " + HexUtil.encodeHexStr(bleDevice.getScanRecord()));
            // A connected session in search mode uses advertisements only for pressure matching,
            // passing the name and hex scan record; nameless devices are skipped.
            if (getConnectedBeanOrNull() != null && isSearchMode()) {
                if (!TextUtils.isEmpty(bleDevice.getName())) {
                    CarPressureMatcher.matchCarPressure(bleDevice.getName(), HexUtil.encodeHexStr(bleDevice.getScanRecord()));
                }
                return;
            }

            // Null means the device was rejected or its MAC is already in foundBeans.
            BleBean filterBle = parseBleBean(bleDevice);
            LogUtil.logError("onDeviceFounded---> filterBle --> " + (filterBle == null));

            if (filterBle == null) {
                return;
            }

            // Event 513 announces a device unless its MAC was in the previous scan's results; when
            // that list is empty every accepted device is announced. For example, a device seen
            // last scan is added to foundBeans again but posts no 513.
            boolean isNewDevice = true;
            if (getSearchedBeans().size() > 0) {
                for (BleBean bean : getSearchedBeans()) {

                    if (bean.getMac().equals(filterBle.getMac())) {
                        isNewDevice = false;
                        break;
                    }
                }
                if (isNewDevice) {
                    EventMessage eventMessage = new EventMessage(513, filterBle);
                    EventBusHelper.postEvent(eventMessage);
                }
            } else {
                EventMessage eventMessage = new EventMessage(513, filterBle);
                EventBusHelper.postEvent(eventMessage);
            }

            // Keeps foundBeans unique by MAC.
            boolean notFound = true;
            for (BleBean bean : getFoundBeans()) {

                if (bean.getMac().equals(filterBle.getMac())) {
                    notFound = false;
                    break;
                }
            }

            if (notFound) {
                getFoundBeans().add(filterBle);
            }
        }

        @Override
        public void onScanFinished(List<BleDevice> scanResultList) {
            // searchedBeans becomes this scan's results, used by the next scan to suppress repeat
            // 513 events; 514 carries the whole list.
            RemoteLogger.collectLog("--->扫描-->结束-->设备数--> " + getFoundBeans().size() + "");
            getSearchedBeans().clear();
            getSearchedBeans().addAll(getFoundBeans());
            EventBusHelper.postValueEvent(new EventListMessage(514, getFoundBeans()));
        }
    };

    /**
     * 连接回调
     */
    public static final BleGattCallback connectCallback = new BleGattCallback() {

        // A pending write from an earlier link is dropped so it cannot block the new queue.
        @Override
        public void onStartConnect() {
            RemoteLogger.collectLog("FastBle--->连接蓝牙-->开始连接");
            setCurrentWrite(null);
        }

        @Override
        public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
            // Wipes every link field, empties the queue and cancels chunk writes still posted
            // under SPLIT_TOKEN before posting 517.
            RemoteLogger.collectLog("FastBle--->监听蓝牙-->连接断开-->" + isActiveDisConnected);

            uuidBean = null;
            protocol = null;
            setConnectedMacValue("");
            connectedBean = null;
            bleDevice = null;
            gatt = null;
            connected = false;
            setCurrentWrite(null);
            getWriteQueue().clear();
            handler.removeCallbacksAndMessages(SPLIT_TOKEN);

            EventBusHelper.postEvent(new EventMessage(517));
        }

        @Override
        public void onConnectFail(BleDevice bleDevice, BleException exception) {
            // Clears the recorded MAC and bean so isIdle can report idle and connectByMac accepts
            // a new attempt; posts 516.
            RemoteLogger.collectLog("FastBle--->连接蓝牙-->连接失败");

            setConnectedMacValue("");
            connectedBean = null;
            setGatt(null);
            setCurrentWrite(null);

            EventBusHelper.postEvent(new EventMessage(516));
            // exception.toString is called inside a try so a failing log line cannot escape the
            // callback.
            try {
                RemoteLogger.collectLog("FastBle--->连接蓝牙-->失败--> " + exception.toString());
            } catch (Exception e) {
            }
        }

        @Override
        public void onConnectSuccess(BleDevice device, BluetoothGatt gatt, int status) {
            // UUIDs come from the device-name suffix for the GoldMate and Elivate channels and
            // from the GATT services otherwise; if none resolve, the link is reset.
            RemoteLogger.collectLog("FastBle--->连接蓝牙-->code--> " + status);

            setBleDevice(device);
            setGatt(gatt);
            setUuidBean("GoldMate".equals(AppConfig.getChannel()) || "Elivate".equals(AppConfig.getChannel()) ? BleUuidResolver.resolveUuidsBySuffix(device.getName(), gatt) : BleUuidResolver.resolveUuids(gatt));

            if (getUuidBean() == null) {
                LogUtil.logError("uuid--> null");
                resetConnection();
                return;
            } else {
                LogUtil.logError("uuid--> " + getUuidBean().toString());
            }

            // The MTU result is only logged; opening notifications does not wait for it.
            BleManager.getInstance().setMtu(device, 512, getMtuCallback());

            EventBusHelper.postEvent(new EventMessage(515));
            // Notifications are opened 300 ms later on a new Handler tied to the calling thread's
            // Looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startNotifyDelayed(device);
                }
            }, 300);
        }
    };

    public static UUIDBean getUuidBean() {
        return uuidBean;
    }

    /**
     * Must run once before scanning or queueing, since the lists start null; it also resets the
     * link fields. writeQueue is a Vector, whose individual methods are synchronized.
     */
    public static void initialize(Application application) {
        initBleLibrary(application);

        uuidBean = null;
        protocol = null;
        foundBeans = new ArrayList<>();
        searchedBeans = new ArrayList<>();
        writeQueue = new Vector<>();
        connectedMac = "";
        connectedBean = null;
        bleDevice = null;
        connected = false;
        currentWrite = null;

        writeQueue.clear();

        RemoteLogger.collectLog("--->初始化---");
    }

    /**
     * 初始化蓝牙类
     */
    public static void initBleLibrary(Application application) {

        BleManager.getInstance().init(application);

        // 配置蓝牙库参数
        BleManager manager = BleManager.getInstance();
        // One reconnect retry after 5 s, a 20 s connect timeout and a 15 s timeout per operation.
        manager.enableLog(false);
        manager.setReConnectCount(1, 5000);
        manager.setConnectOverTime(20000);
        manager.setOperateTimeout(15000);

        UUID service_uuid = UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb");
        UUID serviceUUID0 = UUID.fromString("00001800-0000-1000-8000-00805f9b34fb");
        UUID serviceUUID = UUID.fromString("00001801-0000-1000-8000-00805f9b34fb");

        //设置扫描行为
        BleScanRuleConfig.Builder builder = new BleScanRuleConfig.Builder();
        // A scan stops by itself after 35 s, which triggers onScanFinished.
        builder.setScanTimeOut(35000);
        BleScanRuleConfig config = builder.build();

        BleManager.getInstance().initScanRule(config);
    }

    /**
     * Reads the library's own link state for that MAC, independent of the connected flag here.
     */
    public static boolean isConnected(String mac) {
        return BleManager.getInstance().isConnected(mac);
    }

    /**
     * Resets the connection when the device is null or any of the service, notify or write UUIDs
     * is empty. A null uuidBean means the link dropped before this delayed start: nothing is left
     * to open.
     */
    public static void startNotify(BleDevice bleDevice) {
        if (bleDevice == null) {
            resetConnection();
            return;
        } else if (uuidBean == null) {
            return;
        } else if (TextUtils.isEmpty(uuidBean.getServiceUUID()) || TextUtils.isEmpty(uuidBean.getNotifyCharaUUID()) || TextUtils.isEmpty(uuidBean.getWriteCharaUUID())) {
            resetConnection();
            return;
        }

        RemoteLogger.collectLog("--->开始打开广播-->" + uuidBean.getServiceUUID() + "--Write->" + uuidBean.getWriteCharaUUID() + "--Notify->" + uuidBean.getNotifyCharaUUID());
        // Results arrive on notifyCallback, whose success is what marks the link connected.
        BleManager.getInstance().notify(bleDevice, uuidBean.getServiceUUID(), uuidBean.getNotifyCharaUUID(), notifyCallback);
    }

    public static final BleNotifyCallback notifyCallback = new BleNotifyCallback() {
        // After success, event 518 and the first protocol writes wait
        // BleUuidResolver.firstWriteDelayMillis.
        @Override
        public void onNotifySuccess() {
            RemoteLogger.collectLog("FastBle ---> 开始打开广播--> 成功");

            setConnected(true);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBusHelper.postEvent(new EventMessage(518));
                    sendBatteryWrites();
                }
            }, BleUuidResolver.firstWriteDelayMillis);
        }

        @Override
        public void onNotifyFailure(BleException exception) {
            RemoteLogger.collectLog("FastBle ---> 开始打开广播--> 失败-->" + exception.toString());
            setConnected(false);
            resetConnection();
        }

        @Override
        public void onCharacteristicChanged(byte[] data) {
            RemoteLogger.collectLog("notify-->1-->" + HexCodec.bytesToHex(data));
            RemoteLogger.collectLog("Contoso -- notify --> " + HexCodec.bytesToHex(data));

            // A "TB" protocol receives every packet with code 0 and the queue is not advanced from
            // here.
            if (protocol != null && getProtocol().getProtocolType().equals("TB")) {
                getProtocol().handleNotify(0, data);
                refreshActiveTime();
                return;
            }

            // In writeWithoutNotify mode the packet is tagged with the last sent write's notify
            // code, or 0, and the next write comes from the write callback instead.
            if (BleUuidResolver.writeWithoutNotify) {
                if (getProtocol() != null) {
                    if (getCurrentWrite() != null) {
                        getProtocol().handleNotify(getCurrentWrite().getNotifyCode(), data);
                    } else {
                        getProtocol().handleNotify(0, data);
                    }
                    refreshActiveTime();
                }
                return;
            }

            // Default mode: a packet is accepted when nothing is pending, without reaching the
            // protocol, or when handleNotify returns true for the pending code. A false return
            // keeps currentWrite, so later packets of the same reply go to the same code and no
            // write is sent. Exceptions are printed and processing continues.
            try {
                if (getCurrentWrite() == null || getProtocol().handleNotify(getCurrentWrite().getNotifyCode(), data)) {
                    refreshActiveTime();

                    LogUtil.logError("notify-->write-->" + getWriteQueue().size() + "");
                    setCurrentWrite(null);
                } else {
                    return;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // An accepted packet without a protocol means the session cannot continue, so the link
            // is reset.
            if (getProtocol() == null) {
                resetConnection();
                return;
            }
            // "Smtk" sends the next write at once. A queue head with notify code 16386 is not
            // sent: the protocol is called with that code and null data, and the entry is removed.
            if ("Smtk".equals(getProtocol().getProtocolType())) {
                if (getWriteQueue().size() == 0) {
                    return;
                }
                if (getWriteQueue().get(0).getNotifyCode() == 16386) {
                    getProtocol().handleNotify(16386, null);
                    getWriteQueue().remove(0);
                }
                getHandler().postDelayed(getWriteRunnable(), 0);
            } else {
                // Other protocols wait BleUuidResolver.delayMillis between a reply and the next
                // write.
                getHandler().postDelayed(getWriteRunnable(), BleUuidResolver.delayMillis);

            }
        }
    };

    /**
     * Wall-clock time, so the liveness checks compare against System.currentTimeMillis.
     */
    public static void updateLastActiveTime() {
        lastActiveTime = System.currentTimeMillis();
    }

    public static List<BleBean> getFoundBeans() {
        return foundBeans;
    }

    /**
     * Does nothing when isConnectionAlive fails, which may itself reset a timed-out link. The
     * protocol's writes are appended after anything already queued, then the sender for the
     * current mode is started.
     */
    public static void sendBatteryWrites() {
        if (!isConnectionAlive()) {
            return;
        }

        LogUtil.logError("addWrite()-->开始写入电池数据-->mBle-->" + (protocol == null));
        if (protocol == null) {
            resetConnection();
            return;
        }

        List<WriteBean> protocolWrites = protocol.buildWriteBeans();
        writeQueue.addAll(protocolWrites);
        if (BleUuidResolver.writeWithoutNotify) {
            scheduleNextWrite();
        } else {
            processWriteQueue();
        }
    }

    /**
     * A recorded MAC counts as busy even before the link is up, since connectByMac sets it before
     * connecting.
     */
    public static boolean isIdle() {
        if (!TextUtils.isEmpty(connectedMac)) {
            return false;
        }
        return !connected;
    }

    /**
     * Liveness rule, with times measured from lastActiveTime: between writeTimeoutSeconds and
     * linkTimeoutSeconds of silence a stuck current write is dropped; after linkTimeoutSeconds
     * the connection is reset. For example, with 5 and 30, 10 s of silence clears
     * currentWrite and 31 s disconnects. A lastActiveTime of 0 skips both checks.
     */
    public static boolean isConnectionAlive() {
        if (connectedBean == null) {
            return false;
        }

        if (connectedBean != null && lastActiveTime != 0) {
            if (System.currentTimeMillis() - lastActiveTime > BleUuidResolver.writeTimeoutSeconds * 1000 && System.currentTimeMillis() - lastActiveTime < BleUuidResolver.linkTimeoutSeconds * 1000) {
                currentWrite = null;
            }

            if (System.currentTimeMillis() - lastActiveTime > BleUuidResolver.linkTimeoutSeconds * 1000) {
                LogUtil.logError("notifyEndTime-->已断开蓝牙连接");
                resetConnection();
                connected = false;
                return false;
            }
        }

        if (!connected) {
            return false;
        }

        return true;
    }

    /**
     * Appends to the end; null or empty input is ignored. processWriteQueue sends only when
     * nothing is pending, so otherwise these wait their turn.
     */
    public static void appendWrites(List<WriteBean> writeBeans) {
        if (writeBeans != null && writeBeans.size() > 0) {
            writeQueue.addAll(writeBeans);
            processWriteQueue();
        }
    }

    public static void appendWriteBeans(WriteBean... writeBeans) {
        if (writeBeans != null && writeBeans.length > 0) {
            for (WriteBean bean : writeBeans) {
                writeQueue.add(bean);
            }
            processWriteQueue();
        }
    }

    /**
     * Inserts ahead of all queued entries, keeping the given order; a write already pending is not
     * affected.
     */
    public static void prependWrites(List<WriteBean> writeBeans) {
        if (writeBeans != null && writeBeans.size() > 0) {
            writeQueue.addAll(0, writeBeans);
            processWriteQueue();
        }
    }

    /**
     * The array is copied into a list so addAll can insert it at the head in order.
     */
    public static void prependWriteBeans(WriteBean... writeBeans) {
        if (writeBeans != null && writeBeans.length > 0) {
            List<WriteBean> writeBeanList = new ArrayList<>();
            for (WriteBean bean : writeBeans) {
                writeBeanList.add(bean);
            }
            writeQueue.addAll(0, writeBeanList);
            processWriteQueue();
        }
    }

    /**
     * Only one pending writeNextRunnable is kept on Android Q and later, where hasCallbacks
     * exists; on older versions each call posts another, so writes may be sent more than once.
     */
    public static void scheduleNextWrite() {
        // In the default mode the queue is advanced by notify replies, so this is a no-op.
        if (!BleUuidResolver.writeWithoutNotify) {
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || !handler.hasCallbacks(writeNextRunnable)) {
            handler.postDelayed(writeNextRunnable, BleUuidResolver.delayMillis);
        }
    }

    /**
     * MTU outcomes are only logged; nothing depends on the negotiated size.
     */
    public static BleMtuChangedCallback mtuCallback = new BleMtuChangedCallback() {
        @Override
        public void onMtuChanged(int mtu) {
            RemoteLogger.collectLog("--->设置MTU成功-->" + mtu);
        }

        @Override
        public void onSetMTUFailure(BleException exc) {
            RemoteLogger.collectLog("--->设置MTU失败-->" + exc.toString());
        }
    };

    /**
     * Default-mode driver, posted from the notify callback.
     */
    public static Runnable writeRunnable = () -> processWriteQueue();
    /**
     * Shared handler created at class load with the loading thread's Looper; chunk writes and both
     * write runnables are posted here.
     */
    public static Handler handler = new Handler();
    /**
     * writeWithoutNotify driver, posted by scheduleNextWrite and after one specific packet.
     */
    public static Runnable writeNextRunnable = () -> writeNext();
    public static final BleWriteCallback writeCallback = new BleWriteCallback() {

        // The library may report a split write packet by packet; only the last packet (current
        // equals total) counts as done.
        @Override
        public void onWriteSuccess(int current, int total, byte[] justWrite) {
            RemoteLogger.collectLog("writeBase--->写入数据-->成功--> " + current + "   " + total + "   " + HexCodec.bytesToHex(justWrite).length() + "");

            if (current == total) {
                onWriteDone();
            }

            LogUtil.logError("Contoso 数据发送成功-->" + HexCodec.bytesToHex(justWrite));
            // When the bytes just written equal this fixed packet, writeNext is scheduled
            // directly, and 2 s later delayMillis is set to 0 for all later writes.
            if ("EB0100048055D9F5".equals(HexCodec.bytesToHex(justWrite).toUpperCase())) {
                getHandler().postDelayed(getWriteNextRunnable(), BleUuidResolver.delayMillis);
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BleUuidResolver.delayMillis = 0;
                    }
                }, 2000);
            }
        }

        @Override
        public void onWriteFailure(BleException exception) {
            RemoteLogger.collectLog("writeBase--->写入数据-->失败--> " + exception.toString());
            onWriteDone();
        }
    };

    public static void onWriteDone() {
        scheduleNextWrite();
    }

    /**
     * In writeWithoutNotify mode this defers to scheduleNextWrite, so the enqueue methods work in
     * both modes.
     */
    public static void processWriteQueue() {
        if (BleUuidResolver.writeWithoutNotify) {
            scheduleNextWrite();
            return;
        }

        LogUtil.logError("1-->write-->" + writeQueue.size());
        // A pending name-change write is released here, so the next write goes out without waiting
        // for its reply.
        if (currentWrite != null && currentWrite.isChangeName()) {
            currentWrite = null;
        }

        // Sends the head only when no write is pending, then removes it; the send itself is
        // asynchronous.
        if (writeQueue.size() > 0 && currentWrite == null) {
            currentWrite = writeQueue.get(0);
            writeBytes(currentWrite.getWriteDataOnByte());
            LogUtil.logError("2-->write-->" + currentWrite.toString());
            writeQueue.remove(0);
        }
    }

    public static boolean setConnected(boolean connected) {
        DeviceManager.connected = connected;
        return connected;
    }

    /**
     * 写入数据
     */
    public static void writeBytes(byte[] data) {
        RemoteLogger.collectLog("writeBase--->写入数据--> " + HexCodec.bytesToHex(data));
        RemoteLogger.collectLog(RemoteLogConfig.logTagPrefix + " -- 写入数据 --> " + HexCodec.bytesToHex(data));

        if (uuidBean == null || !connected || TextUtils.isEmpty(connectedMac)) {
            RemoteLogger.collectLog("writeBase--->写入数据-->失败--> " + connected + " - " + TextUtils.isEmpty(connectedMac));
            return;
        }

        // A name-change write targets its own characteristic; the chunked path below always uses
        // the normal write characteristic.
        boolean changeName = currentWrite != null && currentWrite.isChangeName();
        if (data.length > 800) {
            writeInChunks(data);
            return;
        }

        // splitWrite lets the library cut data into MTU-sized packets itself.
        BleManager.getInstance().write(bleDevice, uuidBean.getServiceUUID(),
                changeName ? uuidBean.getChangeNameWriteCharaUUID() : uuidBean.getWriteCharaUUID(), data, BleUuidResolver.splitWrite,
                writeCallback);
    }


    private static final int SPLIT_LENGTH = 100;
    /** Marks the pending chunk writes, which the disconnect callback cancels. */
    private static final Object SPLIT_TOKEN = new Object();

    /**
     * 分包写入，每包100字节
     */
    public static void writeInChunks(byte[] data) {
        // Chunk count rounds up. For example, 850 bytes gives 9 chunks: eight of 100 bytes and one
        // of 50. Chunk i is posted i*100 ms later, so the delay reuses SPLIT_LENGTH as
        // milliseconds; chunks still pending when the link drops are cancelled.
        int count = data.length / SPLIT_LENGTH;
        System.out.println(count);
        if ((data.length % SPLIT_LENGTH) > 0) {
            count++;
        }
        System.out.println(count);

        for (int i = 0; i < count; ++i) {
            int len = data.length - (i * SPLIT_LENGTH) > SPLIT_LENGTH ? SPLIT_LENGTH : data.length - (i * SPLIT_LENGTH);
            byte[] chunk = new byte[len];
            System.arraycopy(data, i * SPLIT_LENGTH, chunk, 0, len);
            handler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    RemoteLogger.collectLog("writeSplit--->写入数据--> " + HexCodec.bytesToHex(chunk));
                    // Device and UUIDs are read when each chunk runs, not when it was posted.
                    BleManager.getInstance().write(getBleDevice(), getUuidBean().getServiceUUID(), getUuidBean().getWriteCharaUUID(), chunk, false, getWriteCallback());
                }
            }, SPLIT_TOKEN, SystemClock.uptimeMillis() + i * SPLIT_LENGTH);
        }
    }

    /**
     * Ignored while a MAC is recorded, so only one connect runs at a time. Setting lastActiveTime
     * here starts the timeout clock before any reply arrives.
     */
    public static void connectByMac(BleBean connectBean, boolean accurate) {
        LogUtil.logError("通过mac地址连接蓝牙设备-->" + connectBean.getMac());
        if (!TextUtils.isEmpty(connectedMac)) {
            return;
        }
        String macStr = connectBean.getMac();
        refreshActiveTime();
        connectedMac = macStr;
        connectedBean = connectBean;

        // The scan is left running in search mode so pressure matching can continue.
        if (accurate && !searchMode) {
            stopScanning();
        }

        RemoteLogger.collectLog("--->开始连接蓝牙--> " + macStr);
        BleManager.getInstance().connect(macStr, connectCallback);
    }

    public static BleDevice setBleDevice(BleDevice device) {
        bleDevice = device;
        return device;
    }

    public static UUIDBean setUuidBean(UUIDBean uuidBean) {
        DeviceManager.uuidBean = uuidBean;
        return uuidBean;
    }

    public static BluetoothGatt setGatt(BluetoothGatt gatt) {

        return gatt;
    }

    public static boolean setStopScanBeforeConnect(boolean stopScanBeforeConnect) {
        DeviceManager.stopScanBeforeConnect = stopScanBeforeConnect;
        return stopScanBeforeConnect;
    }

    public static void refreshActiveTime() {
        updateLastActiveTime();
    }

    public static void refreshWriteTime() {
        if (currentWrite != null) {
            System.currentTimeMillis();
        }
    }

    /**
     * 清空发送队列
     */
    public static void clearWrites() {
        writeQueue.clear();
        try {
            handler.removeCallbacks(writeNextRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the scan if one was started and calls destroy on the library; the static fields here
     * keep their values.
     */
    public static void disconnect() {
        stopScanning();
        BleManager.getInstance().destroy();
    }

    public static void stopScanning() {
        if (stopScanBeforeConnect) {
            BleManager.getInstance().cancelScan();
        }
    }

    /**
     * Runs when idle, or when busy but in search mode. With Bluetooth off it enables it and runs
     * startSearch 2.5 s later.
     */
    public static void startScan() {
        if (!isIdle()) {
            if (!searchMode) {
                return;
            }
        }

        if (!BleManager.getInstance().isBlueEnable()) {
            BleManager.getInstance().enableBluetooth();
            new Handler().postDelayed(() -> startSearch(), 2500);
            return;
        }

        LogUtil.logError("--->扫描-->");
        BleManager.getInstance().scan(scanCallback);
    }

    /**
     * Retries every 2.5 s until Bluetooth is on. Clearing both lists makes every device announced
     * again with 513; event 520 marks the new search.
     */
    public static void startSearch() {
        if (!BleManager.getInstance().isBlueEnable()) {
            BleManager.getInstance().enableBluetooth();
            new Handler().postDelayed(() -> startSearch(), 2500);
            return;
        }

        stopScanning();
        foundBeans.clear();
        searchedBeans.clear();
        LogUtil.logError("--->扫描-->searchIndex--> " + foundBeans.size());
        BleManager.getInstance().scan(scanCallback);
        EventBusHelper.postEvent(new EventMessage(520));
    }

    /**
     * Returns null for a nameless device, a device named "NULL", a MAC already found, or a name
     * starting "SPEN". When filterByChannel is false every other device is accepted; otherwise the
     * name must match the current channel's rule.
     */
    public static BleBean filterDevice(BleDevice device) {
        if (TextUtils.isEmpty(device.getName()) || "NULL".equals(device.getName())) {
            return null;
        }

        BleBean bleBean = new BleBean(device.getName(), device.getMac(), device.getRssi());

        String name = device.getName();
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        for (BleBean bean : foundBeans) {

            if (bean.getMac().equals(bleBean.getMac())) {
                return null;
            }
        }

        if (name.startsWith("SPEN")) {
            return null;
        }

        if (!BleUuidResolver.filterByChannel) {
            return bleBean;
        }

        // Olalitio accepts a name containing "ola" or whose first five characters parse above
        // 10000, e.g. "12345A" gives 12345. A name under five characters makes substring throw,
        // which is caught and treated as no match.
        if (!TextUtils.isEmpty(AppConfig.getChannel()) && AppConfig.getChannel().equals("Olalitio")) {
            Boolean nameIsMatched = name.toLowerCase().contains("ola");

            boolean serviceIsMatched = false;
            try {
                if (NumberParser.parseIntLocalized(bleBean.getName().substring(0, 5)) > 10000) {
                    serviceIsMatched = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (nameIsMatched || serviceIsMatched) {
                return bleBean;
            }
        }

        // The remaining channels match a prefix of the lower-cased name, or a substring for
        // lucamper; e.g. under SUNLUX "SU-24V" passes and "Sol-24" does not.
        if (!TextUtils.isEmpty(AppConfig.getChannel()) && AppConfig.getChannel().equals("enough electric")) {
            if (name.toLowerCase().startsWith("ee")) {
                return bleBean;
            }
        }

        if (!TextUtils.isEmpty(AppConfig.getChannel()) && AppConfig.getChannel().equals("GS_POWER")) {
            if (name.toLowerCase().startsWith("gs")) {
                return bleBean;
            }
        }

        if (!TextUtils.isEmpty(AppConfig.getChannel()) && AppConfig.getChannel().equals("SUNLUX")) {
            if (name.toLowerCase().startsWith("su")) {
                return bleBean;
            }
        }

        if (!TextUtils.isEmpty(AppConfig.getChannel()) && AppConfig.getChannel().equals("REMCO Lithium")) {
            if (name.toLowerCase().startsWith("rm")) {
                return bleBean;
            }
        }

        if (!TextUtils.isEmpty(AppConfig.getChannel()) && AppConfig.getChannel().equals("lucamper")) {
            if (name.toLowerCase().contains("luca") || name.toLowerCase().contains("ola")) {
                return bleBean;
            }
        }

        if (!TextUtils.isEmpty(AppConfig.getChannel()) && AppConfig.getChannel().equals("Westech")) {
            if (name.toLowerCase().startsWith("12100")) {
                return bleBean;
            }
        }

        if (!TextUtils.isEmpty(AppConfig.getChannel()) && AppConfig.getChannel().equals("X2POWER")) {
            if (name.toLowerCase().startsWith("x2p")) {
                return bleBean;
            }
        }

        // Any other channel, or a name that fails its channel's rule, is rejected while filtering
        // is on.
        return null;
    }

    public static void setProtocol(BleProtocol protocol) {
        DeviceManager.protocol = protocol;
    }

    public static BleProtocol getProtocol() {
        return protocol;
    }

    public static boolean isSearchMode() {
        return searchMode;
    }

    /**
     * Same effect as setProtocol, but returns the protocol.
     */
    public static BleProtocol assignProtocol(BleProtocol protocol) {
        DeviceManager.protocol = protocol;
        return protocol;
    }

    public static BleBean getConnectedBean() {
        return connectedBean;
    }

    public static String getConnectedMac() {
        return connectedMac;
    }

    public static int getWriteQueueSize() {
        return writeQueue.size();
    }

    public static BleBean parseBleBean(BleDevice bleDevice) {
        return filterDevice(bleDevice);
    }

    public static List<BleBean> getSearchedBeans() {
        return searchedBeans;
    }

    public static BleMtuChangedCallback getMtuCallback() {
        return mtuCallback;
    }

    public static void startNotifyDelayed(BleDevice device) {
        startNotify(device);
    }

    public static Runnable getWriteRunnable() {
        return writeRunnable;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static BleWriteCallback getWriteCallback() {
        return writeCallback;
    }

    public static WriteBean getCurrentWrite() {
        return currentWrite;
    }

    public static WriteBean setCurrentWrite(WriteBean currentWrite) {
        DeviceManager.currentWrite = currentWrite;
        return currentWrite;
    }

    public static String setConnectedMacValue(String connectedMac) {
        DeviceManager.connectedMac = connectedMac;
        return connectedMac;
    }

    public static BleBean setConnectedBean(BleBean connectedBean) {
        DeviceManager.connectedBean = connectedBean;
        return connectedBean;
    }

    public static BleDevice getBleDevice() {
        return bleDevice;
    }

    public static List<WriteBean> getWriteQueue() {
        return writeQueue;
    }

    /**
     * Returns the same field as getConnectedBean.
     */
    public static BleBean getConnectedBeanOrNull() {
        return connectedBean;
    }

    /**
     * Sender for writeWithoutNotify: sends the queue head without waiting for a notify; the next
     * send is triggered by the write callback. A missing queue or protocol resets a live connection.
     */
    public static void writeNext() {
        if (writeQueue == null || protocol == null) {
            BleBean bean = getConnectedBean();
            if (bean != null || !TextUtils.isEmpty(connectedMac)) {
                resetConnection();
            }
            return;
        }

        // Each send replaces currentWrite, so notify replies are tagged with the most recently
        // sent write's code; an empty queue leaves the last one in place.
        if (writeQueue.size() > 0) {
            currentWrite = writeQueue.get(0);
            LogUtil.logError(DateFormats.formatNow(DateFormats.dateTimeMillisPattern) + " write-->" + writeQueue.size() + " - " + currentWrite.getWriteData() + " - " + currentWrite.getNotifyCode());
            writeBytes(currentWrite.getWriteDataOnByte());
            LogUtil.logInfo("Contoso==>" + "写入数据-11-> " + HexCodec.bytesToHex(currentWrite.getWriteDataOnByte()));
            writeQueue.remove(0);
        }
    }

    /**
     * Disconnects every device and clears the MAC and bean, so isConnectionAlive fails and
     * connectByMac accepts a new attempt. Other link fields are left to the disconnect callback;
     * 517 is posted here as well.
     */
    public static void resetConnection() {
        BleManager.getInstance().disconnectAllDevice();
        connectedMac = "";
        connectedBean = null;

        EventMessage eventMessage = new EventMessage(517);
        EventBusHelper.postEvent(eventMessage);
    }

    public static Runnable getWriteNextRunnable() {
        return writeNextRunnable;
    }
}
