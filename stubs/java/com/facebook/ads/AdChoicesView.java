/* Stand-in for Facebook's audience network SDK (not served here): no network, placeholder ads. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        // Draws nothing, unlike the SDK's AdChoices icon.
        super(context);
    }
}
