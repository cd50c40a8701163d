/*
 * Shows one connected battery's live detail: readings, a dial for time to full or time to empty,
 * and a list of active protection faults. Event-bus messages drive everything. A detail message
 * pulls the latest BatteryDetailBean from BatteryStore into batteryDetail and redraws through
 * updateBatteryInfo. A protection message pulls a ProtectionBean and rebuilds the fault list
 * through updateProtectionList, and a reset message puts placeholder text back. batteryDetail,
 * protectionBean and the fault list are state shared by these handlers, and the last notification
 * text and time are kept so a repeated fault does not notify on every message.
 */
package yep.elivate.view.fragment;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixreno.lib_base.bean.BatteryDetailBean;
import com.ixreno.lib_base.bean.ProtectionBean;
import com.ixreno.lib_base.bean.ProtectionItemBean;
import com.ixreno.lib_base.view.widget.TitleView;
import com.ixreno.lib_base.view.widget.WaveView;

import app.event.EventMessage;
import app.battery.protocol.BatteryStore;
import app.battery.protocol.DeviceManager;
import app.util.AutoSizeHelper;
import app.util.LayoutManagers;
import app.util.MiscUtil;
import app.util.NumberParser;
import app.util.NumberUtil;
import ble.core.app.widget.notify.NotificationHelper;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.List;

import yep.elivate.MyApp;
import yep.elivate.R;
import yep.elivate.view.BaseFm;
import yep.elivate.view.adapter.AdapterProtection;
import yep.elivate.view.widget.DashBoardView;
import yep.elivate.view.widget.DetailCenterItemView;

public class FmDetail extends BaseFm {
    @BindView(R.id.id_detail_title) public TitleView mTitle;
    @BindView(R.id.id_detail_dash) public DashBoardView mDash;
    @BindView(R.id.id_detail_residual_capacity_wave) public WaveView mWave;
    @BindView(R.id.id_detail_residual_capacity) public TextView mTeResidualCapacity;
    @BindView(R.id.id_detail_residual_available_time) public TextView mTeAvailableTime;
    @BindView(R.id.id_control_panel_charging_time) public TextView mTeChargingTime;
    @BindView(R.id.id_detail_voltage) public DetailCenterItemView mItemVoltage;
    @BindView(R.id.id_detail_current) public DetailCenterItemView mItemCurrent;
    @BindView(R.id.id_detail_power) public DetailCenterItemView mItemPower;
    @BindView(R.id.id_detail_protection_group) public LinearLayout mRecyclerGroup;
    @BindView(R.id.id_detail_protection) public RecyclerView mRecyclerProtection;
    @BindView(R.id.id_detail_temp) public TextView mTeMos;
    @BindView(R.id.id_detail_capacity) public TextView mTeCapacity;
    @BindView(R.id.id_detail_cycles) public TextView mTeCycles;

    public AdapterProtection protectionAdapter;
    public Box<BatteryDetailBean> batteryDetailSource;
    /**
     * Backs the protection RecyclerView; updateProtectionList clears and refills this same list
     * object in place and then calls notifyDataSetChanged, so it must not be replaced after
     * initView.
     */
    public List<ProtectionItemBean> protectionItems;
    public ProtectionBean protectionBean;
    public BatteryDetailBean batteryDetail;
    /**
     * Epoch-millisecond time and text of the last fault notification; updateProtectionList
     * compares against both to stay silent while the same fault text repeats within 60 seconds.
     */
    public long lastNotifyTime = 0L;
    public String lastNotifyText = "";

    public static Fragment newInstance() {
        return new FmDetail();
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fm_detail;
    }

    @Override
    public void initView() {
        initLayout();
        // ObjectBox box for BatteryDetailBean, passed to BatteryStore.deliverThrottled on each
        // redraw.
        batteryDetailSource = MyApp.getBoxStore().getBoxFor(BatteryDetailBean.class);
        protectionItems = new ArrayList<>();
        protectionAdapter = new AdapterProtection(protectionItems);
        mRecyclerProtection.setLayoutManager(LayoutManagers.linearLayout(context));
        mRecyclerProtection.setAdapter(protectionAdapter);

        // Fills the screen from whatever detail BatteryStore already holds; if that is still null,
        // updateBatteryInfo returns at once and the layout keeps its initial text.
        batteryDetail = BatteryStore.getBatteryDetail();
        updateBatteryInfo();
    }

    public final void initLayout() {
    }

    /**
     * Puts placeholder text into the title and readings; the dial and the two time labels are not
     * touched here.
     */
    public final void resetValues() {
        mTitle.setTitle("--");
        mTeMos.setText("-\u2103");
        mTeResidualCapacity.setText("--");
        mTeCapacity.setText("-/-Ah");
        mTeCycles.setText("--");
        mItemVoltage.setValue("--");
        mItemCurrent.setValue("--");
        mItemPower.setValue("--");
    }

    /**
     * Chooses between charging and discharging by the sign of the parsed current and sets the dial
     * and the matching time label. Callers must ensure batteryDetail is non-null.
     */
    public final void updateTimeAndDash() {
        // Both labels start as --h, so only the label for the current's direction gets a number.
        mTeAvailableTime.setText("--h");
        mTeChargingTime.setText("--h");
        float current = NumberParser.parseFloatLocalized(batteryDetail.getCurrent());
        if (current != 0) {
            float restCapacity = NumberParser.parseFloatLocalized(batteryDetail.getResidualCapacity());
            float totalCapacity = NumberParser.parseFloatLocalized(batteryDetail.getStandarCapacity());
            if (current > 0) {
                // Charging: minutes to full are the missing capacity over the current, times 60;
                // standard 100, residual 40, current 20 give (100 - 40) / 20 * 60 = 180, so angle
                // 2 animates to 180, angle 1 to 60, and the label shows roundToOneDecimal(3) plus
                // h.
                float fullTime = ((totalCapacity - restCapacity) / Math.abs(current)) * 60;
                mDash.animateAngle2((int)fullTime);
                mDash.animateAngle1(60);
                mTeChargingTime.setText(NumberUtil.roundToOneDecimal(fullTime / 60)+"h");
            } else if (current < 0) {
                // Discharging: residual 40 and current -20 give 40 / 20 * 60 = 120 minutes; angle
                // 1 animates to 120, angle 2 to 60, and the available-time label shows
                // roundToOneDecimal(2) plus h.
                float emptyTime = ((restCapacity) / Math.abs(current)) * 60;//分钟
                mDash.animateAngle2(60);
                mDash.animateAngle1((int)emptyTime);
                mTeAvailableTime.setText(NumberUtil.roundToOneDecimal(emptyTime / 60)+"h");
            }
        } else {
            // Zero current shows no time and sets both angles to 60.
            mDash.animateAngle1(60);
            mDash.animateAngle2(60);
        }
    }

    /**
     * The null check here protects every helper called below, since they dereference batteryDetail
     * without checking.
     */
    public final void updateBatteryInfo() {
        if (batteryDetail == null) return;
        updateTemperature();
        mTeResidualCapacity.setText(batteryDetail.getResidualCapacityPercentage());
        updateTimeAndDash();
        mTeCapacity.setText(batteryDetail.getResidualCapacity() + "/"
                + batteryDetail.getStandarCapacity() + "Ah");
        mTeCycles.setText(batteryDetail.getCycles());
        mItemVoltage.setValue(batteryDetail.getTotalVoltage());
        mItemCurrent.setValue(batteryDetail.getCurrent());
        // The power text gets a leading minus when the parsed current is negative, so current -5
        // with power 60 shows -60; zero or positive current shows the power string as given.
        float current = NumberParser.parseFloatLocalized(batteryDetail.getCurrent());
        if (current < 0) {
            mItemPower.setValue("-" + batteryDetail.getPower());
        } else {
            mItemPower.setValue(batteryDetail.getPower());
        }
        // Passes the box and the current detail to BatteryStore.deliverThrottled after every
        // redraw.
        BatteryStore.deliverThrottled(batteryDetailSource, batteryDetail);
    }

    /**
     * Rebuilds the fault list, resizes its container to fit, and raises a notification plus
     * vibration when real faults exist.
     */
    public final void updateProtectionList() {
        if (protectionBean == null) return;
        protectionItems.clear();
        protectionItems.addAll(protectionBean.getListErr());
        if (protectionItems.size() == 0) {
            // The adapter shows the text short name only when the item has a name.
            protectionItems.add(new ProtectionItemBean(0,
                    getString(R.string.str_normal), getString(R.string.str_normal)));
        }

        //按条目数设置列表高度，最高320
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRecyclerGroup.getLayoutParams();
        // Height is 24 mm plus 60 mm per row, capped at 320 mm: 3 rows give 24 + 180 = 204 mm,
        // while 5 rows give 324 and are cut to 320. An empty fault list still counts as one row
        // because of the placeholder item.
        float listHeight = AutoSizeHelper.mmToPx(context, 24f) + AutoSizeHelper.mmToPx(context,
                protectionItems.size() * 60);
        layoutParams.height = (int) (listHeight >= AutoSizeHelper.mmToPx(context, 320f) ?
                AutoSizeHelper.mmToPx(context, 320f) : listHeight);
        mRecyclerGroup.setLayoutParams(layoutParams);
        protectionAdapter.notifyDataSetChanged();

        // Tests the bean's own list, not protectionItems, so the placeholder row never triggers a
        // notification.
        if (protectionBean.getListErr().size() == 0) return;
        StringBuilder errorString = new StringBuilder();
        if (protectionBean.getListErr().size() > 0) {
            for (ProtectionItemBean item : protectionBean.getListErr()) {
                errorString.append(context.getString(item.getNameId())).append(",");
            }
            // Drops the trailing comma, so faults A and B give A,B.
            errorString.deleteCharAt(errorString.length() - 1);
        }

        //通知栏
        String text = errorString.toString();
        // Notifies when the fault text changed or more than 60000 ms have passed since the last
        // notification; a repeat inside that minute stays silent. Text and time are stored before
        // showing so the next message compares against this one.
        if (!text.equals(lastNotifyText)
                || (System.currentTimeMillis() - lastNotifyTime > 60000L)) {
            lastNotifyText = text;
            lastNotifyTime = System.currentTimeMillis();
            NotificationHelper.showNotification(getActivity(), R.mipmap.ic_launcher_round, getString(R.string.app_name),
                    errorString.toString(), v -> {

                    });
            MiscUtil.vibrate2(context);
        }
    }

    /**
     * Requires a non-null batteryDetail; its only caller, updateBatteryInfo, has already checked.
     */
    public final void updateTemperature() {
        mTeMos.setText(batteryDetail.getTemperature() + "\u2103");
    }

    /**
     * Handles the listed codes after the base class has seen the message; any other code is
     * ignored here.
     */
    @Override
    public void onMessage(EventMessage message) {
        super.onMessage(message);
        switch (message.getCode()) {
            //详情更新
            case 263:
                // A detail update also hides any loading indicator, then re-reads the stored
                // detail and redraws all readings and the dial.
                dismissLoading();
                batteryDetail = BatteryStore.getBatteryDetail();
                updateBatteryInfo();
                break;

            //电压更新
            case 264:
                BatteryStore.getBatteryVoltage();
                break;

            case 275:
                BatteryStore.getBatteryBaoHu();
                break;

            //故障保护
            case 532:
                // Replaces the stored protection bean and rebuilds the list; a null result leaves
                // the list as it was because updateProtectionList returns early.
                protectionBean = BatteryStore.getProtection();
                updateProtectionList();
                break;

            case 517:
                // Only the views are reset; batteryDetail and protectionBean keep their last
                // values.
                resetValues();
                break;
        }
    }

    /**
     * On each resume the title takes the connected device's name; with no connected device the
     * title keeps its current text.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (DeviceManager.getConnectedBean() != null) {
            mTitle.setTitle(DeviceManager.getConnectedBean().getName());
        }
    }
}
