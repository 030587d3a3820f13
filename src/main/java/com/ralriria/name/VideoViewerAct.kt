/*
 * Plays one bundled video in a BetterVideoPlayer below a banner ad, with a back button that closes
 * the screen. The video is chosen by the raw resource id passed in the VIDEOID extra.
 */
package com.ralriria.name

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.halilibo.bvpkotlin.BetterVideoPlayer

class VideoViewerAct : AppCompatActivity() {

    var videoPlayer : BetterVideoPlayer? = null
    lateinit var mAdView : AdView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_viewer)

        findViewById<Button>(R.id.btn_back).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })

        MobileAds.initialize(this,getString(R.string.app_mob_id))
        mAdView = findViewById(R.id.adViewPlayer)

        val adRequest1 = AdRequest.Builder().build()
        mAdView.loadAd(adRequest1)

        videoPlayer = findViewById(R.id.mPlayer)

        val vid_id = intent.extras.getInt("VIDEOID")
        val uri = Uri.parse("android.resource://" + packageName + "/" + vid_id )

        videoPlayer!!.setSource(uri)

    }

    override fun onPause() {
        super.onPause()
        // Pausing when the screen leaves the foreground stops playback; the !! relies on onCreate
        // having assigned the player.
        videoPlayer!!.pause()
    }

}
