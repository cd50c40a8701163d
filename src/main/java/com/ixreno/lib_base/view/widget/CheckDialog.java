/*
 * Shows a list dialog. onCreate builds a RecyclerView over items with AdapterCheckDialog, and
 * tapping a row reports its KeyValueBean to whichever listeners are set, then closes the dialog.
 * The cancel button only dismisses. show makes the window full screen and adds the bottom
 * animation after the base show has built the content.
 */
package com.ixreno.lib_base.view.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ixreno.lib_base.bean.KeyValueBean;
import com.ixreno.lib_base.view.adapter.AdapterCheckDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.core.AnimationResources;
import app.core.IdRes;
import app.core.LayoutRes;
import app.util.AutoSizeHelper;
import app.util.LayoutManagers;

import java.util.List;

/**
 *  普通 CheckDialog
 */
public class CheckDialog extends AlertDialog {

    public Context context;

    public RecyclerView recyclerView;
    /**
     * Must be non-null when onCreate runs, since its size is read there and the click handler
     * indexes into it.
     */
    public List<KeyValueBean> items;
    public AdapterCheckDialog adapter;
    public Button cancelButton;

    // 回调
    public OnBeanSelectListener beanListener;
    public OnIndexSelectListener indexListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.view_check_dialog);

        // set recycler view adapter
        recyclerView = findViewById(IdRes.id_view_check_dialog_revy);
        adapter = new AdapterCheckDialog(context, items);
        recyclerView.setLayoutManager(LayoutManagers.linearLayout(context));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is looked up in items, so this relies on the adapter showing the
                // rows in the same order as this list.
                KeyValueBean bean = items.get(position);
                // Both listeners are optional and independent. When both are set, the bean
                // listener runs first, then the index listener, and only then does the dialog
                // dismiss.
                if (beanListener != null) {
                    beanListener.onBeanSelected(bean);
                }
                if (indexListener != null) {
                    indexListener.onIndexSelected(position, bean);
                }
                dismiss();
            }
        });

        cancelButton = findViewById(IdRes.id_view_check_dialog_cancel_but);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // More than six rows fix the list at a height of 600 converted by AutoSizeHelper.mmToPx;
        // six or fewer keep the layout's own height. The cast requires the RecyclerView's parent
        // to be a LinearLayout.
        if (items.size() > 6) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            params.height =  (int) AutoSizeHelper.mmToPx(context, 600.0F);
            recyclerView.setLayoutParams(params);
        }
    }

    @Override
    public void show() {
        super.show();
        // These attributes are set after super.show because the first show runs onCreate and
        // builds the window content. Changing them afterwards makes the window fill the screen in
        // both directions with no decor padding.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0 , 0, 0);
        getWindow().setAttributes(params);
        getWindow().setWindowAnimations(AnimationResources.AnimBottom);
    }

    /**
     * The items field must be set before show() runs onCreate.
     */
    protected CheckDialog(Context context) {
        super(context);
        this.context = context;
    }


    // 回调 =======================================================
    public interface OnBeanSelectListener {
        void onBeanSelected(KeyValueBean bean);
    }
    public interface OnIndexSelectListener {
        void onIndexSelected(int index, KeyValueBean bean);
    }


}
