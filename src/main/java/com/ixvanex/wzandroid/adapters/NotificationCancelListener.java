/*
 * Dialog button handler that just dismisses the clicked dialog, whatever button was pressed.
 */
package com.ixvanex.wzandroid.adapters;

import android.content.DialogInterface;

final class NotificationCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
