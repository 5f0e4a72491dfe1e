package app.callbacks

import android.os.Bundle
import app.sharing.Analytics
import java.math.BigDecimal

/**
 * The app's ad-revenue report: every paid ad event is logged to Analytics as an ad impression
 * with its unit, format, mediation adapter, value and precision.
 */
object AdRevenue {
    @JvmStatic
    fun log(adUnit: String, format: String, adapter: String, value: String, precision: String) {
        val bundle = Bundle()
        bundle.putString("ad_platform", "admob")
        bundle.putString("ad_unit_name", adUnit)
        bundle.putString("ad_format", format)
        bundle.putString("ad_source", adapter)
        bundle.putString("value", value)
        bundle.putString("precision", precision)
        Analytics.logEvent(bundle, "ad_impression")
    }

    /** An ad value given in micros of its currency, as a decimal text: 1500 becomes "0.0015". */
    @JvmStatic
    fun format(valueMicros: Long): String = BigDecimal.valueOf(valueMicros).movePointLeft(6).toPlainString()
}
