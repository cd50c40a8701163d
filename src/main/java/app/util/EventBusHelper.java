package app.util;

import app.event.EventListMessage;
import app.event.EventMessage;
import app.keys.c_2;

public class EventBusHelper {
    public static void postValueEvent(EventListMessage so) {
        c_2.c().l(so);
    }

    public static void postCarPressureEvent(EventMessage so) {
        c_2.c().l(so);
    }

    public static void registerIfAbsent(Object who) {
        c_2 eventBus = c_2.c();
        // Guards against double registration and against unregistering an unknown subscriber.
        if (!eventBus.j(who)) {
            eventBus.p(who);
        }
    }

    public static void unregisterIfPresent(Object who) {
        c_2 eventBus = c_2.c();
        if (eventBus.j(who)) {
            eventBus.r(who);
        }
    }

}
