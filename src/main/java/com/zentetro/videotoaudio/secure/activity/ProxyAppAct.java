/*
 * Lets the user choose which launchable apps are left out of the VPN, stored as a set of package
 * names in shared preferences under disable_app_list. An AppListLoader scans and sorts the apps in
 * the background. Its callback copies them into apps, the list shared through SessionCache,
 * rereads the saved choices and rebinds the adapter. The adapter's disabled set is the same object
 * as disabledPackages, so the select-all switch edits it directly. On back the choices are saved.
 * When the VPN is connected or connecting and the choices differ from what was loaded, a tip
 * dialog appears instead, and both of its buttons save.
 */
package com.zentetro.videotoaudio.secure.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.collection.ArraySet;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.AppListAdapter;
import app.cache.SessionCache;
import app.model.AppInfo;
import app.stat.session.VpnStateStore;
import app.task.AppUtils;
import app.task.BackgroundTask;
import app.toolbar.ToolbarAction;
import app.ui.dialog.TipDialogBuilder;
import app.vpn.core.VpnManager;

import c.w.DeviceUtils;

import com.zentetro.videotoaudio.secure.app.base.BaseAct;
import com.zentetro.videotoaudio.secure.view.CustomToolbar;
import com.sellanor.freeunlimitedvpn.R;
import com.veltazo.lib.SignalService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ProxyAppAct extends BaseAct implements SwipeRefreshLayout.OnRefreshListener {

    public CustomToolbar toolbar;
    public Dialog tipDialog;

    /**
     * This is the SessionCache list itself, so clearing and refilling it also changes the cached
     * list.
     */
    public List<AppInfo> apps;

    /**
     * disabledPackages holds the current choices. savedDisabledPackages holds what was last read
     * from preferences, and onBackPressed compares the two.
     */
    public Set<String> disabledPackages;
    public Set<String> savedDisabledPackages;

    public AppListLoader appLoader;

    public ListView listView;

    public AppListAdapter appAdapter;

    public SwipeRefreshLayout refreshLayout;
    /**
     * This mirrors the switch image and is true when no listed app is disabled.
     * updateSelectAllState recomputes it after every rebind.
     */
    public boolean allSelected = false;
    public TextView headerTitle;
    public LinearLayout selectAllLayout;
    public ImageView selectAllSwitch;

    @Override
    public boolean usesToolbar() {
        return true;
    }

    @Override
    public void onBackPressed() {
        try {
            int enabledCount = getEnabledCount();
            // Leaving with every listed app disabled is refused with a notice, but only when the
            // list has rows.
            if (enabledCount == 0 && appAdapter.items.size() > 0) {
                TipDialogBuilder builder = new TipDialogBuilder(activity);
                builder.setMessage(R.string.tip_none_select);
                builder.setButton(DialogInterface.BUTTON_NEGATIVE, R.string.label_ok, true, null);

                VpnStateStore.showDialog(activity, builder.createDialog());
            } else {
                VpnManager vpnManager = VpnManager.instance;
                boolean tip = false;

                if (vpnManager != null) {
                    if (SignalService.isConnected() || vpnManager.isConnecting()) {
                        // The sets are compared as sets, not by order. For example, current {a,b}
                        // and saved {a,c} have equal sizes, but b is missing from saved, so the
                        // tip shows. Current empty with saved {a} also shows it.
                        int disabledSize = disabledPackages.size();
                        int savedSize = savedDisabledPackages.size();

                        if (disabledSize > 0) {
                            if (disabledSize != savedSize) {
                                tip = true;
                            } else {
                                for (String packageName : disabledPackages) {
                                    if (!savedDisabledPackages.contains(packageName)) {
                                        tip = true;
                                        break;
                                    }
                                }
                            }
                        } else if (savedSize > 0) {
                            tip = true;
                        }
                    }
                }

                if (tip) {
                    showApplyTip();
                } else {
                    saveDisabledApps();
                    super.onBackPressed();
                }
            }
        } catch (Throwable e) {
            // Any error while checking falls back to a plain back press without saving.
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_app_list);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.WHITE);
        }
        this.toolbar = findViewById(R.id.toolbar);
        this.toolbar.setOnTabClicklistener(new ToolbarAction(ProxyAppAct.this));
        this.toolbar.setTitle(getResources().getString(R.string.menu_vpn_setting));
        // The sets start empty so counting and comparing work before loadDisabledApps fills them.
        disabledPackages = new ArraySet<>(0);
        savedDisabledPackages = new ArraySet<>(0);
        apps = SessionCache.getInstance().items;

        refreshLayout = findViewById(R.id.refresh_layout);
        listView = findViewById(R.id.list);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.color_main_content_text);

        headerTitle = findViewById(R.id.app_header_title);
        selectAllLayout = findViewById(R.id.select_all_layout);
        selectAllSwitch = findViewById(R.id.select_all_switch);

        appAdapter = new AppListAdapter(activity);
        appAdapter.listener = new AppListAdapter.AppItemListener() {
        };
        listView.setAdapter(appAdapter);

        selectAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped first and then applied. Turning it off adds every listed
                // package to the disabled set, and turning it on clears that set.
                allSelected ^= true;
                if (allSelected == false) {
                    for (AppInfo info : appAdapter.items) {
                        appAdapter.disabled.add(info.packageName);
                    }
                } else {
                    if (appAdapter.disabled != null) {
                        appAdapter.disabled.clear();
                    }
                }
                appAdapter.notifyDataSetChanged();
                updateSelectAllState();
            }
        });
    }

    @Override
    public void onDestroy() {
        // The list is written back to the cache only when it has entries.
        if (apps != null && apps.size() > 0) {
            SessionCache.getInstance().items = apps;
        }

        super.onDestroy();

        VpnStateStore.dismissDialog(activity, tipDialog);
    }

    @Override
    public void onRefresh() {
        // With apps already loaded, a pull refresh only rereads the saved choices and rebinds,
        // without a new scan. An empty or null list leads to a full load instead.
        if (apps != null && apps.size() > 0) {
            refreshLayout.setRefreshing(true);

            loadDisabledApps();
            refreshAdapter();

            refreshLayout.setRefreshing(false);
        } else {
            loadAppList();
        }
    }

    @Override
    public void loadData() {
        loadAppList();
    }

    /**
     * For example, 10 rows with 3 disabled gives 7. Only listed apps count, so a saved package
     * that is no longer installed changes nothing. The result is 0 when the adapter has no rows,
     * whatever is disabled.
     */
    public final int getEnabledCount() {
        int total = appAdapter.getCount();
        int disableCount = 0;
        for (AppInfo info : appAdapter.items) {
            if (disabledPackages.contains(info.packageName)) {
                disableCount++;
            }
        }

        if (total <= 0) {
            return 0;
        }

        return total - disableCount;
    }

    public void loadDisabledApps() {
        // The preferences file and the key share one name, and saveDisabledApps writes to the same
        // pair.
        Set<String> savedPackages = AppUtils.getPrefs(activity, "disable_app_list")
                .getStringSet("disable_app_list", null);

        // When nothing has been saved yet, both sets keep their current contents.
        if (savedPackages != null) {
            disabledPackages.clear();
            disabledPackages.addAll(savedPackages);

            savedDisabledPackages.clear();
            savedDisabledPackages.addAll(savedPackages);
        }
    }

    public final void showApplyTip() {
        // The dialog is built once and reused on later back presses.
        if (tipDialog == null) {
            TipDialogBuilder builder = new TipDialogBuilder(activity);

            AppUtils.showView(builder.titleView);
            builder.titleView.setText(R.string.tip_tips);
            builder.setMessage(R.string.tip_apply);

            // Restart saves the choices and finishes with RESULT_OK for the activity that started
            // this one. Later also saves, but finishes with the default result.
            builder.setButton(DialogInterface.BUTTON_POSITIVE,
                    R.string.op_restart, true, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            saveDisabledApps();
                            setResult(RESULT_OK);

                            finish();
                        }
                    });

            builder.setButton(DialogInterface.BUTTON_NEGATIVE,
                    R.string.op_later, true, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            saveDisabledApps();
                            finish();
                        }
                    });

            tipDialog = builder.createDialog();
        }

        VpnStateStore.showDialog(activity, tipDialog);
    }

    public void saveDisabledApps() {
        if (disabledPackages != null) {
            // The current set is stored as it stands, under the same key that loadDisabledApps
            // reads.
            Set<String> savedPackages = disabledPackages;

            SharedPreferences.Editor editor = AppUtils.getPrefs(getApplicationContext(),
                    "disable_app_list").edit();
            editor.putStringSet("disable_app_list", savedPackages);
            editor.apply();
        }
    }

    public final void loadAppList() {
        // A new scan starts only when none is running, so a call made during a scan is ignored.
        if (appLoader == null || !appLoader.running) {
            appLoader = new AppListLoader();
            appLoader.callback = new BackgroundTask.TaskCallback() {

                @Override
                public void onStart() {
                    refreshLayout.setRefreshing(true);
                }

                @Override
                public void onSuccess(Object o) {
                    refreshLayout.setRefreshing(false);

                    // After destruction the list is left unchanged, but the saved choices are
                    // still reread and the adapter is still rebound.
                    if (!destroyed) {
                        apps.clear();
                        apps.addAll((List<AppInfo>) o);
                    }
                    // Saved choices are reread on every full load, here on the thread that reads
                    // them.
                    loadDisabledApps();

                    refreshAdapter();
                }

                @Override
                public void onFailure() {
                    // On failure the adapter is rebound with whatever apps already holds.
                    refreshAdapter();
                }
            };

            appLoader.start();
        }
    }

    /**
     * The disabled count is the row count minus getEnabledCount. For example, 10 rows with 3
     * disabled gives 3, so the switch shows off. With no rows getEnabledCount returns 0, so the
     * disabled count is 0 and the switch shows on.
     */
    public void updateSelectAllState() {
        // The listed apps that are disabled.
        int disabled = appAdapter.items.size() - getEnabledCount();
        // The switch image shows on only when no listed app is disabled. Any disabled one shows
        // it off.
        if (disabled <= 0) {
            allSelected = true;
            selectAllSwitch.setImageResource(R.drawable.img_notification_switch_on);
        } else if (disabled == appAdapter.items.size()) {
            allSelected = false;
            selectAllSwitch.setImageResource(R.drawable.img_notification_switch_off);
        } else if (disabled < appAdapter.items.size()) {
            allSelected = false;
            selectAllSwitch.setImageResource(R.drawable.img_notification_switch_off);
        } else if (disabled > appAdapter.items.size()) {
            allSelected = true;
            selectAllSwitch.setImageResource(R.drawable.img_notification_switch_off);
        } else {
            allSelected = false;
            selectAllSwitch.setImageResource(R.drawable.img_notification_switch_on);
        }

        // The header's number is the enabled count, formatted with Locale.US.
        headerTitle.setText(String.format(Locale.US,
                getString(R.string.label_use_vpn_for), getEnabledCount()));
        AppUtils.showView(findViewById(R.id.app_list_header));
    }

    public void refreshAdapter() {
        refreshLayout.setRefreshing(false);
        AppListAdapter adapter = appAdapter;
        // Handing over the same set means changes made through the adapter land in
        // disabledPackages, which saveDisabledApps then stores.
        adapter.disabled = disabledPackages;
        if (apps != null) {
            // The adapter's items are refilled from apps, so clearing them does not touch the
            // cached list.
            adapter.items.clear();
            adapter.items.addAll(apps);
        }
        adapter.notifyDataSetChanged();

        updateSelectAllState();
    }

    /**
     * Scans the launchable apps off the main thread and sorts them by name before returning them.
     */
    public class AppListLoader extends BackgroundTask {

        @Override
        public Object doInBackground() {
            try {
                List<AppInfo> appList = DeviceUtils.getLaunchableApps(ProxyAppAct.this.activity);

                if (appList.size() > 0) {
                    Collections.sort(appList, new AppNameComparator());
                }

                return appList;
            } catch (Exception e) {
                // an empty list is returned below
            }

            // Any exception yields an empty list, which onSuccess then
            // copies into apps.
            return new ArrayList<AppInfo>();
        }
    }

    /**
     * Compares names character by character, ignoring case. Equal characters move on; otherwise
     * the upper-case and then the lower-case forms are tried, and the first pair that still
     * differs decides the order. For example, "apple" against "Banana" compares 'a' with 'B', then
     * 'A' with 'B', then 'a' with 'b', and returns 'a' - 'b' = -1. When one name is a prefix of
     * the other, the shorter sorts first: "App" against "Apple" gives 3 - 5 = -2.
     */
    public class AppNameComparator implements Comparator<AppInfo> {

        public AppNameComparator() {
        }

        public final int compare(AppInfo a, AppInfo b) {

            String s1 = a.name;
            String s2 = b.name;

            int thisMarker = 0;
            int thatMarker = 0;
            int s1Length = s1.length();
            int s2Length = s2.length();

            while (thisMarker < s1Length && thatMarker < s2Length) {
                char thisCh = s1.charAt(thisMarker);
                char thatCh = s2.charAt(thatMarker);

                if (thisCh == thatCh) {
                    thisMarker++;
                    thatMarker++;
                    continue;
                }

                thisCh = Character.toUpperCase(thisCh);
                thatCh = Character.toUpperCase(thatCh);

                if (thisCh == thatCh) {
                    thisMarker++;
                    thatMarker++;
                    continue;
                }

                thisCh = Character.toLowerCase(thisCh);
                thatCh = Character.toLowerCase(thatCh);

                if (thisCh == thatCh) {
                    thisMarker++;
                    thatMarker++;
                    continue;
                }

                return thisCh - thatCh;
            }
            return s1Length - s2Length;
        }
    }
}
