/*
 * Checks how DeviceManager queues writes and filters scan results, with its static state set as
 * after a connection and the JBD protocol chosen. appendWriteBeans and prependWriteBeans feed a
 * queue. One bean stays current until a reply frame comes in through notifyCallback, and the next
 * one is sent only once the main looper has idled for BleUuidResolver.delayMillis. The scan test
 * calls scanCallback directly and reads getFoundBeans. Because the state is static, setUp sets up
 * the connection again before each test and tearDown turns the channel filter back off.
 */
package app.battery.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.clj.fastble.data.BleDevice;
import com.ixreno.lib_base.bean.BleBean;
import com.ixreno.lib_base.bean.WriteBean;

import app.util.HexCodec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DeviceManagerTest {
    /**
     * Three distinct request beans with their codes, so assertSame can tell which object is in
     * flight and which are queued.
     */
    final WriteBean a = new WriteBean("DDA50300FFFD77", 263);
    final WriteBean b = new WriteBean("DDA50400FFFC77", 264);
    final WriteBean c = new WriteBean("DDA5AA00FF5677", 275);

    @Before
    public void setUp() {
        // Reuses the shown connected() helper: it initializes DeviceManager and sets the MAC, the
        // bean, the connected flag and the FF00 UUIDs.
        ProtocolParsersTest.connected();
        DeviceManager.setProtocol(new JbdProtocol());
    }

    @After
    public void tearDown() {
        // filterByChannel is a static that scanKeepsNamedDevicesOncePerMac switches on, so it is
        // reset here or later tests would inherit the filter.
        BleUuidResolver.filterByChannel = false;
    }

    @Test
    public void oneWriteIsInFlightUntilItsReplyArrives() {
        // The first appended bean becomes current at once; the others, and a later append, wait in
        // the queue in call order.
        DeviceManager.appendWriteBeans(a, b);
        DeviceManager.appendWriteBeans(c);
        assertSame(a, DeviceManager.getCurrentWrite());
        assertEquals(Arrays.asList(b, c), DeviceManager.getWriteQueue());

        // the DD04 reply completes the write; the next one goes after the resolver's delay
        DeviceManager.notifyCallback.onCharacteristicChanged(HexCodec.hexToBytes("DD0400080D050D160CE40D00FEC277"));
        // Without this idle the delayed send would not have run and a would still look current
        // after its reply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BleUuidResolver.delayMillis));
        assertSame(b, DeviceManager.getCurrentWrite());
        assertEquals(Arrays.asList(c), DeviceManager.getWriteQueue());
    }

    @Test
    public void prependedWritesGoAheadOfTheQueueButNotOfTheWriteInFlight() {
        DeviceManager.appendWriteBeans(a, b);
        // c lands before b in the queue, but a, already in flight, stays current.
        DeviceManager.prependWriteBeans(c);
        assertSame(a, DeviceManager.getCurrentWrite());
        assertEquals(Arrays.asList(c, b), DeviceManager.getWriteQueue());
    }

    @Test
    public void aChangeNameWriteDoesNotHoldTheQueue() {
        WriteBean rename = new WriteBean("41542b455849540d0a", 0);
        // Marking the bean as a rename lets a later append take its place as current, instead of
        // waiting for a reply.
        rename.setChangeName(true);
        DeviceManager.appendWriteBeans(rename);
        assertSame(rename, DeviceManager.getCurrentWrite());
        DeviceManager.appendWriteBeans(a);
        assertSame(a, DeviceManager.getCurrentWrite());
        // Once a normal write is current, an append only queues, as in the first test.
        DeviceManager.appendWriteBeans(b);
        assertSame(a, DeviceManager.getCurrentWrite());
    }

    /**
     * Builds a scan result for the given MAC from the default adapter, with RSSI -60 and an empty
     * scan record.
     */
    static BleDevice device(String name, String mac) {
        return new BleDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac), name, -60, new byte[0]);
    }

    @Test
    public void scanKeepsNamedDevicesOncePerMac() {
        DeviceManager.scanCallback.onScanning(device("BAT-02", "AA:BB:CC:DD:EE:02"));
        // The second scan of the same MAC, and the devices named null, "NULL" and "SPEN-1", add
        // nothing: only one bean is kept.
        DeviceManager.scanCallback.onScanning(device("BAT-02", "AA:BB:CC:DD:EE:02"));
        DeviceManager.scanCallback.onScanning(device(null, "AA:BB:CC:DD:EE:03"));
        DeviceManager.scanCallback.onScanning(device("NULL", "AA:BB:CC:DD:EE:04"));
        DeviceManager.scanCallback.onScanning(device("SPEN-1", "AA:BB:CC:DD:EE:05"));
        assertEquals(1, DeviceManager.getFoundBeans().size());
        assertEquals("AA:BB:CC:DD:EE:02", ((BleBean) DeviceManager.getFoundBeans().get(0)).getMac());

        // with the channel rules on, this channel has no name rule: nothing more is kept
        BleUuidResolver.filterByChannel = true;
        DeviceManager.scanCallback.onScanning(device("BAT-06", "AA:BB:CC:DD:EE:06"));
        assertEquals(1, DeviceManager.getFoundBeans().size());
    }
}
