/*
 * Binds FmDetail's annotated view fields to the views of its inflated layout and later releases
 * them, following the ButterKnife Unbinder contract. The constructor looks up each resource id
 * inside the given root view and stores the typed view straight into the fragment's public fields,
 * so the fragment can use them from initView onward. unbind clears its own reference to the
 * fragment first and then nulls every field the constructor set, so each binding can be released
 * only once.
 */
package yep.elivate.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreno.lib_base.view.widget.TitleView;
import com.ixreno.lib_base.view.widget.WaveView;

import yep.elivate.R;
import yep.elivate.view.widget.DashBoardView;
import yep.elivate.view.widget.DetailCenterItemView;

public class FmDetail_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, which is how a second unbind is detected.
   */
  public FmDetail target;

  @UiThread
  public FmDetail_ViewBinding(FmDetail target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent from the
    // layout or the view has another type, so layout ids and field types must stay in step.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_detail_title, "field 'mTitle'", TitleView.class);
    target.mDash = Utils.findRequiredViewAsType(source, R.id.id_detail_dash, "field 'mDash'", DashBoardView.class);
    target.mWave = Utils.findRequiredViewAsType(source, R.id.id_detail_residual_capacity_wave, "field 'mWave'", WaveView.class);
    target.mTeResidualCapacity = Utils.findRequiredViewAsType(source, R.id.id_detail_residual_capacity, "field 'mTeResidualCapacity'", TextView.class);
    target.mTeAvailableTime = Utils.findRequiredViewAsType(source, R.id.id_detail_residual_available_time, "field 'mTeAvailableTime'", TextView.class);
    target.mTeChargingTime = Utils.findRequiredViewAsType(source, R.id.id_control_panel_charging_time, "field 'mTeChargingTime'", TextView.class);
    target.mItemVoltage = Utils.findRequiredViewAsType(source, R.id.id_detail_voltage, "field 'mItemVoltage'", DetailCenterItemView.class);
    target.mItemCurrent = Utils.findRequiredViewAsType(source, R.id.id_detail_current, "field 'mItemCurrent'", DetailCenterItemView.class);
    target.mItemPower = Utils.findRequiredViewAsType(source, R.id.id_detail_power, "field 'mItemPower'", DetailCenterItemView.class);
    target.mRecyclerGroup = Utils.findRequiredViewAsType(source, R.id.id_detail_protection_group, "field 'mRecyclerGroup'", LinearLayout.class);
    target.mRecyclerProtection = Utils.findRequiredViewAsType(source, R.id.id_detail_protection, "field 'mRecyclerProtection'", RecyclerView.class);
    target.mTeMos = Utils.findRequiredViewAsType(source, R.id.id_detail_temp, "field 'mTeMos'", TextView.class);
    target.mTeCapacity = Utils.findRequiredViewAsType(source, R.id.id_detail_capacity, "field 'mTeCapacity'", TextView.class);
    target.mTeCycles = Utils.findRequiredViewAsType(source, R.id.id_detail_cycles, "field 'mTeCycles'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FmDetail target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the old view tree; the fragment's
    // update methods must not run again until views are bound anew.
    target.mTitle = null;
    target.mDash = null;
    target.mWave = null;
    target.mTeResidualCapacity = null;
    target.mTeAvailableTime = null;
    target.mTeChargingTime = null;
    target.mItemVoltage = null;
    target.mItemCurrent = null;
    target.mItemPower = null;
    target.mRecyclerGroup = null;
    target.mRecyclerProtection = null;
    target.mTeMos = null;
    target.mTeCapacity = null;
    target.mTeCycles = null;
  }
}
