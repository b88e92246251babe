/*
 * Long-press handler that toggles the loved flag of the pack at the pressed position in the
 * activity's adapter, redraws the list and always consumes the press.
 */
package com.ixvanex.wzandroid;

import android.view.View;
import android.widget.AdapterView;

class SoundPackLongClickListener implements AdapterView.OnItemLongClickListener {
    final MySoundPacksActivity activity;

    SoundPackLongClickListener(MySoundPacksActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.adapter.getPack(position).toggleLoved();
        this.activity.adapter.notifyDataSetChanged();
        return true;
    }
}
