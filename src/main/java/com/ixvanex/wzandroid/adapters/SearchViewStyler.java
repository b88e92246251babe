/*
 * Collects look-and-feel settings through chainable setters and applies them to a platform
 * SearchView in one pass. The widget's parts are not public, so apply finds each one by its
 * framework id name at runtime and changes only those whose setting was given. apply stores the
 * view's resources before any lookup, and idOf depends on that.
 */
package com.ixvanex.wzandroid.adapters;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

public class SearchViewStyler {
    /**
     * Resource ids default to 0, which apply treats as not set.
     */
    protected int plateBackground = 0;
    protected int magIconRes = 0;
    protected boolean iconAsHint = false;
    protected boolean iconAsButton = false;
    protected int voiceIconRes = 0;
    protected int textColorRes = 0;
    protected int hintColorRes = 0;
    protected String hintText = "";
    protected int hintTextId = 0;
    /**
     * Integer.MIN_VALUE marks unset here because 0 is itself a valid input type.
     */
    protected int inputType = Integer.MIN_VALUE;
    protected int closeIconRes = 0;

    protected Resources resources;
    protected TextView.OnEditorActionListener editorActionListener;

    public SearchViewStyler setBackground(int resource) {
        this.plateBackground = resource;
        return this;
    }

    /**
     * replaceHint puts the icon inside the hint text and hides the standalone icon; setAsButton
     * also uses the icon for the collapsed search button.
     */
    public SearchViewStyler setMagIcon(int resource, boolean replaceHint, boolean setAsButton) {
        this.magIconRes = resource;
        this.iconAsHint = replaceHint;
        this.iconAsButton = setAsButton;
        return this;
    }

    public SearchViewStyler setVoiceIcon(int resource) {
        this.voiceIconRes = resource;
        return this;
    }

    public SearchViewStyler setTextColor(int resource) {
        this.textColorRes = resource;
        return this;
    }

    public SearchViewStyler setInputType(int type) {
        this.inputType = type;
        return this;
    }

    public SearchViewStyler setCloseIcon(int resource) {
        this.closeIconRes = resource;
        return this;
    }

    public void apply(SearchView searchView) {
        // A null view is ignored without error.
        if(searchView != null) {
            this.resources = searchView.getContext().getResources();

            // The same background goes on both the text plate and the submit area so they read as
            // one bar.
            if(this.plateBackground != 0) {
                searchView.findViewById(this.idOf("search_plate")).setBackgroundResource(this.plateBackground);
                searchView.findViewById(this.idOf("submit_area")).setBackgroundResource(this.plateBackground);
            }

            if(this.voiceIconRes != 0) {
                ((ImageView)searchView.findViewById(this.idOf("search_voice_btn"))).setImageResource(this.voiceIconRes);
            }

            if(this.closeIconRes != 0) {
                ((ImageView)searchView.findViewById(this.idOf("search_close_btn"))).setImageResource(this.closeIconRes);
            }

            TextView textField = (TextView)searchView.findViewById(this.idOf("search_src_text"));
            if(this.textColorRes != 0) {
                textField.setTextColor(this.resources.getColor(this.textColorRes));
            }

            if(this.hintColorRes != 0) {
                textField.setHintTextColor(this.resources.getColor(this.hintColorRes));
            }

            // Any value above the MIN_VALUE marker is applied, including 0.
            if(this.inputType > Integer.MIN_VALUE) {
                textField.setInputType(this.inputType);
            }

            if(this.magIconRes != 0) {
                ImageView magIcon = (ImageView)searchView.findViewById(this.idOf("search_mag_icon"));

                if(this.iconAsHint) {
                    Drawable drawable = this.resources.getDrawable(this.magIconRes);
                    // The icon is sized to 1.25 times the text size: 16px text gives a 20px
                    // square.
                    int size = (int)(textField.getTextSize() * 1.25f);
                    drawable.setBounds(0, 0, size, size);
                    // A string resource id, when set, replaces the literal hint text.
                    if(this.hintTextId != 0) {
                        this.hintText = this.resources.getString(this.hintTextId);
                    }
                    // Three spaces, then the hint. The span over index 1 to 2 turns the middle
                    // space into the icon, leaving one space on each side of it before the text.
                    SpannableStringBuilder builder = new SpannableStringBuilder("   ");
                    builder.append(this.hintText);
                    builder.setSpan(new ImageSpan(drawable), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textField.setHint(builder);
                    // A 0-by-0 layout hides the original icon while keeping it in the view tree.
                    magIcon.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                }

                if(this.iconAsButton) {
                    ((ImageView)searchView.findViewById(this.idOf("search_button"))).setImageResource(this.magIconRes);
                }
            }

            // The field is protected and applied only when it holds a listener, for example one
            // set by a subclass.
            if(this.editorActionListener != null) {
                textField.setOnEditorActionListener(this.editorActionListener);
            }
        }
    }

    /**
     * Resolves a framework view id by name, so "search_plate" becomes android:id/search_plate;
     * getIdentifier returns 0 when no such id exists.
     */
    protected int idOf(String element) {
        return this.resources.getIdentifier(String.format("android:id/%s", element), null, null);
    }
}
