/*
 * List adapter for sound rows, built either from one SoundPack or from a loose list; list mode
 * also shows each row's pack name and searches a wider text. A row shows download controls until
 * its sound is downloaded, then play, options and send buttons whose listeners lead back into
 * downloadSound, handleMenuItem, sendSound and countClick. A play counter is read from the cache
 * at construction and written back after each count, and it decides when an interstitial may
 * appear. notifyDataSetChanged also informs an optional AdapterListener, so filtering, loving and
 * delete refreshes all reach it.
 */
package com.ixvanex.wzandroid.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.ixvanex.wzandroid.R;
import com.ixvanex.wzandroid.custom.CustomTextView;
import com.ixvanex.wzandroid.models.Sound;
import com.ixvanex.wzandroid.models.SoundPack;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * sounds holds the visible, filtered rows, and allSounds keeps the full set that filter()
 * draws from. fromList marks the list-built mode.
 */
public class SoundsAdapter extends BaseAdapter {
    /**
     * Optional; it is called after each notifyDataSetChanged, including the ones made by filter
     * and the love toggle.
     */
    private AdapterListener changeListener;
    final Context context;
    /**
     * Mirrors the SOUNDS_CLICKS_COUNT cache entry, so the count carries over between adapter
     * instances.
     */
    private int clickCount = 0;
    private boolean fromList = false;
    /**
     * Replaced on each downloadSound call, so only the latest dialog stays referenced.
     */
    private ProgressDialog progressDialog;
    /**
     * Null in list mode.
     */
    private SoundPack soundPack;
    private ArrayList<Sound> sounds;
    private ArrayList<Sound> allSounds;

    public SoundsAdapter(Context c, SoundPack pack) {
        this.soundPack = pack;
        this.context = c;
        // Each list gets its own ArrayList, so filter can clear sounds without emptying allSounds.
        this.sounds = new ArrayList<>();
        this.allSounds = new ArrayList<>();
        this.sounds.addAll(pack.getSounds());
        this.allSounds.addAll(pack.getSounds());
        // Seeds the counter with 0 on first use, so the Integer cast below never sees null.
        if (ObjectCache.readCache("SOUNDS_CLICKS_COUNT") == null) {
            ObjectCache.writeCache("SOUNDS_CLICKS_COUNT", Integer.valueOf(0));
        }
        this.clickCount = ((Integer) ObjectCache.readCache("SOUNDS_CLICKS_COUNT")).intValue();
    }

    public SoundsAdapter(Context c, List<Sound> list) {
        this.fromList = true;
        this.soundPack = null;
        this.context = c;
        this.sounds = new ArrayList<>();
        this.allSounds = new ArrayList<>();
        this.sounds.addAll(list);
        // Both lists are new ArrayLists, so adding to or removing from the caller's list later
        // does not change either of them.
        this.allSounds.addAll(this.sounds);
        if (ObjectCache.readCache("SOUNDS_CLICKS_COUNT") == null) {
            ObjectCache.writeCache("SOUNDS_CLICKS_COUNT", Integer.valueOf(0));
        }
        this.clickCount = ((Integer) ObjectCache.readCache("SOUNDS_CLICKS_COUNT")).intValue();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View view;
        Sound sound = this.sounds.get(position);
        SoundRowHolder holder;
        // A new row is inflated and its child views are cached in a SoundRowHolder; a recycled row
        // reuses the holder stored in its tag.
        if (convertView == null) {
            view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.sounds_listitem, viewGroup, false);
            holder = new SoundRowHolder();
            holder.sound = sound;
            holder.packNameText = (CustomTextView) view.findViewById(R.id.soundpack_name);
            holder.titleText = (CustomTextView) view.findViewById(R.id.title);
            holder.durationText = (CustomTextView) view.findViewById(R.id.duration);
            holder.downloadLayout = (LinearLayout) view.findViewById(R.id.download_layout);
            holder.actionsLayout = (LinearLayout) view.findViewById(R.id.actions_layout);
            holder.rowLayout = (LinearLayout) view.findViewById(R.id.rowItem);
            holder.lovedTag = view.findViewById(R.id.loved_tag);
            holder.messageView = view.findViewById(R.id.message);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (SoundRowHolder) convertView.getTag();
            // The holder is pointed at the current sound, because a recycled row may have shown
            // another one.
            holder.sound = sound;
        }
        holder.titleText.setText(sound.getTitle());
        holder.durationText.setText(sound.getDuration());
        // The pack name shows only in list mode, and only for sounds that report one.
        if (this.fromList) {
            String packName = sound.getSoundPackName();
            if (packName == null) {
                holder.packNameText.setVisibility(View.GONE);
            } else {
                holder.packNameText.setText(packName);
                holder.packNameText.setVisibility(View.VISIBLE);
            }
        } else {
            holder.packNameText.setVisibility(View.GONE);
        }
        if (sound.isLoved()) {
            holder.lovedTag.setVisibility(View.VISIBLE);
        } else {
            holder.lovedTag.setVisibility(View.GONE);
        }
        holder.messageView.setVisibility(View.GONE);
        // Every listener below is set again on each bind, because a recycled row would otherwise
        // keep handlers bound to an earlier sound.
        if (sound.isDownloaded()) {
            holder.downloadLayout.setVisibility(View.GONE);
            holder.actionsLayout.setVisibility(View.VISIBLE);
            ImageButton imageButton = (ImageButton) holder.actionsLayout.findViewById(R.id.btn_play);
            // The icon follows whether the shared player is playing this file right now, so a row
            // scrolled back into view during playback still shows pause.
            imageButton.setImageResource(SoundPlayer.getInstance().isPlaying(sound.getFileName()) ? R.drawable.ic_av_pause_circle_outline : R.drawable.ic_av_play_circle_outline);
            imageButton.setOnClickListener(new SoundPlayClickListener(this, imageButton, sound));
            holder.rowLayout.setOnClickListener(new SoundRowPlayListener(this, imageButton, sound));
            ((ImageButton) holder.actionsLayout.findViewById(R.id.btn_options)).setOnClickListener(new SoundItemClickListener(this, sound));
            ImageButton wzButton = (ImageButton) holder.actionsLayout.findViewById(R.id.btn_wz);
            // In caret mode the send button gets the share icon, and it gets the same listener in
            // either mode.
            if (AdConfig.isCaretModeEnabled(this.context)) {
                wzButton.setImageResource(R.drawable.ic_share_circle_outline);
            }
            wzButton.setOnClickListener(new SoundActionListener(this, sound));
        } else {
            // An undownloaded row shows only its download controls, and both the download button
            // and the row itself get listeners for this sound.
            holder.downloadLayout.setVisibility(View.VISIBLE);
            holder.actionsLayout.setVisibility(View.GONE);
            ((ImageButton) holder.downloadLayout.findViewById(R.id.btn_download)).setOnClickListener(new SoundRefreshListener(this, sound));
            holder.rowLayout.setOnClickListener(new SoundReloadListener(this, sound));
        }
        return view;
    }

    /**
     * Handles an options-menu choice for one sound; a null sound or an unknown item id does
     * nothing. Only love_unlove refreshes the list here, and the delete dialog gets an
     * AdapterRefreshRunnable for this adapter.
     */
    final void handleMenuItem(MenuItem item, Sound sound) {
        if (sound != null) {
            switch (item.getItemId()) {
                case R.id.love_unlove:
                    sound.toggleLoved();
                    notifyDataSetChanged();
                    return;
                case R.id.share_sound:
                    shareSound(sound);
                    return;
                case R.id.set_as_ringtone:
                    SoundDialogs.showSetRingtoneDialog(this.context, sound);
                    return;
                case R.id.set_as_alarm:
                    SoundDialogs.showSetAlarmDialog(this.context, sound);
                    return;
                case R.id.set_as_notification:
                    SoundDialogs.showSetNotificationDialog(this.context, sound);
                    return;
                case R.id.delete_from_sd:
                    SoundDialogs.showDeleteDialog(this.context, sound, new AdapterRefreshRunnable(this));
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Ids are positions, and these shift after each filter, so they are not stable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    // Saves the sound (and its pack if not stored yet) and downloads it with a cancelable progress dialog
    final void downloadSound(Sound sound) {
        // The sound is saved before its download starts.
        sound.save();
        // The pack is saved only in pack mode and only when no pack with its id is stored yet, so
        // a pack that is already stored is not saved again.
        if (!(this.fromList || this.soundPack == null || SoundPack.findByPackId(this.soundPack.getPackId()) != null)) {
            this.soundPack.save();
        }
        this.progressDialog = new ProgressDialog(this.context);
        SoundDownloadTask downloadTask = new SoundDownloadTask(this, sound, this.progressDialog);
        this.progressDialog.setMessage(this.context.getResources().getString(R.string.descargando_sonido_x, sound.getTitle()));
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        this.progressDialog.setProgressDrawable(this.context.getResources().getDrawable(R.drawable.apptheme_progress_horizontal_holo_light));
        // The cancel listener is attached after show but before the task starts, and it is given
        // the task object.
        this.progressDialog.setCancelable(true);
        this.progressDialog.show();
        this.progressDialog.setOnCancelListener(new DownloadCancelListener(this, downloadTask));
        // THREAD_POOL_EXECUTOR runs downloads in parallel rather than queueing them behind other
        // AsyncTasks on the default serial executor.
        downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void shareSound(Sound sound) {
        // The file path is parsed as the stream URI and offered through the system chooser with an
        // audio MIME type.
        Uri uri = Uri.parse(SoundFiles.getSoundPath(sound.getFileName()));
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("audio/*");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        this.context.startActivity(Intent.createChooser(share, this.context.getResources().getString(R.string.compartir_sonido, sound.getTitle())));
    }

    // Sends the sound straight to WhatsApp when installed; in pick mode returns its path to the caller instead
    @SuppressLint({"DefaultLocale"})
    final void sendSound(Sound sound) {
        String url = SoundFiles.getSoundPath(sound.getFileName());
        // Pick mode applies only when PICK_SOUND holds true; a missing entry counts as off.
        if (ObjectCache.readCache("PICK_SOUND") == null || !(Boolean) ObjectCache.readCache("PICK_SOUND")) {
            Uri uri = Uri.parse(url);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("audio/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            boolean sent = false;
            // The first resolved package whose lowercased name starts with com.whatsapp becomes
            // the explicit target and the chooser is skipped; if none matches, the chooser is
            // used.
            for (ResolveInfo resInfo : this.context.getPackageManager().queryIntentActivities(shareIntent, 0)) {
                String name = resInfo.activityInfo.packageName;
                if (name.toLowerCase().startsWith("com.whatsapp")) {
                    shareIntent.setPackage(name);
                    sent = true;
                    break;
                }
            }
            if (!sent) {
                shareIntent = Intent.createChooser(shareIntent, this.context.getResources().getString(R.string.compartir_sonido, sound.getTitle()));
            }
            this.context.startActivity(shareIntent);
            return;
        }
        // The path is left in the cache for the caller, and the hosting activity closes; a context
        // that is not an Activity stays open.
        ObjectCache.writeCache("PICK_SOUND_RESPONSE", url);
        if (this.context instanceof Activity) {
            ((Activity) this.context).finish();
        }
    }

    @Override
    public int getCount() {
        return this.sounds.size();
    }

    @Override
    public Object getItem(int position) {
        return this.sounds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Rebuilds sounds from allSounds, and an empty query restores them all. Example: "Rain"
     * becomes "rain"; in pack mode the title "Rainy day", lowered to "rainy day", matches, while
     * list mode tests getSearchText() as it is returned, without lowering it here.
     */
    public void filter(String query) {
        query = query.toLowerCase(Locale.getDefault());
        this.sounds.clear();
        if (query.length() == 0) {
            this.sounds.addAll(this.allSounds);
        } else {
            Iterator<Sound> it = this.allSounds.iterator();
            while (it.hasNext()) {
                Sound sound = it.next();
                if (this.fromList) {
                    if (sound.getSearchText().contains(query)) {
                        this.sounds.add(sound);
                    }
                } else if (sound.getTitle().toLowerCase(Locale.getDefault()).contains(query)) {
                    this.sounds.add(sound);
                }
            }
        }
        // Goes through the override below, so the change listener also sees each filter.
        notifyDataSetChanged();
    }

    // Shows an interstitial every configured number of plays
    final void countClick() {
        // Example: with a frequency of 5 and a stored count of 4, the count becomes 5 and 5 % 5 is
        // 0, so if the banner-interstitial flag is on, the count resets to 0 and an interstitial
        // shows if one is loaded. With the flag off the count keeps growing, and the next check
        // that can pass is at 10. The frequency is the divisor, so it must not be 0.
        this.clickCount++;
        if (this.clickCount % AdConfig.getInterstitialFrequency() == 0 && AdConfig.isBannerInterstitialEnabled()) {
            this.clickCount = 0;
            AdConfig.showInterstitialIfReady();
        }
        // Written back on every call, so the next adapter starts from this count.
        ObjectCache.writeCache("SOUNDS_CLICKS_COUNT", Integer.valueOf(this.clickCount));
    }

    @Override
    public void notifyDataSetChanged() {
        // The base class notifies its observers first, and then the extra listener gets this
        // adapter.
        super.notifyDataSetChanged();
        if (this.changeListener != null) {
            this.changeListener.onAdapterChanged(this);
        }
    }

    public void setChangeListener(AdapterListener listener) {
        this.changeListener = listener;
    }
}
