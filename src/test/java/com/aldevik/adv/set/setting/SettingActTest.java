package com.aldevik.adv.set.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static yep.elivate.host.Start.idle;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixreno.lib_base.view.widget.SwitchView;

import app.battery.protocol.DeviceManager;
import app.resources.IdRes;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import yep.elivate.R;
import yep.elivate.host.Start;
import yep.elivate.host.StandInBattery;
import yep.elivate.view.activity.MainAct;
import yep.elivate.view.fragment.FmBleList;

/**
 * The settings screen opened from the about tab, the JBD stand-in battery of settings-battery.txt
 * connected by a tap on its list row.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActTest {
    StandInBattery battery;
    ActivityController<MainAct> main;
    ActivityController<SettingAct> settings;

    @Before
    public void open() throws Exception {
        battery = Start.prepareHost("settings-battery.txt").get(0);
        main = Robolectric.buildActivity(MainAct.class).setup();
        idle(1000);
        page(main.get().getSupportFragmentManager().getFragments(), FmBleList.class).mRecycler.getChildAt(0).performClick();
        idle(2000);
        main.get().findViewById(R.id.id_about_item_advanced_setting).performClick();
        // Takes the intent the advanced-setting tap recorded, so SettingAct is built with the same
        // extras a real launch would carry.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        settings = Robolectric.buildActivity(SettingAct.class, intent).setup();
    }

    @After
    public void close() {
        // settings is null when calibrationSavedAndLeftBeforeItsReadDoesNotCrash has already
        // destroyed it.
        if (settings != null) settings.pause().stop().destroy();
        main.pause().stop().destroy();
        // DeviceManager is static, so disconnecting keeps the next test from starting already
        // connected.
        DeviceManager.disconnect();
        idle(100);
    }

    /**
     * Returns the first fragment of the given type, or fails with the type's simple name.
     */
    static <T> T page(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName());
    }

    <T extends Fragment> T page(Class<T> type) {
        return page(settings.get().getSupportFragmentManager().getFragments(), type);
    }

    /**
     * Scrolls to the position, then measures and lays out at 1080x1920 so that position has a view
     * holder; without a layout, findViewHolderForAdapterPosition returns null.
     */
    static View row(RecyclerView recycler, int position) {
        recycler.scrollToPosition(position);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    static String value(RecyclerView recycler, int position) {
        return ((TextView) row(recycler, position).findViewById(app.core.IdRes.id_adapter_advanced_setting_value)).getText().toString();
    }

    /**
     * Searches the view tree depth first and returns the first EditText, or null if there is none;
     * the dialog input is found this way because the test does not look it up by id.
     */
    static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void advancedParametersAreReadAndAnInputIsWritten() {
        // The long wait lets the whole parameter read cycle finish before row 0 is read.
        idle(30000);
        RecyclerView recycler = page(FmAdvancedSet.class).view.findViewById(IdRes.id_advanced_setting_recy);
        View cellOvp = row(recycler, 0);
        assertEquals("3.65V", ((TextView) cellOvp.findViewById(app.core.IdRes.id_adapter_advanced_setting_value)).getText().toString());

        cellOvp.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText("3.6");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(3000);
        // The write goes out with the row's read-back, then the closing frame.
        int at = battery.received.indexOf("DD5A24020E10FFBC77");
        assertEquals(Arrays.asList("DD5A24020E10FFBC77", "DDA52400FFDC77", "DD5A01022828FFAD77"), battery.received.subList(at, at + 3));
    }

    @Test
    public void aHardwareDelayPickLeavesTheUndervoltageRow() {
        idle(30000);
        RecyclerView recycler = page(FmAdvancedSet.class).view.findViewById(IdRes.id_advanced_setting_recy);
        // Row 37's value is recorded before the pick on row 36, so the check below can compare it
        // after the write.
        String undervoltage = value(recycler, 37);
        row(recycler, 36).performClick();
        // Picks the second entry of row 36's list dialog.
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        idle(3000);
        assertTrue(battery.received.toString(), battery.received.contains("DD5A39025005FF7077"));
        assertEquals(undervoltage, value(recycler, 37));
    }

    @Test
    public void batchEditsAreSentAndLeaveTheFirstRow() {
        idle(30000);
        FmAdvancedSet advanced = page(FmAdvancedSet.class);
        RecyclerView recycler = advanced.view.findViewById(IdRes.id_advanced_setting_recy);
        // Edits are held in this mode, and the test sends them itself through sendPending after
        // the dialog is confirmed.
        advanced.setWriteImmediately(false);
        row(recycler, 3).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText("2.4");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        advanced.sendPending();
        idle(3000);
        assertTrue(battery.received.toString(), battery.received.contains("DD5A26020960FF6F77"));
        // After the batch write, row 0 still shows its read value.
        assertEquals("3.65V", value(recycler, 0));
    }

    @Test
    public void aTapOnAnUnreadParameterDoesNothing() {
        // No idle has run, so no parameter has been read; this dialog is kept to show the tap
        // below opens no new one.
        Dialog progress = ShadowDialog.getLatestDialog();
        RecyclerView recycler = page(FmAdvancedSet.class).view.findViewById(IdRes.id_advanced_setting_recy);
        View release = row(recycler, 1);
        // An unread row shows only its unit.
        assertEquals("V", ((TextView) release.findViewById(app.core.IdRes.id_adapter_advanced_setting_value)).getText().toString());
        release.performClick();
        assertEquals(progress, ShadowDialog.getLatestDialog());
        // selectedIndex stays -1, so the tap selected nothing.
        assertEquals(-1, page(FmAdvancedSet.class).selectedIndex);
    }

    @Test
    public void aFunctionSwitchTapWritesTheFlippedBlock() {
        idle(3000);
        FmSettingRight right = page(FmSettingRight.class);
        // Thirteen switches appear; the first is on and the second off, as the battery reported.
        assertEquals(13, right.items.size());
        SwitchView first = row(right.recyclerView, 0).findViewById(R.id.id_adapter_set_right_switch);
        assertTrue(first.checked);
        assertFalse(((SwitchView) row(right.recyclerView, 1).findViewById(R.id.id_adapter_set_right_switch)).checked);

        first.performClick();
        idle(2000);
        assertTrue(battery.received.toString(), battery.received.contains("DD5A2D020008FFC977"));
        // The write's reply is no row's reply: the advanced page's first row keeps its value.
        assertEquals("3.65V", value(page(FmAdvancedSet.class).view.findViewById(IdRes.id_advanced_setting_recy), 0));
    }

    @Test
    public void calibrationWritesTheCapacityAndReleasesMos() {
        idle(5000);
        FmCalibration calibration = page(FmCalibration.class);
        // The nominal capacity field shows the value read from the battery.
        assertEquals("100.0", calibration.nominalPowerInput.getText().toString());

        calibration.nominalPowerInput.setText("120");
        calibration.saveNominalButton.performClick();
        calibration.releaseMosButton.performClick();
        idle(3000);
        assertTrue(battery.received.toString(), battery.received.contains("DD5A10022EE0FEE077"));
        assertTrue(battery.received.toString(), battery.received.contains("DD5A0A020300FFF177"));
    }

    @Test
    public void calibrationReadsAndWritesTheFullCapacity() {
        idle(5000);
        FmCalibration calibration = page(FmCalibration.class);
        assertEquals("100.0", calibration.fullCapacityInput.getText().toString());

        calibration.fullCapacityInput.setText("110");
        // The full-capacity save is found by its id rather than through a field.
        calibration.view.findViewById(IdRes.id_change_but_6).performClick();
        idle(3000);
        assertTrue(battery.received.toString(), battery.received.contains("DD5AAB022AF8FE3177"));
    }

    @Test
    public void calibrationSavedAndLeftBeforeItsReadDoesNotCrash() {
        // Saves before any read has come back, then destroys the activity; the idle lets late
        // replies arrive, and the test passes if nothing throws.
        page(FmCalibration.class).saveNominalButton.performClick();
        settings.pause().stop().destroy();
        settings = null;
        idle(5000);
    }

    @Test
    public void renameWritesTheNameFrame() {
        FmCalibration calibration = page(FmCalibration.class);
        // The name field already holds the connected battery's name, with no idle.
        assertEquals("BMS-JBD-10", calibration.nameInput.getText().toString());

        calibration.nameInput.setText("BMS-JBD-11");
        calibration.saveNameButton.performClick();
        idle(2000);
        assertTrue(battery.received.toString(), battery.received.contains("FFAA070A424D532D4A42442D31317F"));
    }
}
