/* Stand-in for a type of a foreign SDK that only AppUtils's helper methods name: the members they call. */
package services.ads;

public class AdEvent {
    public final long time;
    public final String label;
    public final AdEvent parent;

    public AdEvent(long time, String label, AdEvent parent) {
        this.time = time;
        this.label = label;
        this.parent = parent;
    }
}
