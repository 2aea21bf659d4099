/*
 * Draws server rows over ServerListAdapter's list, mapping each ServerInfo to a country name with
 * an optional area, a ping text, a flag image and a lock on VIP servers. hideLockIcon sets
 * lockHidden, which nothing here sets back to false, and redraws so every VIP lock disappears.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellanor.freeunlimitedvpn.R;
import com.zentetro.videotoaudio.secure.activity.ServerListAct;

import java.util.Locale;

import app.ads.MainFragment;
import app.vpn.model2.ServerInfo;

/**
 * Server rows: the flag, the country (and area), the ping, and a lock on VIP servers unless the
 * lock is hidden.
 */
public class ServerAdapter extends ServerListAdapter {
    public final ServerListAct activity;
    /** When the rows were sorted, in seconds since the servers were refreshed. */
    public long timestamp;
    public boolean lockHidden;

    public ServerAdapter(ServerListAct activity) {
        this.activity = activity;
    }

    public void hideLockIcon() {
        lockHidden = true;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_server, parent, false);
        // Ping text: a delay of 120 reads "120 ms", and any negative delay reads "-".
        ServerInfo server = getItem(position);
        // A Locale built from only a region code yields that region's name in the device language;
        // a non-empty area is appended after " - ".
        String name = new Locale("", server.country).getDisplayCountry();
        ((TextView) row.findViewById(R.id.server_name)).setText(TextUtils.isEmpty(server.area) ? name : name + " - " + server.area);
        ((TextView) row.findViewById(R.id.server_ping)).setText(server.pingDelay >= 0
                ? String.format(Locale.US, "%d ms", server.pingDelay) : "-");
        ((ImageView) row.findViewById(R.id.server_flag)).setImageResource(MainFragment.flagOf(parent.getContext(), server));
        // The lock shows only when the server is VIP and hideLockIcon has not been called.
        row.findViewById(R.id.server_lock).setVisibility(server.vip && !lockHidden ? View.VISIBLE : View.GONE);
        return row;
    }
}
