/*
 * Stand-in for the loading-button library's CircularProgressButton (not served here): a plain
 * Button, since the app calls none of its members.
 */
package com.github.leandroborgesferreira.loadingbutton.customViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class CircularProgressButton extends AppCompatButton {
    public CircularProgressButton(Context context) {
        super(context);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
