package com.ixvanex.wzandroid;

/**
 * A failed config fetch still opens the sound packs, with whatever config is cached.
 */
class MainRetryErrorListener implements com.a.a.y {
    final MainActivity activity;

    MainRetryErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.a.a.ae error) {
        this.activity.openSoundPacks();
    }
}
