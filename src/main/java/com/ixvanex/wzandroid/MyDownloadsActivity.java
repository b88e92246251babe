/*
 * Lists downloaded sounds in a searchable screen with an optional bottom banner and interstitial
 * ads. onCreate enables the title-bar progress spinner and shows the shared sound list layout.
 * setupList then sets the title, logs an analytics screen view and hands the list to
 * DownloadsLoaderRunnable on a new thread, and setupAds follows. Search text is lowercased and
 * passed to the list's adapter when that adapter is a SoundsAdapter. onActivityResult can return a
 * picked sound's file URI to the caller, driven by ObjectCache flags.
 */
package com.ixvanex.wzandroid;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.SearchView.OnQueryTextListener;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ixvanex.wzandroid.adapters.AdConfig;
import com.ixvanex.wzandroid.adapters.ObjectCache;
import com.ixvanex.wzandroid.adapters.SearchViewStyler;
import com.ixvanex.wzandroid.adapters.SoundPlayer;
import com.ixvanex.wzandroid.adapters.SoundsAdapter;

import java.util.Locale;

public class MyDownloadsActivity extends Activity
            implements OnQueryTextListener {

    private MenuItem searchItem;
    private SearchView searchView;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView. It enables the indeterminate spinner that setupList
        // switches on while downloads load.
        this.requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.soundpack_view);

        this.setupList();
        setupAds();
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("InflateParams")
    protected void setupTitle(String text) {
        ActionBar actionBar = this.getActionBar();

        // The parent is null because setCustomView makes the action bar the view's holder, which
        // is why the InflateParams suppression is here.
        View titleView = this.getLayoutInflater().inflate(R.layout.centered_title, null);
        TextView titleText = (TextView) titleView.findViewById(R.id.title_text);
        titleText.setText(text);

        actionBar.setCustomView(titleView);
        actionBar.setDisplayShowCustomEnabled(true);
        // Shows the up arrow, and a tap on it reaches onOptionsItemSelected as android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @SuppressWarnings("deprecation")
    private void setupList()
    {
        ListView list = (ListView)findViewById(R.id.mySoundsList);

        //Ocultar sección de sugerencias de sonidos
        View suggestionsContainer = findViewById(R.id.shareContainer);
        // soundpack_view is shared with other screens, and its suggestions block is hidden on this
        // one.
        suggestionsContainer.setVisibility(View.GONE);

        this.setupTitle(this.getString(R.string.downloads_title));

        //Google Analytics
        Tracker t = IxvanexApp.getInstance().getTracker();
        t.setScreenName("Mis Descargas");
        t.send(new HitBuilders.ScreenViewBuilder().build());

        //Set loading icon
        this.setProgressBarIndeterminate(true);
        this.setProgressBarIndeterminateVisibility(true);

        // Loading runs on a separate thread so onCreate returns without waiting. The runnable gets
        // both the activity and the list.
        new Thread(new DownloadsLoaderRunnable(this, list)).start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean actionTaken = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                break;
            default:
                // Ids other than home return false so the framework keeps looking for a handler.
                actionTaken = false;
                break;
        }

        return actionTaken;
    }

    private void setupAds(){
        if(AdConfig.isBottomBannerEnabled()) {
            try {

                LinearLayout layout = (LinearLayout) findViewById(R.id.ads_layout);
                // If any step in this block throws, the exception is ignored and the screen
                // carries on without a banner. adView may already be assigned by then, so the
                // lifecycle methods still resume, pause and destroy it.
                adView = new AdView(this);
                adView.setAdListener(new DownloadsAdListener(this, layout));
                adView.setAdUnitId(AdConfig.getBannerAdId());
                // SMART_BANNER lets the ad SDK size the banner to the screen width.
                adView.setAdSize(AdSize.SMART_BANNER);
                layout.addView(adView);

                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            } catch (Exception e) {}
        }

        if ( AdConfig.isBannerInterstitialEnabled() ) {
            // Interstitials are set up independently of the banner flag, so either one can be
            // enabled alone.
            AdConfig.initAds(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.myloved_menu, menu);
        this.searchItem = menu.findItem(R.id.search);

        searchView = (SearchView) this.searchItem.getActionView();
        // With no submit button, filtering happens on each keystroke in onQueryTextChange.
        searchView.setSubmitButtonEnabled(false);
        searchView.setOnQueryTextListener(this);

        SearchViewStyler styler = new SearchViewStyler();
        // Styles the search field's icons, background and text colour, and turns off keyboard
        // suggestions.
        styler.setMagIcon(R.drawable.ic_action_search, true, true)
                .setBackground(R.drawable.apptheme_edit_text_holo_light)
                .setCloseIcon(R.drawable.ic_action_content_clear)
                .setVoiceIcon(R.drawable.ic_action_search)
                .setTextColor(R.color.app_color_contrast)
                .setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
                .apply(searchView);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onResume(){
        super.onResume();
        if(this.adView!=null) {
            this.adView.resume();
        }
    }

    @Override
    public void onPause() {
        if(this.adView!=null) {
            this.adView.pause();
        }
        super.onPause();
        // Stops the shared player so a sound does not keep playing after the user leaves this
        // screen.
        SoundPlayer.getInstance().stop();
    }

    @Override
    public void onDestroy() {

        if(this.adView!=null) {
            this.adView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public boolean onQueryTextChange(String searchText) {
        ListView list = (ListView)findViewById(R.id.mySoundsList);
        ListAdapter adapter = list.getAdapter();
        // A list with no adapter, or with an adapter of another type, ignores the query.
        if(adapter!= null && adapter instanceof SoundsAdapter) {
            // Lowercases with the default locale before filtering, so "Beep" becomes "beep".
            searchText = searchText.toString().toLowerCase(Locale.getDefault());
            ((SoundsAdapter) list.getAdapter()).filter(searchText);
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String arg0) {
        // Returning false leaves submit handling to the SearchView's default behaviour.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode and resultCode are not consulted. A pick is recognised only by a true
        // Boolean stored under PICK_SOUND in ObjectCache.
        if( ObjectCache.readCache("PICK_SOUND") != null &&
                ((Boolean) ObjectCache.readCache("PICK_SOUND"))) {

            String filePath = (String) ObjectCache.readCache("PICK_SOUND_RESPONSE");
            if(!filePath.equals("")){
                Intent intent = new Intent();
                intent.setData(Uri.parse("file://" + filePath));
                setResult(Activity.RESULT_OK, intent);
                this.finish();
            }
        }
    }
}
