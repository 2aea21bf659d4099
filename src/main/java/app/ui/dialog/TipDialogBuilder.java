/*
 * Builds an AlertDialog from an inflated custom layout with a title, a message panel and up to
 * three text buttons. The constructor inflates the layout and looks up each view. Callers then set
 * the message and buttons, and finally call createDialog. A button click dismisses the dialog
 * stored by createDialog before it runs the caller's listener.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sellanor.freeunlimitedvpn.R;

import app.task.AppUtils;

public class TipDialogBuilder {

    public TextView titleView;
    public FrameLayout messagePanel;
    public TextView messageView;

    public Context context;
    /**
     * Only createDialog reads this, to decide whether a touch outside the dialog cancels it, so
     * set it before that call.
     */
    public boolean cancelable = true;

    public AlertDialog.Builder builder;
    public Dialog dialog;
    public TipDialogBuilder(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(this.context);
        View parent = LayoutInflater.from(this.context).inflate(R.layout.dialog_signal, null);
        builder.setView(parent);

        topPanel = parent.findViewById(R.id.top_panel);
        titleView = (TextView) parent.findViewById(R.id.alertTitle);

        messagePanel = (FrameLayout) parent.findViewById(R.id.msg_panel);
        messageView = (TextView) parent.findViewById(R.id.message);

        buttonPanel = parent.findViewById(R.id.btn_panel);
        button1 = (TextView) parent.findViewById(R.id.btn_1);
        button2 = (TextView) parent.findViewById(R.id.btn_2);
        button3 = (TextView) parent.findViewById(R.id.btn_3);
    }

    public View buttonPanel;
    public TextView button1;
    public TextView button2;
    public TextView button3;

    /**
     * which picks the button: BUTTON1 gives button1, BUTTON2 gives button2, and any other value
     * falls to button3. Each call reveals the button panel and the chosen button, so buttons never
     * passed here keep the visibility the layout gave them.
     */
    public void setButton(int which, int resId, boolean allCaps, final View.OnClickListener listener) {
        TextView button;
        if (which == DialogInterface.BUTTON1) {
            button = button1;
        } else if (which == DialogInterface.BUTTON2) {
            button = button2;
        } else {
            button = button3;
        }

        if (buttonPanel.getVisibility() != View.VISIBLE) {
            buttonPanel.setVisibility(View.VISIBLE);
        }
        button.setVisibility(View.VISIBLE);
        button.setText(resId);
        button.setAllCaps(allCaps);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialog stays null until createDialog runs, so a click before that skips the
                // dismissal but still reaches the listener.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    public Dialog createDialog() {
        this.dialog = builder.create();
        // Hides the window's own title, since the inflated layout supplies its own title view.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }

    /**
     * Resolves the string resource first, then shows the message panel before filling in the text.
     */
    public void setMessage(int resId) {
        String message = context.getString(resId);
        AppUtils.showView(messagePanel);
        messageView.setText(message);
    }
    public View topPanel;
}
