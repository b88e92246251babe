/*
 * Clears the selected state of the anchor row once its popup menu closes, undoing the highlight
 * that was set when the menu opened.
 */
package com.ixvanex.wzandroid.adapters;

import android.view.View;
import android.widget.PopupMenu;

class PopupDismissListener implements PopupMenu.OnDismissListener {
    private final SoundItemClickListener owner;
    private final View anchor;

    PopupDismissListener(SoundItemClickListener owner, View anchor) {
        this.owner = owner;
        this.anchor = anchor;
    }

    @Override
    public void onDismiss(PopupMenu popupMenu) {
        this.anchor.setSelected(false);
    }
}
