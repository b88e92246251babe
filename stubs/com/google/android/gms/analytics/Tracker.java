// Stand-in for the analytics service's tracker: keeps the screen name and the hits it is given;
// nothing is sent anywhere.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private String screenName;
    private final List<Map<String, String>> hits = new ArrayList<>();

    /** Sets the screen name that later hits carry. */
    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /** Records one hit. */
    public void send(Map<String, String> hit) {
        Map<String, String> sent = new HashMap<>(hit);
        sent.put("&cd", screenName);
        // Kept in memory, never sent, unlike the analytics service's tracker.
        hits.add(sent);
    }

    public List<Map<String, String>> getHits() {
        return hits;
    }
}
