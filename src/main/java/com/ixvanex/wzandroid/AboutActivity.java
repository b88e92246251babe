/*
 * Shows the about screen with a custom action bar title, records an analytics screen view, and
 * sends taps outward. onCreate sets the layout and then calls setupActionBar. The options menu has
 * an email action and a home action that closes the screen, while openLink maps four tapped views
 * to web addresses. Every outward action passes a URI string to the EmailSender singleton's open
 * method.
 */
package com.ixvanex.wzandroid;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ixvanex.wzandroid.adapters.EmailSender;

public class AboutActivity extends Activity {

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.about);

        this.setupActionBar();

    }

    @SuppressLint("InflateParams")
    @SuppressWarnings("deprecation")
    protected void setupActionBar(){

        ActionBar actionBar = getActionBar();

        // The view is inflated with a null parent because setCustomView attaches it to the action
        // bar, and the InflateParams suppression covers that.
        View titleView = this.getLayoutInflater().inflate(R.layout.left_title, null);
        TextView titleText = (TextView) titleView.findViewById(R.id.title_text);
        titleText.setText(R.string.ixvanex);

        actionBar.setCustomView(titleView);
        actionBar.setDisplayShowCustomEnabled(true);

        actionBar.setDisplayShowHomeEnabled(true);
        // With the home button enabled, a tap on the icon reaches onOptionsItemSelected as
        // android.R.id.home.
        actionBar.setHomeButtonEnabled(true);

        //Google Analytics
        Tracker t = IxvanexApp.getInstance().getTracker();
        t.setScreenName("About");
        // Sends one screen hit each time setupActionBar runs, which is once per onCreate.
        t.send(new HitBuilders.AppViewBuilder().build());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.about_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }


   @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean actionTaken = true;

        // Returning false for unhandled items lets the framework pass them on, and true marks the
        // email and home cases as consumed.
        switch (item.getItemId()) {

            case R.id.email:

                EmailSender.getInstance().open(this, "mailto:contact@examplesounds.example");
                break;
            case android.R.id.home:
                this.finish();
                break;
            default:
                actionTaken = false;
                break;
        }

        return actionTaken;
    }

    /**
     * Public, void and taking a single View, which is the shape Android requires for a handler
     * named in a layout's onClick attribute. A view whose id matches none of the four cases does
     * nothing.
     */
    public void openLink(View view){

        switch (view.getId()){
            case R.id.facebook:
                EmailSender.getInstance().open(this, "https://www.facebook.com/examplesounds");
                break;
            case R.id.twitter:
                EmailSender.getInstance().open(this, "https://twitter.com/examplesounds");
                break;
            case R.id.instagram:
                EmailSender.getInstance().open(this, "https://instagram.com/examplesounds");
                break;
            case R.id.gp:
                EmailSender.getInstance().open(this, "https://google.com/+ExampleSounds");
        }
    }
}
