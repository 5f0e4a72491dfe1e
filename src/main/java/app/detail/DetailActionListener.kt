/*
 * Handles clicks on the detail screen, where the action fixed at construction picks the behaviour.
 * Action 0 closes the activity. Action 1 builds an otpauth URI from the activity's entryData and
 * shows it in a QR code dialog. Every other value, COPY_ACTION included, copies the displayed code
 * to the clipboard, shows a toast and vibrates briefly.
 */
package app.detail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import android.widget.Toast
import com.app.authentictor.detail.DetailActivity
import otp.authenticator.app.authentication.password.R
import java.util.Locale

class DetailActionListener(
    @JvmField val activity: DetailActivity,
    @JvmField val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            BACK_ACTION -> activity.finish()
            QRCODE_ACTION -> {
                val qrCodeDialog = QrCodeDialogFragment()
                val entry = activity.entryData
                val uriBuilder = Uri.Builder()
                    .scheme("otpauth")
                    .authority(entry.type)
                    .appendPath(entry.label)
                    .appendQueryParameter("secret", entry.secret)
                val issuer = entry.issuer
                if (issuer != null) uriBuilder.appendQueryParameter("issuer", issuer)
                // STEAM is treated like TOTP here. Other types get neither a counter nor a period.
                when (entry.type.uppercase(Locale.ROOT)) {
                    "HOTP" -> uriBuilder.appendQueryParameter("counter", entry.counter.toString())
                    "TOTP", "STEAM" -> {
                        val period = entry.period
                        // Default values are left out. For example, a TOTP entry with period 60
                        // and 8 digits gets "period=60&digits=8", while 30 and 6 add nothing.
                        if (period != 30) {
                            uriBuilder.appendQueryParameter("period", period.toString())
                        }
                    }
                }
                val digits = entry.digits
                if (digits != 6) uriBuilder.appendQueryParameter("digits", digits.toString())
                val algorithm = entry.algorithm
                // The algorithm is added only when it is a non-empty String other than SHA1 in any
                // case.
                if (algorithm is String && algorithm.isNotEmpty() && algorithm.uppercase(Locale.ROOT) != "SHA1") {
                    uriBuilder.appendQueryParameter("algorithm", algorithm)
                }
                // Each non-empty tag becomes its own "tags" parameter, so "a,,b" gives
                // tags=a&tags=b. Spaces around tags are kept.
                for (tag in entry.tags.split(",")) {
                    if (!tag.isNullOrEmpty()) {
                        uriBuilder.appendQueryParameter("tags", tag)
                    }
                }
                val arguments = Bundle().apply {
                    putString("ARG_CONTENT", uriBuilder.build().toString())
                }
                qrCodeDialog.arguments = arguments
                qrCodeDialog.show(activity.supportFragmentManager, QrCodeDialogFragment::class.simpleName)
            }

            else -> {
                // Copies whatever text the view shows at click time, not a freshly computed code.
                val otpToken = activity.tvOTP.text.toString()
                val clip = ClipData.newPlainText("OTP Token", otpToken)
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(clip)
                Toast.makeText(activity, activity.getString(R.string.copy_successfully), Toast.LENGTH_SHORT).show()
                (activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(50L)
            }
        }
    }

    companion object {
        const val BACK_ACTION: Int = 0
        const val QRCODE_ACTION: Int = 1
        const val COPY_ACTION: Int = 2
    }
}
