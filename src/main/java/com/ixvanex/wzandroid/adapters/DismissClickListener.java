/*
 * Dialog button handler that only closes the dialog it belongs to.
 */
package com.ixvanex.wzandroid.adapters;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
