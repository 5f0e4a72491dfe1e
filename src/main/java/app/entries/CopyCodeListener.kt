package app.entries

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Vibrator
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import otp.authenticator.app.authentication.password.R

class CopyCodeListener(private val holder: RecyclerView.ViewHolder) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        // Get code text view
        val textView = (holder as DetailHolder).code
        // The holder must be a DetailHolder, or this cast throws ClassCastException.
        copyCode(v.context, textView.text.toString())
        // Returning true consumes the long click, so releasing the press does not also click the row.
        return true
    }

    private fun copyCode(context: Context, code: String) {
        //save clipboard code
        val clip = ClipData.newPlainText("OTP Token", code)
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(clip)

        Toast.makeText(context, context.getString(R.string.copy_successfully), Toast.LENGTH_SHORT).show()

        //quick vibrate when click copy
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // A 50 ms pulse confirms the copy without the user looking.
        vibrator.vibrate(50)
    }

}
