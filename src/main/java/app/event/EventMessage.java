package app.event;

/**
 * An event posted on the bus: a code and an optional payload.
 */
public class EventMessage<T> {
    public int code;
    public T data;

    /**
     * data stays null with this constructor, so getData returns null.
     */
    public EventMessage(int code) {
        this.code = code;
    }

    public EventMessage(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
