/*
 * Builds its views in code: the message text above a horizontal row of two buttons, inside a
 * padded vertical layout. Both buttons start with no text or listener until the set methods fill
 * them, and a click runs only the given listener without closing the dialog.
 */
package com.dalvevo.tw.login.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with a left and a right button.
 */
public class MessageDialog extends Dialog {
    private final TextView message;
    private final Button left;
    private final Button right;

    public MessageDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // These values are raw pixels, as setPadding takes them, so the space looks smaller on
        // denser screens.
        layout.setPadding(32, 32, 32, 32);
        message = new TextView(context);
        layout.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        left = new Button(context);
        right = new Button(context);
        buttons.addView(left);
        buttons.addView(right);
        layout.addView(buttons);
        setContentView(layout);
    }

    public void setMessage(String text) {
        message.setText(text);
    }

    public void setLeftButton(String text, View.OnClickListener listener) {
        left.setText(text);
        // Calling again replaces the earlier listener, since a view holds only one click listener.
        left.setOnClickListener(listener);
    }

    public void setRightButton(String text, View.OnClickListener listener) {
        right.setText(text);
        right.setOnClickListener(listener);
    }
}
