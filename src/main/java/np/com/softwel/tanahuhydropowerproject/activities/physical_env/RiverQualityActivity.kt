/*
 * Collects a river water quality record as eighteen fixed questions (seventeen decimal readings
 * plus a free-text Remarks) and saves it to tbl_river_water_quality under the uuid from
 * preferences. onCreate reads the uuid, db_name and the "edited" intent extra, then getQuestions
 * fills question_list, blank or from the stored row, and setRecyleViewAdapter shows it in a
 * RecyclerView. Each row's text watcher writes edits back into question_list, so the save handler
 * builds its content values from that list rather than from the views. Saving inserts when edited
 * is 0 and updates otherwise, then exports the database and returns to PhysicalMenuActivity.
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
import np.com.softwel.tanahuhydropowerproject.models.PeRiverQualityModel
import np.com.softwel.tanahuhydropowerproject.models.QuestionModel

class RiverQualityActivity : CommonActivity() {
    /**
     * Built on first use, which comes after onCreate has started, so applicationContext is
     * available by then.
     */
    private val sqlt: ExternalDatabase by lazy { ExternalDatabase(applicationContext) }
    private val pref = PreferenceDelegate
    /**
     * Empty until onCreate reads preferences; this value keys both the insert and the update of
     * the record.
     */
    private var uuid = ""
    private var db_name = ""
    /**
     * Rows loaded for the uuid; only the first element is read, and the list stays empty when
     * edited is 0.
     */
    var dwm_data = ArrayList<PeRiverQualityModel>()
    var question_list = java.util.ArrayList<QuestionModel>()
    /**
     * 1 means an existing record: getQuestions then loads from the database and onSaveClicked
     * updates instead of inserting. It comes from the intent extra and defaults to 0.
     */
    private var edited = 0
    /**
     * Two-press exit: the first back press shows a toast and sets 1, and the second sends the task
     * back and resets to 0. Nothing resets it over time, so the next press at any later point
     * exits.
     */
    private var back_flag = 0
    override fun onBackPressed() {
        when (back_flag) {
            0 -> {
                Toast.makeText(this, "Press Again to exit", Toast.LENGTH_LONG).show()
                back_flag++
            }
            1 -> {
                // The task is moved to the background instead of finishing, and
                // super.onBackPressed is never called.
                moveTaskToBack(true)
                back_flag = 0
            }
        }
    }

    private fun bindDataToRow(
        itemView: View,
        questionModel: QuestionModel,
        position: Int
    ) {
        val tv_question = itemView.findViewById<TextView>(R.id.tv_question)
        val et_answer = itemView.findViewById<EditText>(R.id.et_answer)
        val cb_na = itemView.findViewById<CheckBox>(R.id.cb_na)
        val ll_item = itemView.findViewById<LinearLayout>(R.id.ll_item)
        // A reused row view still holds the watcher and NA listener of the row it showed before.
        (et_answer.tag as? TextWatcher)?.let { et_answer.removeTextChangedListener(it) }
        cb_na.setOnCheckedChangeListener(null)
        // Numbering is one-based, so position 0 shows "1. TS".
        tv_question.text = "${position + 1}. ${questionModel.question}"
        // "number" allows signed integers, "decimal" allows signed values with a decimal point,
        // and anything else, such as "text" for Remarks, gets multi-line text input.
        if(questionModel.input_type == "number"){
            et_answer.inputType = InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_CLASS_NUMBER
        }else if(questionModel.input_type == "decimal"){
            et_answer.inputType = InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
        }
        else{
            et_answer.inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_CLASS_TEXT
        }
        // The old watcher was removed above and the new one is attached only later, so loading the
        // stored answer does not write back into question_list.
        et_answer.setText(questionModel.answer)
        // A stored answer of exactly "NA" is shown as a checked, disabled field; any other value,
        // including an empty string, shows an unchecked box and an editable field.
        if (questionModel.answer == "NA"){
            cb_na.isChecked = true
            et_answer.isEnabled = false
        }
        else{
            cb_na.isChecked = false
            et_answer.isEnabled = true
        }
        // Attached only after isChecked is set above, so setting the stored state does not trigger
        // it.
        cb_na.setOnCheckedChangeListener(PhysicalCheckedChangeListener(et_answer, 3))
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every keystroke writes back into question_list at the bound position, so the
                // list, not the views, is what gets saved. The watcher is kept in the field's tag
                // so that the next bind of a recycled row removes it.
                val value = getEditTextValue(et_answer)
                // The position is captured at bind time. It stays valid because question_list is
                // never reordered or resized while shown.
                question_list[position].answer = value
            }
        }
        et_answer.addTextChangedListener(watcher)
        et_answer.tag = watcher
    }

    /**
     * Each call creates a new adapter and adds one more divider decoration. getQuestions is the
     * only caller here, and it runs once from onCreate.
     */
    fun setRecyleViewAdapter() {
        val rv_rq = findViewById<RecyclerView>(R.id.rv_rq)
        rv_rq.adapter = object : SimpleListAdapter(R.layout.list_questions) {
            override fun onBindData(position: Int, mHolder: RecyclerView.ViewHolder, item: Any) {
                bindDataToRow(
                    mHolder.itemView,
                    item as QuestionModel,
                    position
                )
            }
        }
        rv_rq.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        rv_rq.layoutManager = LinearLayoutManager(this)
        (rv_rq.adapter as SimpleListAdapter).setItems(question_list)
        rv_rq.setHasFixedSize(true)
        (rv_rq.adapter as SimpleListAdapter).notifyDataSetChanged()
    }

    /**
     * Rebuilds question_list from scratch, so calling it again discards any unsaved edits held in
     * the list.
     */
    fun getQuestions() {
        question_list.clear()
        // The database is read only for an existing record. Otherwise dwm_data keeps what it
        // already holds, which is empty by default.
        if (edited == 1) {
            dwm_data = sqlt.getPeRiverQualityData(uuid)
        }
        // An edit with no stored row also falls through to the blank branch below.
        if (dwm_data.size != 0) {
            question_list.add(QuestionModel("TS", "decimal", "EditText", "ts", dwm_data[0].ts))
            question_list.add(QuestionModel("DS", "decimal", "EditText", "ds", dwm_data[0].ds))
            question_list.add(QuestionModel("pH", "decimal", "EditText", "ph", dwm_data[0].ph))
            question_list.add(QuestionModel("COD", "decimal", "EditText", "cod", dwm_data[0].cod))
            question_list.add(QuestionModel("BOD", "decimal", "EditText", "bod", dwm_data[0].bod))
            question_list.add(QuestionModel("DO", "decimal", "EditText", "do", dwm_data[0].do_val))
            question_list.add(QuestionModel("EC", "decimal", "EditText", "ec", dwm_data[0].ec))
            question_list.add(
                QuestionModel(
                    "Feacal Coliform",
                    "decimal",
                    "EditText",
                    "feacal_coliform",
                    dwm_data[0].feacal_coliform
                )
            )
            question_list.add(QuestionModel("NH3", "decimal", "EditText", "nh3", dwm_data[0].nh3))
            question_list.add(QuestionModel("Iron", "decimal", "EditText", "iron", dwm_data[0].iron))
            question_list.add(QuestionModel("Lead", "decimal", "EditText", "lead", dwm_data[0].lead))
            question_list.add(
                QuestionModel(
                    "Sodium",
                    "decimal",
                    "EditText",
                    "sodium",
                    dwm_data[0].sodium
                )
            )
            question_list.add(
                QuestionModel(
                    "Magnesium",
                    "decimal",
                    "EditText",
                    "magnesium",
                    dwm_data[0].magnesium
                )
            )
            question_list.add(
                QuestionModel(
                    "Calcium",
                    "decimal",
                    "EditText",
                    "calcium",
                    dwm_data[0].calcium
                )
            )
            question_list.add(
                QuestionModel(
                    "Chromium",
                    "decimal",
                    "EditText",
                    "chromium",
                    dwm_data[0].chromium
                )
            )
            question_list.add(
                QuestionModel(
                    "Copper",
                    "decimal",
                    "EditText",
                    "copper",
                    dwm_data[0].copper
                )
            )
            question_list.add(QuestionModel("Zinc", "decimal", "EditText", "zinc", dwm_data[0].zinc))
            question_list.add(
                QuestionModel(
                    "Remarks",
                    "text",
                    "EditText",
                    "remarks",
                    dwm_data[0].remarks
                )
            )
        } else {
            // Same eighteen questions in the same order as the prefilled branch, with empty
            // answers. Both branches must stay aligned so a question keeps its position whichever
            // path builds the list.
            question_list.add(QuestionModel("TS", "decimal", "EditText", "ts", ""))
            question_list.add(QuestionModel("DS", "decimal", "EditText", "ds", ""))
            question_list.add(QuestionModel("pH", "decimal", "EditText", "ph", ""))
            question_list.add(QuestionModel("COD", "decimal", "EditText", "cod", ""))
            question_list.add(QuestionModel("BOD", "decimal", "EditText", "bod", ""))
            question_list.add(QuestionModel("DO", "decimal", "EditText", "do", ""))
            question_list.add(QuestionModel("EC", "decimal", "EditText", "ec", ""))
            question_list.add(
                QuestionModel(
                    "Feacal Coliform",
                    "decimal",
                    "EditText",
                    "feacal_coliform",
                    ""
                )
            )
            question_list.add(QuestionModel("NH3", "decimal", "EditText", "nh3", ""))
            question_list.add(QuestionModel("Iron", "decimal", "EditText", "iron", ""))
            question_list.add(QuestionModel("Lead", "decimal", "EditText", "lead", ""))
            question_list.add(QuestionModel("Sodium", "decimal", "EditText", "sodium", ""))
            question_list.add(QuestionModel("Magnesium", "decimal", "EditText", "magnesium", ""))
            question_list.add(
                QuestionModel(
                    "Calcium",
                    "decimal",
                    "EditText",
                    "calcium",
                    ""
                )
            )
            question_list.add(
                QuestionModel(
                    "Chromium",
                    "decimal",
                    "EditText",
                    "chromium",
                    ""
                )
            )
            question_list.add(QuestionModel("Copper", "decimal", "EditText", "copper", ""))
            question_list.add(QuestionModel("Zinc", "decimal", "EditText", "zinc", ""))
            question_list.add(QuestionModel("Remarks", "text", "EditText", "remarks", ""))

        }
        // The list is complete before the adapter is created, so the first bind sees all eighteen
        // rows.
        setRecyleViewAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_river_quality)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The preference store must be initialised before uuid and db_name are read from it.
        pref.init(applicationContext)
        uuid = pref.uuid
        db_name = pref.db_name
        intent?.let {
            // A missing extra gives 0, which selects the insert path on save.
            edited = it.getIntExtra("edited", 0)
        }
        getQuestions()
        findViewById<FloatingActionButton>(R.id.fab_rq_save).setOnClickListener { v -> onSaveClicked(this, v) }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation finishes this screen and starts the menu explicitly, the same route a
        // successful save takes.
        val intent = Intent(this, PhysicalMenuActivity::class.java)
        finish()
        startActivity(intent)
        return true
    }
    companion object {
        @JvmStatic
        private fun onSaveClicked(mContext: RiverQualityActivity, v: View?) {
            val cv = mContext.getContentValues(mContext.question_list)
            val saved: Boolean = if (mContext.edited == 0) {
                cv.put("uuid", mContext.uuid)
                mContext.sqlt.insertDataInTable(cv, "tbl_river_water_quality")
            } else mContext.sqlt.updateDataTable(cv, mContext.uuid, "tbl_river_water_quality")
            if (saved) {
                mContext.exportDB(mContext.db_name)
                Toast.makeText(mContext, "Saved successfully", Toast.LENGTH_SHORT).show()
                val intent = Intent(mContext, PhysicalMenuActivity::class.java)
                mContext.finish()
                mContext.startActivity(intent)
            } else {
                Toast.makeText(mContext, "Not Saved", Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * Checking the box writes "NA" and locks the field. Unchecking writes an empty string, so
         * any earlier answer is lost. When called on a bound row's field, each setText goes
         * through that row's watcher into question_list. Because bindDataToRow treats an exact
         * "NA" answer as checked, the box state is restored on rebind.
         */
        @JvmStatic
        fun onNaCheckedChanged(
            et_answer: EditText,
            buttonView: CompoundButton,
            isChecked: Boolean
        ) {
            if (isChecked){
                et_answer.setText("NA")
                et_answer.isEnabled = false
            }else{
                et_answer.setText("")
                et_answer.isEnabled = true
            }
        }
    }
}
