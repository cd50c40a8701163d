/*
 * Binds FmBleList's six view fields from the inflated layout and routes taps on the search group
 * to onViewClicked(). unbind clears the fields and the listener; it may run only once and throws
 * on a second call. The search group view is held in searchGroupView only so that unbind can
 * detach its listener.
 */
package yep.elivate.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixreno.lib_base.view.widget.PullRefreshView;
import com.ixreno.lib_base.view.widget.SlideRecyclerView;
import com.ixreno.lib_base.view.widget.TitleView;

import yep.elivate.R;

public class FmBleList_ViewBinding implements Unbinder {
    public FmBleList target;

    public View searchGroupView;

    @UiThread
    public FmBleList_ViewBinding(FmBleList target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_ble_connect_title, "field 'mTitle'", TitleView.class);
        target.mSearchEd = Utils.findRequiredViewAsType(source, R.id.id_ble_connect_ed, "field 'mSearchEd'", EditText.class);
        target.mImgSearch = Utils.findRequiredViewAsType(source, R.id.id_index_search, "field 'mImgSearch'", ImageView.class);
        target.mImgTop = Utils.findRequiredViewAsType(source, R.id.id_ble_connect_top, "field 'mImgTop'", ImageView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.id_ble_connect_refresh, "field 'mRefresh'", PullRefreshView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.id_ble_connect_recycler, "field 'mRecycler'", SlideRecyclerView.class);
        // Only the click is bound here: the search group has no field in FmBleList, and the
        // debounced listener calls onViewClicked without passing the view.
        view = Utils.findRequiredView(source, R.id.id_index_search_group, "method 'onViewClicked'");
        searchGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FmBleList target = this.target;
        // Nulling target first is what makes a repeated unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mSearchEd = null;
        target.mImgSearch = null;
        target.mImgTop = null;
        target.mRefresh = null;
        target.mRecycler = null;

        searchGroupView.setOnClickListener(null);
        searchGroupView = null;
    }
}
