/*
 * Backs a list of sound packs that can run in an update mode, which shows only packs missing from
 * the device or stored with a lower version. The full pack list stays fixed, while displayedPacks
 * is rebuilt by filter and, in update mode, pruned inside notifyDataSetChanged.
 * notifyDataSetChanged also reports every change to the optional AdapterListener. getView binds
 * soundpack_listitem rows through a SoundPackViewHolder, labels new or updatable packs, and starts
 * an Ion thumbnail load handled by ThumbnailLoadCallback.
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

public class SoundPackListAdapter extends BaseAdapter {
    private final Context context;
    private ArrayList<SoundPack> allPacks;
    private ArrayList<SoundPack> displayedPacks;
    /**
     * When true, only packs absent from the device or newer than the stored copy are kept, and
     * rows get the new or update labels.
     */
    private boolean showUpdates;
    /**
     * Called after every data change with this adapter; may stay null.
     */
    AdapterListener listener;

    public SoundPackListAdapter(Context context, List<SoundPack> packs, boolean showUpdates) {
        this.context = context;
        this.displayedPacks = new ArrayList<SoundPack>();
        this.displayedPacks.addAll(packs);
        this.showUpdates = showUpdates;
        this.allPacks = new ArrayList<SoundPack>();
        this.allPacks.addAll(packs);
    }

    @Override
    public boolean hasStableIds() { return false; }

    @Override
    public void notifyDataSetChanged() {
        if (showUpdates) {
            final List<SoundPack> newPacks = new ArrayList<SoundPack>();
            for (int i = 0; i < displayedPacks.size(); i++) {
                SoundPack currentPack = SoundPack.findByPackId(
                        displayedPacks.get(i).getPackId());
                if (currentPack == null || currentPack.getVersion() < displayedPacks.get(i).getVersion()) {
                    newPacks.add(displayedPacks.get(i));
                }
            }
            displayedPacks.clear();
            displayedPacks.addAll(newPacks);
        }
        // Observers are told after pruning so they read the final count, and the listener runs
        // last against the same state.
        super.notifyDataSetChanged();

        if (listener != null) {
            listener.onAdapterChanged(this);
        }
    }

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
     * Ids are positions in the pruned, filtered list, so they shift after any filter or notify;
     * hasStableIds therefore reports false.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        SoundPackViewHolder soundPackViewHolder;
        if (row == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.soundpack_listitem, parent, false);

            soundPackViewHolder = new SoundPackViewHolder();
            soundPackViewHolder.nameView =
                    (CustomTextView) row.findViewById(R.id.titulo_item);
            soundPackViewHolder.descriptionView =
                    (CustomTextView) row.findViewById(R.id.message);
            soundPackViewHolder.thumbnail =
                    (ImageView) row.findViewById(R.id.item_preview);
            soundPackViewHolder.downloadIcon =
                    (ImageView) row.findViewById(R.id.ic_arrow);
            soundPackViewHolder.lovedTag = (ImageView) row.findViewById(R.id.loved_tag);
            row.setTag(soundPackViewHolder);
        } else {
            soundPackViewHolder = (SoundPackViewHolder) row.getTag();
        }

        // The shared widgets are reset first because a recycled row may still carry the label or
        // icon state of the pack it showed before.
        soundPackViewHolder.downloadIcon.setVisibility(View.VISIBLE);
        soundPackViewHolder.descriptionView.setVisibility(View.GONE);

        SoundPack currentPack = displayedPacks.get(position);

        if (showUpdates) {
            // One stored-pack lookup per bound row decides the label; when neither condition
            // holds, the description stays hidden from the reset above.
            SoundPack packInDevice = SoundPack.findByPackId(currentPack.getPackId());
            if (packInDevice == null) { // El pack NO está en el dispositivo
                if (currentPack.isNew()) { // El pack es NUEVO
                    soundPackViewHolder.descriptionView.setText(R.string.soundpack_new);
                    soundPackViewHolder.descriptionView.setVisibility(View.VISIBLE);
                }
            } else { // El pack SI está en el dispositivo
                if (packInDevice.getVersion() < currentPack.getVersion()) { // El pack guardado tiene una versión anterior
                    soundPackViewHolder.descriptionView.setText(R.string.soundpack_update);
                    soundPackViewHolder.descriptionView.setVisibility(View.VISIBLE);
                }
            }
        }

        if (currentPack.isLoved()) {
            soundPackViewHolder.lovedTag.setVisibility(View.VISIBLE);
        } else {
            soundPackViewHolder.lovedTag.setVisibility(View.GONE);
        }

        soundPackViewHolder.nameView.setText(currentPack.getName());

        if (AdConfig.isCaretModeEnabled(context)) { // Si el modo está activado, no mostrar las imágenes de los packs.
            soundPackViewHolder.thumbnail.setImageResource(R.drawable.wzplaceholder);
        } else {
            // Borrar las imágenes para que no se reciclen las anteriores.
            soundPackViewHolder.thumbnail.setImageResource(R.drawable.wzplaceholder);
            Ion.with(context)
                    .load(currentPack.getThumbnailUrl())
                    .asBitmap()
                    .setCallback(new ThumbnailLoadCallback(this, soundPackViewHolder));
        }


        return row;
    }

    /**
     * The query is lowercased with the default locale before matching, e.g. "UNO" becomes "uno"
     * and matches "Pack Uno". Empty text restores every pack, null throws NullPointerException,
     * and in update mode the result is pruned again by notifyDataSetChanged.
     */
    public void filter(String originalText) {
        String text = originalText.length() != 0 ?
                originalText.toLowerCase(Locale.getDefault()) : originalText;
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

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }
}
