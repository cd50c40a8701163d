/*
 * Renders each Bluetooth device found as a row showing its name, an estimated distance, a
 * signal-strength icon, a connection switch with state text, and an auto-connect button. The
 * button's text, color and background flip according to whether AutoConnectList holds the device's
 * MAC. Taps on the button are registered as child clicks, so they reach the adapter's child-click
 * listener rather than the row click.
 */
package yep.elivate.view.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixreno.lib_base.bean.BleBean;
import com.ixreno.lib_base.view.widget.SwitchView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.util.AutoConnectList;
import app.util.RssiDistance;

import java.util.List;

import yep.elivate.R;

public class AdapterBleItem extends BaseQuickAdapter<BleBean, BaseViewHolder> {
    /**
     * Icons chosen by BleBean.getRssiImgIndex(); that index must lie from 0 to 4, or the array
     * lookup throws.
     */
    public int[] rssiImages = new int[]{
            R.mipmap.img_rssi_0,
            R.mipmap.img_rssi_1,
            R.mipmap.img_rssi_2,
            R.mipmap.img_rssi_3,
            R.mipmap.img_rssi_4,
    };

    public AdapterBleItem(@Nullable List<BleBean> data) {
        super(R.layout.adapter_ble_item, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BleBean item) {
        helper.setText(R.id.id_adapter_ble_name, item.getName());
        // The distance text joins the localized label, a full-width colon, the value from
        // RssiDistance and an "m" suffix.
        helper.setText(R.id.id_adapter_ble_mac, mContext.getString(R.string.str_distance) + "：" + RssiDistance.rssiToDistance(item) + "m");
        helper.setImageResource(R.id.id_adapter_ble_rssi, rssiImages[item.getRssiImgIndex()]);
        SwitchView switchView = helper.getView(R.id.id_adapter_ble_switch);
        switchView.setChecked(item.isConnect());
        helper.setText(R.id.id_adapter_ble_state, item.isConnect() ? R.string.str_connected : R.string.str_disconnected);
        // When the device is already set to auto-connect, the button offers to turn it off, using
        // the close style; otherwise it offers to turn it on.
        boolean isAutoConnect = AutoConnectList.isAutoConnect(item.getMac());
        helper.setText(R.id.id_ble_item_auto_connect, isAutoConnect ? R.string.str_close_auto : R.string.str_auto_connect);
        helper.setTextColor(R.id.id_ble_item_auto_connect, isAutoConnect ?
                ContextCompat.getColor(mContext, R.color.color_open_auto) :
                ContextCompat.getColor(mContext, R.color.color_text_fff));
        helper.setBackgroundRes(R.id.id_ble_item_auto_connect, isAutoConnect ?
                R.drawable.draw_close_auto : R.drawable.draw_open_auto);
        helper.addOnClickListener(R.id.id_ble_item_auto_connect);
    }
}
