package app.event.options;

import com.ixreno.lib_base.bean.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Option tables of the LB parameters; a field's hex value is the index into its table.
 */
public class KeyValueTables {
    // 充放电过流保护电压 (mV)
    public static List<KeyValueBean> levelsA = of("8", "11", "14", "17", "19", "22", "25", "28", "31", "33", "36", "39", "42", "44", "47", "50");
    // 短路保护电压 (mV)
    public static List<KeyValueBean> levelsB = of("22", "33", "44", "56", "67", "78", "89", "100");
    // 过流保护延时 (ms)
    public static List<KeyValueBean> rateItemsA = of("8", "20", "40", "80", "160", "320", "640", "1280");
    // 短路保护延时 (us)
    public static List<KeyValueBean> rateItemsB = of("70", "100", "200", "400");

    /**
     * index is the position in keys, so a register's hex value picks its entry by position. For
     * example, levelsB code 3 gives "56". Reordering keys changes what every code means.
     */
    public static List<KeyValueBean> of(String... keys) {
        List<KeyValueBean> list = new ArrayList<>();
        for (int i = 0; i < keys.length; i++) {
            KeyValueBean bean = new KeyValueBean();
            bean.key = keys[i];
            bean.index = i;
            list.add(bean);
        }
        return list;
    }
}
