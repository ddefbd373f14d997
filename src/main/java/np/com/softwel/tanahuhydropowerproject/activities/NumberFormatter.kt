package np.com.softwel.tanahuhydropowerproject.activities

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object NumberFormatter {

    @JvmStatic
    fun roundToPattern(desiredPattern: String, value: Double): Double {
        // For example, pattern "#.##" formats 3.14159 as "3.14", which is then parsed back to
        // 3.14. The symbols are fixed (a point, Latin digits) so that the text parses in any locale.
        val myDecimalFormatter = DecimalFormat(desiredPattern, DecimalFormatSymbols(Locale.US))
        var roundedValue = myDecimalFormatter.format(value)
        return roundedValue.toDouble()
    }
}
