/*
 * Shows sound packs followed by sounds as one list by stacking two child adapters. Positions below
 * the pack count go to the pack adapter. The rest are shifted down by that count and go to the
 * sounds adapter. The combined adapter registers itself as change listener on both children, so a
 * change in either one re-notifies the whole list.
 */
package com.ixvanex.wzandroid.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixvanex.wzandroid.models.Sound;
import com.ixvanex.wzandroid.models.SoundPack;

import java.util.List;

public class CombinedSoundAdapter extends BaseAdapter implements AdapterListener {
    private SoundPackListAdapter soundPackAdapter;
    private SoundsAdapter soundAdapter;

    public CombinedSoundAdapter(Context context, List<Sound> sounds, List<SoundPack> soundPacks) {
        this.soundPackAdapter = new SoundPackListAdapter(context, soundPacks, true);
        this.soundAdapter = new SoundsAdapter(context, sounds);
        this.soundPackAdapter.setListener(this);
        this.soundAdapter.setChangeListener(this);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = null;
        // Example: with 3 packs and 10 sounds the count is 13, position 2 is the third pack, and
        // position 5 is sound index 2.
        if(i < this.soundPackAdapter.getCount()) {
            // The recycled view passed in is not forwarded; null goes to the child instead.
            v = this.soundPackAdapter.getView(i, null, viewGroup);
        } else {
            v = this.soundAdapter.getView(i - this.soundPackAdapter.getCount(), null, viewGroup);
        }
        return v;
    }

    @Override
    public int getCount() {
        return this.soundPackAdapter.getCount() + this.soundAdapter.getCount();
    }

    @Override
    public Object getItem(int i) {
        Object item = null;
        if(i < this.soundPackAdapter.getCount()) {
            // Packs are fetched with getPack rather than getItem.
            item = this.soundPackAdapter.getPack(i);
        } else {
            item = this.soundAdapter.getItem(i - this.soundPackAdapter.getCount());
        }
        return item;
    }

    @Override
    public long getItemId(int i) {
        // Ids are just positions, so they shift whenever packs are added or removed.
        return i;
    }

    @Override
    public void onAdapterChanged(BaseAdapter adapter) {
        // Ignores which child changed; any change redraws the combined list.
        this.notifyDataSetChanged();
    }
}
