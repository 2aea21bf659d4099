/*
 * View that turns clicks on its connect and disconnect buttons into calls on a registered
 * ButtonClickListener. Each click is matched by identity against the two button fields, and clicks
 * on any other view are ignored.
 */
package app.ui.vpnview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zentetro.videotoaudio.secure.view.CustomView.BaseView;

public class VpnConnectView extends BaseView implements View.OnClickListener {
    public TextView connectButton;
    public TextView disconnectButton;
    public ButtonClickListener listener;

    public interface ButtonClickListener {
        void onDisconnect();
        void onConnect();
    }

    public VpnConnectView(Context context) {
        super(context, null);
    }

    @Override
    public void onClick(View v) {
        // A disconnect click shows its toast even with no listener registered, while a connect
        // click does nothing without one.
        if (v == disconnectButton) {
            Toast.makeText(context,"Vpn DisConnect successfully",Toast.LENGTH_SHORT).show();
            if (listener != null) {
                listener.onDisconnect();
            }
        } else if (v == connectButton) {
            if (listener != null) {
                listener.onConnect();
            }
        }
    }

    /**
     * Replaces any earlier listener, and passing null turns off both callbacks.
     */
    public void setOnBtnClickListener(ButtonClickListener onBtnClickListener) {
        this.listener = onBtnClickListener;
    }

}
