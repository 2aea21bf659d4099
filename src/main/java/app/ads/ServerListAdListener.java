/*
 * Ad listener tied to a ServerListAct that overrides only the load-failure callback, with an empty
 * body, so a failed load does nothing.
 */
package app.ads;

import com.zentetro.videotoaudio.secure.activity.ServerListAct;
import com.google.android.gms.ads.AdListener;

public class ServerListAdListener extends AdListener {
    public final ServerListAct activity;

    public ServerListAdListener(ServerListAct serverListAct) {
        this.activity = serverListAct;
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }
}
