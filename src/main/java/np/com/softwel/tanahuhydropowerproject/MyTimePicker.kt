/*
 * Shows a modal dialog with hour, minute and second NumberPickers, inflated from
 * my_time_picker_content, and hands the chosen time to a callback supplied by the caller. The
 * caller must set the public bound fields and call setOnTimeSetOption, setOnCancelOption and
 * setTitle before the dialog is shown, because onCreateDialog reads them once, while it builds the
 * AlertDialog. onCreateDialog inflates the layout, and setupTimePickerLayout then binds the
 * pickers, applies their bounds and starting values, and can hide the hour column. The OK and
 * Cancel buttons call the stored lambdas.
 */
package np.com.softwel.tanahuhydropowerproject

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import java.util.Calendar

class MyTimePicker : DialogFragment() {

    private lateinit var timePickerLayout: View
    /**
     * Defaults to a no-op, so pressing OK before setOnTimeSetOption has been called just closes
     * the dialog; its arguments are hour, minute and second, in that order.
     */
    private var onTimeSetOption: (Int, Int, Int) -> Unit = { _, _, _ -> }
    private var timeSetText: String = "Ok"
    private var onCancelOption: () -> Unit = {}
    private var cancelText: String = "Cancel"
    private var title: String? = null
    private lateinit var hourPicker: NumberPicker
    private lateinit var minPicker: NumberPicker
    private lateinit var secPicker: NumberPicker

    var maxValueHour: Int = 23
    var maxValueMinute: Int = 59
    var maxValueSeconds: Int = 59

    var minValueHour: Int = 0
    var minValueMinute: Int = 0
    var minValueSecond: Int = 0

    var initialHour: Int = 0
    var initialMinute: Int = 0
    var initialSeconds: Int = 0

    var includeHours: Boolean = true

    private fun bindViews() {
        hourPicker = timePickerLayout.findViewById(R.id.hours)
        minPicker = timePickerLayout.findViewById(R.id.minutes)
        secPicker = timePickerLayout.findViewById(R.id.seconds)
    }

    /**
     * Replaces the three initial fields with the device clock's current time of day, so the
     * pickers open at the present time; at 14:05:09 they get 14, 5 and 9.
     */
    private fun setInitialTimeMillis() {
        val calendar = Calendar.getInstance()
        initialHour = calendar[Calendar.HOUR_OF_DAY]
        initialMinute = calendar[Calendar.MINUTE]
        initialSeconds = calendar[Calendar.SECOND]
    }

    private fun setupInitialValues() {
        setInitialTimeMillis()
        hourPicker.value = initialHour
        minPicker.value = initialMinute
        secPicker.value = initialSeconds
    }

    private fun setupMaxValues() {
        hourPicker.maxValue = maxValueHour
        minPicker.maxValue = maxValueMinute
        secPicker.maxValue = maxValueSeconds
    }

    private fun setupMinValues() {
        hourPicker.minValue = minValueHour
        minPicker.minValue = minValueMinute
        secPicker.minValue = minValueSecond
    }

    /**
     * bindViews must run first because every later step uses the picker fields, and the bounds are
     * set before the values so each value is applied against its final range.
     */
    private fun setupTimePickerLayout() {
        bindViews()
        setupMaxValues()
        setupMinValues()
        setupInitialValues()
        // When hours are hidden, the hour picker is still configured, but the OK handler reports
        // the hour as 0.
        if (!includeHours)
            timePickerLayout.findViewById<LinearLayout>(R.id.hours_container).visibility = View.GONE
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws IllegalStateException when the fragment is not attached to an activity.
        return activity?.let {
            val builder = AlertDialog.Builder(it)
            val inflater = requireActivity().layoutInflater;
            // Inflated with no parent because the AlertDialog hosts the view; the picker fields
            // are only valid after this call.
            timePickerLayout = inflater.inflate(R.layout.my_time_picker_content, null)
            setupTimePickerLayout()
            builder.setView(timePickerLayout)
            if (title != null) builder.setTitle(title)
            builder.setPositiveButton(this.timeSetText) { _, _ ->
                val hourPickerValue = if (includeHours) hourPicker.value else 0
                this.onTimeSetOption(hourPickerValue, this.minPicker.value, this.secPicker.value)
            }
                .setNegativeButton(this.cancelText) { _, _ -> onCancelOption() }
            builder.create()

        } ?: throw IllegalStateException("Activity cannot be null")
    }


    fun setOnTimeSetOption(text: String, onTimeSet: (Int, Int, Int) -> Unit) {
        this.onTimeSetOption = onTimeSet
        this.timeSetText = text
    }

    fun setOnCancelOption(text: String, onCancelOption: () -> Unit) {
        this.onCancelOption = onCancelOption
        this.cancelText = text
    }

    fun setTitle(title: String) {
        this.title = title;
    }
}
