/*
 * Runnable that, when run, turns off the refreshing indicator of the ServerListAct's
 * SwipeRefreshLayout and does nothing else.
 */
package app.ads;

import com.zentetro.videotoaudio.secure.activity.ServerListAct;

public class ServerListRefresher implements Runnable {
    public final ServerListAct activity;

    public ServerListRefresher(ServerListAct serverListAct) {
        this.activity = serverListAct;
    }

    @Override
    public void run() {
        this.activity.swipeRefreshLayout.setRefreshing(false);
    }
}
