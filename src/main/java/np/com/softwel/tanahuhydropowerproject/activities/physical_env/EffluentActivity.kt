/*
 * Shows a fixed form of effluent and grey-water quality questions in a RecyclerView and saves the
 * answers as one row of tbl_effluent keyed by the stored uuid. onCreate reads uuid, db_name and
 * the "edited" extra, then getQuestions builds question_list, prefilled from the saved row when
 * editing, and hands it to the adapter. Each bound row has a text watcher that writes typed text
 * straight back into question_list at its position, so question_list always holds the current
 * answers. The save button turns question_list into ContentValues, inserts or updates, exports the
 * database and returns to PhysicalMenuActivity.
 */
package np.com.softwel.tanahuhydropowerproject.activities.physical_env

import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton

import np.com.softwel.tanahuhydropowerproject.PreferenceDelegate
import np.com.softwel.tanahuhydropowerproject.R
import np.com.softwel.tanahuhydropowerproject.SimpleListAdapter
import np.com.softwel.tanahuhydropowerproject.activities.CommonActivity
import np.com.softwel.tanahuhydropowerproject.databases.ExternalDatabase
import np.com.softwel.tanahuhydropowerproject.models.PeEffluentModel
import np.com.softwel.tanahuhydropowerproject.models.QuestionModel

class EffluentActivity : CommonActivity()
{
    /**
     * Created lazily because applicationContext is not usable until the activity is attached,
     * which happens after construction.
     */
    private val sqlt: ExternalDatabase by lazy { ExternalDatabase(applicationContext) }
    /**
     * 0 means the next back press only warns and 1 means it leaves; onBackPressed is the only
     * place it changes.
     */
    private var back_flag = 0

    /**
     * Row key for tbl_effluent, used both for the insert and for the update and lookup when
     * editing.
     */
    private var uuid = ""
    private var db_name = ""
    private val pref = PreferenceDelegate.Companion
    /**
     * 1 selects edit mode, which loads the saved row and updates it on save, and 0 creates a new
     * row; it comes from the launching intent.
     */
    private var edited = 0
    /**
     * Single source of answers: rows show it, watchers write into it by index and the save button
     * reads it.
     */
    var question_list: ArrayList<QuestionModel> = ArrayList()
    /**
     * Holds the saved row when editing; only element 0 is read to prefill answers.
     */
    var dwm_data: ArrayList<PeEffluentModel> = ArrayList()

    // First press shows a hint, second press sends the task to the background
    override fun onBackPressed()
    {
        // Nothing resets the flag except the second press, so once the hint has shown, the next
        // back press sends the task back however much later it comes.
        if (back_flag == 0)
        {
            Toast.makeText(this@EffluentActivity, "Press Again to exit", Toast.LENGTH_LONG).show()
            back_flag = 1
        }
        else if (back_flag == 1)
        {
            moveTaskToBack(true)
            back_flag = 0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_recyler_view_layout)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        // uuid and db_name are read from the preferences only after pref.init has run with the
        // application context.
        pref.init(applicationContext)
        uuid = pref.uuid
        db_name = pref.db_name
        val intent = intent
        if (intent != null)
        {
            edited = intent.getIntExtra("edited", 0)
        }
        // Must run before any save, since the save button reads question_list, which this call
        // fills.
        getQuestions()
        val fab: FloatingActionButton = findViewById(R.id.fab_save)
        fab.setOnClickListener {
            val contentValues: ContentValues = getContentValues(question_list)
            // The heading row uses column_name "title", and removing that key keeps it out of the
            // insert or update.
            contentValues.remove("title")
            val saved: Boolean
            // A new row needs its uuid put in the values, while an update passes uuid separately
            // as the row key.
            if (edited == 0)
            {
                contentValues.put("uuid", uuid)
                saved = sqlt.insertDataInTable(contentValues, "tbl_effluent")
            }
            else
            {
                saved = sqlt.updateDataTable(contentValues, uuid, "tbl_effluent")
            }
            if (saved)
            {
                // The database is exported only after a successful write, so a failed save leaves
                // the exported copy unchanged.
                exportDB(db_name)
                Toast.makeText(this, "Saved successfully", Toast.LENGTH_SHORT).show()
                val menuIntent = Intent(this, PhysicalMenuActivity::class.java)
                // Finishing first takes this screen off the back stack, so back from the menu does
                // not return to a stale form.
                finish()
                startActivity(menuIntent)
            }
            else
            {
                Toast.makeText(this, "Not Saved", Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun getQuestions()
    {
        // Clearing first means a repeat call rebuilds the twelve entries instead of appending a
        // second set.
        question_list.clear()
        if (edited == 1)
        {
            dwm_data = sqlt.getPeEffluentData(uuid)
        }
        // If edit mode finds no saved row, or edit mode is off, the blank branch below is used.
        // Both branches build the same twelve entries in the same order, because watchers address
        // answers by list position.
        if (dwm_data.size != 0)
        {
            question_list.add(QuestionModel(question = "1. Amount of dreg water release", input_type = "decimal", element = "EditText", column_name = "dreg_water_release_amount", answer = dwm_data[0].dreg_water_release_amount))
            question_list.add(QuestionModel(question = "2. Treatment used for treatment prior to its released in to the river", input_type = "text", element = "EditText", column_name = "treatment_used", answer = dwm_data[0].treatment_used))
            // Heading entry, not a question: bindDataToRow hides its input for element "title",
            // and its answer is the literal "title", never "NA".
            question_list.add(QuestionModel(question = "Water quality of grey water", input_type = "text", element = "title", column_name = "title", answer = "title"))
            question_list.add(QuestionModel(question = "3. Total solids", input_type = "decimal", element = "EditText", column_name = "total_solids", answer = dwm_data[0].total_solids))
            question_list.add(QuestionModel(question = "4. Dissolved solids", input_type = "decimal", element = "EditText", column_name = "dissolved_solids", answer = dwm_data[0].dissolved_solids))
            question_list.add(QuestionModel(question = "5. Suspended solids", input_type = "decimal", element = "EditText", column_name = "suspended_solids", answer = dwm_data[0].suspended_solids))
            question_list.add(QuestionModel(question = "6. pH", input_type = "decimal", element = "EditText", column_name = "ph", answer = dwm_data[0].ph))
            question_list.add(QuestionModel(question = "7. EC", input_type = "decimal", element = "EditText", column_name = "ec", answer = dwm_data[0].ec))
            question_list.add(QuestionModel(question = "8. e-coli (septic tank)", input_type = "decimal", element = "EditText", column_name = "e_coli", answer = dwm_data[0].e_coli))
            question_list.add(QuestionModel(question = "9. Total coliform (Septic tank)", input_type = "decimal", element = "EditText", column_name = "total_coliform", answer = dwm_data[0].total_coliform))
            question_list.add(QuestionModel(question = "10. Sludge management from the septic tank", input_type = "text", element = "EditText", column_name = "septic_tank_sludge_mgmt", answer = dwm_data[0].septic_tank_sludge_mgmt))
            question_list.add(QuestionModel(question = "11. Remarks", input_type = "text", element = "EditText", column_name = "remarks", answer = dwm_data[0].remarks))
        }
        else
        {
            question_list.add(QuestionModel(question = "1. Amount of dreg water release", input_type = "decimal", element = "EditText", column_name = "dreg_water_release_amount", answer = ""))
            question_list.add(QuestionModel(question = "2. Treatment used for treatment prior to its released in to the river", input_type = "text", element = "EditText", column_name = "treatment_used", answer = ""))
            question_list.add(QuestionModel(question = "Water quality of grey water", input_type = "text", element = "title", column_name = "title", answer = "title"))
            question_list.add(QuestionModel(question = "3. Total solids", input_type = "decimal", element = "EditText", column_name = "total_solids", answer = ""))
            question_list.add(QuestionModel(question = "4. Dissolved solids", input_type = "decimal", element = "EditText", column_name = "dissolved_solids", answer = ""))
            question_list.add(QuestionModel(question = "5. Suspended solids", input_type = "decimal", element = "EditText", column_name = "suspended_solids", answer = ""))
            question_list.add(QuestionModel(question = "6. pH", input_type = "decimal", element = "EditText", column_name = "ph", answer = ""))
            question_list.add(QuestionModel(question = "7. EC", input_type = "decimal", element = "EditText", column_name = "ec", answer = ""))
            question_list.add(QuestionModel(question = "8. e-coli (septic tank)", input_type = "decimal", element = "EditText", column_name = "e_coli", answer = ""))
            question_list.add(QuestionModel(question = "9. Total coliform (Septic tank)", input_type = "decimal", element = "EditText", column_name = "total_coliform", answer = ""))
            question_list.add(QuestionModel(question = "10. Sludge management from the septic tank", input_type = "text", element = "EditText", column_name = "septic_tank_sludge_mgmt", answer = ""))
            question_list.add(QuestionModel(question = "11. Remarks", input_type = "text", element = "EditText", column_name = "remarks", answer = ""))
        }
        setRecyleViewAdapter()
    }

    override fun onSupportNavigateUp(): Boolean
    {
        // Back to the menu without saving; any typed answers held only in question_list are
        // dropped.
        val intent = Intent(this, PhysicalMenuActivity::class.java)
        finish()
        startActivity(intent)
        return true
    }

    private fun bindDataToRow(itemView: View, data: QuestionModel, position: Int)
    {
        val tv_question: TextView = itemView.findViewById(R.id.tv_question)
        val et_answer: EditText = itemView.findViewById(R.id.et_answer)
        val cb_na: CheckBox = itemView.findViewById(R.id.cb_na)
        val ll_item: LinearLayout = itemView.findViewById(R.id.ll_item)
        // A reused row view still holds the watcher and NA listener of the row it showed before.
        (et_answer.tag as? TextWatcher)?.let { et_answer.removeTextChangedListener(it) }
        cb_na.setOnCheckedChangeListener(null)
        // Heading rows hide the answer field and the NA box and show larger, coloured text
        // instead; question rows get the layout's field, box and text back.
        if (data.element == "title")
        {
            et_answer.visibility = View.GONE
            cb_na.visibility = View.GONE
            tv_question.textSize = 18F
            tv_question.setTextColor(resources.getColor(R.color.colorPrimaryDark))

        }
        else
        {
            et_answer.visibility = View.VISIBLE
            cb_na.visibility = View.VISIBLE
            tv_question.textSize = 14F
            tv_question.setTextColor(resources.getColor(android.R.color.black))
        }
        tv_question.text = data.question.toString()
        // "number" allows signed whole numbers, "decimal" allows signed decimals and any other
        // type gives multi-line free text; this form uses only "decimal" and "text".
        if (data.input_type == "number")
        {
            et_answer.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
        }
        else if (data.input_type == "decimal")
        {
            et_answer.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }
        else
        {
            et_answer.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        }
        // The text is set after the old watcher is removed and before the new one is added, so
        // filling the field during binding does not write back into question_list.
        et_answer.setText(data.answer)
        // A stored answer of exactly "NA" restores the ticked box and the locked field. Because
        // the NA listener was cleared above, setting isChecked here does not trigger any toggle
        // handling.
        if (data.answer == "NA")
        {
            cb_na.isChecked = true
            et_answer.isEnabled = false
        }
        else
        {
            cb_na.isChecked = false
            et_answer.isEnabled = true
        }
        // The listener is attached only after the checked state is set from the data, so only user
        // taps reach it.
        cb_na.setOnCheckedChangeListener(PhysicalCheckedChangeListener(et_answer, 1))
        val watcher = object : TextWatcher
                                         {
                                             override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
                                             {
                                             }

                                             override fun afterTextChanged(s: Editable?)
                                             {
                                                 val text_value = getEditTextValue(et_answer)
                                                 // position is the index captured at bind time, so
                                                 // each row writes to its own question_list entry,
                                                 // with a = typed value, for example entry 3 for "4.
                                                 // Dissolved solids".
                                                 question_list[position].answer = text_value
                                             }

                                             override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
                                             {
                                             }
                                         }
        et_answer.addTextChangedListener(watcher)
        // Kept on the view so that the next bind of this recycled view can find and remove it at
        // the top of bindDataToRow.
        et_answer.tag = watcher
    }

    fun setRecyleViewAdapter()
    {
        val rv: RecyclerView = findViewById(R.id.rv)
        // Every row uses R.layout.list_questions, and headings are told apart at bind time only by
        // their element field.
        rv.adapter = object : SimpleListAdapter(R.layout.list_questions)
        {
            override fun onBindData(position: Int, holder: RecyclerView.ViewHolder, data: Any)
            {
                bindDataToRow(holder.itemView, data as QuestionModel, position)
            }
        }
        rv.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        rv.layoutManager = LinearLayoutManager(this)
        (rv.adapter as SimpleListAdapter).setItems(question_list)
        rv.setHasFixedSize(true)
        (rv.adapter as SimpleListAdapter).notifyDataSetChanged()
    }

    companion object
    {
        // Exposed as a static method so that it can be called without an activity instance.
        @JvmStatic
        fun onCheckToggled(et_answer: EditText, buttonView: CompoundButton, isChecked: Boolean)
        {
            if (isChecked)
            {
                // Setting "NA" fires the row's text watcher, so the row's answer in question_list
                // also becomes "NA" and is saved as that literal string.
                et_answer.setText("NA")
                et_answer.isEnabled = false
            }
            else
            {
                // Unticking NA empties the field rather than restoring any earlier answer, so the
                // user must type the value again.
                et_answer.setText("")
                et_answer.isEnabled = true
            }
        }
    }
}
