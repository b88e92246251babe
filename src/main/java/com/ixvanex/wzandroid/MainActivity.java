/*
 * Splash screen that decides whether to fetch the app configuration before moving on. onCreate
 * goes fullscreen and asks needsConfigUpdate. If a refresh is due, it sends one Volley JSON
 * request handled by MainConfigListener and MainRetryErrorListener, each given this activity.
 * Otherwise openSoundPacks starts the sound packs screen and finishes this one.
 */
package com.ixvanex.wzandroid;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.ixvanex.wzandroid.adapters.AdConfig;
import com.ixvanex.wzandroid.adapters.ObjectCache;

public class MainActivity extends Activity {

    static int splashDelayMs = 4000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the framework only accepts window features
        // requested before the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        if (this.needsConfigUpdate()) {
            this.requestConfig();
        }
        else{
            this.openSoundPacks();
        }
    }

    final void openSoundPacks(){
        Intent intent = new Intent(this, MySoundPacksActivity.class);
        startActivity(intent);
        this.finish();
    }

    private void requestConfig(){
        RequestQueue queue = Volley.newRequestQueue(this);

        JsonObjectRequest request = new JsonObjectRequest(
                ApiUrls.configUrl,
                null,
                new MainConfigListener(this),
                new MainRetryErrorListener(this));

        // A 2000 ms timeout with zero retries and no backoff means a single attempt.
        request.setRetryPolicy(new DefaultRetryPolicy(2000, 0, 0.0f));
        // Skips Volley's response cache so the config always comes from the network.
        request.setShouldCache(false);

        queue.add(request);
    }

    //Función que indica si se debe volver a pedir la configuración al servidor
    private boolean needsConfigUpdate(){

        // Only the full check below clears this, so a forced update, a missing cache entry or a
        // failed package lookup all lead to a refresh.
        boolean needsUp = true;

        if ( !AdConfig.forcesConfigUpdate(this) ){

            try {

                long currentTime = System.currentTimeMillis();
                Long lastUpdate = (Long) ObjectCache.readCache("app_config_lastupdate");
                String packageName = this.getPackageName();
                PackageInfo packageInfo = this.getPackageManager().getPackageInfo(packageName, 0);
                int version = packageInfo.versionCode;

                //Último código de versión guardado
                Integer lastVersion =  (Integer) ObjectCache.readCache("app_config_version");

                if (lastUpdate != null && lastVersion != null) {
                    // Example: a cached version of 7 with 8 installed forces a refetch whatever
                    // the age. With 7 installed, the age test runs and passes while the elapsed
                    // time is at most ApiUrls.cacheDuration.
                    if(version <= lastVersion) {
                        //Dentro de tiempo y versión
                        if ((currentTime - lastUpdate) <= ApiUrls.cacheDuration) {
                            needsUp = false;
                        }
                    }
                }
            }
            catch( PackageManager.NameNotFoundException e ) {}
        }

        return needsUp;
    }
}
