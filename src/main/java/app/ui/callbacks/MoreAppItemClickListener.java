/*
 * Click handler bound to one app list item: each click passes that item's package name and the
 * adapter's context to the adapter's openInPlayStore method.
 */
package app.ui.callbacks;

import android.view.View;

import com.sellanor.freeunlimitedvpn.All_ui.All_activitys.MoreAppAct.AppListAdapter;

import app.vpn.main.api.AppListResponse.AppInfo;

public class MoreAppItemClickListener implements View.OnClickListener {

    public final AppInfo item;

    public final AppListAdapter parent;

    public MoreAppItemClickListener(AppListAdapter parent, AppInfo item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        parent.openInPlayStore(parent.context, item.packageName);
    }
}
