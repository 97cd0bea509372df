// Stand-in for android-bootstrap 1.x's BootstrapButton (com.beardedhen.androidbootstrap), which no
// registry serves in a form this app can use: a plain button; the app only sets its text and clicks.
package com.beardedhen.androidbootstrap;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class BootstrapButton extends Button {

    public BootstrapButton(Context context) {
        super(context);
    }

    public BootstrapButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
