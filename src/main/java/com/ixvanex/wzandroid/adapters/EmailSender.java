/*
 * Starts other apps from an activity. open views any URI, and send uses ACTION_SENDTO, so only
 * apps that handle a mailto URI are offered, with the subject as an extra.
 */
package com.ixvanex.wzandroid.adapters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens web links and mailto addresses, and writes emails.
 */
public class EmailSender {
    private static final EmailSender instance = new EmailSender();

    public static EmailSender getInstance() {
        return instance;
    }

    /** Opens a web link, or a mailto address in the email app. */
    public void open(Activity activity, String uri) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    /** Opens an email to the mailto address with the given subject. */
    public void send(Activity activity, String mailto, String subject) {
        Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse(mailto));
        email.putExtra(Intent.EXTRA_SUBJECT, subject);
        activity.startActivity(email);
    }
}
