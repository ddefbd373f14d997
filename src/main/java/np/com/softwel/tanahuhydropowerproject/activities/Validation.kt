package np.com.softwel.tanahuhydropowerproject.activities

import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import java.util.regex.Pattern

object Validation {
    /** Accept Alphabets Only.  */
    private const val NAME_REGEX = "^[a-zA-Z ]+$"
    /**
     * Regular Expression Failure Message.
     */
    private const val NAME_MSG = "Alphabets Only"
    /**
     * Required Failure Message.
     */
    private const val REQUIRED_MSG = "Required"

    /**
     * Returns false when the spinner still shows item_name, which is taken to be the placeholder
     * entry. The empty error string puts the error icon on the selected row, and focus is moved to
     * the spinner so the user sees it.
     */
    fun checkValidSelectedItem(spinner: Spinner, item_name:String): Boolean {
        val spinnerSelection = spinner.selectedItem.toString().trim()
        if(spinnerSelection==item_name){
            (spinner.selectedView as TextView).error=""
            spinner.requestFocus()
            spinner.parent.requestChildFocus(spinner,spinner)
            return false
        }else{
            return true
        }

    }
    fun getCheckedRadioButtonId( radiogrp: RadioGroup): Boolean {
        // The platform returns -1 when no button in the group is checked.
        return radiogrp.checkedRadioButtonId !== -1
    }
    /**
     * Treats position 0 as "nothing chosen", so the first entry must be a placeholder.
     */
    fun getSelectedItemPosition(spinner: Spinner): Boolean {
        return spinner.selectedItemPosition != 0
    }

    /**
     * Checks if EditText has a Date
     *
     * @param editText
     */
    fun hasDate(editText: EditText): Boolean {
        val text = editText.text.toString().trim()
        // Clears any earlier error first, so a field that now passes shows no stale message.
        editText.error = null
        if (text.length == 0) {
            editText.error = REQUIRED_MSG
            editText.requestFocus()
            // Asks the parent to bring the field into view, for example inside a scroll view.
            editText.parent.requestChildFocus(editText, editText)
            return false
        }
        return true
    }

    /**
     * Checks if EditText contains text.
     *
     * @param editText
     */
    fun hasText(editText: EditText): Boolean {
        // Input is trimmed, so whitespace alone counts as empty.
        val text = editText.text.toString().trim()
        editText.error = null

        // length 0 means there is no text
        if (text.length == 0) {
            editText.error = REQUIRED_MSG
            editText.requestFocus()
            editText.parent.requestChildFocus(editText, editText)
            return false
        }
        return true
    }

    /**
     * Checks if EditText contains text inclusive of non zero numerics.
     *
     * @param editText
     */
    fun hasTextAndNonZero(editText: EditText): Boolean {
        val text = editText.text.toString().trim()
        editText.error = null

        // length 0 means there is no text
        if (text.length == 0) {
            editText.error = REQUIRED_MSG
            editText.requestFocus()
            editText.parent.requestChildFocus(editText, editText)
            return false
        } else if ((text.toDoubleOrNull() ?: 0.0) == 0.0) {
            editText.error = REQUIRED_MSG
            editText.requestFocus()
            editText.parent.requestChildFocus(editText, editText)
            return false
        }
        return true
    }
    /**
     * Checks if EditText contains a road code of exactly 7 characters.
     *
     * @param editText
     */
    fun hasTextRoadCode(editText: EditText): Boolean {
        val text = editText.text.toString().trim()
        editText.error = null

        // length 0 means there is no text
        if (text.length == 0) {
            editText.error = REQUIRED_MSG
            return false
        } else if (text.length>=7 && text.length<=7) {
            return true
        }
        else
        {
            editText.error = REQUIRED_MSG
            return false
        }

    }
    /**
     * Checks if Checkbox is checked.
     *
     * @param checkbox
     */
    fun isChecked(checkbox: CheckBox): Boolean {
        // The error is cleared only when checked and set only when unchecked, so the message
        // always matches the current state.
        if (checkbox.isChecked)
            checkbox.error = null
        if (!checkbox.isChecked) {
            checkbox.error = REQUIRED_MSG
            return false
        }
        return true
    }
    /**
     * Checks if edittext contains alphabets only.
     */
    fun isName(editText: EditText, required: Boolean): Boolean {
        // The pattern allows letters and spaces only, so digits, hyphens and accented letters
        // fail.
        return isValid(editText, NAME_REGEX, NAME_MSG, required)
    }
    /**
     * Checks if edittext matches a given pattern.
     */
    fun isValid(editText: EditText, regex: String?,
                message: String?, required: Boolean): Boolean {
        val text = editText.text.toString().trim()
        editText.error = null
        //Required Field Check
        if (required && !hasText(editText)) return false
        //Data Format Check
        if (text.isNotEmpty() && !Pattern.matches(regex, text)) {
            editText.error = message
            return false
        }
        return true
    }
}
