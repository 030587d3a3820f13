// Stand-in for the BetterVideoPlayer library, which no registry here serves: it hands its work
// to the framework's VideoView, whose pause() it keeps.
package com.halilibo.bvpkotlin

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.VideoView

class BetterVideoPlayer(context: Context, attrs: AttributeSet?) : VideoView(context, attrs) {

    fun setSource(uri: Uri) {
        setVideoURI(uri)
        start()
    }
}
