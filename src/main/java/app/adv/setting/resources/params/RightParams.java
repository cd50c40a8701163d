package app.adv.setting.resources.params;

import app.resources.ResourceIds;

/**
 * The function-state register 0x2E: the eight temperature sensors, one bit each.
 */
public class RightParams extends LeftParams {
    public RightParams() {
        register = 0x2E;
        // state 1 tells this register's items apart from 0x2D's. getItem copies it into each bean.
        state = 1;
        keyIds = new int[]{ResourceIds.str_temp_1, ResourceIds.str_temp_2, ResourceIds.str_temp_3, ResourceIds.str_temp_4,
                ResourceIds.str_temp_5, ResourceIds.str_temp_6, ResourceIds.str_temp_7, ResourceIds.str_temp_8};
    }
}
