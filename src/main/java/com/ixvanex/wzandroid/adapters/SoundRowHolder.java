/*
 * Plain container that ties one sound to the views of its list row. It has no behavior, and its
 * package-visible fields are read and written directly.
 */
package com.ixvanex.wzandroid.adapters;

import android.view.View;
import android.widget.LinearLayout;

import com.ixvanex.wzandroid.custom.CustomTextView;
import com.ixvanex.wzandroid.models.Sound;

class SoundRowHolder {
    Sound sound;
    View messageView;
    View lovedTag;
    CustomTextView packNameText;
    CustomTextView titleText;
    CustomTextView durationText;
    LinearLayout downloadLayout;
    LinearLayout actionsLayout;
    LinearLayout rowLayout;
}
