// Stand-in for the ad service's library (com.google.android.gms.ads), with only the members that
// the app calls. It reaches no network and shows nothing: an ad with a unit id loads at once, and
// showing it opens and then closes it, since no user is there to close it.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View

object MobileAds {
    fun initialize(context: Context, appId: String) {}
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

open class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(errorCode: Int) {}
    open fun onAdOpened() {}
    open fun onAdClicked() {}
    open fun onAdLeftApplication() {}
    open fun onAdClosed() {}
}

class AdView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    fun loadAd(request: AdRequest) {}
}

class InterstitialAd(context: Context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    var isLoaded = false
        private set

    fun loadAd(request: AdRequest) {
        isLoaded = adUnitId != null
        if (isLoaded) adListener?.onAdLoaded() else adListener?.onAdFailedToLoad(1) // 1: an invalid request
    }

    fun show() {
        if (!isLoaded) return
        isLoaded = false
        adListener?.onAdOpened()
        adListener?.onAdClosed()
    }
}
