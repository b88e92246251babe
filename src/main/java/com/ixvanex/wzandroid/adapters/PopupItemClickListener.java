/*
 * Forwards a chosen popup menu item, together with the owner's sound, to that owner's adapter.
 */
package com.ixvanex.wzandroid.adapters;

import android.view.MenuItem;
import android.widget.PopupMenu;

class PopupItemClickListener implements PopupMenu.OnMenuItemClickListener {
    private final SoundItemClickListener owner;

    PopupItemClickListener(SoundItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        owner.adapter.handleMenuItem(item, owner.sound);
        // Returning true marks the click as handled.
        return true;
    }
}
