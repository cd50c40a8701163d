/*
 * Lists BLE devices found by a scan, filters them by a typed keyword, and connects or disconnects
 * on tap. Scan results arrive as event code 513 and accumulate in bleList, deduplicated by MAC.
 * refreshList rebuilds filteredList from bleList, sorted, filtered and with connected devices
 * first, and the adapter is built over filteredList. Scans start from the search button or from
 * pull-to-refresh; both need permission and share lastScanTime, so a scan runs at most once every
 * 5 seconds. Devices marked in AutoConnectList are connected automatically until
 * autoConnectEnabled is turned off by a manual scan, event code 515 or the first auto-connect.
 */
package yep.elivate.view.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.ixreno.lib_base.bean.BleBean;
import com.ixreno.lib_base.utils.ble.BleService;
import com.ixreno.lib_base.view.widget.PullRefreshView;
import com.ixreno.lib_base.view.widget.SlideRecyclerView;
import com.ixreno.lib_base.view.widget.TitleView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.event.EventListMessage;
import app.event.EventMessage;
import app.util.AutoConnectList;
import app.util.LayoutManagers;
import app.util.LogUtil;
import app.util.PermissionUtil;
import app.battery.protocol.DeviceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import yep.elivate.R;
import yep.elivate.view.BaseFm;
import yep.elivate.view.adapter.AdapterBleItem;

public class FmBleList extends BaseFm  {
    public static Fragment newInstance() {
        return new FmBleList();
    }

    @BindView(R.id.id_ble_connect_title)
    public TitleView mTitle;
    @BindView(R.id.id_ble_connect_ed)
    public EditText mSearchEd;
    @BindView(R.id.id_index_search)
    public ImageView mImgSearch;
    @BindView(R.id.id_ble_connect_top)
    public ImageView mImgTop;
    @BindView(R.id.id_ble_connect_refresh)
    public PullRefreshView mRefresh;
    @BindView(R.id.id_ble_connect_recycler)
    public SlideRecyclerView mRecycler;

    /**
     * Time in ms when the last scan started, shared by the button and pull-to-refresh; it starts
     * at 0, so the first request always passes the 5000 ms check.
     */
    public long lastScanTime = 0;
    /**
     * Trimmed text from the search box; null or empty means no filtering.
     */
    public String searchKeyword;
    public List<BleBean> bleList;        // 设备列表
    /**
     * Rebuilt in place by refreshList; the adapter positions used by the click handlers index into
     * this list, not bleList.
     */
    public List<BleBean> filteredList;   // 过滤后的列表
    public AdapterBleItem adapter;
    /**
     * Set when the BLE service connects.
     */
    public BleService.TaskBinder serviceBinder;
    /**
     * Set once bindService is called, so onDestroy unbinds only a connection that was made.
     */
    public boolean serviceBound = false;
    /**
     * Gates autoConnectIfNeeded; in this class it is only ever set to false, never back to true.
     */
    public boolean autoConnectEnabled = true;
    public Handler handler = new Handler();

    /**
     * On connect, the binder is kept and its task is started immediately; a disconnect is only
     * logged.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.logError("onServiceConnected-->" + name.toString());
            serviceBinder = (BleService.TaskBinder) service;
            serviceBinder.runTask();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.logError("onServiceDisconnected-->" + name.toString());
        }
    };

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.act_ble_list;
    }

    /**
     * Spins mImgTop from 0 to 359 degrees every 3600 ms, repeating forever at a constant rate of
     * about 0.1 degree per ms.
     */
    public final void startRotateAnimation() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mImgTop, "rotation", 0, 359);
        animator.setDuration(3600);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    @Override
    public void initView() {
        startRotateAnimation();
        setupRecycler();
        setupRefresh();

        // The BLE service is bound only after permission is granted, and serviceBound records
        // that; on denial nothing is bound.
        PermissionUtil.requestPermissions(context, new PermissionUtil.PermissionCallback() {
            @Override
            public void onGranted() {
                Intent bindIntent = new Intent(context, BleService.class);
                context.bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
                serviceBound = true;
            }

            @Override
            public void onDenied(List<String> permissions) {
                // ignore
            }
        });

        setupSearch();
    }

    @Override
    public void onDestroy() {
        if (serviceBound) context.unbindService(serviceConnection);
        super.onDestroy();
    }

    @Override
    public void onListMessage(EventListMessage event) {
        super.onListMessage(event);
        event.getCode();
    }

    @Override
    public void onMessage(EventMessage event) {
        super.onMessage(event);
        // Besides refreshing, 515 stops any further auto-connect; 516 and 517 only hide the
        // loading indicator and refresh the list.
        switch (event.getCode()) {
            case 515:
                dismissLoading();
                refreshList();
                autoConnectEnabled = false;
                break;
            case 516:
            case 517:
                dismissLoading();
                refreshList();
                break;
            case 513:
                // Each scan result stops the refresh spinner and is offered for auto-connect
                // before the duplicate check, so a device seen again can still trigger it while
                // autoConnectEnabled is true.
                mRefresh.stopRefresh();
                BleBean bean = (BleBean) event.getData();
                autoConnectIfNeeded(bean);

                // A MAC already in bleList ends the whole handler with return, so a repeat
                // sighting neither replaces the stored bean nor refreshes the list.
                for (BleBean item : bleList) {
                    if (item.getMac().equals(bean.getMac())) {
                        return;
                    }
                }
                bleList.add(bean);
                refreshList();
                break;
        }
    }

    @OnClick(R.id.id_index_search_group)
    public void onViewClicked() {

        // With lastScanTime at 10000 ms, a tap at 14000 is ignored (4000 is not over 5000) and a
        // tap at 15001 starts a scan. The time is recorded and the spinner started before
        // permission is asked, so a denied request still uses up the 5 s window.
        if (System.currentTimeMillis() - lastScanTime > 5000) {
            lastScanTime = System.currentTimeMillis();
            mRefresh.startRefresh();

            PermissionUtil.requestPermissions(context, new PermissionUtil.PermissionCallback() {
                @Override
                public void onGranted() {
                    // A manual scan turns off auto-connect, empties both lists and resets the
                    // current connection before searching again.
                    autoConnectEnabled = false;
                    bleList.clear();
                    filteredList.clear();
                    adapter.notifyDataSetChanged();
                    DeviceManager.resetConnection();
                    DeviceManager.startSearch();
                }

                @Override
                public void onDenied(List<String> permissions) {
                    mRefresh.stopRefresh();
                }
            });
        }
    }

    public final void setupSearch() {
        mSearchEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every text change refilters at once; because of the trim, a keyword made only of
                // spaces shows the full list.
                searchKeyword = editable.toString().trim();
                refreshList();
            }
        });
    }

    public final void setupRefresh() {
        // Unlike the search button, this path checks the 5 s window only after permission is
        // granted, and a pull inside the window just stops the spinner after 1000 ms.
        mRefresh.setPullNoneFooterView();
        mRefresh.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isDown) {
                super.onRefresh(isDown);

                PermissionUtil.requestPermissions(context, new PermissionUtil.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // Auto-connect is turned off even when the pull falls inside the 5 s
                        // window and no scan runs.
                        autoConnectEnabled = false;
                        if (System.currentTimeMillis() - lastScanTime > 5000) {
                            lastScanTime = System.currentTimeMillis();
                            bleList.clear();
                            filteredList.clear();
                            adapter.notifyDataSetChanged();
                            DeviceManager.resetConnection();
                            DeviceManager.startSearch();
                        } else {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mRefresh.stopRefresh();
                                }
                            }, 1000);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        mRefresh.stopRefresh();
                    }
                });
            }
        });
    }

    public final void setupRecycler() {
        bleList = new ArrayList<>();
        filteredList = new ArrayList<>();
        // The adapter receives filteredList, which refreshList clears and refills rather than
        // replacing, and click positions are looked up in it.
        adapter = new AdapterBleItem(filteredList);
        mRecycler.setLayoutManager(LayoutManagers.linearLayout(context));
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BleBean bean = filteredList.get(position);
                // Tapping the connected device disconnects it, empties both lists and starts a
                // fresh search after 500 ms.
                if (DeviceManager.isConnected(bean.getMac())) {
                    DeviceManager.resetConnection();
                    bleList.clear();
                    filteredList.clear();
                    adapter.notifyDataSetChanged();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DeviceManager.startSearch();
                        }
                    }, 500);
                } else {
                    // Tapping any other device connects only while nothing is connected; otherwise
                    // the tap does nothing.
                    if (DeviceManager.getConnectedBean() == null) {
                        showLoading();
                        DeviceManager.connectByMac(bean, false);
                    }
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The auto-connect toggle inside a row flips that MAC in AutoConnectList and then
                // redraws every row.
                if (view.getId() == R.id.id_ble_item_auto_connect) {
                    BleBean bean = filteredList.get(position);
                    AutoConnectList.toggleAutoConnect(bean.getMac());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Connects a scanned device if it is in AutoConnectList and not already connected.
     * autoConnectEnabled is cleared before the 1000 ms delay, so later scan results cannot queue a
     * second connect, even before the first one starts.
     */
    public final void autoConnectIfNeeded(BleBean bean) {
        if (!autoConnectEnabled || DeviceManager.isConnected(bean.getMac())) {
            return;
        }

        // A negative index means the MAC is not in the auto-connect list.
        int index = AutoConnectList.indexOfAutoConnect(bean.getMac());
        LogUtil.logError("auto_connect " + bean.getName() + "  " + index);

        if (index >= 0) {
            LogUtil.logError("auto_connect connect");
            autoConnectEnabled = false;
            handler.postDelayed(() -> {
                showLoading();
                DeviceManager.connectByMac(bean, false);
            }, 1000);
        }
    }

    /**
     * Connected devices go to the front and all others to the end. With a sorted bleList of [A, B,
     * C] and only B connected, filteredList becomes [B, A, C]. Because each connected device is
     * inserted at 0, several connected devices end up in reverse of their sorted order.
     */
    public final void addToFilteredList(BleBean bean) {
        if (bean.isConnect()) {
            filteredList.add(0, bean);
        } else {
            filteredList.add(bean);
        }
    }

    public final void refreshList() {
        filteredList.clear();
        // Sorts bleList itself in place with BleBean.compareTo, so the order also carries over to
        // later refreshes.
        Collections.sort(bleList, (o1, o2) -> o1.compareTo(o2));

        // Matching is a case-insensitive substring test on the name, so the keyword 'bat' keeps
        // 'MyBattery'. A connected device that does not match is still shown, at the front.
        if (!TextUtils.isEmpty(searchKeyword)) {
            for (BleBean bean : bleList) {
                if (bean.getName().toLowerCase().contains(searchKeyword.toLowerCase())) {
                    addToFilteredList(bean);
                } else {
                    if (bean.isConnect()) {
                        filteredList.add(0, bean);
                    }
                }
            }
        } else {
            for (BleBean bean : bleList) {
                addToFilteredList(bean);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
