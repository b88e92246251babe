/*
 * Backs an AdapterView of sound packs, keeping the full pack list and a filtered list that every
 * count, item and row lookup reads. filter rebuilds the filtered list from the full one and
 * notifies observers. getView binds a recycled or newly inflated wzcard row through a
 * SoundPackCardHolder and starts an asynchronous Ion thumbnail load, and ThumbnailCallback writes
 * the result into that holder. Both lists are filled from the constructor argument, so later
 * changes to the caller's list are not seen here.
 */
package com.ixvanex.wzandroid.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixvanex.wzandroid.R;
import com.ixvanex.wzandroid.custom.CustomTextView;
import com.ixvanex.wzandroid.models.SoundPack;
import com.koushikdutta.ion.Ion;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SoundPackAdapter extends BaseAdapter {
    private final Context context;
    private ArrayList<SoundPack> allPacks;
    private ArrayList<SoundPack> displayedPacks;

    public SoundPackAdapter(Context context, List<SoundPack> packs) {
        this.context = context;
        this.displayedPacks = new ArrayList<SoundPack>();
        this.displayedPacks.addAll(packs);
        this.allPacks = new ArrayList<SoundPack>();
        this.allPacks.addAll(packs);
    }

    @Override
    public boolean hasStableIds() { return false; }

    @Override
    public int getCount() {
        return displayedPacks.size();
    }

    @Override
    public Object getItem(int i) {
        return getPack(i);
    }

    public SoundPack getPack(int i) {
        return displayedPacks.get(i);
    }

    /**
     * Ids are just positions in the filtered list, which is why hasStableIds reports false: after
     * filter the same id can name a different pack.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        SoundPackCardHolder soundPackViewHolder;
        // A null row means there is nothing to recycle, so wzcard is inflated and its three child
        // views are cached in a holder stored as the row tag; otherwise the holder is taken back
        // from the tag.
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.wzcard, parent, false);

            soundPackViewHolder = new SoundPackCardHolder();
            soundPackViewHolder.title = (CustomTextView) row.findViewById(R.id.title);
            soundPackViewHolder.thumbnail = (ImageView) row.findViewById(R.id.thumbnail);
            soundPackViewHolder.lovedTag = (ImageView) row.findViewById(R.id.loved_tag);
            row.setTag(soundPackViewHolder);
        } else {
            soundPackViewHolder = (SoundPackCardHolder) row.getTag();
        }

        SoundPack currentPack = displayedPacks.get(position);
        soundPackViewHolder.title.setText(currentPack.getName());

        if (currentPack.isLoved()) {
            soundPackViewHolder.lovedTag.setVisibility(View.VISIBLE);
        } else {
            soundPackViewHolder.lovedTag.setVisibility(View.GONE);
        }

        if (AdConfig.isCaretModeEnabled(context)) { // Si el modo está activado, no mostrar las imágenes de los packs.
            soundPackViewHolder.thumbnail.setImageResource(R.drawable.wzplaceholder);
        } else {

            // Borrar las imágenes para que no se reciclen las anteriores.
            soundPackViewHolder.thumbnail.setImageResource(R.drawable.wzplaceholder);
            // Ion loads the bitmap asynchronously; until the callback runs the placeholder set
            // above stays visible, and it stays for good if the load fails.
            Ion.with(context)
                    .load(currentPack.getThumbnailUrl())
                    .asBitmap()
                    .setCallback(new ThumbnailCallback(this, soundPackViewHolder));
        }

        return row;
    }

    /**
     * Pack names are lowercased with the default locale and matched by substring against text as
     * passed, e.g. "Pack Uno" becomes "pack uno" and matches "uno". Empty text restores every
     * pack, and null text throws NullPointerException on length().
     */
    public void filter(String text) {
        displayedPacks.clear();
        if (text.length() == 0) {
            displayedPacks.addAll(allPacks);
        } else {
            for (SoundPack pack : allPacks) {
                if (pack.getName().toLowerCase(Locale.getDefault()).contains(text)) {
                    displayedPacks.add(pack);
                }
            }
        }
        notifyDataSetChanged();
    }

}
