/* Stand-in for the YouTube Android player API, the YouTube app's player service (not served here). */
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    SERVICE_MISSING, DEVELOPER_KEY_INVALID;

    public boolean isUserRecoverableError() {
        return this == SERVICE_MISSING;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        // A plain dialog showing the enum name, not the library's prompt to install or update
        // YouTube.
        return new AlertDialog.Builder(activity).setMessage(name()).create();
    }
}
