package app.adv.setting.resources.params;

import android.content.Context;

import com.ixreno.lib_base.bean.KeyValueBean;

import app.resources.ResourceIds;
import app.util.CommandFrameBuilder;
import app.util.HexCodec;
import app.util.MiscUtil;
import app.util.NumberUtil;

/**
 * The function-state register 0x2D: one switch per bit of its low data byte.
 */
public class LeftParams {
    public char register = 0x2D;
    public int state = 0;
    public int[] keyIds = {ResourceIds.str_switch_function, ResourceIds.str_load_check, ResourceIds.str_balance_enable,
            ResourceIds.str_charge_balance, 0, 0, 0, ResourceIds.str_full_capacity};
    /**
     * The state bits as '0'/'1', bit 0 first.
     */
    public String raw;

    /**
     * Takes the reply frame DD reg 00 02 HH LL CS CS 77.
     */
    public void setRaw(String hexReply) {
        // Hex characters 10-11 are LL, the low data byte. It is padded to 8 bits, then reversed so
        // that raw index i is bit i. For example, LL 0x05 gives "00000101", then "10100000", so
        // indexes 0 and 2 are on.
        String bits = MiscUtil.padLeft(NumberUtil.hexToBinary(hexReply.substring(10, 12)), 8);
        raw = MiscUtil.reverseString(bits);
    }

    public String getRaw() {
        return raw;
    }

    public KeyValueBean getItem(Context context, int index) {
        // index must be 0-7. keyIds holds 0 at indexes 4-6.
        KeyValueBean bean = KeyValueBean.get(keyIds[index], String.valueOf(raw.charAt(index)));
        bean.state = state;
        bean.index = index;
        return bean;
    }

    public String describe() {
        return Integer.toHexString(register) + ":" + raw;
    }

    public void select(int index) {
        char[] bits = raw.toCharArray();
        // Toggles one bit in place. The string stays 8 characters long.
        bits[index] = bits[index] == '1' ? '0' : '1';
        raw = new String(bits);
    }

    /**
     * The write frame of the whole register, high byte zero.
     */
    public String getCommand() {
        // Reversed back to most-significant-bit first before the hex conversion. For example,
        // "10100000" gives "00000101", then "5", padded to "05", so the data is 00 05.
        String value = NumberUtil.binaryToHex(MiscUtil.reverseString(raw));
        return CommandFrameBuilder.buildSecondaryFrame(register, HexCodec.hexToBytes("00" + MiscUtil.padLeft(value, 2)));
    }
}
