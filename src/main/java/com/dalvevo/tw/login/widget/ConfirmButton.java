package com.dalvevo.tw.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The TW login screens' confirm button.
 */
public class ConfirmButton extends Button {

    public ConfirmButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
