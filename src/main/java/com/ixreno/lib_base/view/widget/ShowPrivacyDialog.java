/*
 * Shows a full-screen dialog listing twenty-seven string resources in a RecyclerView, with a close
 * view that dismisses it. showPrivacy builds an instance and shows it. The first show runs
 * onCreate, which inflates the layout, hands the items list to an AdapterPrivacy while the list is
 * still empty, fills the list, and then notifies the adapter. The show override then stretches the
 * window to the whole screen, removes the decor padding and sets the window animations.
 */
package com.ixreno.lib_base.view.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ixreno.lib_base.view.adapter.AdapterPrivacy;

import app.core.AnimationResources;
import app.core.IdRes;
import app.core.LayoutRes;
import app.core.StringResourceIds;
import app.util.LayoutManagers;

import java.util.ArrayList;
import java.util.List;

public class ShowPrivacyDialog extends AlertDialog {

    public ShowPrivacyDialog(@NonNull Context context) {
        // The dialog theme comes from AnimationResources.dialogStyle; window size and animation
        // are applied later, in show.
        super(context, AnimationResources.dialogStyle);
    }

    /**
     * The context must be able to host a dialog window, such as an Activity.
     */
    public static void showPrivacy(Context context) {
        ShowPrivacyDialog dialog = new ShowPrivacyDialog(context);
        dialog.show();
    }


    public AdapterPrivacy adapter;
    public RecyclerView recyclerView;
    public List<String> items;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.view_show_privacy_dialog);
        items = new ArrayList<>();
        recyclerView = findViewById(IdRes.id_view_check_dialog_revy);
        // The list is passed in while empty; rows are added below and announced only by the
        // notifyDataSetChanged call.
        adapter = new AdapterPrivacy(items);
        recyclerView.setLayoutManager(LayoutManagers.linearLayout(getContext()));
        recyclerView.setAdapter(adapter);
        // Rows appear in resource order, str_xy_1 through str_xy_27, so reordering or adding
        // entries means editing this run of calls.
        items.add(getContext().getString(StringResourceIds.str_xy_1));
        items.add(getContext().getString(StringResourceIds.str_xy_2));
        items.add(getContext().getString(StringResourceIds.str_xy_3));
        items.add(getContext().getString(StringResourceIds.str_xy_4));
        items.add(getContext().getString(StringResourceIds.str_xy_5));
        items.add(getContext().getString(StringResourceIds.str_xy_6));
        items.add(getContext().getString(StringResourceIds.str_xy_7));
        items.add(getContext().getString(StringResourceIds.str_xy_8));
        items.add(getContext().getString(StringResourceIds.str_xy_9));
        items.add(getContext().getString(StringResourceIds.str_xy_10));
        items.add(getContext().getString(StringResourceIds.str_xy_11));
        items.add(getContext().getString(StringResourceIds.str_xy_12));
        items.add(getContext().getString(StringResourceIds.str_xy_13));
        items.add(getContext().getString(StringResourceIds.str_xy_14));
        items.add(getContext().getString(StringResourceIds.str_xy_15));
        items.add(getContext().getString(StringResourceIds.str_xy_16));
        items.add(getContext().getString(StringResourceIds.str_xy_17));
        items.add(getContext().getString(StringResourceIds.str_xy_18));
        items.add(getContext().getString(StringResourceIds.str_xy_19));
        items.add(getContext().getString(StringResourceIds.str_xy_20));
        items.add(getContext().getString(StringResourceIds.str_xy_21));
        items.add(getContext().getString(StringResourceIds.str_xy_22));
        items.add(getContext().getString(StringResourceIds.str_xy_23));
        items.add(getContext().getString(StringResourceIds.str_xy_24));
        items.add(getContext().getString(StringResourceIds.str_xy_25));
        items.add(getContext().getString(StringResourceIds.str_xy_26));
        items.add(getContext().getString(StringResourceIds.str_xy_27));
        // Needed because the items were added after setAdapter without any per-item notifications.
        adapter.notifyDataSetChanged();
        // The close view only dismisses; nothing is reported back to the caller.
        findViewById(IdRes.id_view_privacy_close).setOnClickListener(v -> {
            dismiss();
        });

    }

    @Override
    public void show() {
        // super.show() runs first so that onCreate has already inflated the content before the
        // window attributes are overridden.
        super.show();
        WindowManager.LayoutParams params =  getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Clearing the decor padding lets the content reach the screen edges; otherwise a
        // MATCH_PARENT window would still keep a margin.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
        getWindow().setWindowAnimations(AnimationResources.AnimBottom);
    }


}
