/*
 * Robolectric tests that start MainAct on a 360×640 dp screen and drive its four fragments (list,
 * detail, voltage, about) through taps and clock advances. start resets static state, installs the
 * StandInBattery objects parsed from a file through Start.prepareHost, denies the given
 * permissions and launches. launch picks the fragments by position and idles 2 s so the first scan
 * has listed the batteries. Tests then tap rows and tabs and call idle so scans, connections and
 * frames run. They check list order, texts, connection state, notifications, vibration, stored
 * history, received frames and started activities. tearDown disconnects through DeviceManager and
 * destroys the activity.
 */
package yep.elivate.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static yep.elivate.host.Start.idle;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.aldevik.adv.set.setting.SettingAct;
import com.ixreno.lib_base.bean.BatteryDetailBean;
import com.ixreno.lib_base.view.widget.ShowPrivacyDialog;

import app.battery.protocol.BatteryStore;
import app.battery.protocol.DeviceManager;
import app.core.StringResourceIds;
import app.util.AutoConnectList;
import app.util.KvStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import yep.elivate.MyApp;
import yep.elivate.R;
import yep.elivate.host.StandInBattery;
import yep.elivate.host.Start;
import yep.elivate.view.activity.HistoryAct;
import yep.elivate.view.activity.MainAct;
import yep.elivate.view.activity.ProtectHistoryAct;
import yep.elivate.view.fragment.FmAbout;
import yep.elivate.view.fragment.FmBleList;
import yep.elivate.view.fragment.FmDetail;
import yep.elivate.view.fragment.FmVoltage;

/**
 * The four main tabs from the app's start, the stand-in batteries answering (tabs-batteries.txt:
 * BMS-JBD-10 without, BMS-JBD-11 with a protection and a balancing cell).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class MainTabsTest {
    /**
     * Address of BMS-JBD-10, which the about tab shows in its current item.
     */
    static final String JBD10 = "C0:D6:3C:5A:00:10";
    /**
     * The application whose shadow the tests use to deny permissions, count bound services and
     * read started activities.
     */
    public Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by launch; a test that destroys the activity itself nulls it, so tearDown skips it.
     */
    public ActivityController<MainAct> controller;
    public MainAct act;
    public FmBleList list;
    public FmDetail detail;
    public FmVoltage voltage;
    public FmAbout about;
    /**
     * The batteries parsed from the file, kept so sent can read what each one received; batteries
     * installed later through parse(...).install() are not in this list.
     */
    public List<StandInBattery> batteries;

    /** The phone with the batteries of the file, then the app launched (statics as a new process has them). */
    void start(String file, String... denied) throws Exception {
        // Cleared so no auto-connect list from an earlier test in the same JVM is used at launch.
        AutoConnectList.autoConnectMacs = null;
        // Cleared so no detail or cell data from an earlier connection is present when the tabs
        // first bind.
        BatteryStore.detail = null;
        BatteryStore.voltage = null;
        // a phone's clock is far past the history's 30 s window at start; the looper clock starts near 0
        BatteryStore.lastRequestTime = -30001;
        batteries = Start.prepareHost(file);
        // With no denied names the varargs array is empty and nothing is denied.
        shadowOf(app).denyPermissions(denied);
        launch();
    }

    /**
     * Builds a new MainAct and takes its fragments; start calls it, and so does the relaunch test,
     * which keeps what KvStore saved.
     */
    void launch() {
        // setup() runs create, start and resume, so the fragments are attached when the list is
        // read.
        controller = Robolectric.buildActivity(MainAct.class).setup();
        act = controller.get();
        // Fragment order is taken as the tab order: list, detail, voltage, about. A change there
        // breaks these casts with a ClassCastException.
        List<Fragment> fms = act.getSupportFragmentManager().getFragments();
        list = (FmBleList) fms.get(0);
        detail = (FmDetail) fms.get(1);
        voltage = (FmVoltage) fms.get(2);
        about = (FmAbout) fms.get(3);
        // Tests read the list right after start, so the first scan must have listed the batteries
        // within these 2 s.
        idle(2000);
    }

    @After
    public void tearDown() {
        // Runs before the activity is destroyed, so a battery the test connected is released
        // first.
        DeviceManager.disconnect();
        // controller is null when the test already destroyed the activity, which avoids destroying
        // it twice.
        if (controller != null) controller.pause().stop().destroy();
        // idle(0) runs the tasks already due after the teardown.
        idle(0);
    }

    /**
     * Clicks the tab view at the index (0 list, 1 detail, 2 voltage, 3 about), then idles 100 ms.
     */
    void tab(int index) {
        act.mTab.tabContainer.getChildAt(index).performClick();
        idle(100);
    }

    /**
     * Idles first so the recycler has rebound after the latest change. The name is matched exactly
     * in filteredList, and the same position is used in the recycler.
     */
    View row(String name) {
        idle(100);
        for (int i = 0; i < list.filteredList.size(); i++) {
            if (list.filteredList.get(i).getName().equals(name)) {
                // findViewHolderForAdapterPosition returns null for a position that is not laid
                // out, so a row off the 640 dp screen would throw here.
                return list.mRecycler.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /**
     * Names in filteredList order, which is the order the rows are shown.
     */
    List<String> names() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.filteredList.size(); i++) names.add(list.filteredList.get(i).getName());
        return names;
    }

    /**
     * Collects texts depth first, each TextView's text followed by '|', and nothing for other
     * views. A group holding one TextView "90" gives "90|", and a view with no text gives "".
     */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /**
     * Returns the frames the named battery received, joined with commas, or null when no battery
     * from the file has that name.
     */
    String sent(String name) {
        for (StandInBattery b : batteries) if (b.name.equals(name)) return String.join(",", b.received);
        return null;
    }

    @Test
    public void scanListsEachBatteryOnceRescansAndFiltersByName() throws Exception {
        start(StandInBattery.DEFAULT_FILE);
        // The default file's five batteries are each listed once, in this order.
        assertEquals(Arrays.asList("BMS-JBD-10", "BMS-ZL-01", "BMS-DL-02", "BMS-BW-03", "BMS-AX-04"), names());
        View jbd = row("BMS-JBD-10");
        // The name's parent holds the name and the distance line, so texts reads both in order.
        assertEquals("BMS-JBD-10|" + app.getString(R.string.str_distance) + "：0.07m|", texts((View) jbd.findViewById(R.id.id_adapter_ble_name).getParent()));
        // The rssi icon is checked by the resource it was created from; BMS-JBD-10 shows
        // img_rssi_4.
        assertEquals(R.mipmap.img_rssi_4, shadowOf(((ImageView) jbd.findViewById(R.id.id_adapter_ble_rssi)).getDrawable()).getCreatedFromResId());

        // A battery installed after the first scan appears after a tap on the search group and 1
        // s, making six names.
        StandInBattery.parse(Arrays.asList("battery BMS-LATE-10 C0:D6:3C:5A:00:30 -80")).get(0).install();
        act.findViewById(R.id.id_index_search_group).performClick();
        idle(1000);
        assertEquals(6, names().size());
        // A second late battery and a second tap still leave six names, so BMS-LATER-10 is not
        // listed after this rescan.
        StandInBattery.parse(Arrays.asList("battery BMS-LATER-10 C0:D6:3C:5A:00:31 -80")).get(0).install();
        act.findViewById(R.id.id_index_search_group).performClick();
        idle(1000);
        assertEquals(6, names().size());

        // The filter ignores case: "jbd" keeps only BMS-JBD-10.
        list.mSearchEd.setText("jbd");
        assertEquals(Arrays.asList("BMS-JBD-10"), names());
    }

    @Test
    public void deniedPermissionLeavesTheListEmpty() throws Exception {
        // With BLUETOOTH_SCAN denied at start, the list is still empty after launch's 2 s.
        start(StandInBattery.DEFAULT_FILE, "android.permission.BLUETOOTH_SCAN");
        assertTrue(names().isEmpty());
    }

    @Test
    public void closingTheAppReleasesTheBleService() throws Exception {
        start(StandInBattery.DEFAULT_FILE);
        // One service connection is bound while the app runs, and destroying the activity must
        // unbind it.
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        controller.pause().stop().destroy();
        // Nulled so tearDown does not destroy the activity again.
        controller = null;
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void tapConnectsABatteryAndTapOnTheConnectedOneDisconnects() throws Exception {
        start(StandInBattery.DEFAULT_FILE);
        // After 3 s the tapped battery is connected, moved to the top of the list and shows the
        // connected text; a second tap disconnects it within 2 s.
        row("BMS-AX-04").performClick();
        idle(3000);
        assertTrue(DeviceManager.isConnected("C0:D6:3C:5A:00:04"));
        assertEquals("BMS-AX-04", names().get(0));
        assertEquals(app.getString(R.string.str_connected), ((TextView) row("BMS-AX-04").findViewById(R.id.id_adapter_ble_state)).getText());

        row("BMS-AX-04").performClick();
        idle(2000);
        assertFalse(DeviceManager.isConnected("C0:D6:3C:5A:00:04"));
        assertEquals(app.getString(R.string.str_disconnected), ((TextView) row("BMS-AX-04").findViewById(R.id.id_adapter_ble_state)).getText());
    }

    @Test
    public void rememberedBatteryIsConnectedOnTheNextScan() throws Exception {
        start(StandInBattery.DEFAULT_FILE);
        // Tapping the row's auto-connect label stores the address as a JSON array under
        // auto_connect but does not connect.
        row("BMS-AX-04").findViewById(R.id.id_ble_item_auto_connect).performClick();
        assertEquals("[\"C0:D6:3C:5A:00:04\"]", KvStore.getString("auto_connect", "[]"));
        assertFalse(DeviceManager.isConnected("C0:D6:3C:5A:00:04"));

        controller.pause().stop().destroy();
        // launch alone does not reset statics, so the list is cleared as start does. The new
        // activity's scan connects the remembered battery, checked 4 s after launch began.
        AutoConnectList.autoConnectMacs = null;
        launch();
        idle(2000);
        assertTrue(DeviceManager.isConnected("C0:D6:3C:5A:00:04"));
    }

    @Test
    public void dashboardShowsTheFramesProtectionAndHistoryThenResetsOnDisconnect() throws Exception {
        start("tabs-batteries.txt");
        row("BMS-JBD-11").performClick();
        idle(3000);
        tab(1);
        assertEquals("BMS-JBD-11", detail.mTitle.getTitleStr());
        // Read as one string: capacity 90.0 of 100.0 Ah, 3 cycles, 25.0 ℃, "--h" available time
        // and 8.3 h charging time.
        assertEquals("90|", texts(detail.mTeResidualCapacity));
        assertEquals("90.0/100.0Ah|3|25.0℃|--h|8.3h|", texts(detail.mTeCapacity) + texts(detail.mTeCycles) + texts(detail.mTeMos)
                + texts(detail.mTeAvailableTime) + texts(detail.mTeChargingTime));
        assertTrue(texts(detail.mItemVoltage).contains("|13.3|") && texts(detail.mItemCurrent).contains("|1.2|")
                && texts(detail.mItemPower).contains("|16.0|"));
        // The dashboard's two angles are read as fields: 30.0 and 160.0.
        assertEquals("30.0 160.0", detail.mDash.angle1 + " " + detail.mDash.angle2);
        // The protection list shows the protection's short name. The notification below carries
        // its full name, and the device vibrated for 2000 ms.
        assertEquals(app.getString(StringResourceIds.str_baohu_0_short) + "|", texts(detail.mRecyclerProtection));

        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals(app.getString(StringResourceIds.str_baohu_0), n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(2000, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        io.objectbox.Box<BatteryDetailBean> history = MyApp.getBoxStore().getBoxFor(BatteryDetailBean.class);
        // One history row exists right after connect. After 20 s more there is still one, and a
        // second appears within the next 10 s, consistent with the 30 s window.
        assertEquals(1, history.getAll().size());
        idle(20000);
        assertEquals(1, history.getAll().size());
        idle(10000);
        assertEquals(2, history.getAll().size());

        // Back on the list, a tap disconnects and every detail value falls back to dashes.
        tab(0);
        row("BMS-JBD-11").performClick();
        idle(1000);
        assertEquals("--|-/-Ah|--|-℃|", texts(detail.mTeResidualCapacity) + texts(detail.mTeCapacity) + texts(detail.mTeCycles) + texts(detail.mTeMos));
        assertTrue(texts(detail.mItemVoltage).contains("|--|") && texts(detail.mItemCurrent).contains("|--|")
                && texts(detail.mItemPower).contains("|--|"));
    }

    @Test
    public void protectionWithoutShortNameIsListedByItsName() throws Exception {
        start("tabs-batteries.txt");
        row("DEPOT-02").performClick();
        idle(3000);
        tab(1);
        assertEquals("DEPOT-02", detail.mTitle.getTitleStr());
        // DEPOT-02's protection has no short name, so the list shows its full str_dl_protect_1
        // text.
        assertEquals(app.getString(StringResourceIds.str_dl_protect_1) + "|", texts(detail.mRecyclerProtection));
    }

    @Test
    public void cellVoltagesShowEachCellBalanceAndTheHeader() throws Exception {
        start("tabs-batteries.txt");
        row("BMS-JBD-11").performClick();
        idle(3000);
        tab(2);
        // Header values: 13.3 V total, 3.320 V low, 3.330 V high, 0.010 V difference. The four
        // cells sum to 3.320 + 3.330 + 3.325 + 3.325 = 13.300, and 3.330 − 3.320 = 0.010.
        assertEquals("13.3V|LO：3.320v|HI：3.330v|DIF：0.010v|", texts(voltage.voltageText) + texts(voltage.loText) + texts(voltage.hiText) + texts(voltage.difText));
        String cell = app.getString(R.string.str_cell);
        // Cells sit at adapter positions 1 to 4, and item i is labelled with the cell string and
        // i; only cell 2 shows the warning image.
        for (int i = 1; i <= 4; i++) {
            View item = voltage.idCellRecycler.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(cell + i + "|" + Arrays.asList("3.320", "3.330", "3.325", "3.325").get(i - 1) + "V|", texts(item));
            assertEquals(i == 2 ? R.mipmap.img_cell_item_warn : R.mipmap.img_cell_item_normal,
                    shadowOf(((ImageView) item.findViewById(R.id.id_cell_item_img)).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void chargeSwitchSendsItsFrameAndAProtectionBlocksIt() throws Exception {
        start("tabs-batteries.txt");
        row("BMS-JBD-10").performClick();
        idle(3000);
        tab(3);
        // The current item shows the connected address and the name item its name; both the charge
        // and discharge switches start checked.
        assertEquals(JBD10 + "|BMS-JBD-10|", texts(about.mItemCurrent.valueView) + texts(about.mItemName.valueView));
        assertTrue(about.mItemCharge.getSwitch().checked && about.mItemDischarge.getSwitch().checked);
        about.mItemCharge.getSwitch().performClick();
        idle(8000);
        // After the tap and 8 s, the battery's received log must hold these two frames one after
        // the other, and the switch stays checked; the log is the failure message.
        assertTrue(sent("BMS-JBD-10"), sent("BMS-JBD-10").contains("DD5AE1020001FF1C77,DDA50300FFFD77"));
        assertTrue(about.mItemCharge.getSwitch().checked);

        // Disconnects BMS-JBD-10 and connects BMS-JBD-11, which has a protection. Its charge tap
        // then shows the protection text as a toast and sends no frame containing DD5AE1.
        tab(0);
        row("BMS-JBD-10").performClick();
        idle(1000);
        row("BMS-JBD-11").performClick();
        idle(3000);
        tab(3);
        about.mItemCharge.getSwitch().performClick();
        idle(3000);
        assertEquals(app.getString(StringResourceIds.str_baohu_0), ShadowToast.getTextOfLatestToast());
        assertFalse(sent("BMS-JBD-11").contains("DD5AE1"));
    }

    @Test
    public void aboutItemsOpenThePrivacyDialogAndTheirScreens() throws Exception {
        start(StandInBattery.DEFAULT_FILE);
        tab(3);
        // The about tab's web view has loaded mWebUrl.
        assertEquals(about.mWebUrl, shadowOf(about.mWebView).getLastLoadedUrl());
        act.findViewById(R.id.id_about_item_voltage).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShowPrivacyDialog && dialog.isShowing());
        // The voltage item opens the privacy dialog, holding 27 items.
        assertEquals(27, ((ShowPrivacyDialog) dialog).items.size());
        dialog.dismiss();

        // Each click follows 100 ms of idle. The loop below drains all started activities, which
        // come back in reverse click order, SettingAct first.
        for (int id : new int[]{R.id.id_about_item_history, R.id.id_about_item_protect_history, R.id.id_about_item_advanced_setting}) {
            idle(100);
            act.findViewById(id).performClick();
        }
        List<String> opened = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) opened.add(i.getComponent().getClassName());
        assertEquals(Arrays.asList(SettingAct.class.getName(), ProtectHistoryAct.class.getName(), HistoryAct.class.getName()), opened);

        // A web document URL loaded in the page is handed out as a chooser wrapping an ACTION_VIEW
        // intent for that URL.
        about.webViewClient.shouldOverrideUrlLoading(about.mWebView, "https://battery-vendor.example/manual.pdf");
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW + " https://battery-vendor.example/manual.pdf", view.getAction() + " " + view.getData());
    }

    @Test
    public void aboutPageHandsOtherSchemesToAnAppAndStaysWhenNoAppTakesThem() throws Exception {
        start(StandInBattery.DEFAULT_FILE);
        // A mailto URI is started as an activity with that data, and the method returns true.
        assertTrue(about.webViewClient.shouldOverrideUrlLoading(about.mWebView, "mailto:service@battery-vendor.example"));
        assertEquals("mailto:service@battery-vendor.example", shadowOf(app).getNextStartedActivity().getDataString());
        // checkActivities(true) makes Robolectric throw ActivityNotFoundException when no activity
        // resolves an intent. With no app for the market scheme the call returns false, leaving
        // the page where it is.
        shadowOf(app).checkActivities(true);
        assertFalse(about.webViewClient.shouldOverrideUrlLoading(about.mWebView, "market://details?id=yep.elivate"));
    }
}
