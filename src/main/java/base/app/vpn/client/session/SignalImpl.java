package base.app.vpn.client.session;

/**
 * Marker for the connect panel's click target; AdsHelper.Listener is the one the app uses.
 */
public interface SignalImpl {
}
