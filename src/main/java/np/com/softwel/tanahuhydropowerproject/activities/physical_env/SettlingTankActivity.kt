/*
 * Shows a fixed list of settling-tank questions in a RecyclerView, lets the user type each answer
 * or mark it NA, and saves the answers as one row of tbl_setting_tank_effectiveness keyed by the
 * stored uuid. onCreate reads uuid, db_name and the edited extra. getQuestions then builds
 * question_list, prefilled from the database when editing, and hands it to the adapter. Each bound
 * row's TextWatcher writes typed text back into question_list, and the save button turns that list
 * into content values. A successful save exports the database and replaces this screen with
 * PhysicalMenuActivity.
 */
package np.com.softwel.tanahuhydropowerproject.activities.physical_env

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
import np.com.softwel.tanahuhydropowerproject.models.PeSettlingTankModel
import np.com.softwel.tanahuhydropowerproject.models.QuestionModel

class SettlingTankActivity : CommonActivity() {

    /**
     * 1 means an existing record is being edited and 0 means a new one. The value decides whether
     * getQuestions loads stored answers and whether save inserts or updates.
     */
    private var edited = 0
    /**
     * Created on first use, which is either the load in getQuestions while editing or the first
     * save.
     */
    private val sqlt by lazy { ExternalDatabase(applicationContext) }
    private var uuid = ""
    private var db_name=""
    private val pref = PreferenceDelegate
    /**
     * Rows in display order. The row watchers keep each answer current, and save reads the answers
     * from here.
     */
    var question_list = ArrayList<QuestionModel>()
    /**
     * Starts empty, so unless a load fills it getQuestions falls back to blank answers. Only the
     * first record is ever read.
     */
    var dwm_data = ArrayList<PeSettlingTankModel>()

    /**
     * 0 until the first back press, 1 while waiting for the second.
     */
    private var back_flag = 0
    /**
     * Back never finishes this screen. The first press only warns; the second sends the whole task
     * to the background and resets the flag, so a third press warns again.
     */
    override fun onBackPressed() {
        if (back_flag == 0) {
            Toast.makeText(this, "Press Again to exit", Toast.LENGTH_LONG).show()
            back_flag = 1
        } else if (back_flag == 1) {
            moveTaskToBack(true)
            back_flag = 0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_recyler_view_layout)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        pref.init(applicationContext)
        uuid = pref.uuid
        db_name=pref.db_name

        val intent = intent
        if (intent != null) {
            // A missing extra defaults to 0, which means a new record.
            edited = intent.getIntExtra("edited", 0)
        }
        // Builds question_list and the adapter before any save can read the answers.
        getQuestions()
        findViewById<FloatingActionButton>(R.id.fab_save).setOnClickListener { b ->
            val contentValues = getContentValues(question_list)
            var res = false
            // Only a new row gets the uuid column; an update finds its row by uuid instead. Any
            // edited value other than 0 takes the update path.
            if (edited == 0){
                contentValues.put("uuid", uuid)
                res = sqlt.insertDataInTable(contentValues, "tbl_setting_tank_effectiveness")
            }else{
                res = sqlt.updateDataTable(contentValues, uuid, "tbl_setting_tank_effectiveness")
            }

            // On failure the screen stays open, and the typed answers remain in question_list for
            // another try.
            if (res) {
                // The database is exported only after a successful write.
                exportDB(db_name)
                Toast.makeText(this,"Saved successfully",Toast.LENGTH_SHORT).show()
                val intent = Intent(this, PhysicalMenuActivity::class.java)
                // Closes this screen and opens the menu, the same route the up button takes.
                finish()
                startActivity(intent)
            } else {
                Toast.makeText(this,"Not Saved",Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Up goes to the menu without saving. Returning true marks the navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        val intent = Intent(this, PhysicalMenuActivity::class.java)
        finish()
        startActivity(intent)
        return true
    }

    fun getQuestions(){
        // Cleared first so that a repeated call does not append a second set of questions.
        question_list.clear()
        if (edited == 1){
            dwm_data = sqlt.getPeSettlingTankData(uuid)
        }
        // Editing with no stored row for this uuid still yields the blank questions below.
        if (dwm_data.size != 0) {
            // The second argument picks the keyboard in bindDataToRow, and the last one is the
            // starting answer.
            question_list.add(
                QuestionModel("Volume of the Settling tank", "decimal", "EditText","settling_tank_volume", dwm_data[0].settling_tank_volume)
            )
            question_list.add(
                QuestionModel("Volume of waste water", "decimal", "EditText","waste_water_volume", dwm_data[0].waste_water_volume)
            )
            question_list.add(
                QuestionModel("Frequency of cleaning of the tank", "text", "EditText","tank_cleaning_frequency", dwm_data[0].tank_cleaning_frequency)
            )
            question_list.add( QuestionModel("Remarks", "text", "EditText","remarks", dwm_data[0].remarks))
        }else {
            question_list.add(
                QuestionModel("Volume of the Settling tank", "decimal", "EditText","settling_tank_volume","")
            )
            question_list.add(
                QuestionModel("Volume of waste water", "decimal", "EditText","waste_water_volume", "")
            )
            question_list.add(
                QuestionModel("Frequency of cleaning of the tank", "text", "EditText","tank_cleaning_frequency", "")
            )
            question_list.add(QuestionModel("Remarks", "text", "EditText","remarks", ""))
        }
        setRecyleViewAdapter()
    }
    /**
     * Order matters here: old listeners come off before setText and isChecked, and new ones go on
     * after. The values set while binding are therefore not written into question_list or passed
     * to another row's listener.
     */
    private fun bindDataToRow(view : View, model : QuestionModel, position : Int){
        val tvQuestion : TextView = view.findViewById(R.id.tv_question)
        val etAnswer : EditText = view.findViewById(R.id.et_answer)
        val cbNA : CheckBox = view.findViewById(R.id.cb_na)
        val llItem : LinearLayout = view.findViewById(R.id.ll_item)
        // A reused row view still holds the watcher and NA listener of the row it showed before.
        (etAnswer.tag as? TextWatcher)?.let { etAnswer.removeTextChangedListener(it) }
        cbNA.setOnCheckedChangeListener(null)

        // Position 0 shows as "1. Volume of the Settling tank".
        tvQuestion.text = ((position+1).toString()+". "+model.question)

        // "number" gives a signed integer keyboard and "decimal" adds the decimal point. Any other
        // type, such as "text", gives multi-line text.
        if (model.input_type == "number") {
            etAnswer.inputType = InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_CLASS_NUMBER
        } else if (model.input_type == "decimal") {
            etAnswer.inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_CLASS_NUMBER
        } else {
            etAnswer.inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_CLASS_TEXT
        }
        etAnswer.setText(model.answer)

        // A stored answer of exactly "NA" shows as a ticked box and a locked field. Anything else,
        // including "", leaves the field editable.
        if (model.answer == "NA") {
            cbNA.isChecked = true
            etAnswer.isEnabled = false
        } else {
            cbNA.isChecked = false
            etAnswer.isEnabled = true
        }
        cbNA.setOnCheckedChangeListener(PhysicalCheckedChangeListener(etAnswer, 5))
        // Each bind adds a watcher writing to its captured position and keeps it in the tag, so
        // the next bind of a reused view removes it.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                val value = getEditTextValue(etAnswer)
                // Writes by the bound position, so the text reaches the question this row showed
                // at bind time.
                question_list[position].answer = value
            }
        }
        etAnswer.addTextChangedListener(watcher)
        etAnswer.tag = watcher
    }
    /**
     * Called from getQuestions. The adapter receives question_list and is told to redraw every
     * row.
     */
    fun setRecyleViewAdapter() {
        findViewById<RecyclerView>(R.id.rv).adapter =
            object : SimpleListAdapter(R.layout.list_questions) {
                override fun onBindData(position: Int, holder: RecyclerView.ViewHolder, data: Any) {
                    bindDataToRow(holder.itemView, data as QuestionModel, position)
                }
            }
        findViewById<RecyclerView>(R.id.rv).addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )
        findViewById<RecyclerView>(R.id.rv).layoutManager =
            LinearLayoutManager(this)
        (findViewById<RecyclerView>(R.id.rv).adapter as SimpleListAdapter).setItems(
            question_list
        )
        findViewById<RecyclerView>(R.id.rv).setHasFixedSize(true)
        (findViewById<RecyclerView>(R.id.rv).adapter as SimpleListAdapter).notifyDataSetChanged()
    }

    companion object {
        @JvmStatic
        fun onCheckToggled(etAnswer: EditText, buttonView: CompoundButton, isChecked: Boolean) {
            if (isChecked) {
                etAnswer.setText("NA")
                etAnswer.isEnabled = false
            } else {
                etAnswer.setText("")
                etAnswer.isEnabled = true
            }
        }
    }
}
