/* Stand-in for a type of a foreign SDK that only AppUtils's helper methods name: the members they call. */
package services.ads;

import java.util.ArrayList;
import java.util.List;

public class EventSink {
    public boolean enabled;
    public final List<AdEvent> events = new ArrayList<>();

    public void record(AdEvent event, long time, String... labels) {
        events.add(new AdEvent(time, labels.length > 0 ? labels[0] : null, event));
    }
}
