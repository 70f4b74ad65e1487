// Plain stand-in for the Audience Network SDK's ad choices view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdOptionsView extends View {
    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout layout) {
        // Shows no AdChoices icon, unlike the SDK's view.
        super(context);
    }
}
