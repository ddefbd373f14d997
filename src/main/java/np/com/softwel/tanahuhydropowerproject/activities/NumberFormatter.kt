package np.com.softwel.tanahuhydropowerproject.activities

import java.text.DecimalFormat

object NumberFormatter {

    @JvmStatic
    fun roundToPattern(desiredPattern: String, value: Double, string: String): Double {
        // For example, pattern "#.##" formats 3.14159 as "3.14", which is then parsed back to
        // 3.14.
        val myDecimalFormatter = DecimalFormat(desiredPattern)
        var roundedValue = myDecimalFormatter.format(value)
        return roundedValue.toDouble()
    }
}
