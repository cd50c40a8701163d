/*
 * Chooses the GATT service and the write and notify characteristics for a connected battery device
 * and, as a side effect, installs the matching frame protocol on DeviceManager. resolveUuids walks
 * the discovered services and tries a fixed cascade of strategies on each one, gated by the public
 * static switches below. resolveUuidsBySuffix instead picks a cascade from the last two characters
 * of the device address. Both call loadKeywords first, fill a single UUIDBean, and return on the
 * first service that matches. They return null when the service list is empty or nothing matches.
 * Matching is by substring of the UUID text, so a short pattern can match anywhere in the
 * 36-character string.
 */
package app.battery.protocol;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.text.TextUtils;

import com.ixreno.lib_base.bean.UUIDBean;

import app.util.KvStore;
import app.remotelog.RemoteLogger;

import java.util.List;

/**
 * BLE UUID 特征解析策略
 * 根据不同配置返回对应的 UUIDBean 并设置协议处理器
 */
public class BleUuidResolver {

    // 策略配置
    public static int writeTimeoutSeconds = 5;
    public static int linkTimeoutSeconds = 12;
    public static long firstWriteDelayMillis = 300L;
    public static boolean writeWithoutNotify = false;
    public static int delayMillis = 300;
    /**
     * Strategy switches, read on every resolveUuids call, so a change takes effect on the next
     * call. With the defaults, only the FF00 and keyword strategies of strategy 1 are active.
     * Because the checks run in a fixed order, an earlier enabled strategy that matches a service
     * hides later ones for that service; for example, fff0Enabled shadows fff0AltEnabled and the
     * FFF0 DL strategy.
     */
    public static boolean primaryStrategy = true;
    public static boolean secondaryStrategy = false;
    /**
     * singleCharaMode and ffe4Enabled together gate strategy 3; when both are false, that strategy
     * is skipped by its empty if-block.
     */
    public static boolean singleCharaMode = false;
    public static boolean fff0Enabled = false;
    public static boolean fff0AltEnabled = false;
    public static boolean nordicUartEnabled = false;
    public static boolean ffe4Enabled = false;
    public static boolean ff12Enabled = false;
    public static boolean ffe0Enabled = false;
    public static boolean fff0SecondaryEnabled = false;
    public static boolean fff0PrimaryEnabled = false;
    public static boolean nordicFf00Enabled = false;
    public static boolean ffe0FallbackEnabled = false;
    public static boolean ffe0LateEnabled = false;
    public static boolean filterByChannel = false;
    public static boolean splitWrite = false;

    /**
     * Substrings matched against service and characteristic UUIDs in the keyword strategies. They
     * are overwritten from KvStore at the start of each resolve call, so values assigned here
     * directly do not survive.
     */
    public static String serviceKeyword;
    public static String notifyKeyword;
    public static String writeKeyword;

    // ===================== 按设备类型 + 名称后缀解析 UUID =====================

    public static UUIDBean resolveUuids(BluetoothGatt gatt) {
        // Reloading on every call means a keyword changed in storage is used on the very next
        // resolution.
        loadKeywords();
        // One bean is shared by all services in the loop. Every filling branch returns at once,
        // except the keyword branch of strategy 7, which can leave serviceUUID set and fall
        // through to later services.
        UUIDBean uuidBean = new UUIDBean();
        // Services are tried in the order getServices() lists them, and within each service the
        // strategies are tried in source order. Example: with primaryStrategy and ffe0Enabled on,
        // an ffe0 service listed before an ff00 service is resolved by strategy 6 with
        // BwBatteryParser, and the ff00 service is never reached.
        for (BluetoothGattService gattService : gatt.getServices()) {

            // 策略1: FF00 service
            if (primaryStrategy && gattService.getUuid().toString().toLowerCase().contains("ff00")) {
                // The protocol is installed before the characteristics are searched, so it stays
                // set even if no ff02 or ff01 characteristic exists and the returned bean lacks
                // those fields.
                DeviceManager.setProtocol(new JbdProtocol());
                uuidBean.serviceUUID = gattService.getUuid().toString();
                // Write is tested before notify in an if-else, so one characteristic fills only
                // one role. If several characteristics contain ff02, the last one listed wins. The
                // else test skips toLowerCase, yet it still matches, because UUID.toString()
                // always yields lowercase hex.
                for (BluetoothGattCharacteristic c : gattService.getCharacteristics()) {
                    if (c.getUuid().toString().toLowerCase().contains("ff02")) uuidBean.writeCharaUUID = c.getUuid().toString();
                    else if (c.getUuid().toString().contains("ff01")) uuidBean.notifyCharaUUID = c.getUuid().toString();
                }
                return uuidBean;
            }

            // 策略1b: 关键词匹配服务
            if (primaryStrategy
                    && !TextUtils.isEmpty(serviceKeyword) && !TextUtils.isEmpty(notifyKeyword) && !TextUtils.isEmpty(writeKeyword)
                    && gattService.getUuid().toString().toLowerCase().contains(serviceKeyword.toLowerCase())) {
                // Runs only when all three stored keywords are non-empty, which is not the case
                // with the empty KvStore defaults. A short service keyword matches any service
                // whose UUID contains it anywhere, and it is tested after the ff00 check above.
                DeviceManager.setProtocol(new JbdProtocol());
                uuidBean.serviceUUID = gattService.getUuid().toString();
                for (BluetoothGattCharacteristic c : gattService.getCharacteristics()) {
                    // The keywords are lowercased to fit the lowercase UUID text. As in the
                    // fixed-pattern loops, the write role wins over notify for one characteristic,
                    // and the last match wins across characteristics.
                    if (c.getUuid().toString().toLowerCase().contains(writeKeyword.toLowerCase())) uuidBean.writeCharaUUID = c.getUuid().toString();
                    else if (c.getUuid().toString().contains(notifyKeyword.toLowerCase())) uuidBean.notifyCharaUUID = c.getUuid().toString();
                }
                return uuidBean;
            }

            // 策略2: 新协议 (FF00/FF02/FF01)
            if (secondaryStrategy && gattService.getUuid().toString().toLowerCase().contains("ff00")) {
                // Reached only when primaryStrategy is off, because strategy 1 tests the same ff00
                // condition first and returns. With both switches on, an FF00 service gets
                // JbdProtocol, not NewJbdProtocol.
                DeviceManager.setProtocol(new NewJbdProtocol());
                uuidBean.serviceUUID = gattService.getUuid().toString();
                for (BluetoothGattCharacteristic c : gattService.getCharacteristics()) {
                    if (c.getUuid().toString().toLowerCase().contains("ff02")) uuidBean.writeCharaUUID = c.getUuid().toString();
                    else if (c.getUuid().toString().contains("ff01")) uuidBean.notifyCharaUUID = c.getUuid().toString();
                }
                return uuidBean;
            }
            if (secondaryStrategy
                    && !TextUtils.isEmpty(serviceKeyword) && !TextUtils.isEmpty(notifyKeyword) && !TextUtils.isEmpty(writeKeyword)
                    && gattService.getUuid().toString().toLowerCase().contains(serviceKeyword.toLowerCase())) {
                // Same test as strategy 1b, and it also installs JbdProtocol, so it changes the
                // outcome only when primaryStrategy is off and secondaryStrategy is on.
                DeviceManager.setProtocol(new JbdProtocol());
                uuidBean.serviceUUID = gattService.getUuid().toString();
                for (BluetoothGattCharacteristic c : gattService.getCharacteristics()) {
                    if (c.getUuid().toString().toLowerCase().contains(writeKeyword.toLowerCase())) uuidBean.writeCharaUUID = c.getUuid().toString();
                    else if (c.getUuid().toString().contains(notifyKeyword.toLowerCase())) uuidBean.notifyCharaUUID = c.getUuid().toString();
                }
                return uuidBean;
            }

            // 策略3: FFE0 单特征
            if (!singleCharaMode && !ffe4Enabled) { }
            else if (gattService.getUuid().toString().toLowerCase().contains("ffe0")) {
                // Reached when singleCharaMode or ffe4Enabled is set and the service contains
                // ffe0. Because this branch returns for any such service, the later ffe0
                // strategies (5b, 6, 7, 11 and 12) never see it while either switch is on.
                uuidBean.serviceUUID = gattService.getUuid().toString();
                List<BluetoothGattCharacteristic> chars = gattService.getCharacteristics();
                // With singleCharaMode on and exactly two characteristics, the protocol is
                // AxProtocolHandler. Otherwise ffe4Enabled gives TbFrameParser. With
                // singleCharaMode on, ffe4Enabled off and a count other than two, no protocol is
                // set here, and DeviceManager keeps whatever it held before.
                if (singleCharaMode && chars.size() == 2) DeviceManager.setProtocol(new AxProtocolHandler());
                else if (ffe4Enabled) DeviceManager.setProtocol(new TbFrameParser());
                for (BluetoothGattCharacteristic c : chars) {
                    // One characteristic serves as both write and notify. With both switches on, a
                    // later ffe4 characteristic replaces an earlier ffe1 match, because the loop
                    // keeps the last match.
                    boolean match = (singleCharaMode && c.getUuid().toString().toLowerCase().contains("ffe1"))
                            || (ffe4Enabled && c.getUuid().toString().toLowerCase().contains("ffe4"));
                    if (match) { uuidBean.writeCharaUUID = c.getUuid().toString(); uuidBean.notifyCharaUUID = c.getUuid().toString(); }
                }
                // Returns even when no characteristic matched, leaving only serviceUUID filled.
                return uuidBean;
            }

            // 策略4: FFF0 SMTK
            if (fff0Enabled && gattService.getUuid().toString().toLowerCase().contains("fff0")) {
                // Checked before fff0AltEnabled and strategy 9, so while fff0Enabled is on, every
                // fff0 service is resolved here with fff6 for write and fff4 for notify.
                DeviceManager.setProtocol(new SmtkProtocol());
                uuidBean.serviceUUID = gattService.getUuid().toString();
                for (BluetoothGattCharacteristic c : gattService.getCharacteristics()) {
                    if (c.getUuid().toString().toLowerCase().contains("fff6")) uuidBean.writeCharaUUID = c.getUuid().toString();
                    else if (c.getUuid().toString().contains("fff4")) uuidBean.notifyCharaUUID = c.getUuid().toString();
                }
                return uuidBean;
            }

            // 策略5: FFF0 FM
            if (fff0AltEnabled && gattService.getUuid().toString().toLowerCase().contains("fff0")) {
                DeviceManager.setProtocol(new FmtProtocol());
                uuidBean.serviceUUID = gattService.getUuid().toString();
                for (BluetoothGattCharacteristic c : gattService.getCharacteristics()) {
                    // Notify is tested before write here, the reverse of the other branches. With
                    // separate fff1 and fff2 characteristics the result is the same; the order
                    // only decides a UUID that contains both substrings.
                    if (c.getUuid().toString().toLowerCase().contains("fff1")) uuidBean.notifyCharaUUID = c.getUuid().toString();
                    else if (c.getUuid().toString().contains("fff2")) uuidBean.writeCharaUUID = c.getUuid().toString();
                }
                return uuidBean;
            }
            // FmtProtocol also claims ffe0 services, using ffe1 for both roles. Sitting before
            // strategies 6, 7, 11 and 12, it wins for ffe0 whenever fff0AltEnabled is on.
            if (fff0AltEnabled && gattService.getUuid().toString().toLowerCase().contains("ffe0")) {
                DeviceManager.setProtocol(new FmtProtocol());
                uuidBean.serviceUUID = gattService.getUuid().toString();
                for (BluetoothGattCharacteristic c : gattService.getCharacteristics()) {
                    if (c.getUuid().toString().toLowerCase().contains("ffe1")) {
                        uuidBean.writeCharaUUID = c.getUuid().toString();
                        uuidBean.notifyCharaUUID = c.getUuid().toString();
                    }
                }
                return uuidBean;
            }

            // 策略6: FFE0
            if (ffe0Enabled && gattService.getUuid().toString().toLowerCase().contains("ffe0")) {
                // Reached for ffe0 only when strategies 3 and 5b are off. The single ffe1
                // characteristic is used for both roles.
                DeviceManager.setProtocol(new BwBatteryParser());
                uuidBean.serviceUUID = gattService.getUuid().toString();
                for (BluetoothGattCharacteristic c : gattService.getCharacteristics()) {
                    if (c.getUuid().toString().toLowerCase().contains("ffe1")) {
                        uuidBean.writeCharaUUID = c.getUuid().toString();
                        uuidBean.notifyCharaUUID = c.getUuid().toString();
                    }
                }
                return uuidBean;
            }

            // 策略7: FFE0 / FF12 / 关键词
            if (ff12Enabled) {
                // The three sub-branches are tried in order: ffe0, then ff12, then the stored
                // keywords. All of them install AxProtocolHandler.
                if (gattService.getUuid().toString().toLowerCase().contains("ffe0")) {
                    DeviceManager.setProtocol(new AxProtocolHandler());
                    uuidBean.serviceUUID = gattService.getUuid().toString();
                    for (BluetoothGattCharacteristic c : gattService.getCharacteristics()) {
                        if (c.getUuid().toString().toLowerCase().contains("ffe1")) {
                            uuidBean.writeCharaUUID = c.getUuid().toString();
                            uuidBean.notifyCharaUUID = c.getUuid().toString();
                        }
                    }
                    RemoteLogger.collectLog("UUIDBean11===>" + uuidBean.toString());
                    return uuidBean;
                }
                if (gattService.getUuid().toString().toLowerCase().contains("ff12")) {
                    DeviceManager.setProtocol(new AxProtocolHandler());
                    uuidBean.serviceUUID = gattService.getUuid().toString();
                    for (BluetoothGattCharacteristic c : gattService.getCharacteristics()) {
                        // For ff12 services the write and notify roles use ff02 and ff01, the same
                        // pair that strategy 1 uses under ff00.
                        if (c.getUuid().toString().toLowerCase().contains("ff02")) uuidBean.writeCharaUUID = c.getUuid().toString();
                        else if (c.getUuid().toString().contains("ff01")) uuidBean.notifyCharaUUID = c.getUuid().toString();
                    }
                    return uuidBean;
                }
                if (!TextUtils.isEmpty(serviceKeyword) && !TextUtils.isEmpty(notifyKeyword) && !TextUtils.isEmpty(writeKeyword)
                        && gattService.getUuid().toString().toLowerCase().contains(serviceKeyword.toLowerCase())) {
                    DeviceManager.setProtocol(new AxProtocolHandler());
                    uuidBean.serviceUUID = gattService.getUuid().toString();
                    for (BluetoothGattCharacteristic c : gattService.getCharacteristics()) {
                        if (c.getUuid().toString().toLowerCase().contains(writeKeyword.toLowerCase())) uuidBean.writeCharaUUID = c.getUuid().toString();
                        else if (c.getUuid().toString().contains(notifyKeyword.toLowerCase())) uuidBean.notifyCharaUUID = c.getUuid().toString();
                    }
                    // Unlike the other branches, this one returns only when the bean's isEmpty()
                    // reports false. Otherwise the loop continues into later strategies and
                    // services with this same bean, with its serviceUUID and the protocol already
                    // assigned.
                    if (!uuidBean.isEmpty()) return uuidBean;
                }
            }

            // 策略8: Nordic UART
            if (nordicUartEnabled && gattService.getUuid().toString().toLowerCase().contains("6e400001")) {
                // Besides write on 6e400002 and notify on 6e400003, a 6e400004 characteristic
                // fills changeNameWriteCharaUUID. Because this check comes before strategy 10, a
                // 6e400001 service gets JhProtocol when both Nordic switches are on.
                DeviceManager.setProtocol(new JhProtocol());
                uuidBean.serviceUUID = gattService.getUuid().toString();
                for (BluetoothGattCharacteristic c : gattService.getCharacteristics()) {
                    if (c.getUuid().toString().toLowerCase().contains("6e400002")) uuidBean.writeCharaUUID = c.getUuid().toString();
                    else if (c.getUuid().toString().contains("6e400003")) uuidBean.notifyCharaUUID = c.getUuid().toString();
                    else if (c.getUuid().toString().contains("6e400004")) uuidBean.changeNameWriteCharaUUID = c.getUuid().toString();
                }
                return uuidBean;
            }

            // 策略9: FFF0
            if ((fff0PrimaryEnabled || fff0SecondaryEnabled)
                    && gattService.getUuid().toString().toLowerCase().contains("fff0")) {
                // Either FFF0 switch enables this branch, but it is reached only when strategies 4
                // and 5 have not already claimed the fff0 service.
                DeviceManager.setProtocol(new DlProtocol());
                uuidBean.serviceUUID = gattService.getUuid().toString();
                for (BluetoothGattCharacteristic c : gattService.getCharacteristics()) {
                    if (c.getUuid().toString().toLowerCase().contains("fff2")) uuidBean.writeCharaUUID = c.getUuid().toString();
                    else if (c.getUuid().toString().contains("fff1")) uuidBean.notifyCharaUUID = c.getUuid().toString();
                }
                return uuidBean;
            }

            // 策略10: Nordic FF00
            if (nordicFf00Enabled) {
                if (gattService.getUuid().toString().toLowerCase().contains("6e400001")) {
                    DeviceManager.setProtocol(new TbFrameParser());
                    uuidBean.serviceUUID = gattService.getUuid().toString();
                    for (BluetoothGattCharacteristic c : gattService.getCharacteristics()) {
                        if (c.getUuid().toString().toLowerCase().contains("6e400002")) uuidBean.writeCharaUUID = c.getUuid().toString();
                        else if (c.getUuid().toString().contains("6e400003")) uuidBean.notifyCharaUUID = c.getUuid().toString();
                    }
                    return uuidBean;
                }
                // Reached for ff00 only when strategies 1 and 2 are both off. Here ff01 alone
                // serves as write and notify, unlike the ff02/ff01 pair used above.
                if (gattService.getUuid().toString().toLowerCase().contains("ff00")) {
                    DeviceManager.setProtocol(new TbFrameParser());
                    uuidBean.serviceUUID = gattService.getUuid().toString();
                    for (BluetoothGattCharacteristic c : gattService.getCharacteristics()) {
                        if (c.getUuid().toString().toLowerCase().contains("ff01")) {
                            uuidBean.writeCharaUUID = c.getUuid().toString();
                            uuidBean.notifyCharaUUID = c.getUuid().toString();
                        }
                    }
                    return uuidBean;
                }
            }

            // 策略11: FFE0 LB 回退
            if (ffe0FallbackEnabled && gattService.getUuid().toString().toLowerCase().contains("ffe0")) {
                // Reached for ffe0 only when every earlier ffe0 strategy is off or did not return.
                DeviceManager.setProtocol(new LbProtocol());
                uuidBean.serviceUUID = gattService.getUuid().toString();
                for (BluetoothGattCharacteristic c : gattService.getCharacteristics()) {
                    if (c.getUuid().toString().toLowerCase().contains("ffe1")) {
                        uuidBean.writeCharaUUID = c.getUuid().toString();
                        uuidBean.notifyCharaUUID = c.getUuid().toString();
                    }
                }
                // If the service, notify or write value reads as empty,
                // DeviceManager.resetConnection() is called. The bean is still returned rather
                // than null, so a non-null result can come with a reset already under way.
                if (TextUtils.isEmpty(uuidBean.getServiceUUID()) || TextUtils.isEmpty(uuidBean.getNotifyCharaUUID()) || TextUtils.isEmpty(uuidBean.getWriteCharaUUID()))
                    DeviceManager.resetConnection();
                RemoteLogger.collectLog("UUIDBean11===>" + uuidBean.toString());
                return uuidBean;
            }

            // 策略12: FFE0 BatteryFrame
            if (ffe0LateEnabled && gattService.getUuid().toString().toLowerCase().contains("ffe0")) {
                // The last ffe0 strategy. It runs only when ffe0FallbackEnabled is off, and it
                // applies the same reset check as strategy 11.
                DeviceManager.setProtocol(new BatteryFrameParser());
                uuidBean.serviceUUID = gattService.getUuid().toString();
                for (BluetoothGattCharacteristic c : gattService.getCharacteristics()) {
                    if (c.getUuid().toString().toLowerCase().contains("ffe1")) {
                        uuidBean.writeCharaUUID = c.getUuid().toString();
                        uuidBean.notifyCharaUUID = c.getUuid().toString();
                    }
                }
                if (TextUtils.isEmpty(uuidBean.getServiceUUID()) || TextUtils.isEmpty(uuidBean.getNotifyCharaUUID()) || TextUtils.isEmpty(uuidBean.getWriteCharaUUID()))
                    DeviceManager.resetConnection();
                RemoteLogger.collectLog("UUIDBean11===>" + uuidBean.toString());
                return uuidBean;
            }
        }

        // Null when getServices() is empty or no service matched an enabled strategy, so callers
        // need to check for it.
        return null;
    }

    /** 按后缀号+服务特征 UUID 解析 */
    public static UUIDBean resolveUuidsBySuffix(String address, BluetoothGatt gatt) {
        loadKeywords();
        UUIDBean uuidBean = new UUIDBean();
        for (BluetoothGattService gattService : gatt.getServices()) {
            // The suffix is tested inside the loop, so every service takes the same branch and
            // writes its log line once per service inspected. address.trim() throws
            // NullPointerException on a null address. Any trimmed address ending in 01 lands here.
            if (address.trim().endsWith("01")) {
                RemoteLogger.collectLog("GOLD -- 星辰 --> " + address);
                if (gattService.getUuid().toString().toLowerCase().contains("fff0")) {
                    DeviceManager.setProtocol(new ZlFrameParser());
                    uuidBean.serviceUUID = gattService.getUuid().toString();
                    for (BluetoothGattCharacteristic c : gattService.getCharacteristics()) {
                        if (c.getUuid().toString().toLowerCase().contains("fff2")) uuidBean.writeCharaUUID = c.getUuid().toString();
                        else if (c.getUuid().toString().contains("fff1")) uuidBean.notifyCharaUUID = c.getUuid().toString();
                    }
                    return uuidBean;
                } else if (gattService.getUuid().toString().toLowerCase().contains("400001")) {
                    DeviceManager.setProtocol(new ZlFrameParser());
                    uuidBean.serviceUUID = gattService.getUuid().toString();
                    for (BluetoothGattCharacteristic c : gattService.getCharacteristics()) {
                        if (c.getUuid().toString().toLowerCase().contains("400002")) uuidBean.writeCharaUUID = c.getUuid().toString();
                        else if (c.getUuid().toString().contains("400003")) uuidBean.notifyCharaUUID = c.getUuid().toString();
                    }
                    return uuidBean;
                }
            } else if (address.trim().endsWith("02")) {
                // Only fff0 services are recognized for this suffix. Others are skipped, and if
                // none matches the method returns null.
                RemoteLogger.collectLog("GOLD -- 远航 --> " + address);
                if (gattService.getUuid().toString().toLowerCase().contains("fff0")) {
                    DeviceManager.setProtocol(new DlProtocol());
                    uuidBean.serviceUUID = gattService.getUuid().toString();
                    for (BluetoothGattCharacteristic c : gattService.getCharacteristics()) {
                        if (c.getUuid().toString().toLowerCase().contains("fff2")) uuidBean.writeCharaUUID = c.getUuid().toString();
                        else if (c.getUuid().toString().contains("fff1")) uuidBean.notifyCharaUUID = c.getUuid().toString();
                    }
                    return uuidBean;
                }
            } else if (address.trim().endsWith("03")) {
                // Logs every service UUID with its ffe0 test result; the loop below logs every
                // characteristic the same way.
                RemoteLogger.collectLog("GOLD -- 晨光 -0-> " + address + " -- " + gattService.getUuid().toString() + " -ffe0- " + gattService.getUuid().toString().toLowerCase().contains("ffe0"));
                if (gattService.getUuid().toString().toLowerCase().contains("ffe0")) {
                    DeviceManager.setProtocol(new BwBatteryParser());
                    uuidBean.serviceUUID = gattService.getUuid().toString();
                    for (BluetoothGattCharacteristic c : gattService.getCharacteristics()) {
                        RemoteLogger.collectLog("GOLD -- 晨光 -1-> " + c.getUuid().toString() + " -ffe1- " + c.getUuid().toString().toLowerCase().contains("ffe1"));
                        if (c.getUuid().toString().toLowerCase().contains("ffe1")) {
                            uuidBean.writeCharaUUID = c.getUuid().toString();
                            uuidBean.notifyCharaUUID = c.getUuid().toString();
                        }
                    }
                    RemoteLogger.collectLog("GOLD -- 晨光 --> uuidBean --> " + uuidBean.toString());
                    return uuidBean;
                }
            } else if (address.trim().endsWith("04")) {
                // For this suffix, three service kinds are tried in order: ffe0 (ffe1 for both
                // roles), ff7d (8841 write, 1e4d notify) and ff12 (ff02 write, ff01 notify).
                RemoteLogger.collectLog("GOLD -- 海川 --> " + address);
                if (gattService.getUuid().toString().toLowerCase().contains("ffe0")) {
                    DeviceManager.setProtocol(new AxProtocolHandler());
                    uuidBean.serviceUUID = gattService.getUuid().toString();
                    for (BluetoothGattCharacteristic c : gattService.getCharacteristics()) {
                        if (c.getUuid().toString().toLowerCase().contains("ffe1")) {
                            uuidBean.writeCharaUUID = c.getUuid().toString();
                            uuidBean.notifyCharaUUID = c.getUuid().toString();
                        }
                    }
                    return uuidBean;
                } else if (gattService.getUuid().toString().toLowerCase().contains("ff7d")) {
                    DeviceManager.setProtocol(new AxProtocolHandler());
                    uuidBean.serviceUUID = gattService.getUuid().toString();
                    for (BluetoothGattCharacteristic c : gattService.getCharacteristics()) {
                        if (c.getUuid().toString().toLowerCase().contains("8841")) uuidBean.writeCharaUUID = c.getUuid().toString();
                        else if (c.getUuid().toString().contains("1e4d")) uuidBean.notifyCharaUUID = c.getUuid().toString();
                    }
                    return uuidBean;
                } else if (gattService.getUuid().toString().toLowerCase().contains("ff12")) {
                    DeviceManager.setProtocol(new AxProtocolHandler());
                    uuidBean.serviceUUID = gattService.getUuid().toString();
                    for (BluetoothGattCharacteristic c : gattService.getCharacteristics()) {
                        if (c.getUuid().toString().toLowerCase().contains("ff02")) uuidBean.writeCharaUUID = c.getUuid().toString();
                        else if (c.getUuid().toString().contains("ff01")) uuidBean.notifyCharaUUID = c.getUuid().toString();
                    }
                    return uuidBean;
                }
            } else {
                // Taken for any other ending, including an address shorter than two characters.
                // Only ff00 services match, and they use NewJbdProtocol.
                RemoteLogger.collectLog("GOLD -- 云峰 --> " + address);
                if (gattService.getUuid().toString().toLowerCase().contains("ff00")) {
                    DeviceManager.setProtocol(new NewJbdProtocol());
                    uuidBean.serviceUUID = gattService.getUuid().toString();
                    for (BluetoothGattCharacteristic c : gattService.getCharacteristics()) {
                        if (c.getUuid().toString().toLowerCase().contains("ff02")) uuidBean.writeCharaUUID = c.getUuid().toString();
                        else if (c.getUuid().toString().contains("ff01")) uuidBean.notifyCharaUUID = c.getUuid().toString();
                    }
                    return uuidBean;
                }
            }
        }
        // Null when no service fits the branch chosen by the suffix.
        return null;
    }

    /**
     * Reads the three keys with an empty default and replaces the static fields. When a key is
     * missing, the keyword strategies in resolveUuids stay disabled for that call.
     */
    public static void loadKeywords() {
        serviceKeyword = KvStore.getString("UUID_SERVICE", "");
        notifyKeyword = KvStore.getString("UUID_NOTIFY", "");
        writeKeyword = KvStore.getString("UUID_WRITE", "");
    }
}
