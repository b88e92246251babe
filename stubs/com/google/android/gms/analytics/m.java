// Stand-in for the analytics service's event builder (obfuscated name).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class m {
    private final Map<String, String> hit = new HashMap<>();

    public m() {
        hit.put("&t", "event");
    }

    /** Category. */
    public m a(String category) {
        hit.put("&ec", category);
        return this;
    }

    /** Action. */
    public m b(String action) {
        hit.put("&ea", action);
        return this;
    }

    public Map<String, String> a() {
        return new HashMap<>(hit);
    }
}
