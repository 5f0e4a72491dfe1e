package util

import android.content.res.Resources

/** A length in dp as pixels on this screen. */
val Float.dp: Float
    get() = this * Resources.getSystem().displayMetrics.density
