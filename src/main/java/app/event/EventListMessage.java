package app.event;

import java.util.List;

/**
 * An event posted on the bus with a list payload (the scan result).
 */
public class EventListMessage {
    public int code;
    /**
     * A raw List. Receivers cast the elements themselves.
     */
    public List list;

    public EventListMessage(int code, List list) {
        this.code = code;
        this.list = list;
    }

    public int getCode() {
        return code;
    }
}
