/*
 * Handles native ad events for one NativeAdController, and only the load callback does more than
 * log. When the loaded ad is still the holder's current, valid ad, it inflates a full ad unit,
 * adds it to adLayout, and stores the new views (adView, choicesContainer, adOptionsView,
 * mediaView) back on the holder. It then fills the text fields, shows or hides the call-to-action
 * button, registers the clickable views and tags each view with its component kind. Errors,
 * clicks, impressions and media downloads are only logged.
 */
package allaren;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;

import evdenix.photoframe.picsartstudio.R;

public class FbNativeAdListener implements NativeAdListener {
    public final NativeAdController adHolder;
    public final NativeAdLayout adLayout;
    public final Context context;

    public FbNativeAdListener(NativeAdController nativeAdHolder, NativeAdLayout thisAdLayout, Context context) {
        this.adHolder = nativeAdHolder;
        this.adLayout = thisAdLayout;
        this.context = context;
    }

    @Override // com.facebook.ads.AdListener
    public void onAdLoaded(Ad ad) {
        Log.d("FBNative : ", "Native ad is loaded and ready to be displayed!");
        // A callback for an ad the holder no longer points at, such as an earlier request replaced
        // by a newer one, is dropped here.
        if (adHolder.nativeAd == null || adHolder.nativeAd != ad) {
            return;
        }
        // Clears any earlier view registration before the views are bound again below.
        adHolder.nativeAd.unregisterView();
        if (!adHolder.nativeAd.isAdLoaded() || adHolder.nativeAd.isAdInvalidated()) {
            Log.d("FBNative : ", "Ad is not loaded or invalidated.");
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(adHolder.activity);
        // The layout is inflated with adLayout as the parent for layout params, and attached to it
        // once adLayout is known to be there.
        adHolder.adView = (NativeAdLayout) inflater.inflate(R.layout.native_ad_fb_full_unit, adLayout, false);
        adHolder.choicesContainer = adHolder.adView.findViewById(R.id.ad_choices_container);
        // With no adLayout the unit is inflated and stored on the holder but never shown.
        if (adLayout == null) {
            return;
        }
        adLayout.addView(adHolder.adView);
        // Without the choices container the unit is added to adLayout but left unfilled, and
        // adLayout's visibility is not changed.
        if (adHolder.choicesContainer != null) {
            adHolder.adOptionsView = new AdOptionsView(context, adHolder.nativeAd, adLayout);
            adHolder.choicesContainer.removeAllViews();
            adHolder.choicesContainer.addView(adHolder.adOptionsView, 0);
            adLayout.setVisibility(View.VISIBLE);
            NativeAd nativeAd = adHolder.nativeAd;
            // The fields below are looked up in adHolder.adView, which registration below uses too.
            View view = adHolder.adView;
            // noCallToAction stays true only when the ad has no call to action.
            boolean noCallToAction = true;
            Log.d("FBNative : ", "Aspect ratio of ad: " + nativeAd.getAspectRatio());
            MediaView nativeAdIcon = view.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = view.findViewById(R.id.native_ad_title);
            TextView nativeAdBody = view.findViewById(R.id.native_ad_body);
            TextView sponsoredLabel = view.findViewById(R.id.native_ad_sponsored_label);
            TextView nativeAdSocialContext = view.findViewById(R.id.native_ad_social_context);
            Button nativeAdCallToAction = view.findViewById(R.id.native_ad_call_to_action);
            // The media view is stored on the holder as well as being used here, because
            // registration below needs it as the media target.
            adHolder.mediaView = view.findViewById(R.id.native_ad_media);
            adHolder.mediaView.setListener(new MediaViewListener());
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            if (nativeAd.hasCallToAction()) {
                noCallToAction = false;
            }
            // INVISIBLE keeps the button's space in the layout, so the other views do not shift
            // when there is no call to action.
            nativeAdCallToAction.setVisibility(noCallToAction ? View.INVISIBLE : View.VISIBLE);
            nativeAdTitle.setText(nativeAd.getAdvertiserName());
            nativeAdBody.setText(nativeAd.getAdBodyText());
            sponsoredLabel.setText(R.string.sponsored);
            // Only the icon, the media view and the button are clickable; the title, body and
            // labels are not in this list.
            ArrayList<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdIcon);
            clickableViews.add(adHolder.mediaView);
            clickableViews.add(nativeAdCallToAction);
            // Registration uses adView as the ad's container, with the media view and icon as the
            // ad's media and icon views.
            nativeAd.registerViewForInteraction(adHolder.adView, adHolder.mediaView, nativeAdIcon, clickableViews);
            NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
            NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
            NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
            NativeAdBase.NativeComponentTag.tagView(nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
            NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);
        }
    }

    @Override // com.facebook.ads.AdListener
    public void onError(Ad ad, AdError adError) {
        // A failed load leaves adLayout and the holder's views as they were.
        Log.e( "FBNative : ", "Native ad failed to load: " + adError.getErrorMessage());
    }

    @Override // com.facebook.ads.AdListener
    public void onAdClicked(Ad ad) {
        Log.d("FBNative : ", "Native ad clicked!");
    }

    @Override // com.facebook.ads.AdListener
    public void onLoggingImpression(Ad ad) {
        Log.d("FBNative : ", "Native ad impression logged!");
    }

    @Override // com.facebook.ads.NativeAdListener
    public void onMediaDownloaded(Ad ad) {
        Log.e("FBNative : ", "Native ad finished downloading all assets.");
    }
}
