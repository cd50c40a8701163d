/*
 * Connects ProtectHistoryAct's annotated view fields to the views in its layout, and clears them
 * again. The one-argument constructor searches the activity window's decor view. The two-argument
 * one looks up each view by id under the given root and fails if a view is missing or has the
 * wrong type. unbind sets the fields back to null so the views can be released.
 */
package yep.elivate.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixreno.lib_base.view.widget.TitleView;

import yep.elivate.R;

public class ProtectHistoryAct_ViewBinding implements Unbinder {
    public ProtectHistoryAct target;

    @UiThread
    public ProtectHistoryAct_ViewBinding(ProtectHistoryAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProtectHistoryAct_ViewBinding(ProtectHistoryAct target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_protect_history_title, "field 'mTitle'", TitleView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.id_protect_history_recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProtectHistoryAct target = this.target;
        // unbind may run only once: a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mRecycler = null;
    }
}
