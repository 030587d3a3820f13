/*
 * Robolectric tests that drive MainActivity by tapping its picture buttons and checking which
 * activity it starts next, the time stored through HalperClass, and the private interstitial ad
 * read by reflection. The ad class here loads as soon as it has a unit id, and show() opens and
 * then closes it at once, so a tap that shows an ad still leads straight on to its video. Before
 * tapping, each test stores a time to decide whether an ad is due.
 */
package com.ralriria.name

import android.view.View
import android.widget.ImageView
import android.widget.VideoView
import com.google.android.gms.ads.InterstitialAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVideoView

@RunWith(RobolectricTestRunner::class)
class AppTest {

    /**
     * JUnit makes a new instance for each test, so every test starts from a freshly set-up
     * activity.
     */
    private val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val halper = HalperClass(main)

    private fun tap(button: Int) = main.findViewById<View>(button).performClick()

    private fun opened() = shadowOf(main).nextStartedActivity

    /**
     * The cast fails if mInterstitialAd is missing or holds another type.
     */
    private fun fullPageAd() = MainActivity::class.java.getDeclaredField("mInterstitialAd")
        .apply { isAccessible = true }.get(main) as InterstitialAd

    @Test
    fun homeShowsNinePicturesRightToLeft() {
        val id = { name: String, type: String -> main.resources.getIdentifier(name, type, main.packageName) }
        for (n in 1..9) {
            val picture = main.findViewById<ImageView>(id("btn_video$n", "id")).drawable
            assertEquals(id("img_vid$n", "drawable"), shadowOf(picture).createdFromResId)
        }
        assertEquals(View.LAYOUT_DIRECTION_RTL, main.window.decorView.layoutDirection)
    }

    @Test
    fun tapOpensItsVideoWhenNoAdIsDue() {
        // A saved time of now makes the last ad less than two minutes old.
        halper.saveTime(System.currentTimeMillis())
        tap(R.id.btn_video5)
        val started = opened()
        assertEquals(VideoViewerAct::class.java.name, started.component!!.className)
        assertEquals(R.raw.vid5, started.getIntExtra("VIDEOID", 0))
    }

    @Test
    fun adShowsAtMostOnceInTwoMinutes() {
        val before = System.currentTimeMillis()
        tap(R.id.btn_video2)
        assertTrue(halper.getOldTime() >= before)
        assertEquals(R.raw.vid2, opened().getIntExtra("VIDEOID", 0))
        assertTrue(fullPageAd().isLoaded)

        // 119000 ms is one second short of two minutes, so the next tap must neither show an ad
        // nor change the saved time.
        halper.saveTime(before - 119000)
        tap(R.id.btn_video3)
        assertEquals(before - 119000, halper.getOldTime())
        assertEquals(R.raw.vid3, opened().getIntExtra("VIDEOID", 0))
    }

    @Test
    fun failedAdOpensNoVideoItselfAndClickedAdSaysSo() {
        // A saved time of 0 makes an ad due.
        halper.saveTime(0)
        fullPageAd().adUnitId = null // the request after the ad closes fails
        tap(R.id.btn_video7)
        assertEquals(R.raw.vid7, opened().getIntExtra("VIDEOID", 0))
        // The failed reload must start no second activity.
        assertNull(opened())

        halper.saveTime(0)
        tap(R.id.btn_video8)
        assertEquals(R.raw.vid8, opened().getIntExtra("VIDEOID", 0))
        // The listener is called directly because nothing here ever reports a click.
        fullPageAd().adListener!!.onAdClicked()
        assertEquals("CLICKED", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun playerPlaysChosenVideoPausesWhenLeftAndBackFinishes() {
        halper.saveTime(System.currentTimeMillis())
        tap(R.id.btn_video4)
        val screen = Robolectric.buildActivity(VideoViewerAct::class.java, opened()).setup()
        val player = shadowOf(screen.get().findViewById<VideoView>(R.id.mPlayer))
        assertEquals("android.resource://com.ralriria.name/${R.raw.vid4}", player.videoURIString)
        assertEquals(ShadowVideoView.START, player.currentVideoState)

        screen.pause()
        assertEquals(ShadowVideoView.PAUSE, player.currentVideoState)

        screen.get().findViewById<View>(R.id.btn_back).performClick()
        assertTrue(screen.get().isFinishing)
    }
}
