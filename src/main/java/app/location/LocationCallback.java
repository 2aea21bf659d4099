package app.location;

import com.sellanor.freeunlimitedvpn.dao.Local_data;

/**
 * Hears the result of an address lookup.
 */
public interface LocationCallback {
    /**
     * Called with the looked-up address data.
     */
    void onLocalInfoLoaded(Local_data data);
}
