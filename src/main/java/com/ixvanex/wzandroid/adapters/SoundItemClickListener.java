/*
 * Opens a context popup for one sound row, anchored on the tapped view. The view stays marked
 * selected while the popup is open, and the dismiss listener clears it. Picking an item hands the
 * menu item and this listener's sound to the adapter.
 */
package com.ixvanex.wzandroid.adapters;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

import com.ixvanex.wzandroid.R;
import com.ixvanex.wzandroid.models.Sound;

class SoundItemClickListener implements View.OnClickListener {
    final SoundsAdapter adapter;
    final Sound sound;

    SoundItemClickListener(SoundsAdapter adapter, Sound sound) {
        this.adapter = adapter;
        this.sound = sound;
    }

    @Override
    public void onClick(View view) {
        view.setSelected(true);
        PopupMenu popup = new PopupMenu(adapter.context, view);
        MenuInflater menuInflater = popup.getMenuInflater();
        // The menu resource supplies the fixed items. The favorite toggle is added afterward so
        // its label can follow the sound's current state.
        menuInflater.inflate(R.menu.sound_item_context, popup.getMenu());
        if(sound.isLoved()) {
            // Both labels share one id, so the adapter sees the same item id either way and has to
            // check the sound's state itself.
            popup.getMenu().add(Menu.NONE, R.id.love_unlove, 0, "Quitar de favoritos");
        } else {
            popup.getMenu().add(Menu.NONE, R.id.love_unlove, 0, "Agregar a favoritos");
        }
        popup.setOnMenuItemClickListener(new PopupItemClickListener(this));
        popup.setOnDismissListener(new PopupDismissListener(this, view));
        popup.show();
    }
}
