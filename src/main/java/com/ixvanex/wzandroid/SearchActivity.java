/*
 * Searches sounds as the user types and lists the matches through a CombinedSoundAdapter built
 * over a sound list and a pack list. Each text change of more than two characters after trimming
 * goes to the remote search endpoint when the device is online, or is matched against locally
 * stored sounds when offline; shorter text clears the results. Response, error and updater classes
 * receive this activity and fill the two shared result lists, while updateEmptyView decides
 * whether the empty message shows. A bottom banner follows the activity's pause, resume and
 * destroy calls. In pick mode, a non-empty pick response from a child screen is passed back as
 * this screen's result.
 */
package com.ixvanex.wzandroid;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ixvanex.wzandroid.adapters.AdConfig;
import com.ixvanex.wzandroid.adapters.CombinedSoundAdapter;
import com.ixvanex.wzandroid.adapters.EmailSender;
import com.ixvanex.wzandroid.adapters.ObjectCache;
import com.ixvanex.wzandroid.adapters.SoundPlayer;
import com.ixvanex.wzandroid.models.Sound;
import com.ixvanex.wzandroid.models.SoundPack;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchActivity extends Activity implements TextWatcher {

	/**
	 * Holds the lowercased, trimmed search text that the search methods and updateEmptyView read.
	 */
	private String query = "";
	/**
	 * These list instances are created once in initViews and then cleared and refilled in place,
	 * so every adapter built over them sees the same data.
	 */
	List<SoundPack> packResults;
	List<Sound> soundResults;
	ListView list;
	View emptyView;
	private AdView adView;
	EditText searchField;
	private RequestQueue queue;
	String[] filterCodes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.search_view);		
		initViews();
		loadAds();
	}
	
	@SuppressLint("InflateParams")
	protected void setTitleText(String title) {
		ActionBar actionBar = getActionBar();
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.centered_title,
				null);

		TextView titleTextView = (TextView) layout
				.findViewById(R.id.title_text);
		titleTextView.setText(title);

		actionBar.setCustomView(layout);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
	}

	private void initViews() {
		list = (ListView) findViewById(R.id.mySoundsList);
				
		filterCodes = getResources().getStringArray(
				R.array.language_filters_codes);
		// Picks a default language filter from the device locale in the same way as the sound
		// packs screen.
		String lastFilter = (String) ObjectCache.readCache("LAST_FILTER");
		if (lastFilter == null) {
			String languageCode = Locale.getDefault().getLanguage().toUpperCase(
					Locale.getDefault());
			for (int i = 0; i < filterCodes.length; i++) {
				if (languageCode.equals(filterCodes[i])) {
					ObjectCache.writeCache("LAST_FILTER", languageCode);
					break;
				}
			}
		}
		
		packResults = new ArrayList<SoundPack>();
		soundResults = new ArrayList<Sound>();
		emptyView = findViewById(R.id.emptyList);
		
		setTitleText(getString(R.string.search_title));
		
		// Get tracker.
	    Tracker t = IxvanexApp.getInstance().getTracker();
	    // Set screen name.
	    t.setScreenName("Busqueda");
	    // Send a screen view.
	    t.send(new HitBuilders.ScreenViewBuilder().build());
	    
		// The adapter must be set before updateEmptyView, which reads its count.
		list.setAdapter(new CombinedSoundAdapter(this, soundResults, packResults));
		updateEmptyView();	
		
		list.setOnItemClickListener(new SearchResultClickListener(this));		
		queue = Volley.newRequestQueue(this);
		
		searchField = (EditText) findViewById(R.id.searchField);
		searchField.addTextChangedListener(this);
		// Every edit passes through SearchInputFilter before onTextChanged sees the new text.
		searchField.setFilters(new InputFilter[] { new SearchInputFilter(this) });
		
		ImageButton clear = (ImageButton) findViewById(R.id.clear);
		clear.setOnClickListener(new SearchClearListener(this));
		
	}
	
	final void updateEmptyView() {
		// The empty message needs a query longer than two characters and no results. For example,
		// "ab" never shows it, while "abc" with zero matches does.
		if(query.trim().length() > 2 && list.getAdapter().getCount() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		switch (item.getItemId()) {
		case R.id.language:
			showLanguageDialog();
			handled = true;
			break;
		case android.R.id.home:
			finish();
			handled = true;
			break;
		}
		return handled;
	}
	
	// Ads methods
	private void loadAds() {
		if(AdConfig.isBottomBannerEnabled()) {			
			try {
				// Create the adView.
				LinearLayout adsLayout = (LinearLayout) findViewById(R.id.ads_layout);
				adView = new AdView(this);
				adView.setAdListener(new SearchAdListener(this, adsLayout));
				adView.setAdUnitId(AdConfig.getBannerAdId());
				adView.setAdSize(AdSize.SMART_BANNER);
				
				adsLayout.addView(adView);
				
				AdRequest adRequest = new AdRequest.Builder().build();
				
				adView.loadAd(adRequest);			
			} catch(Exception e) { }
		}
		if (AdConfig.isBannerInterstitialEnabled()) {
			AdConfig.initAds(this);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.search_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/** Called before the activity is destroyed. */
	@Override
	public void onDestroy() {
		// Destroy the AdView.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resume the AdView.
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onPause() {
		// Pause the AdView.
		if (adView != null) {
			adView.pause();
		}

		super.onPause();
		// Stops any sound that is playing when the screen loses focus.
		SoundPlayer.getInstance().stop();
	}

	@Override
	public void beforeTextChanged(CharSequence sequence, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence sequence, int start, int before, int count) {
		// For example, " Hola " becomes "hola", which has length 4. The search runs, but no
		// analytics event is sent, because that needs more than four characters.
		this.query = sequence.toString().toLowerCase(Locale.getDefault()).trim();
		if(query.length() > 2) {
			if (query.length() > 4) {
				// Build and send an Event.
				IxvanexApp.getInstance().getTracker().send(
						new HitBuilders.EventBuilder()
				        .setCategory("Busqueda")
				        .setAction(query)
				        .build());
			
			}
			
			if(IxvanexApp.getInstance().isNetworkConnected()) {
				searchRemote();
			} else {
				searchLocal();
			}
			
		} else {
			// Short queries empty both lists and rebind a fresh adapter over them, so no old
			// results remain visible.
			packResults.clear();
			soundResults.clear();
			list.setAdapter(new CombinedSoundAdapter(this, soundResults, packResults));
			updateEmptyView();			
		}
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}
	
	private void searchLocal() {
		setProgressBarIndeterminate(true);
        setProgressBarIndeterminateVisibility(true);
		
		packResults.clear();
		soundResults.clear();
		
		List<Sound> sounds = Sound.listAll();
		// Matching is a substring test on each sound's search text. Only sounds are searched
		// locally, so packResults stays empty.
		query = query.toLowerCase(Locale.getDefault());
		
		if(query.length() > 0) {
			for(Sound sound : sounds) {
				if(sound.getSearchText().contains(query)) {
					soundResults.add(sound);
				}
			}
		}
		
		// SearchResultsUpdater is posted to the UI thread to redraw the list with the new results.
		runOnUiThread(new SearchResultsUpdater(this));
	}

	final void searchRemote() {
		// In caret mode no request is sent and the progress indicator is not started.
		if(!AdConfig.isCaretModeEnabled(this)) {
			try {
				setProgressBarIndeterminate(true);
		        setProgressBarIndeterminateVisibility(true);
				
				String filter = (String) ObjectCache.readCache("LAST_FILTER");
				if (filter == null) {
					filter = filterCodes[0];
				}
										
				// For example, the query "hola mundo" is encoded as "hola+mundo", giving searchUrl
				// followed by "/hola+mundo/ES".
				String url = ApiUrls.searchUrl + "/" + URLEncoder.encode(query, "UTF-8");			
				url += "/" + filter;
				// Requests from earlier keystrokes share this activity as their tag, so they are
				// cancelled and cannot deliver older results after newer ones.
				queue.cancelAll(this);
				JsonObjectRequest jsObjRequest = new JsonObjectRequest(
				        url,
				        null, 
						new SearchResponseListener(this),
						new SearchErrorListener(this)
				        );
				jsObjRequest.setTag(this);
				queue.add(jsObjRequest);
				
			} catch(Exception e) {}
		}
	}
	
	private void showLanguageDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		builder.setTitle(R.string.sounds_language)
		.setItems(R.array.language_filters, new FilterDialogClickListener(this));

		builder.create().show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// In pick mode the child's result is passed through once a sound was picked; while the
		// response is empty the screen stays open.
		if(ObjectCache.readCache("PICK_SOUND") != null && (Boolean) ObjectCache.readCache("PICK_SOUND")
				&& !"".equals(ObjectCache.readCache("PICK_SOUND_RESPONSE"))) {
			// The child's result intent is passed on unchanged, and the screen stays open while no
			// pick has been made.
			setResult(Activity.RESULT_OK, data);
			finish();
		}
	}
	
	public void sendSuggestion(View view) {		
		// Build and send an Event.
		IxvanexApp.getInstance().getTracker().send(
				new HitBuilders.EventBuilder()
		        .setCategory("Sugerencia")
		        .setAction("Busqueda - " + query)
		        .build());
		
		// Opens an email to the fixed contact address with the suggestion subject, after logging
		// the current query as an analytics event.
		EmailSender.getInstance().send(this, "mailto:contact@app.example", getResources().getString(R.string.suggestion_subject));
	}

}
