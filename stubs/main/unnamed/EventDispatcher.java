package unnamed;

import org.greenrobot.eventbus.EventBus;

/** Hands on to greenrobot EventBus. */
public class EventDispatcher {

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}
