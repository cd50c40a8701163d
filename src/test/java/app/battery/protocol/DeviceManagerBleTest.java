/*
 * Robolectric tests that drive DeviceManager through scanning, connecting and reading against
 * StandInBattery devices loaded from two files, recording every EventBus event the test receives.
 * Each test starts with the adapter enabled, DeviceManager initialised again and the static
 * BatteryStore readings cleared, then checks event codes, the protocol class DeviceManager picks
 * for each name, parsed readings and the state left after a disconnect. idle advances the looper
 * clock, so scans, polls and timeouts happen only inside it.
 */
package app.battery.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static yep.elivate.host.Start.idle;

import android.bluetooth.BluetoothAdapter;

import com.ixreno.lib_base.bean.BleBean;
import com.ixreno.lib_base.utils.ble.BleService;

import app.event.EventListMessage;
import app.event.EventMessage;
import app.util.EventBusHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import yep.elivate.host.StandInBattery;

/**
 * Scan, connect and read through DeviceManager and BleService, the stand-in batteries answering.
 * DeviceManager's liveness times are read from System.currentTimeMillis: instrumenting its package
 * makes that the looper's clock.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceManagerBleTest {
    public final List<EventMessage> events = new ArrayList<>();
    public final List<EventListMessage> lists = new ArrayList<>();
    public List<StandInBattery> batteries;
    /**
     * When set, the first 515 event makes this subscriber disconnect at once, during event
     * delivery.
     */
    public boolean dropOnConnect;

    @Subscribe
    public void onMessage(EventMessage event) {
        events.add(event);
        if (event.getCode() == 515 && dropOnConnect) {
            DeviceManager.disconnect();
        }
    }

    @Subscribe
    public void onListMessage(EventListMessage event) {
        lists.add(event);
    }

    @Before
    public void setUp() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        batteries = StandInBattery.install(StandInBattery.load(StandInBattery.DEFAULT_FILE));
        // Batteries from both files are kept in one list so connect can find any of them by name.
        batteries.addAll(StandInBattery.install(StandInBattery.load("scan-extra.txt")));
        DeviceManager.initialize(RuntimeEnvironment.getApplication());
        // Cleared so readings left by an earlier test cannot satisfy assertRead.
        BatteryStore.detail = null;
        BatteryStore.voltage = null;
        EventBusHelper.registerIfAbsent(this);
    }

    @After
    public void tearDown() {
        EventBusHelper.unregisterIfPresent(this);
    }

    /**
     * Rebuilt from events on every call, so it shows what has arrived up to that moment.
     */
    List<Integer> codes() {
        List<Integer> codes = new ArrayList<>();
        for (EventMessage e : events) {
            codes.add(e.getCode());
        }
        return codes;
    }

    /** As the app: the service's task scans, a tap connects, the service keeps reading. */
    BleProtocol connect(String name, long millis) {
        // A real BleService is created so runTask both starts the scan and posts the poll
        // runnable, as in the app.
        BleService service = Robolectric.buildService(BleService.class).create().get();
        ((BleService.TaskBinder) service.onBind(null)).runTask();
        for (StandInBattery b : batteries) {
            if (b.name.equals(name)) {
                DeviceManager.connectByMac(new BleBean(b.name, b.mac, b.rssi), true);
            }
        }
        // The poll runs only while the looper is advanced, so millis limits how many read rounds
        // happen before the protocol is returned; null means none was left in place.
        idle(millis);
        return DeviceManager.getProtocol();
    }

    @Test
    public void searchReportsEachBatteryOnceThenEnds() {
        DeviceManager.startSearch();
        idle(1000);
        TreeSet<String> found = new TreeSet<>();
        for (EventMessage e : events) {
            if (e.getCode() == 513) {
                // TreeSet.add returns false for a name already present, so a battery reported
                // twice fails here.
                assertTrue(found.add(((BleBean) e.getData()).getName()));
            }
        }
        assertEquals(new TreeSet<>(Arrays.asList("BMS-ZL-01", "BMS-DL-02", "BMS-BW-03", "BMS-AX-04", "BMS-JBD-10", "BMS-X-02")), found);
        // No list event may arrive while the search is still running.
        assertTrue(lists.isEmpty());
        // After a further 35 s of looper time the first list event is expected to carry code 514
        // and all six batteries.
        idle(35000);
        assertEquals(514, lists.get(0).getCode());
        assertEquals(6, lists.get(0).list.size());
    }

    /**
     * Values are compared as strings, so formatting is part of what each parser must produce:
     * 13.30 from the ZL frames would not match 13.3.
     */
    void assertRead(String volts, String current, String... cells) {
        assertTrue(codes().contains(263));
        assertTrue(codes().contains(264));
        assertEquals(volts, BatteryStore.getBatteryDetail().getTotalVoltage());
        assertEquals(current, BatteryStore.getBatteryDetail().getCurrent());
        assertEquals(Arrays.asList(cells), BatteryStore.getBatteryVoltage().getList());
    }

    @Test
    public void type01ReadsZlFrames() {
        // Each read test pairs one advertised name with the parser class DeviceManager is expected
        // to choose for it.
        assertTrue(connect("BMS-ZL-01", 10000) instanceof ZlFrameParser);
        assertRead("13.30", "2.5", "3.321", "3.325", "3.33", "3.324");
    }

    @Test
    public void type02ReadsDlFrames() {
        assertTrue(connect("BMS-DL-02", 10000) instanceof DlProtocol);
        assertRead("13.2", "-3.5", "3.301", "3.302", "3.305", "3.300");
    }

    @Test
    public void type03ReadsBwFrames() {
        assertTrue(connect("BMS-BW-03", 10000) instanceof BwBatteryParser);
        assertRead("13.3", "-5.0", "3.31", "3.318", "3.33", "3.322");
    }

    @Test
    public void type04ReadsAxFrames() {
        assertTrue(connect("BMS-AX-04", 10000) instanceof AxProtocolHandler);
        assertRead("13.00", "10.00", "3.250", "3.249", "3.251", "3.250");
    }

    @Test
    public void otherNameReadsNewJbdFrames() {
        assertTrue(connect("BMS-JBD-10", 10000) instanceof NewJbdProtocol);
        assertRead("13.3", "1.2", "3.320", "3.330", "3.325", "3.325");
    }

    @Test
    public void batteryWithoutTheServiceItsNameAsksForIsReset() {
        // This name is found by the scan, but after 2 s no protocol is set, a 517 event has
        // arrived, the connected MAC is empty and its address is not connected.
        assertNull(connect("BMS-X-02", 2000));
        assertTrue(codes().contains(517));
        assertEquals("", DeviceManager.getConnectedMac());
        assertFalse(DeviceManager.isConnected("C0:D6:3C:5A:00:22"));
    }

    @Test
    public void disconnectClearsTheConnection() {
        connect("BMS-JBD-10", 2000);
        assertTrue(DeviceManager.isConnected("C0:D6:3C:5A:00:10"));
        DeviceManager.disconnect();
        idle(100);
        // Only the last event is checked, so events before the disconnect do not affect the
        // result.
        assertEquals(517, (int) codes().get(codes().size() - 1));
        assertNull(DeviceManager.getProtocol());
        assertNull(DeviceManager.getConnectedBean());
        assertFalse(DeviceManager.isConnected("C0:D6:3C:5A:00:10"));
    }

    @Test
    public void linkDroppingBeforeNotifyStartsEndsQuietly() {
        dropOnConnect = true;
        // The subscriber disconnects during the 515 event, so the connect attempt must end with no
        // protocol and a final 517 event.
        assertNull(connect("BMS-JBD-10", 1000));
        assertEquals(517, (int) codes().get(codes().size() - 1));
    }

    @Test
    public void chunksStillPendingWhenTheLinkDropsAreCancelled() {
        connect("BMS-JBD-10", 2000);
        DeviceManager.writeBytes(new byte[850]);
        // The disconnect is issued before the looper runs, so the queued write has had no chance
        // to go out before the link drops.
        DeviceManager.disconnect();
        idle(1000);
        assertNull(DeviceManager.getUuidBean());
    }
}
