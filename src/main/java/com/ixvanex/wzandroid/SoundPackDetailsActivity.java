/*
 * Details screen for one pack, which arrives as a serializable intent extra. onCreate compares
 * that pack with the stored copy found by the server's pack id. A stored pack is listed at once. A
 * missing or older pack goes to SoundPackDownloader, which is handed this activity as its
 * Runnable. Pausing the screen stops any sound that is playing.
 */
package com.ixvanex.wzandroid;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ixvanex.wzandroid.adapters.SoundPackDownloader;
import com.ixvanex.wzandroid.adapters.SoundPlayer;
import com.ixvanex.wzandroid.adapters.SoundsAdapter;
import com.ixvanex.wzandroid.models.SoundPack;

/**
 * Lists one pack's sounds. A pack missing on the device, or stored in an older version, is
 * downloaded first.
 */
public class SoundPackDetailsActivity extends Activity implements Runnable {

    static final String EXTRA_PACK = "soundpack";

    private SoundPack pack;

    /**
     * Opens the details for a result, with the request code 132 that the other screens use.
     */
    public static void startDetails(Activity activity, SoundPack pack) {
        Intent intent = new Intent(activity, SoundPackDetailsActivity.class);
        intent.putExtra(EXTRA_PACK, pack);
        activity.startActivityForResult(intent, 132);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.soundpack_view);
        findViewById(R.id.shareContainer).setVisibility(View.GONE);

        // The extra is required, because the pack is used right away for the title and the
        // tracker.
        this.pack = (SoundPack) getIntent().getSerializableExtra(EXTRA_PACK);
        setupTitle(this.pack.getName());

        Tracker t = IxvanexApp.getInstance().getTracker();
        t.setScreenName("Botonera " + this.pack.getName());
        t.send(new HitBuilders.ScreenViewBuilder().build());

        SoundPack stored = SoundPack.findByPackId(this.pack.getPackId());
        // Both branches can run. For example, stored version 1 against version 2 in the extra
        // lists the old sounds and then downloads. Stored version 2 against version 2 only lists.
        // A pack that is not stored only downloads.
        if (stored != null) {
            this.run();
        }
        if (stored == null || stored.getVersion() < this.pack.getVersion()) {
            SoundPackDownloader.download(this, this.pack, this);
        }
    }

    @SuppressLint("InflateParams")
    protected void setupTitle(String text) {
        ActionBar actionBar = this.getActionBar();
        // Inflating with no parent is what the lint suppression covers. The custom view then
        // replaces the bar's title, and home-as-up shows the arrow that onOptionsItemSelected
        // handles.
        View titleView = this.getLayoutInflater().inflate(R.layout.centered_title, null);
        ((TextView) titleView.findViewById(R.id.title_text)).setText(text);
        actionBar.setCustomView(titleView);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Lists the stored pack's sounds.
     */
    @Override
    public void run() {
        ListView list = (ListView) findViewById(R.id.mySoundsList);
        // Reads the pack from the database again rather than using the extra, so after a download
        // the newly stored sounds are shown.
        list.setAdapter(new SoundsAdapter(this, SoundPack.findByPackId(this.pack.getPackId())));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }
        // False lets any other menu item fall through to default handling.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the shared player so that a sound does not keep playing once the screen is left.
        SoundPlayer.getInstance().stop();
    }
}
