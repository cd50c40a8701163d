package yep.elivate.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static yep.elivate.host.Start.idle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aldevik.adv.set.setting.PageAdapter;
import com.ixreno.lib_base.bean.BatteryDetailBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.battery.protocol.BatteryStore;
import app.battery.protocol.DeviceManager;
import app.event.EventMessage;
import app.locale.LanguageMapper;
import app.util.EventBusHelper;
import app.util.KvStore;
import yep.elivate.MyApp;
import yep.elivate.R;
import yep.elivate.host.Start;
import yep.elivate.host.StandInBattery;
import yep.elivate.view.fragment.FmAbout;
import yep.elivate.view.fragment.FmBleList;
import yep.elivate.view.fragment.FmDetail;
import yep.elivate.view.fragment.FmVoltage;
import yep.elivate.view.fragment.FmWeb;

/** The app started as the phone starts it, with the stand-in batteries; screens opened from FmAbout. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Every controller built by open(), in opening order; a test that destroys them itself must
     * clear this list so tearDown does not destroy them a second time.
     */
    List<ActivityController<?>> opened = new ArrayList<>();
    MainAct main;

    @Before
    public void setUp() throws Exception {
        // These static fields are set back to zero and null before the host is prepared and
        // MainAct is opened.
        BatteryStore.lastRequestTime = 0;
        BatteryStore.batteryBaoHu = null;
        Start.prepareHost(StandInBattery.DEFAULT_FILE);
        main = open(MainAct.class, null);
    }

    @After
    public void tearDown() {
        DeviceManager.resetConnection();
        idle(0);
        // Steps follow the lifecycle order: pause, then stop, then destroy.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume; a null intent leaves
        // Robolectric to build a default one.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        idle(2000);
        return c.get();
    }

    <T extends Fragment> T page(Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        // The message names the fragment class that was not found among MainAct's fragments.
        throw new AssertionError(type);
    }

    /** Taps the battery's row in the device list. */
    void tapBattery(String name) {
        FmBleList list = page(FmBleList.class);
        // Position i in filteredList is used as the adapter position, so the list and the adapter
        // must keep the same order.
        for (int i = 0; i < list.filteredList.size(); i++) {
            if (list.filteredList.get(i).getName().equals(name)) {
                list.mRecycler.scrollToPosition(i);
                // After the scroll, measure and layout give the RecyclerView children, without
                // which findViewHolderForAdapterPosition finds no holder for row i.
                list.mRecycler.measure(0, 0);
                list.mRecycler.layout(0, 0, 1080, 4000);
                list.mRecycler.findViewHolderForAdapterPosition(i).itemView.performClick();
                idle(10000);
                return;
            }
        }
        // Reached when no row has that name.
        throw new AssertionError(name);
    }

    /** Clicks FmAbout's item and opens the activity it starts. */
    Activity openFromAbout(int item) {
        page(FmAbout.class).view.findViewById(item).performClick();
        // Takes the intent the click recorded on the shadow application; each call removes one
        // intent from that queue.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            // Opens the class named by the intent's component with that same intent, so the new
            // screen sees the click's extras.
            return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * With no ids each row becomes an empty string, which is enough to count rows; with ids, the
     * texts are joined by single spaces, e.g. "0" for a single value column.
     */
    static List<String> rows(RecyclerView recycler, int... ids) {
        // An exact 1080 by 8000 size gives the list room to lay out as many rows as fit in that
        // height.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 8000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            // Every id must name a TextView in every row, or the cast or the lookup fails.
            for (int id : ids) row.append(((TextView) recycler.getChildAt(i).findViewById(id)).getText()).append(' ');
            rows.add(row.toString().trim());
        }
        return rows;
    }

    @Test
    public void appStartsFromItsManifestWithFourTabsEachShowingItsPage() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("yep.elivate");
        assertEquals(MainAct.class.getName(), launch.getComponent().getClassName());
        ViewGroup tabs = main.mTab.tabContainer;
        assertEquals(4, tabs.getChildCount());
        Class<?>[] pages = {FmBleList.class, FmDetail.class, FmVoltage.class, FmAbout.class};
        // Clicks each of the four tabs and checks that the pager and the adapter give the same
        // index the same page class.
        for (int i = 3; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            assertEquals(i, main.mPager.getCurrentItem());
            assertTrue(pages[i].isInstance(((PageAdapter) main.mPager.getAdapter()).getItem(i)));
        }
    }

    @Test
    public void screenOpensInTheSavedRegionalLanguage() {
        // Stores the language before a second MainAct is opened, so the value is there when that
        // screen builds its resources.
        KvStore.putValue(LanguageMapper.languageKey, "de-rDE");
        MainAct screen = open(MainAct.class, null);
        assertEquals(Locale.GERMANY, screen.getResources().getConfiguration().getLocales().get(0));
    }

    @Test
    public void screenGetsEventsOnlyWhileRegistered() {
        // The view is kept so it can still be read after its activity is destroyed.
        TextView name = page(FmAbout.class).mItemName.valueView;
        BatteryStore.detail = new BatteryDetailBean();
        BatteryStore.detail.setName("first");
        EventBusHelper.postEvent(new EventMessage<>(263, BatteryStore.detail));
        assertEquals("first", name.getText().toString());
        // After this, a post with code 263 must leave the text as it was; clearing opened keeps
        // tearDown from destroying these controllers again.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        opened.clear();
        BatteryStore.detail = new BatteryDetailBean();
        BatteryStore.detail.setName("second");
        EventBusHelper.postEvent(new EventMessage<>(263, BatteryStore.detail));
        assertEquals("first", name.getText().toString());
    }

    @Test
    public void protectionHistoryShowsTheReportedCountsAndClosesOnDisconnect() {
        Activity screen = openFromAbout(R.id.id_about_item_protect_history);
        RecyclerView list = ((ProtectHistoryAct) screen).mRecycler;
        // The list starts empty, since no battery has been tapped yet.
        assertEquals(0, rows(list).size());
        tapBattery("BMS-JBD-10");
        // the battery's DDAA reply counts 0 1 0 2 0 0 0 0 0 0 0
        assertEquals(Arrays.asList("0", "1", "0", "2", "0", "0", "0", "0", "0", "0", "0"),
                rows(list, R.id.id_adapter_protect_history_value));
        // Disconnecting, then letting 1000 pass through idle, must make the history screen finish.
        DeviceManager.disconnect();
        idle(1000);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void historyListsTheStoredDetailsNewestFirst() {
        // the looper clock starts near 0, so FmDetail stores its first detail 30 s in, then every 30 s
        tapBattery("BMS-JBD-10");
        idle(50000);
        tapBattery("BMS-JBD-10");
        idle(20000);
        tapBattery("BMS-AX-04");
        Activity screen = openFromAbout(R.id.id_about_item_history);
        List<String> rows = rows(((HistoryAct) screen).mRecycler, R.id.id_adapter_history_time, R.id.id_adapter_history_name,
                R.id.id_adapter_history_voltage, R.id.id_adapter_history_current, R.id.id_adapter_history_soc);
        // Expects exactly three stored details after the two JBD-10 taps and the AX-04 tap.
        assertEquals(3, rows.size());
        assertTrue(rows.get(0), rows.get(0).matches("\\d{4}\\S* \\S+ +13.00V 10.00A 60"));
        assertTrue(rows.get(1), rows.get(1).matches("\\d{4}\\S* \\S+ BMS-JBD-10 13.3V 1.2A 90"));
        // The two older rows must agree from index 20 on, so only their leading text may differ.
        assertEquals(rows.get(1).substring(20), rows.get(2).substring(20));
    }

    @Test
    public void webPageHandsOtherSchemesToAnAppAndStaysWhenNoAppTakesThem() {
        FmWeb web = new FmWeb();
        // commitNow attaches the fragment at once, without a container view, so webClient and mWeb
        // can be used on the next line.
        main.getSupportFragmentManager().beginTransaction().add(web, null).commitNow();
        // A tel: link is handled by the client, which starts it as an activity carrying the same
        // data string.
        assertTrue(web.webClient.shouldOverrideUrlLoading(web.mWeb, "tel:+100200300"));
        assertEquals("tel:+100200300", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        // From here on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, so the market link is not taken and the page stays.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertFalse(web.webClient.shouldOverrideUrlLoading(web.mWeb, "market://details?id=yep.elivate"));
    }
}
