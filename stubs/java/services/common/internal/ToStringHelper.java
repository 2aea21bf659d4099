/* Stand-in for a type of a foreign SDK that only AppUtils's helper methods name: the members they call. */
package services.common.internal;

public class ToStringHelper {
    public final Object object;

    public ToStringHelper(Object object) {
        this.object = object;
    }

    @Override
    public String toString() {
        return object.getClass().getSimpleName() + "{}";
    }
}
