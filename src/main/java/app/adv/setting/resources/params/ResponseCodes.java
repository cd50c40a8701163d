package app.adv.setting.resources.params;

/**
 * Notify codes of the two function-state reads (registers 0x2D and 0x2E).
 */
public class ResponseCodes {
    /**
     * The low byte equals the register read, 0x2D or 0x2E.
     */
    public static final int GET_LEFT_STATE = 0x022D;
    public static final int GET_RIGHT_STATE = 0x022E;
}
