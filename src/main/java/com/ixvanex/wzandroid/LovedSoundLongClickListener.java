/*
 * Long-press handler for the loved-sounds list that flips the loved flag of a SoundPack row and
 * redraws the list; the list's adapter must be a CombinedSoundAdapter for the cast to succeed.
 */
package com.ixvanex.wzandroid;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixvanex.wzandroid.adapters.CombinedSoundAdapter;
import com.ixvanex.wzandroid.models.SoundPack;

class LovedSoundLongClickListener implements AdapterView.OnItemLongClickListener {
    final MyLovedSoundsActivity activity;
    final ListView listView;

    LovedSoundLongClickListener(MyLovedSoundsActivity activity, ListView listView) {
        this.activity = activity;
        this.listView = listView;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is looked up through the stored ListView's adapter, not through the parent
        // argument.
        Object obj = this.listView.getAdapter().getItem(position);
        if (obj instanceof SoundPack) {
            ((SoundPack) obj).toggleLoved();
            ((CombinedSoundAdapter) this.listView.getAdapter()).notifyDataSetChanged();
            // Returning true consumes the long press; the false below lets presses on other rows
            // go on to any other handling.
            return true;
        }
        return false;
    }
}
