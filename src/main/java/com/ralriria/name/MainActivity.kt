/*
 * Shows nine video thumbnails and opens the tapped video in VideoViewerAct, sometimes after a
 * full-page ad. A tap goes to btn_click, then to checkAd_AndOpen, which either opens the video at
 * once or shows the interstitial. When the ad shows, the listener's onAdClosed opens the video,
 * records the close time through HalperClass and loads the next ad. chosenVideoId carries the
 * choice from the tap to that callback.
 */
package com.ralriria.name

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds

class MainActivity : AppCompatActivity() {

    lateinit var mAdView : AdView
    private lateinit var halper: HalperClass

    /**
     * Raw resource id of the last chosen video; it starts at vid1 and onAdClosed reads it later.
     */
    var chosenVideoId = R.raw.vid1

    private lateinit var mInterstitialAd: InterstitialAd

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Runs after setContentView because findViewById needs the inflated layout.
        setPics()

        halper = HalperClass(this)

        // layoutDirection needs API 17, so older devices keep their default direction.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)  {
            window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
        }

        MobileAds.initialize(this, getString(R.string.app_mob_id))

        mAdView = findViewById(R.id.adViewMain)

        //---------------------------------------------------------------------------
        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd.adUnitId = getString(R.string.ad_full_page)

        // One request serves both the banner and the first interstitial load.
        val adRequest = AdRequest.Builder().build()

        mAdView.loadAd(adRequest)

        mInterstitialAd.loadAd(adRequest)
        // Without this listener, a shown ad would never lead on to the video.
        controlFullAds()
        //---------------------------------------------------------------------------


    }

    fun setPics() {

        findViewById<ImageView>(R.id.btn_video1).setImageResource(R.drawable.img_vid1)
        findViewById<ImageView>(R.id.btn_video2).setImageResource(R.drawable.img_vid2)
        findViewById<ImageView>(R.id.btn_video3).setImageResource(R.drawable.img_vid3)
        findViewById<ImageView>(R.id.btn_video4).setImageResource(R.drawable.img_vid4)
        findViewById<ImageView>(R.id.btn_video5).setImageResource(R.drawable.img_vid5)
        findViewById<ImageView>(R.id.btn_video6).setImageResource(R.drawable.img_vid6)
        findViewById<ImageView>(R.id.btn_video7).setImageResource(R.drawable.img_vid7)
        findViewById<ImageView>(R.id.btn_video8).setImageResource(R.drawable.img_vid8)
        findViewById<ImageView>(R.id.btn_video9).setImageResource(R.drawable.img_vid9)

    }

    fun btn_click(view: View) {

        // An unlisted view id leaves chosenVideoId unchanged, reusing the previous choice (vid1 at
        // first).
        when (view.id) {

            R.id.btn_video1 -> chosenVideoId = R.raw.vid1
            R.id.btn_video2 -> chosenVideoId = R.raw.vid2
            R.id.btn_video3 -> chosenVideoId = R.raw.vid3
            R.id.btn_video4 -> chosenVideoId = R.raw.vid4
            R.id.btn_video5 -> chosenVideoId = R.raw.vid5
            R.id.btn_video6 -> chosenVideoId = R.raw.vid6
            R.id.btn_video7 -> chosenVideoId = R.raw.vid7
            R.id.btn_video8 -> chosenVideoId = R.raw.vid8
            R.id.btn_video9 -> chosenVideoId = R.raw.vid9

        }

        checkAd_AndOpen(chosenVideoId)
    }

    fun checkAd_AndOpen(video_id : Int) {

        // oldTime holds the milliseconds since the last ad closed: a close at 1,000,000 with now
        // at 1,090,000 gives 90,000.
        val currentTime = System.currentTimeMillis()
        val oldTime = currentTime - halper.getOldTime()

        // Needs a loaded ad and at least 120,000 ms since the last close, so the 90,000 case opens
        // the video directly. When the ad shows, the video opens later from onAdClosed instead.
        if (mInterstitialAd.isLoaded && oldTime >= 120000) {
            mInterstitialAd.show()
        }
        else {
            openVideo(video_id)
        }
    }

    fun openVideo(video_id: Int) {

        val intent = Intent(this,VideoViewerAct::class.java)
        // VideoViewerAct reads the id back under the same VIDEOID key.
        intent.putExtra("VIDEOID", video_id)
        startActivity(intent)
    }

    fun controlFullAds() {

        mInterstitialAd.adListener = object : AdListener() {
            override fun onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                // Code to be executed when an ad request fails.
                // No ad is loaded then, so the next tap opens its video at once.
            }

            override fun onAdOpened() {
                // Code to be executed when the ad is displayed.
            }

            override fun onAdClicked() {
                // Code to be executed when the user clicks on an ad.
                Toast.makeText(this@MainActivity, "CLICKED", Toast.LENGTH_LONG).show()
            }

            override fun onAdLeftApplication() {
                // Code to be executed when the user has left the app.

            }

            override fun onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                openVideo(chosenVideoId)
                // This save restarts the 120,000 ms gap checked in checkAd_AndOpen.
                halper.saveTime(System.currentTimeMillis())
                
                // A shown interstitial is used up, so the next one is requested here.
                mInterstitialAd.loadAd(AdRequest.Builder().build())
            }
        }
    }

}
