/*
 * Robolectric tests bind AdapterCell and AdapterBleItem to a RecyclerView on a plain Activity and
 * check each row's text, images, colors and click reporting. show() sets the list as the screen's
 * content and lays it out, and text() and image() read one view of one row. The BLE test first
 * stores an auto-connect MAC and connects one device through BleManager, so the adapter has
 * connection and auto-connect state to show.
 */
package yep.elivate.view.adapter;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.ixreno.lib_base.bean.BleBean;
import com.ixreno.lib_base.view.widget.CirclePointView;
import com.ixreno.lib_base.view.widget.SwitchView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.util.AutoConnectList;
import app.util.KvStore;
import yep.elivate.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /**
     * A new instance, and so a new Activity, is made for each test.
     */
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Measuring and laying out at an exact 1080 by 6000 lets every row of these short lists get a
     * child view, so child i is adapter position i.
     */
    RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static int image(View row, int id) {
        // Returns the resource id the row image's drawable was created from, so it can be compared
        // with R.mipmap ids.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void cellsAreNumberedFromOneBelowTheHeaderAndEachWarnsByItsOwnFlag() {
        AdapterCell adapter = new AdapterCell(new ArrayList<>(Arrays.asList("3.301", "3.302", "3.303")));
        adapter.addHeaderView(new View(activity));
        adapter.setWarnFlags(new boolean[]{true, false, true});
        RecyclerView list = show(adapter);

        // One header plus three cells gives four children, so cell n is child n; for example child
        // 2 shows "3.302V" and is numbered cell + "2".
        assertEquals(4, list.getChildCount());
        String cell = activity.getString(R.string.str_cell);
        for (int i = 1; i <= 3; i++) {
            assertEquals(cell + i, text(list.getChildAt(i), R.id.id_cell_item_index));
        }
        assertEquals("3.302V", text(list.getChildAt(2), R.id.id_cell_item_num));
        int yellow = ContextCompat.getColor(activity, R.color.color_yellow);
        // The first cell's flag is true, so its point is yellow.
        assertEquals(yellow, ((CirclePointView) list.getChildAt(1).findViewById(R.id.id_cell_item_point)).pointColor);
        assertEquals(R.mipmap.img_cell_item_normal, image(list.getChildAt(2), R.id.id_cell_item_img));
        // the last cell's flag counts too
        assertEquals(R.mipmap.img_cell_item_warn, image(list.getChildAt(3), R.id.id_cell_item_img));
        assertEquals(yellow, ((CirclePointView) list.getChildAt(3).findViewById(R.id.id_cell_item_point)).pointColor);
    }

    @Test
    public void bleRowsShowSignalStateAndAutoConnectAndReportTheAutoConnectTap() {
        // KvStore is set up before AutoConnectList is used, and the static MAC list is reset
        // before far's MAC is toggled.
        KvStore.init(activity);
        AutoConnectList.autoConnectMacs = null;
        // Per the asserts below, an RSSI of -55 shows img_rssi_4 and -95 shows img_rssi_0.
        BleBean near = new BleBean("BAT-01", "AA:BB:CC:DD:EE:01", -55);
        BleBean far = new BleBean("BAT-02", "AA:BB:CC:DD:EE:02", -95);
        AutoConnectList.toggleAutoConnect(far.getMac());
        connect(near.getMac());

        AdapterBleItem adapter = new AdapterBleItem(new ArrayList<>(Arrays.asList(near, far)));
        // Holds the reported position and view id; position starts at -1 so a listener that never
        // runs fails the check.
        int[] tapped = {-1, 0};
        adapter.setOnItemChildClickListener((a, view, position) -> {
            tapped[0] = position;
            tapped[1] = view.getId();
        });
        RecyclerView list = show(adapter);
        View first = list.getChildAt(0), second = list.getChildAt(1);

        assertEquals("BAT-01", text(first, R.id.id_adapter_ble_name));
        assertEquals(R.mipmap.img_rssi_4, image(first, R.id.id_adapter_ble_rssi));
        assertEquals(R.mipmap.img_rssi_0, image(second, R.id.id_adapter_ble_rssi));
        assertEquals(activity.getString(R.string.str_connected), text(first, R.id.id_adapter_ble_state));
        assertTrue(((SwitchView) first.findViewById(R.id.id_adapter_ble_switch)).checked);
        assertEquals(activity.getString(R.string.str_disconnected), text(second, R.id.id_adapter_ble_state));
        assertFalse(((SwitchView) second.findViewById(R.id.id_adapter_ble_switch)).checked);
        // near's MAC was not toggled, so it offers to turn auto-connect on, while far's toggled
        // MAC shows the close text in color_open_auto.
        assertEquals(activity.getString(R.string.str_auto_connect), text(first, R.id.id_ble_item_auto_connect));
        TextView auto = second.findViewById(R.id.id_ble_item_auto_connect);
        assertEquals(activity.getString(R.string.str_close_auto), auto.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.color_open_auto), auto.getCurrentTextColor());

        // Clicking far's auto-connect view must report position 1 and that view's id.
        auto.performClick();
        assertEquals(1, tapped[0]);
        assertEquals(R.id.id_ble_item_auto_connect, tapped[1]);
    }

    // connects through the BLE layer to the host's Bluetooth
    void connect(String mac) {
        // Bluetooth is enabled on the shadow adapter before BleManager is set up and asked to
        // connect.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BleManager.getInstance().init(activity.getApplication());
        // The callbacks do nothing; the test only needs BleManager to treat the device as
        // connected when the rows are bound.
        BluetoothGatt gatt = BleManager.getInstance().connect(mac, new BleGattCallback() {
            public void onStartConnect() {
            }

            public void onConnectFail(BleDevice device, BleException exception) {
            }

            public void onConnectSuccess(BleDevice device, BluetoothGatt gatt, int status) {
            }

            public void onDisConnected(boolean isActive, BleDevice device, BluetoothGatt gatt, int status) {
            }
        });
        // The shadow GATT gets one primary service with a random UUID before the connection is
        // reported for this MAC.
        shadowOf(gatt).addDiscoverableService(new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY));
        shadowOf(gatt).notifyConnection(mac);
        // Runs the main-looper work that the connection report posted, before the adapter is
        // bound.
        ShadowLooper.idleMainLooper();
    }
}
