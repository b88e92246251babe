/*
 * Sets the typeface in both constructors, so the view looks the same whether it is built in code
 * or inflated from XML.
 */
package com.ixvanex.wzandroid.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixvanex.wzandroid.adapters.FontSpan;

/**
 * A TextView in the app's font, assets/fonts/DejaVuSans.ttf.
 */
public class CustomTextView extends TextView {
    static final String FONT = "DejaVuSans.ttf";

    public CustomTextView(Context context) {
        super(context);
        setTypeface(FontSpan.loadTypeface(context, FONT));
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontSpan.loadTypeface(context, FONT));
    }
}
