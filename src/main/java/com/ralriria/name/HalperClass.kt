/*
 * Stores one Long timestamp in private shared preferences, written and read under the same key.
 */
package com.ralriria.name

import android.content.Context

class HalperClass(private val mCtx: Context ) {

    private  val mShared = mCtx.getSharedPreferences("checkTime", Context.MODE_PRIVATE)

    fun saveTime(mTime : Long) {
            val editor = mShared.edit()
            editor.putLong("TIME", mTime)
            editor.apply()
    }

    fun getOldTime() : Long {

        // Returns the fixed default when nothing has been saved yet.
        return mShared.getLong("TIME",1564968717967)
    }


}
