/*
 * Connects FmAbout to its inflated layout. The constructor looks up each bound id under source,
 * stores the views in the fragment's public fields, and attaches click listeners that forward to
 * onViewClicked; unbind undoes all of it. The four clickable views are also kept in this object's
 * own fields, because unbind needs them to remove their listeners. The constructor must run before
 * the fragment uses any bound field, and unbind may run only once.
 */
package yep.elivate.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixreno.lib_base.view.widget.ScrollWebView;

import yep.elivate.R;
import yep.elivate.view.widget.AboutItemView;

public class FmAbout_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here marks the bindings as already released.
     */
    public FmAbout target;

    public View voltageView;

    public View historyView;

    public View protectHistoryView;

    public View advancedSettingView;

    /**
     * Each findRequired lookup throws when the id is missing under source and uses the quoted text
     * to name the field or method in its message. A layout lacking one of these ids therefore
     * fails here rather than later with a null field.
     */
    @UiThread
    public FmAbout_ViewBinding(FmAbout target, View source) {
        this.target = target;

        View view;
        target.mItemCharge = Utils.findRequiredViewAsType(source, R.id.id_about_item_charge, "field 'mItemCharge'", AboutItemView.class);
        target.mItemDischarge = Utils.findRequiredViewAsType(source, R.id.id_about_item_discharge, "field 'mItemDischarge'", AboutItemView.class);
        // The voltage row is both a field and a click target, so it is found once as a plain View
        // and then cast, letting one lookup serve both.
        view = Utils.findRequiredView(source, R.id.id_about_item_voltage, "field 'mItemVoltage' and method 'onViewClicked'");
        target.mItemVoltage = Utils.castView(view, R.id.id_about_item_voltage, "field 'mItemVoltage'", AboutItemView.class);
        voltageView = view;
        // The debouncing listener drops rapid repeat taps and passes the tapped view on, so
        // onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mItemCurrent = Utils.findRequiredViewAsType(source, R.id.id_about_item_current, "field 'mItemCurrent'", AboutItemView.class);
        target.mItemName = Utils.findRequiredViewAsType(source, R.id.id_about_item_name, "field 'mItemName'", AboutItemView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.id_about_web, "field 'mWebView'", ScrollWebView.class);
        // The history, protection-history and advanced-setting rows have no field in FmAbout; only
        // their listener is set, and the view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.id_about_item_history, "method 'onViewClicked'");
        historyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_about_item_protect_history, "method 'onViewClicked'");
        protectHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_about_item_advanced_setting, "method 'onViewClicked'");
        advancedSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FmAbout target = this.target;
        // Clearing target first makes a second unbind throw instead of detaching the listeners
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields drops its references to the old view tree; any later use
        // of them in FmAbout would hit null.
        target.mItemCharge = null;
        target.mItemDischarge = null;
        target.mItemVoltage = null;
        target.mItemCurrent = null;
        target.mItemName = null;
        target.mWebView = null;

        voltageView.setOnClickListener(null);
        voltageView = null;
        historyView.setOnClickListener(null);
        historyView = null;
        protectHistoryView.setOnClickListener(null);
        protectHistoryView = null;
        advancedSettingView.setOnClickListener(null);
        advancedSettingView = null;
    }
}
