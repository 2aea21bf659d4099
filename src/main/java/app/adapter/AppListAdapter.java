/*
 * Backs the app filter's list with rows built from items, each showing an app's icon, name and a
 * switch image. The switch reads on unless the app's package is in the disabled set, and a null
 * set counts as empty. Tapping a row toggles the package in that set and redraws the list. The
 * host fills items and assigns disabled before rows are tapped; the set is edited in place, so
 * whoever holds it sees each change.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellanor.freeunlimitedvpn.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.model.AppInfo;

/**
 * The app filter's rows: an app's icon and name and a switch, on while the app uses the VPN. A
 * row's switch moves its package out of the disabled set, or into it.
 */
public class AppListAdapter extends BaseAdapter {
    public final Activity activity;
    public final List<AppInfo> items = new ArrayList<>();
    /**
     * Packages kept off the VPN; the adapter edits this very set rather than a copy of it.
     */
    public Set<String> disabled;
    public AppItemListener listener;

    /**
     * The screen that hosts the list.
     */
    public interface AppItemListener {
    }

    public AppListAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AppInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when there is one and inflates item_app only for a new row.
        View row = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.item_app, parent, false);
        final AppInfo app = getItem(position);
        ((ImageView) row.findViewById(R.id.app_icon)).setImageDrawable(app.icon);
        ((TextView) row.findViewById(R.id.app_name)).setText(app.name);
        boolean enabled = disabled == null || !disabled.contains(app.packageName);
        ((ImageView) row.findViewById(R.id.app_switch)).setImageResource(enabled
                ? R.drawable.img_notification_switch_on : R.drawable.img_notification_switch_off);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set.remove returns false when the package was absent, so one tap does exactly
                // one thing: a package in the set comes out (switch on), one not in it goes in
                // (switch off).
                if (!disabled.remove(app.packageName)) {
                    disabled.add(app.packageName);
                }
                // Redraws every row so the switch images follow the changed set.
                notifyDataSetChanged();
            }
        });
        return row;
    }
}
