// Stand-in for MaterialDesignLibrary's com.gc.materialdesign.views.ButtonFlat (not served here): a
// plain flat button. setText(String), setText(int resId), setBackgroundColor and the click listener
// are those of Button.
package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class ButtonFlat extends Button {
    public ButtonFlat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
