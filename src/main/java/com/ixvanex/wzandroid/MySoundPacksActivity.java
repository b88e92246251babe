/*
 * Shows the user's locally saved sound packs in a horizontal list above a pull-to-refresh list of
 * sound packs fetched over the network for the chosen language filter. onCreate sets up the action
 * bar, the refresh list (which also starts the first network load) and the interstitial ad, then
 * records in ObjectCache whether the screen was opened to pick a sound and clears any earlier pick
 * response. onResume rebuilds the local list and redraws the network list on every return. Child
 * screens opened for a result can store a picked file path under PICK_SOUND_RESPONSE, and
 * onActivityResult turns it into this screen's result and closes it. Menu items and button
 * handlers open search, about, the language dialog, sharing and the store page.
 */
package com.ixvanex.wzandroid;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.WrapperListAdapter;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixvanex.wzandroid.adapters.AdConfig;
import com.ixvanex.wzandroid.adapters.ObjectCache;
import com.ixvanex.wzandroid.adapters.SoundPackAdapter;
import com.ixvanex.wzandroid.adapters.SoundPackListAdapter;
import com.ixvanex.wzandroid.models.SoundPack;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.lucasr.twowayview.TwoWayView;

public class MySoundPacksActivity extends Activity {

	private TwoWayView soundPacksList;
	SoundPackAdapter adapter = null;
	/**
	 * Set back to true by finishRefresh whenever a network refresh ends, whether it succeeded or
	 * failed.
	 */
	boolean ready = true;
	
	private InterstitialAd interstitialAd;
	
	/**
	 * Holds the most recent text passed to filterSounds.
	 */
	String lastQuery = "";

	private final AdapterView.OnItemClickListener itemClickListener = new SoundPackClickListener(this);
	final AdapterView.OnItemClickListener storeItemClickListener = new SoundPackOpenListener(this);
	private PullToRefreshListView refreshList;
	/**
	 * Loaded in setupPullRefresh before the first network load; index 0 is the fallback filter
	 * whenever no filter is cached.
	 */
	String[] filterCodes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		
		setContentView(R.layout.my_soundpacks);
		
		setupActionBar();
		setupPullRefresh();
		setupAds();
		
		Intent callingIntent = getIntent();
		// Pick mode is on only for ACTION_GET_CONTENT or the second, custom recording action; a
		// null or any other action turns it off. The flag must be written here because
		// onActivityResult and child screens read it.
		if(callingIntent.getAction() != null && (callingIntent.getAction().equals(Intent.ACTION_GET_CONTENT) || callingIntent.getAction().equals("com.whatsapp.action.WHATSAPP_RECORDING"))) {
			ObjectCache.writeCache("PICK_SOUND", true);
		} else {
			ObjectCache.writeCache("PICK_SOUND", false);
		}
		
		// Clearing the response stops a pick left over from an earlier visit from closing this
		// screen on the first onActivityResult.
		ObjectCache.writeCache("PICK_SOUND_RESPONSE", "");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		
		// Runs on every resume, so packs saved in child screens appear on return; a new adapter is
		// created each time the list is non-empty.
		loadSoundPacks();
		// Redraws the network list rows, which may have changed while a child screen was open.
		refreshAdapter();
		
	}
	
	@SuppressLint("InflateParams")
	protected void setupActionBar() {
		ActionBar actionBar = getActionBar();
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.left_title,
				null);
		
		TextView title = (TextView) layout
				.findViewById(R.id.title_text);
		title.setText(R.string.ixvanex);

		actionBar.setCustomView(layout);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		
		Tracker t = IxvanexApp.getInstance().getTracker();
        // Set screen name.
        t.setScreenName("Mis Sonidos");
        // Send a screen view.
        t.send(new HitBuilders.ScreenViewBuilder().build());
	}
	
	
	void showPackDetails(SoundPack sp) {
		SoundPackDetailsActivity.startDetails(this, sp);
	}
		
	private void loadSoundPacks() { 
		SoundPack.count(SoundPack.class, null, null);
		LinearLayout soundPacksListWrapper = (LinearLayout) findViewById(R.id.mySoundPacksListWrapper);
		soundPacksList = (TwoWayView) findViewById(R.id.mySoundPacksList);
		soundPacksList.setHorizontalScrollBarEnabled(false);
		
		List<SoundPack> list = SoundPack.listAll();
		// With no saved packs the wrapper is hidden, but any adapter set on an earlier resume
		// stays attached to the view.
		if(list.size() > 0) {
			adapter = new SoundPackAdapter(this, list);
			soundPacksList.setAdapter(adapter);
			soundPacksList.setOnItemClickListener(itemClickListener);
			soundPacksListWrapper.setVisibility(View.VISIBLE);
		} else if(list.size() == 0) {
			soundPacksListWrapper.setVisibility(View.GONE);
		}
		// The long-click listener is attached whether or not the list has packs.
		soundPacksList.setOnItemLongClickListener(new SoundPackLongClickListener(this));
	}
		
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.mysoundpacks_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	private void setupAds() {
		if(AdConfig.isInterstitialEnabled()) {
			try {
				interstitialAd = new InterstitialAd(this);
				interstitialAd.setAdUnitId(AdConfig.getInterstitialAdId());
				interstitialAd.setAdListener(new SoundPacksAdListener(this));

				// Create ad request.
				AdRequest adRequest = new AdRequest.Builder().build();

				// Begin loading your interstitial.
				interstitialAd.loadAd(adRequest);
			} catch(Exception e) {
				e.printStackTrace();
			}			
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Back is consumed only when interstitialAd exists and its isLoaded() returns true. Otherwise
		// default back handling runs.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && interstitialAd != null) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
				handled = true;
			}
		}
		if (!handled)
			handled = super.onKeyDown(keyCode, event);
		return handled;
	}

	/**
	 * Returns false only when no activity can handle the intent; any other exception still
	 * propagates to the caller.
	 */
	private boolean startIntentSafely(Intent intent) {
		boolean startedIntent = false;
		try {
			this.startActivity(intent);
			startedIntent = true;
		} catch (ActivityNotFoundException ignored) {
		}
		return startedIntent;
	}
	
	public void openStorePage() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Tries the store app's market scheme first and then the web page for the same id. The id
		// is this class's Java package name, and a toast appears only if both attempts fail.
		intent.setData(Uri.parse("market://details?id=" + getClass().getPackage().getName()));
		if(!startIntentSafely(intent)) {
			intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getClass().getPackage().getName()));
			if(!startIntentSafely(intent)) {
				// Failed to start both market and browser
				Toast.makeText(this, R.string.error_android_market, Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	public void sendShareIntent() {
		Intent msg = new Intent(Intent.ACTION_SEND);
		msg.setType("text/plain");
		msg.putExtra(Intent.EXTRA_SUBJECT,
				getString(R.string.share_subject));
		msg.putExtra(Intent.EXTRA_TEXT,
				getString(R.string.share_body));
		startActivity(Intent.createChooser(msg, getResources()
				.getString(R.string.share_using)));
	}
	
	private void openTwitter() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("https://twitter.com/example_app"));
		startActivity(intent);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// The request and result codes are ignored; only the cached pick flag and response decide.
		// The cast assumes the cached flag is a Boolean.
		if(ObjectCache.readCache("PICK_SOUND") != null && (Boolean) ObjectCache.readCache("PICK_SOUND")) {
			String response = (String) ObjectCache.readCache("PICK_SOUND_RESPONSE");
			// An empty response means nothing was picked, so the screen stays open.
			if(!response.equals("")) {
				Intent result = new Intent();
				result.setData(Uri.parse("file://" + response));
				setResult(Activity.RESULT_OK, result);
				finish();
			}
		}
	}

	public void finishRefresh() {
		// Called by the network listeners and by loadStoreSounds when building the request fails.
		// It ends the pull-to-refresh animation but does not hide the title-bar progress
		// indicator.
		ready = true;
		refreshList.onRefreshComplete();
	}

	private void setupPullRefresh() {
			
		refreshList = (PullToRefreshListView) findViewById(R.id.storeSoundPacksList);
		refreshList.setOnRefreshListener(new SoundPacksRefreshListener(this));
		refreshList.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
		refreshList.setShowIndicator(true);
		refreshList.setShowViewWhileRefreshing(true);
		filterCodes = getResources().getStringArray(
				R.array.language_filters_codes);
		// The default filter is only set when none is cached. The device language is uppercased,
		// e.g. "es" becomes "ES", and it is stored only if it equals one of the filter codes;
		// otherwise loadStoreSounds falls back to filterCodes[0].
		String lastFilter = (String) ObjectCache.readCache("LAST_FILTER");
		if(lastFilter == null) {
			String languageCode = Locale.getDefault().getLanguage().toUpperCase(Locale.getDefault());		
			for(int i=0;i<filterCodes.length;i++) {
				if(languageCode.equals(filterCodes[i])) {
					ObjectCache.writeCache("LAST_FILTER", languageCode);
					break;
				}
			}
		}
		
		// The first network load starts here, so filterCodes must already be loaded above.
		loadStoreSounds();
	}

    final void loadStoreSounds() {

		try {
			setProgressBarIndeterminate(true);
	        setProgressBarIndeterminateVisibility(true);
			// The app-wide pack list is emptied before the response listener fills it again.
			IxvanexApp.getInstance().getSoundPacks().clear();

			String filter = (String) ObjectCache.readCache("LAST_FILTER");
			if(filter == null) {
				filter = filterCodes[0];
			}
			
			ListView list = refreshList.getRefreshableView();
			final ArrayList<SoundPack> files = new ArrayList<SoundPack>();
			
			// For filter "ES" the URL is soundPacksUrl followed by "/ES". Caret mode replaces it
			// with the category URL ending in "3", and the language filter is then ignored.
			String url = ApiUrls.soundPacksUrl + "/" + filter;
			// Caret mode
			if(AdConfig.isCaretModeEnabled(this)) {
				url = ApiUrls.soundPacksByCategoryUrl +"3";
			}
			
			// A new request queue is created on every load, and the response listener receives the
			// files list and the refreshable ListView to fill.
			RequestQueue queue = Volley.newRequestQueue(this);
			JsonArrayRequest request = new JsonArrayRequest(
					url, 
					new SoundPacksResponseListener(this, files, list), 
					new SoundPacksErrorListener(this)
			);
			queue.add(request);
		} catch(Exception e) {
			finishRefresh();
		}
	}

	private void refreshAdapter() {
		ListAdapter adapter = refreshList.getRefreshableView()
				.getAdapter();
		if (adapter == null) {
			return;
		}
		try {
			// Only a SoundPackListAdapter found inside a WrapperListAdapter is notified; an
			// adapter set directly without a wrapper is left untouched.
			if (adapter instanceof WrapperListAdapter) {
				ListAdapter wrappedAdapter = ((WrapperListAdapter) adapter)
						.getWrappedAdapter();
				if (wrappedAdapter != null
						&& wrappedAdapter instanceof SoundPackListAdapter) {
					((SoundPackListAdapter) wrappedAdapter)
							.notifyDataSetChanged();
				}
			}
		} catch (Exception e) {

		}
	}
		
	public void followApp(View view) {		
		openTwitter();
	}
	public void shareApp(View view) {
		sendShareIntent();		
	}
	public void likeApp(View view) {
		openStorePage();
	}
	
	public void lovedIxvanex(View view) {
		Intent intent = new Intent(this, MyLovedSoundsActivity.class);
		// Every child screen is started with request code 132, which onActivityResult does not
		// check.
		startActivityForResult(intent, 132);
	}
	
	public void downloadedIxvanex(View view) {
		Intent intent = new Intent(this, MyDownloadsActivity.class);
		startActivityForResult(intent, 132);
	}
	
	public boolean filterSounds(String query) {
		try {
			lastQuery = query;
			// The network list adapter receives the query as typed, while the local pack adapter
			// receives it lowercased.
			String lowerQuery = query.toLowerCase(Locale.getDefault());
			ListAdapter adapter = refreshList
					.getRefreshableView().getAdapter();
			if (adapter != null && adapter instanceof WrapperListAdapter) {
				ListAdapter wrappedAdapter = ((WrapperListAdapter) adapter)
						.getWrappedAdapter();
				if (wrappedAdapter != null
						&& wrappedAdapter instanceof SoundPackListAdapter) {
					((SoundPackListAdapter) wrappedAdapter).filter(query);
				}
			}
			
			((SoundPackAdapter)soundPacksList.getAdapter()).filter(lowerQuery);

			// The local section is hidden when the filter leaves no packs and shown again
			// otherwise. Any exception in the method is swallowed, and true is always returned.
			LinearLayout soundPacksListWrapper = (LinearLayout) findViewById(R.id.mySoundPacksListWrapper);
			if(((SoundPackAdapter) soundPacksList.getAdapter()).isEmpty()) {
				soundPacksListWrapper.setVisibility(View.GONE);
			} else {
				soundPacksListWrapper.setVisibility(View.VISIBLE);	
			}
			
			
		} catch (Exception e) {

		}
		return true;
	}
	
	private void showLanguageDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		builder.setTitle(R.string.sounds_language)
		.setItems(R.array.language_filters, new FilterDialogListener(this));

		builder.create().show();
	}
	
	private void openAbout() {
		Intent intent = new Intent(this, AboutActivity.class);
		startActivity(intent);
	}
	
	private void openSearch() {
		Intent intent = new Intent(this, SearchActivity.class);
		startActivityForResult(intent, 132);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		// The home button opens the about screen instead of navigating up. Unmatched ids return
		// false without calling super.
		switch (item.getItemId()) {						
		case android.R.id.home:
			openAbout();
			handled = true;
			break;	
		case R.id.search:
			openSearch();
			handled = true;
			break;
		case R.id.language:
			showLanguageDialog();
			handled = true;
			break;
		}
		return handled;
	}
	
}
