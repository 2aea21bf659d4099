/*
 * Ad listener tied to a DisconnectAct that overrides only the load-failure callback, with an empty
 * body, so a failed load takes no action.
 */
package app.ads;

import com.zentetro.videotoaudio.secure.activity.DisconnectAct;
import com.google.android.gms.ads.AdListener;

public class DisconnectAdListener extends AdListener {
    public final DisconnectAct activity;

    public DisconnectAdListener(DisconnectAct disconnectAct) {
        this.activity = disconnectAct;
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }
}
