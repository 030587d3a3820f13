// Stand-in for androidx.appcompat's AppCompatActivity, which is served only as an Android archive
// that Maven puts on no class path: here it is the framework's Activity and nothing more.
package androidx.appcompat.app

import android.app.Activity

open class AppCompatActivity : Activity()
