/*
 * Builds a horizontal row in code, spinner then text, centred vertically. The text starts empty,
 * and setText works both before and while the dialog is shown.
 */
package com.dalvevo.util.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinner with a line of text, shown while the SDK waits on its server.
 */
public class EsdkProgressDialog extends Dialog {
    private final TextView textView;

    public EsdkProgressDialog(Context context) {
        super(context);
        // Back presses and outside taps cannot dismiss it; whoever showed it must dismiss it.
        setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        layout.addView(new ProgressBar(context));
        textView = new TextView(context);
        textView.setPadding(24, 0, 0, 0);
        layout.addView(textView);
        setContentView(layout);
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
