package app.entries

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.authentictor.view.OTPTimerView
import otp.authenticator.app.authentication.password.R

/**
 * One account row of item_entry: issuer icon and texts, the current code, the countdown ring or
 * the refresh button, the "more" button and the card edges.
 */
class DetailHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField val icon: ImageView = view.findViewById(R.id.icon)
    @JvmField val issuer: TextView = view.findViewById(R.id.issuer)
    @JvmField val label: TextView = view.findViewById(R.id.label)
    @JvmField val code: TextView = view.findViewById(R.id.otp)
    @JvmField val timer: OTPTimerView = view.findViewById(R.id.timer)
    @JvmField val refresh: View = view.findViewById(R.id.refresh)
    @JvmField val more: View = view.findViewById(R.id.more)
    @JvmField val top: View = view.findViewById(R.id.top)
    @JvmField val bottom: View = view.findViewById(R.id.bottom)
}
