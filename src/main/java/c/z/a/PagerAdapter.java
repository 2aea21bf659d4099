package c.z.a;

import android.database.DataSetObservable;
import android.view.ViewGroup;

/**
 * Base class of the pager adapters.
 */
public abstract class PagerAdapter {

    /**
     * Observers registered here are notified through this one final observable for the adapter's
     * whole life.
     */
    public final DataSetObservable observable = new DataSetObservable();

    /**
     * This does nothing by default. A subclass can override it, together with finishUpdate, to
     * bracket a batch of page changes.
     */
    public void startUpdate(ViewGroup container) {
    }

    /**
     * Remove a page for the given position. Subclasses must override this.
     *
     * @param container The containing View from which the page will be removed.
     * @param position  The page position to be removed.
     * @param object    The object that stands for the page.
     */
    public void destroyItem(ViewGroup container, int position, Object object) {
        // There is no default removal, so a subclass that ever has pages removed must override
        // this.
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    /**
     * This does nothing by default and is the counterpart of startUpdate.
     */
    public void finishUpdate(ViewGroup container) {
    }

}
