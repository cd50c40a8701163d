/*
 * Holds one parameter value cut from a device frame: the original hex slice, an optional edited
 * replacement, and the position that identifies which parameter it is. The start offset drives
 * every conversion. getValue() decodes the edited value if present, otherwise the original, into
 * display text. setDataChange() encodes user input back into hex for the offsets that need it.
 * getDataChange() supplies the hex to send, padded to the original width.
 */
package com.ixreno.lib_base.bean.lb;

import android.content.Context;
import android.text.TextUtils;

import com.ixreno.lib_base.bean.KeyValueBean;

import app.event.options.KeyValueTables;
import app.util.NumberParser;
import app.util.NumberUtil;
import app.util.MiscUtil;

import java.io.Serializable;
import java.util.List;

public class LBParameterItemBean implements Serializable {
    public String data;//指令数据
    public String dataChange;//修改后的指令数据
    public int nameId;
    public int start;//指令数据的起始位
    public int length;//指令数据的长度
    public String unit;//单位
    /**
     * Type 1 items, at starts 38 to 48, have a value list from getParameterData. All other items
     * are free numeric input.
     */
    public int type = 0;//1：取值见getParameterData()

    public LBParameterItemBean(int nameId, int start, int length, String data, String unit, int type) {
        this.nameId = nameId;
        this.start = start;
        this.length = length;
        this.data = data;
        this.unit = unit;
        this.type = type;
    }

    public static LBParameterItemBean get(int nameId, int start, int length, String data, String unit, int type) {
        return new LBParameterItemBean(nameId, start, length, data, unit, type);
    }

    public String getData() {
        return data;
    }

    /**
     * Returns the original slice when nothing was edited. Otherwise the edited hex is padded to
     * the original slice's length, so a 2-character edit fills a 4-character field.
     */
    public String getDataChange() {
        if (TextUtils.isEmpty(dataChange)) {
            return data;
        } else {
            return MiscUtil.padLeft(dataChange, data.length());
        }
    }

    public int getLength() {
        return length;
    }

    public String getName(Context ctx) {
        return ctx.getString(nameId);
    }

    public int getNameId() {
        return nameId;
    }

    /**
     * Gives the choice list for the table-backed offsets, the same tables getValue indexes into.
     * Every other offset has no list and returns null.
     */
    public List<KeyValueBean> getParameterData() {
        if (start == 38 || start == 42) {//充电过流保护电压；放电过流保护电压
            return KeyValueTables.levelsA;
        } else if (start == 46) {//短路保护电压
            return KeyValueTables.levelsB;
        } else if (start == 40 || start == 44) {//充电过流保护延时；放电过流保护延时
            return KeyValueTables.rateItemsA;
        } else if (start == 48) {//短路保护延时
            return KeyValueTables.rateItemsB;
        }
        return null;
    }

    public int getStart() {
        return start;
    }

    public int getType() {
        return type;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * Picks the decoding by start offset, and an edited value takes priority over the received one
     * so edits show before they are sent.
     */
    public String getValue() {
        String value;
        String data = this.data;
        if (!TextUtils.isEmpty(dataChange)) {
            data = dataChange;
        }
        if (start == 6) {//总容量
            // Capacity is stored in tenths. A raw value of 505 is shown as 50.5.
            value = NumberUtil.formatDecimal((float) NumberUtil.hexToLong(data) / 10, 1);
        } else if (start == 38 || start == 42) {//充电过流保护电压；放电过流保护电压
            // The raw number is used as a list index, and the entry's key is the text shown. A
            // code past the end of the table makes List.get throw.
            value = KeyValueTables.levelsA.get((int) NumberUtil.hexToLong(data)).getKey();
        } else if (start == 46) {//短路保护电压
            value = KeyValueTables.levelsB.get((int) NumberUtil.hexToLong(data)).getKey();
        } else if (start == 40 || start == 44) {//充电过流保护延时；放电过流保护延时
            value = KeyValueTables.rateItemsA.get((int) NumberUtil.hexToLong(data)).getKey();
        } else if (start == 48) {//短路保护延时
            value = KeyValueTables.rateItemsB.get((int) NumberUtil.hexToLong(data)).getKey();
        } else if (start == 50 || start == 52 || start == 54 || start == 56 || start == 58 || start == 60 || start == 62 || start == 64) {//温度
            value = String.valueOf(NumberUtil.hexToByte(data));
        } else {
            value = NumberUtil.hexToDecimal(data);
        }
        return value;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Empty input resets the edit to "", so getValue and getDataChange fall back to the received
     * data.
     */
    public void setDataChange(String dataChange) {
        if (TextUtils.isEmpty(dataChange)) {
            this.dataChange = "";
        } else {
            // Only the battery count, capacity and voltage offsets are converted to hex here.
            // Every other offset, including the temperature and table-backed ones, stores the
            // input exactly as given.
            if (start == 2) {
                dataChange = MiscUtil.padLeft(NumberUtil.stringToHex(dataChange), 2);
            } else if (start == 6) {//总容量
                // Reverses getValue's divide by 10, and the int cast truncates. Input "50.57"
                // becomes 505.7 and then 505, which reads back as 50.5.
                float f = NumberParser.parseFloatLocalized(dataChange) * 10;
                dataChange = String.valueOf((int) f);
                dataChange = MiscUtil.padLeft(NumberUtil.stringToHex(dataChange), 2);
            } else if (start == 10 || start == 14 || start == 18 || start == 22 || start == 26 || start == 30 || start == 34) {
                dataChange = MiscUtil.padLeft(NumberUtil.stringToHex(dataChange), 2);
            }
            this.dataChange = dataChange;
        }
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setNameId(int nameId) {
        this.nameId = nameId;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

}
