/*
 * Base adapter whose rows are the public servers list, in order, with each row's position as its
 * id. Subclasses supply getView, and whoever changes servers must call notifyDataSetChanged.
 */
package app.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import app.vpn.model2.ServerInfo;

/**
 * A list of servers, one row each.
 */
public abstract class ServerListAdapter extends BaseAdapter {
    public final List<ServerInfo> servers = new ArrayList<>();

    @Override
    public int getCount() {
        return servers.size();
    }

    @Override
    public ServerInfo getItem(int position) {
        return servers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
