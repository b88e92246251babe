// Stand-in for the analytics service's screen view builder (obfuscated name).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class o {
    public Map<String, String> a() {
        Map<String, String> hit = new HashMap<>();
        hit.put("&t", "screenview");
        return hit;
    }
}
