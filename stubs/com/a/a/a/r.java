// Stand-in for an outside library's queue factory (obfuscated name): one Volley queue per application.
package com.a.a.a;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public class r {
    private static Context queueContext;
    private static com.a.a.t queue;

    public static synchronized com.a.a.t a(Context context) {
        Context appContext = context.getApplicationContext();
        if (queue == null || queueContext != appContext) {
            queueContext = appContext;
            RequestQueue requests = new RequestQueue(new DiskBasedCache(new File(appContext.getCacheDir(), "volley")),
                    new BasicNetwork(new HurlStack()));
            requests.start();
            queue = new com.a.a.t(requests);
        }
        return queue;
    }
}
