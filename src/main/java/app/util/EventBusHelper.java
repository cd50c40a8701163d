/*
 * Thin wrappers over the default greenrobot EventBus: two post methods for the app's event types,
 * plus register and unregister calls guarded by isRegistered so that a second call in a row is a
 * no-op.
 */
package app.util;

import app.event.EventListMessage;
import app.event.EventMessage;
import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {
    public static void postValueEvent(EventListMessage event) {
        EventBus.getDefault().post(event);
    }

    public static void postEvent(EventMessage event) {
        EventBus.getDefault().post(event);
    }

    public static void registerIfAbsent(Object who) {
        EventBus eventBus = EventBus.getDefault();
        if (!eventBus.isRegistered(who)) {
            eventBus.register(who);
        }
    }

    public static void unregisterIfPresent(Object who) {
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(who)) {
            eventBus.unregister(who);
        }
    }

}
