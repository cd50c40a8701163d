/*
 * Shows two sets of on/off values read from the device as one list and lets the user toggle them.
 * Left and right state replies arrive through onMessage, are parsed by LeftParams and RightParams,
 * and their items are added to the shared items list, left before right. A tap flips an item's
 * value and either writes the matching command at once, followed by fresh state reads, or, when
 * sendImmediately is false, stores it for sendPending. The canChange argument from newInstance
 * decides whether taps do anything.
 */
package com.aldevik.adv.set.setting;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ixreno.lib_base.bean.KeyValueBean;
import com.ixreno.lib_base.bean.WriteBean;
import com.ixreno.lib_base.view.LibBaseFm;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.resources.IdRes;
import app.resources.LayoutRes;
import app.adv.setting.resources.params.LeftParams;
import app.adv.setting.resources.params.ResponseCodes;
import app.adv.setting.resources.params.RightParams;
import app.core.AppConfig;
import app.event.EventMessage;
import app.util.LayoutManagers;
import app.util.LogUtil;
import app.util.ToastUtil;
import app.battery.protocol.DeviceManager;

import java.util.ArrayList;
import java.util.List;

public class FmSettingRight extends LibBaseFm {

    public RecyclerView recyclerView;
    public AdapterSetRight adapter;
    public List<KeyValueBean> items;
    public LeftParams leftData;
    public RightParams rightData;

    public static FmSettingRight newInstance(boolean editable) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("canChange", editable);
        FmSettingRight fragment = new FmSettingRight();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Adds left items 0 to 3, plus item 7 unless the channel is contained in "ALLIED"; nothing is
     * added while no left reply is stored. The adapter is not notified here, as setupRightItems
     * does it after the right items.
     */
    public final void setupLeftItems() {
        if (leftData != null && !TextUtils.isEmpty(leftData.getRaw())) {
            items.add(leftData.getItem(context, 0));
            items.add(leftData.getItem(context, 1));
            items.add(leftData.getItem(context, 2));
            items.add(leftData.getItem(context, 3));
            if (!"ALLIED".contains(AppConfig.getChannel())) {
                items.add(leftData.getItem(context, 7));
            }
        }
    }

    /**
     * Appends right items 0 to 7 after the left ones and refreshes the adapter in every case, even
     * when no right reply is stored.
     */
    public final void setupRightItems() {
        if (rightData != null && !TextUtils.isEmpty(rightData.getRaw())) {
            items.add(rightData.getItem(context, 0));
            items.add(rightData.getItem(context, 1));
            items.add(rightData.getItem(context, 2));
            items.add(rightData.getItem(context, 3));
            items.add(rightData.getItem(context, 4));
            items.add(rightData.getItem(context, 5));
            items.add(rightData.getItem(context, 6));
            items.add(rightData.getItem(context, 7));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Queues the left and then the right state read 1.3 seconds after the view is created.
     */
    public final void requestStatusDelayed() {
        new Handler().postDelayed(() -> DeviceManager.prependWriteBeans(
                new WriteBean("DDA52D00FFD377", ResponseCodes.GET_LEFT_STATE),
                new WriteBean("DDA52E00FFD277", ResponseCodes.GET_RIGHT_STATE)
        ), 1300);
    }

    public int getLayoutId() {
        return LayoutRes.fm_set_right;
    }

    /**
     * Starts as true, but newInstance calls setArguments after the field initialisers have run, so
     * the bundle value decides; a bundle without the key gives false.
     */
    public boolean canChange = true;

    /**
     * The recycler and list exist before the delayed reads are queued, and both parsers are
     * created within the same call, before the 1.3 second delay ends.
     */
    public void initState() {
        initRecycler();
        requestStatusDelayed();
        leftData = new LeftParams();
        rightData = new RightParams();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(getLayoutId(), null);
        initState();
        return view;
    }

    @Override
    public void onMessage(EventMessage message) {
        super.onMessage(message);
        int code = message.getCode();
        // A left reply clears the list before refilling it, and the right reply then appends, so
        // each refresh lists left items first; the reads are queued left before right.
        if (code == ResponseCodes.GET_LEFT_STATE) {
            dismissLoading();
            items.clear();
            leftData.setRaw((String) message.getData());
            LogUtil.logError("set-right->1->" + leftData.describe());
            setupLeftItems();
        } else if (code == ResponseCodes.GET_RIGHT_STATE) {
            dismissLoading();
            rightData.setRaw((String) message.getData());
            LogUtil.logError("set-right->2->" + rightData.describe());
            setupRightItems();
        }
    }


    public final void initRecycler() {
        recyclerView = view.findViewById(IdRes.id_set_right_recycler);
        items = new ArrayList<>();
        adapter = new AdapterSetRight(items);
        recyclerView.setLayoutManager(LayoutManagers.linearLayout(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // When editing is off, taps are ignored and the value is not flipped.
                if (!canChange) {
                    return;
                }
                KeyValueBean item = items.get(position);
                // Toggle switch
                item.setValue("1".equals(item.getValue()) ? "0" : "1");
                // Items with state 0 are written through applyLeft and state 1 through applyRight,
                // using the item's own index; any other state only flips the local value.
                if (item.getState() == 0) {
                    applyLeft(item.getIndex());
                } else if (item.getState() == 1) {
                    applyRight(item.getIndex());
                }
            }
        });
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);
        canChange = args.getBoolean("canChange", false);
    }

    /**
     * When false, applyLeft and applyRight store their command instead of sending it, keeping only
     * the latest command per side.
     */
    public boolean sendImmediately = true;

    public String pendingLeft;
    public String pendingRight;

    /**
     * Sends the stored commands, left before right, then re-reads both states; with both empty it
     * returns without queueing anything or showing the toast, and the stored commands are cleared
     * after queueing.
     */
    public void sendPending() {
        if (TextUtils.isEmpty(pendingLeft) && TextUtils.isEmpty(pendingRight)) {
            return;
        }
        List<WriteBean> beans = new ArrayList<>();
        if (!TextUtils.isEmpty(pendingLeft)) {
            beans.add(new WriteBean(pendingLeft, -1));
        }
        if (!TextUtils.isEmpty(pendingRight)) {
            beans.add(new WriteBean(pendingRight, -1));
        }
        beans.add(new WriteBean("DDA52D00FFD377", ResponseCodes.GET_LEFT_STATE));
        beans.add(new WriteBean("DDA52E00FFD277", ResponseCodes.GET_RIGHT_STATE));
        DeviceManager.prependWrites(beans);
        ToastUtil.showMessage(context, "Send Success");
        pendingLeft = null;
        pendingRight = null;
    }

    public final void applyLeft(int index) {
        leftData.select(index);
        // select picks which left item getCommand builds a frame for; the command is taken before
        // the send-mode check so it can also be stored.
        String command = leftData.getCommand();
        if (!sendImmediately) {
            pendingLeft = command;
            return;
        }
        showLoading();
        List<WriteBean> beans = new ArrayList<>();
        beans.add(new WriteBean(command, -1));
        beans.add(new WriteBean("DDA52D00FFD377", ResponseCodes.GET_LEFT_STATE));
        beans.add(new WriteBean("DDA52E00FFD277", ResponseCodes.GET_RIGHT_STATE));
        DeviceManager.prependWrites(beans);
    }

    public final void applyRight(int index) {
        rightData.select(index);
        String command = rightData.getCommand();
        if (!sendImmediately) {
            pendingRight = command;
            return;
        }
        showLoading();
        List<WriteBean> beans = new ArrayList<>();
        beans.add(new WriteBean(command, -1));
        beans.add(new WriteBean("DDA52D00FFD377", ResponseCodes.GET_LEFT_STATE));
        beans.add(new WriteBean("DDA52E00FFD277", ResponseCodes.GET_RIGHT_STATE));
        DeviceManager.prependWrites(beans);
    }

    /**
     * Switching back to immediate sending drops any stored commands without sending them.
     */
    public void setSendImmediately(boolean send) {
        sendImmediately = send;
        if (send) {
            pendingLeft = null;
            pendingRight = null;
        }
    }
}
