/*
 * Being const vals, both strings are inlined into every caller at compile time.
 */
package com.app.authentictor

/** The addresses that the paywall's terms and privacy links open (the same as R.string.tos_url and privacy_url). */
object Constants {
    const val TOS = "https://example.com/terms"
    const val PRIVACY = "https://example.com/privacy"
}
