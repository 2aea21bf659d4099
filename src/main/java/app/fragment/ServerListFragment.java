/*
 * Server list fragment whose rows come from a ServerAdapter built around the hosting activity.
 */
package app.fragment;

import app.adapter.ServerAdapter;
import app.adapter.ServerListAdapter;

public class ServerListFragment extends BaseServerListFragment {

    @Override
    public ServerListAdapter createAdapter(){
        return new ServerAdapter(activity);
    }

}
