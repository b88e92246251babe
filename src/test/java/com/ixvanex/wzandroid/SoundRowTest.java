/*
 * Checks one sound row of a pack's details list, opened from the Sports entry of the store. The
 * helpers drive a row as a user would: row builds a fresh view from the adapter, and download taps
 * the button and waits for the progress dialog to close. option taps an entry of the row's popup,
 * and confirm presses the positive button and runs the main looper. Rows are rebuilt after each
 * action to see the new state, and every action except download needs the file on the device
 * first.
 */
package com.ixvanex.wzandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.ixvanex.wzandroid.adapters.AdConfig;
import com.ixvanex.wzandroid.adapters.SoundFiles;
import com.ixvanex.wzandroid.adapters.SoundPlayer;
import com.ixvanex.wzandroid.models.Sound;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class SoundRowTest extends AppTest {

    /** The Sports pack's details, opened from the store. */
    static ListView sportsSounds(MySoundPacksActivity home) {
        return DetailsTest.sounds(DetailsTest.openFromStore(home, 1));
    }

    static View row(ListView list, int position) {
        // A null recycled view makes the adapter inflate a new row, so the result reflects the
        // sound's current state and not a view built earlier.
        return list.getAdapter().getView(position, null, list);
    }

    /** Taps the row's download button and waits for the file. */
    static View download(ListView list, int position, String soundId) {
        row(list, position).findViewById(R.id.btn_download).performClick();
        // The latest progress dialog is the one this tap opened; once it stops showing the
        // download is over, and the file check confirms it.
        ProgressDialog progress = (ProgressDialog) ShadowProgressDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        assertTrue(SoundFiles.soundExists(soundId));
        return row(list, position);
    }

    static boolean shows(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Taps an entry of the row's options popup. */
    static void option(View row, int itemId) {
        row.findViewById(R.id.btn_options).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with the menu item, as a real tap on the entry
        // would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    }

    static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work the button posted to the main looper before the caller checks
        // results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void downloadingASoundShowsItsActions() {
        ListView list = sportsSounds(launch());
        assertTrue(shows(row(list, 0), R.id.download_layout));
        assertFalse(shows(row(list, 0), R.id.actions_layout));
        View after = download(list, 0, "501");
        assertTrue(shows(after, R.id.actions_layout));
        assertFalse(shows(after, R.id.download_layout));
        assertEquals(1008, new File(SoundFiles.getSoundPath("501")).length());
    }

    @Test
    public void cancellingTheDownloadLeavesNoFile() {
        ListView list = sportsSounds(launch());
        List<Runnable> queued = new ArrayList<Runnable>();
        // Collecting the AsyncTask work in a list keeps the download from running until the dialog
        // has been cancelled, so the cancel comes first.
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        row(list, 0).findViewById(R.id.btn_download).performClick();
        ShadowProgressDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        // The queued download runs only now, after cancellation, and must leave no file and show
        // the cancelled toast.
        queued.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SoundFiles.soundExists("501"));
        assertEquals(list.getContext().getString(R.string.descarga_cancelada), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playingTogglesAndEveryThirdFinishedPlayShowsTheInterstitial() throws Exception {
        MySoundPacksActivity home = launch();
        home.lovedIxvanex(null);
        follow(home, MyLovedSoundsActivity.class);
        // Reads AdConfig's private static interstitialAd by reflection; a different object later
        // means the ad was shown and a new one loaded.
        Field interstitial = AdConfig.class.getDeclaredField("interstitialAd");
        interstitial.setAccessible(true);
        Object loaded = interstitial.get(null);
        assertNotNull(loaded);

        ListView list = sportsSounds(home);
        ImageButton play = (ImageButton) download(list, 0, "501").findViewById(R.id.btn_play);
        // Registers a 300 ms duration for the file so the player completes; idling 400 ms passes
        // that end and the button returns to play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SoundFiles.getSoundPath("501")), new ShadowMediaPlayer.MediaInfo(300, 0));
        play.performClick();
        assertTrue(SoundPlayer.getInstance().isPlaying("501"));
        assertEquals(R.drawable.ic_av_pause_circle_outline, shadowOf(play.getDrawable()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(SoundPlayer.getInstance().isPlaying("501"));
        assertEquals(R.drawable.ic_av_play_circle_outline, shadowOf(play.getDrawable()).getCreatedFromResId());
        // After the first play the same ad object is still held, so no interstitial was shown yet.
        assertSame(loaded, interstitial.get(null));

        play.performClick();
        assertTrue(SoundPlayer.getInstance().isPlaying("501"));
        play.performClick();
        assertFalse(SoundPlayer.getInstance().isPlaying("501"));
        assertNotSame("shown, closed and loaded again", loaded, interstitial.get(null));
    }

    @Test
    public void optionsLoveShareSetAsRingtoneAndDelete() throws Exception {
        MySoundPacksActivity home = launch();
        ListView list = sportsSounds(home);
        Activity details = (Activity) list.getContext();
        View row = download(list, 0, "501");

        option(row, R.id.love_unlove);
        assertEquals("Referee whistle", Sound.getLovedSounds().get(0).getTitle());
        home.lovedIxvanex(null);
        assertEquals("[Referee whistle]", HomeTest.rows(DetailsTest.sounds(follow(home, MyLovedSoundsActivity.class)).getAdapter(), R.id.title, 0).toString());

        option(row, R.id.share_sound);
        // The share goes through a chooser, so the share intent itself sits in its EXTRA_INTENT,
        // whose stream is the sound's path.
        Intent chooser = shadowOf(details).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(SoundFiles.getSoundPath("501"), share.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        option(row, R.id.set_as_ringtone);
        // Setting the ringtone copies the sound to the WZRingtone file and makes it the default
        // ringtone, whose content has the same byte length as the download.
        confirm();
        assertTrue(new File(SoundFiles.getSoundFilePath("WZRingtone")).exists());
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(details, RingtoneManager.TYPE_RINGTONE);
        assertEquals(1008, details.getContentResolver().openInputStream(ringtone).readAllBytes().length);
        assertEquals(details.getString(R.string.ringtone_success), ShadowToast.getTextOfLatestToast());

        option(row, R.id.delete_from_sd);
        confirm();
        assertFalse(SoundFiles.soundExists("501"));
        // Deleting the file turns a newly built row back to the download layout.
        assertTrue(shows(row(list, 0), R.id.download_layout));
    }

    @Test
    public void sendGoesToTheMessagingAppWhenInstalledElseToAChooser() {
        ListView list = sportsSounds(launch());
        Activity details = (Activity) list.getContext();
        View row = download(list, 0, "501");
        // With no app registered for an audio send, the button falls back to a chooser.
        row.findViewById(R.id.btn_wz).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(details).getNextStartedActivity().getAction());

        ResolveInfo messaging = new ResolveInfo();
        messaging.activityInfo = new ActivityInfo();
        messaging.activityInfo.packageName = "com.whatsapp";
        Intent send = new Intent(Intent.ACTION_SEND).setType("audio/*");
        // Registering a resolver for an audio send with that package makes the button target it
        // directly, with the file as the stream.
        shadowOf(details.getPackageManager()).addResolveInfoForIntent(send, messaging);
        row.findViewById(R.id.btn_wz).performClick();
        Intent sent = shadowOf(details).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(Uri.parse(SoundFiles.getSoundPath("501")), sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void pickModeReturnsTheSoundFileToTheCaller() {
        MySoundPacksActivity home = Robolectric.buildActivity(MySoundPacksActivity.class, new Intent(Intent.ACTION_GET_CONTENT).setType("audio/*")).setup().get();
        ListView list = sportsSounds(home);
        Activity details = (Activity) list.getContext();
        download(list, 0, "501").findViewById(R.id.btn_wz).performClick();
        // In pick mode sending finishes the details screen with a result instead of sharing.
        assertTrue(details.isFinishing());

        Intent started = shadowOf(home).getNextStartedActivityForResult().intent;
        // Delivers the details result to the packs screen, which then finishes with RESULT_OK and
        // a file URI of the sound.
        shadowOf(home).receiveResult(started, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        assertTrue(home.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(home).getResultCode());
        assertEquals("file://" + SoundFiles.getSoundPath("501"), shadowOf(home).getResultIntent().getDataString());
    }
}
