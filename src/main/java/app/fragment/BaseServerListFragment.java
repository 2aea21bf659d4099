/*
 * Shows the server list inside ServerListAct. Subclasses supply the adapter, onViewCreated wires
 * up the list, header and refresh button, and showServers fills the adapter from a config
 * snapshot. Tapping the header selects the first server node of the current config. Tapping a row
 * selects the best server for that row and shows an interstitial ad. The refresh button starts the
 * activity's swipe refresh. updateVisibility swaps the list for illegalUserLayout whenever the
 * adapter is empty or the VPN is connected, and onCreate must run first so that activity and
 * vpnManager are set.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zentetro.videotoaudio.secure.activity.ServerListAct;
import com.sellanor.freeunlimitedvpn.R;

import app.adapter.ServerAdapter;
import app.ads.InterstitialAds;
import app.adapter.ServerListAdapter;
import app.model.json.ConfigSnapshot;
import app.task.AppUtils;
import app.vpn.core.VpnManager;
import app.vpn.model2.ServerInfo;
import app.vpn.model2.ServerNode;

public abstract class BaseServerListFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener{

    //android widget
    public RelativeLayout headerLayout;
    public FrameLayout illegalUserLayout;
    public ListView serverList;
    // The view whose scroll position decides whether a pull refreshes.
    public View scrollableChild;

    //data
    public ServerListAdapter adapter;
    public ServerListAct activity;
    public VpnManager vpnManager;

    //header view
    public View headerView;


    /**
     * Called whenever adapter is still null; the result is cast to ServerAdapter in showServers
     * and onViewCreated, so it must be one.
     */
    public abstract ServerListAdapter createAdapter();

    /**
     * Does nothing while the fragment is not attached; otherwise it shows illegalUserLayout in
     * place of the list when there are no rows or a VPN connection is active.
     */
    public final void updateVisibility(){
        if(!isAdded()){
            return;
        }
        if(adapter == null){
            adapter = createAdapter();
        }
        if((adapter != null && adapter.getCount() <= 0) || VpnManager.instance.isConnected()){
            AppUtils.showView(illegalUserLayout);
            AppUtils.hideView(serverList);
        }else{
            AppUtils.hideView(illegalUserLayout);
            AppUtils.showView(serverList);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the host to be a ServerListAct; any other activity fails this cast.
        activity = (ServerListAct)getActivity();
        vpnManager = VpnManager.instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Without an activity, the base Fragment's view is returned and the layout is not
        // inflated.
        if(getActivity() == null){
            return super.onCreateView(inflater, container, savedInstanceState);
        }else{
            return inflater.inflate(R.layout.fragment_server_list, container, false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        headerView = View.inflate(activity, R.layout.view_services_list_header, null);
        serverList = view.findViewById(R.id.server_list);
        scrollableChild = serverList;
        illegalUserLayout = view.findViewById(R.id.illegal_user_layout);
        adapter = createAdapter();
        showServers(vpnManager.config);
        // The header is added as not selectable, so header taps go to the headerLayout click
        // listener rather than to onItemClick.
        serverList.addHeaderView(headerView, null, false);
        serverList.setAdapter(adapter);
        serverList.setOnItemClickListener(this);
        // header related
        headerLayout = headerView.findViewById(R.id.header_layout);
        if(vpnManager.isReady()){
            if(vpnManager.mode == 1 && !vpnManager.state.flags.enabled){
                ConfigSnapshot config = vpnManager.config;
            }
        }
        headerLayout.setOnClickListener(this);
        ((ServerAdapter) adapter).hideLockIcon();
        updateVisibility();
        illegalUserLayout.findViewById(R.id.btn_refresh).setOnClickListener(this);
    }

    /**
     * Rebuilds the rows only when the config has a server list; otherwise it only refreshes the
     * existing rows. The adapter's timestamp is set to the seconds since the last refresh, and the
     * same value is passed into the grouping and sorting.
     */
    public void showServers(ConfigSnapshot config){
        if(!isAdded()){
            return;
        }
        if(adapter == null){
            adapter = createAdapter();
        }
        if(adapter != null){
            ServerAdapter serverAdapter = (ServerAdapter) adapter;
            if(config != null && config.servers != null){
                serverAdapter.servers.clear();
                long timestamp = serverAdapter.timestamp = AppUtils.secondsSinceLastRefresh();
                serverAdapter.servers.addAll(AppUtils.groupAndSortServers(config.servers, timestamp, false));
                serverAdapter.servers.size();
            }
            serverAdapter.notifyDataSetChanged();
        }
        updateVisibility();
    }

    @Override
    public void onClick(View view){
        if(view == headerLayout){
            // Acts only when the list has rows; mode 0 is set before the selection is made.
            if((adapter != null) && (adapter.getCount() > 0)){
                // mode 0: server chosen through the list header
                vpnManager.mode = 0;
                activity.selectServer(AppUtils.firstServerNode(vpnManager.config, false));
            }
        }else if(view == illegalUserLayout.findViewById(R.id.btn_refresh)){
            SwipeRefreshLayout refreshLayout = activity.swipeRefreshLayout;
            // Setting the spinner does not run the refresh listener, so onRefresh is called
            // directly afterwards.
            if(!refreshLayout.isRefreshing()){
                refreshLayout.setRefreshing(true);
            }
            activity.onRefresh();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any failure in the cast, the selection or the ad is swallowed, so a failing tap does
        // nothing.
        try{
            // mode 1: server picked from the list
            vpnManager.mode = 1;
            // With a header attached, the parent's adapter is the header wrapper, so position
            // already accounts for the header row.
            ServerInfo item = (ServerInfo) parent.getAdapter().getItem(position);
            ServerNode node = new ServerNode();
            node.info = AppUtils.findBestServer(item, VpnManager.instance.config);
            activity.selectServer(node);
            InterstitialAds.showAd(activity);
        }catch (Throwable e){

        }
    }

}
