/*
 * Shows every BatteryDetailBean kept in the ObjectBox store as a vertical list. The records are
 * read once in initView, so ones stored while this screen is open show only after it is opened
 * again.
 */
package yep.elivate.view.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ixreno.lib_base.bean.BatteryDetailBean;
import com.ixreno.lib_base.view.widget.TitleView;

import app.util.LayoutManagers;

import java.util.Collections;
import java.util.List;

import yep.elivate.MyApp;
import yep.elivate.R;
import yep.elivate.view.BaseAct;
import yep.elivate.view.adapter.AdapterHistory;

/**
 * Lists the battery details that FmDetail stored in the history box, newest first.
 */
public class HistoryAct extends BaseAct {
    public TitleView mTitle;
    public RecyclerView mRecycler;
    public AdapterHistory adapter;
    public List<BatteryDetailBean> historyList;

    public static void start(Context context) {
        context.startActivity(new Intent(context, HistoryAct.class));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_history;
    }

    @Override
    public void initView() {
        mTitle = findViewById(R.id.id_history_title);
        mRecycler = findViewById(R.id.id_history_recycler);
        mTitle.setTitle(getString(R.string.str_history));
        historyList = MyApp.getBoxStore().getBoxFor(BatteryDetailBean.class).getAll();
        // Reversed in place before the adapter receives it, so the adapter's list is already in
        // display order.
        Collections.reverse(historyList);
        adapter = new AdapterHistory(historyList);
        // activity is set by BaseAct.onCreate before initView runs, so it is ready here.
        mRecycler.setLayoutManager(LayoutManagers.linearLayout(activity));
        mRecycler.setAdapter(adapter);
    }
}
