/*
 * Binds FmVoltage's one annotated field, the cell RecyclerView, from the inflated layout; unbind
 * nulls it and the stored fragment, so a second unbind throws.
 */
package yep.elivate.view.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import yep.elivate.R;

public class FmVoltage_ViewBinding implements Unbinder {
  public FmVoltage target;

  @UiThread
  public FmVoltage_ViewBinding(FmVoltage target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a RecyclerView.
    target.idCellRecycler = Utils.findRequiredViewAsType(source, R.id.id_cell_recycler, "field 'idCellRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FmVoltage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idCellRecycler = null;
  }
}
