/*
 * Shows a drinking-water quality form as a list of question rows, lets the user type each answer
 * or mark it NA, and saves the answers as one record in tbl_drinking_water_quality for the uuid
 * read from preferences. onCreate reads uuid, db_name and the "edited" flag, then getQuestions
 * builds question_list, prefilled from the database when editing, and setRecyleViewAdapter shows
 * it. Each row's TextWatcher copies typed text back into question_list, so the list, not the
 * views, holds the answers when the save button passes it to getContentValues. After a successful
 * insert or update, exportDB is called with db_name and the user is sent to PhysicalMenuActivity.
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
import np.com.softwel.tanahuhydropowerproject.models.PeDrinkingWqModel
import np.com.softwel.tanahuhydropowerproject.models.QuestionModel

class DrinkingWaterQualityActivity : CommonActivity() {

    /**
     * Created on first use, after the context exists; the first use is either loading stored
     * answers in getQuestions or the save click.
     */
    private val sqlt by lazy { ExternalDatabase(applicationContext) }
    /**
     * Filled from preferences in onCreate; it is added as a column on insert and passed as the key
     * on update.
     */
    private var uuid = ""
    private var db_name = ""
    /**
     * 0 saves by insert, any other value saves by update, and only 1 also loads the stored answers
     * into the form.
     */
    private var edited = 0
    private val pref = PreferenceDelegate

    /**
     * 0 until the first back press, then 1, so the next press leaves; nothing resets it except
     * that second press.
     */
    private var back_flag = 0

    /**
     * Row positions index straight into this list, so its order must stay exactly as getQuestions
     * builds it.
     */
    var question_list: ArrayList<QuestionModel> = ArrayList()

    /**
     * Only the first record is read; it stays empty unless an edit load returns data.
     */
    var dwm_data: ArrayList<PeDrinkingWqModel> = ArrayList()

    /**
     * The first press only warns; the second sends the whole task to the background rather than
     * finishing this screen.
     */
    override fun onBackPressed() {
        if (back_flag == 0) {
            Toast.makeText(this, "Press Again to exit", Toast.LENGTH_LONG).show()
            back_flag = 1
        } else if (back_flag == 1) {
            super.moveTaskToBack(true)
            back_flag = 0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_drinking_water_quality)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)


        // Must run before uuid and db_name are read from the delegate.
        pref.init(applicationContext)
        uuid = pref.uuid
        db_name = pref.db_name

        val intent: Intent? = getIntent()
        if (intent != null) {
            // A missing extra gives 0, so the screen opens as a new, blank record.
            edited = intent.getIntExtra("edited", 0)
        }
        // Needs edited already set, since it decides whether stored answers are loaded.
        getQuestions()

        val fab_dwq_save = findViewById<FloatingActionButton>(R.id.fab_dwq_save)
        fab_dwq_save.setOnClickListener {

            // Built from question_list, which the row watchers keep current, so edits in rows
            // still on screen are included.
            var contentValue = getContentValues(question_list)

            val status: Boolean
            var message: String = ""
            if (edited == 0) {
                // Only the insert adds uuid as a column; the update receives it as its key
                // argument instead.
                contentValue.put("uuid", uuid)
                status = sqlt.insertDataInTable(contentValue, "tbl_drinking_water_quality")
                message = "Saved successfully"
            } else {
                // Reached for any nonzero edited value, e.g. 2, even though such a value loaded no
                // stored data.
                status = sqlt.updateDataTable(contentValue, uuid, "tbl_drinking_water_quality")
                message = "Saved successfully"
            }

            if (status == true) {
                // Export runs only after the database call reports success.
                exportDB(db_name)
                Toast.makeText(this@DrinkingWaterQualityActivity, message, Toast.LENGTH_SHORT).show()
                val intent = Intent(this@DrinkingWaterQualityActivity, PhysicalMenuActivity::class.java)
                // This screen is finished before the menu opens, so back from the menu will not
                // return here.
                finish()
                startActivity(intent)
            } else {
                Toast.makeText(this@DrinkingWaterQualityActivity, "Not Saved", Toast.LENGTH_SHORT).show()
            }
        }

    }

    /**
     * Up navigation opens a fresh menu screen instead of popping back through the stack.
     */
    override fun onSupportNavigateUp(): Boolean {
        val intent = Intent(this@DrinkingWaterQualityActivity, PhysicalMenuActivity::class.java)
        finish()
        startActivity(intent)
        return true
    }

    fun getQuestions() {
        question_list.clear()
        // For any other value, dwm_data keeps its current contents, which start empty.
        if (edited == 1) {
            dwm_data = sqlt.getPeDrinkingWqData(uuid)
        }

        // Both branches must list the same 25 questions in the same order; adding a question to
        // only one would shift positions between new and edited forms.
        if (dwm_data.size != 0) {
            question_list.add(QuestionModel("pH", "number", "EditText", "ph", dwm_data[0].ph))
            question_list.add(QuestionModel("Color", "text", "EditText", "color", dwm_data[0].color))
            question_list.add(QuestionModel("TDS", "number", "EditText", "tds", dwm_data[0].tds))
            question_list.add(QuestionModel("EC", "number", "EditText", "ec", dwm_data[0].ec))
            question_list.add(QuestionModel("Iron", "number", "EditText", "iron", dwm_data[0].iron))
            question_list.add(QuestionModel("Manganese", "number", "EditText", "manganese", dwm_data[0].manganese))
            question_list.add(QuestionModel("Ad", "number", "EditText", "ad", dwm_data[0].ad))
            question_list.add(QuestionModel("Cr", "number", "EditText", "cr", dwm_data[0].cr))
            question_list.add(QuestionModel("Cyanide", "number", "EditText", "cyanide", dwm_data[0].cyanide))
            question_list.add(QuestionModel("Fluoride", "number", "EditText", "fluoride", dwm_data[0].fluoride))
            question_list.add(QuestionModel("Lead", "number", "EditText", "lead", dwm_data[0].lead))
            question_list.add(QuestionModel("Ammonia", "number", "EditText", "ammonia", dwm_data[0].ammonia))
            question_list.add(QuestionModel("Chloride", "number", "EditText", "chloride", dwm_data[0].chloride))
            question_list.add(QuestionModel("Sulphate", "number", "EditText", "sulphate", dwm_data[0].sulphate))
            question_list.add(QuestionModel("Nitrate", "number", "EditText", "nitrate", dwm_data[0].nitrate))
            question_list.add(QuestionModel("Copper", "number", "EditText", "copper", dwm_data[0].copper))
            question_list.add(QuestionModel("Total Hardness", "number", "EditText", "total_hardness", dwm_data[0].total_hardness))
            question_list.add(QuestionModel("Calcium", "number", "EditText", "calcium", dwm_data[0].calcium))
            question_list.add(QuestionModel("Zinc", "number", "EditText", "zinc", dwm_data[0].zinc))
            question_list.add(QuestionModel("Mercury", "number", "EditText", "mercury", dwm_data[0].mercury))
            question_list.add(QuestionModel("Aluminium", "number", "EditText", "aluminium", dwm_data[0].aluminium))
            question_list.add(QuestionModel("Residual Chlorine", "number", "EditText", "residual_chlorine", dwm_data[0].residual_chlorine))
            question_list.add(QuestionModel("E-Coli", "number", "EditText", "e_coli", dwm_data[0].e_coli))
            question_list.add(QuestionModel("Total Coliform", "number", "EditText", "total_coliform", dwm_data[0].total_coliform))
            question_list.add(QuestionModel("Remarks", "text", "EditText", "remarks", dwm_data[0].remarks))
        } else {
            // Blank answers for a new record; each question keeps the input type and key used in
            // the edit branch.
            question_list.add(QuestionModel("pH", "number", "EditText", "ph", ""))
            question_list.add(QuestionModel("Color", "text", "EditText", "color", ""))
            question_list.add(QuestionModel("TDS", "number", "EditText", "tds", ""))
            question_list.add(QuestionModel("EC", "number", "EditText", "ec", ""))
            question_list.add(QuestionModel("Iron", "number", "EditText", "iron", ""))
            question_list.add(QuestionModel("Manganese", "number", "EditText", "manganese", ""))
            question_list.add(QuestionModel("Ad", "number", "EditText", "ad", ""))
            question_list.add(QuestionModel("Cr", "number", "EditText", "cr", ""))
            question_list.add(QuestionModel("Cyanide", "number", "EditText", "cyanide", ""))
            question_list.add(QuestionModel("Fluoride", "number", "EditText", "fluoride", ""))
            question_list.add(QuestionModel("Lead", "number", "EditText", "lead", ""))
            question_list.add(QuestionModel("Ammonia", "number", "EditText", "ammonia", ""))
            question_list.add(QuestionModel("Chloride", "number", "EditText", "chloride", ""))
            question_list.add(QuestionModel("Sulphate", "number", "EditText", "sulphate", ""))
            question_list.add(QuestionModel("Nitrate", "number", "EditText", "nitrate", ""))
            question_list.add(QuestionModel("Copper", "number", "EditText", "copper", ""))
            question_list.add(QuestionModel("Total Hardness", "number", "EditText", "total_hardness", ""))
            question_list.add(QuestionModel("Calcium", "number", "EditText", "calcium", ""))
            question_list.add(QuestionModel("Zinc", "number", "EditText", "zinc", ""))
            question_list.add(QuestionModel("Mercury", "number", "EditText", "mercury", ""))
            question_list.add(QuestionModel("Aluminium", "number", "EditText", "aluminium", ""))
            question_list.add(QuestionModel("Residual Chlorine", "number", "EditText", "residual_chlorine", ""))
            question_list.add(QuestionModel("E-Coli", "number", "EditText", "e_coli", ""))
            question_list.add(QuestionModel("Total Coliform", "number", "EditText", "total_coliform", ""))
            question_list.add(QuestionModel("Remarks", "text", "EditText", "remarks", ""))
        }
        // Rebuilds the adapter so the rows reflect the list just filled.
        setRecyleViewAdapter()
    }


    private fun bindDataToRow(v: View, model: QuestionModel, position: Int) {
        val tv_question = v.findViewById<View>(R.id.tv_question) as TextView
        val et_answer = v.findViewById<View>(R.id.et_answer) as EditText
        val cb_na = v.findViewById<View>(R.id.cb_na) as CheckBox
        val ll_item = v.findViewById<View>(R.id.ll_item) as LinearLayout
        // A reused row view still holds the watcher and NA listener of the row it showed before.
        (et_answer.tag as? TextWatcher)?.let { et_answer.removeTextChangedListener(it) }
        cb_na.setOnCheckedChangeListener(null)

        // Numbering is one-based, so position 0 shows "1. pH".
        tv_question.text = (position + 1).toString() + ". " + model.question
        if (model.input_type.equals("number")) {
            // Allows decimals and a sign, e.g. "-7.5"; any input_type other than "number" gets
            // multi-line text.
            et_answer.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
        } else {
            et_answer.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        }

        // Setting the text here fires no watcher: the one from an earlier bind was removed above
        // and this row's own is added below.
        et_answer.setText(model.answer)

        // Only the exact string "NA" ticks the box and locks the field; "na" stays editable.
        if (model.answer.equals("NA")) {
            cb_na.isChecked = true
            et_answer.isEnabled = false
        } else {
            cb_na.isChecked = false
            et_answer.isEnabled = true
        }

        // Checking "NA" fills in and locks the answer; unchecking clears and unlocks it
        cb_na.setOnCheckedChangeListener(PhysicalCheckedChangeListener(et_answer, 0))
        // Captures this bind's position, so each change writes the whole field text into that
        // index of question_list.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val answer = getEditTextValue(et_answer)
                question_list[position].answer = answer
            }

        }
        et_answer.addTextChangedListener(watcher)
        // Stored on the view so the next bind of this recycled row can find and remove it before
        // attaching its own.
        et_answer.tag = watcher
    }


    fun setRecyleViewAdapter() {
        // A new adapter is created on each call, with every row bound through bindDataToRow.
        findViewById<RecyclerView>(R.id.rv_dwq).adapter = object : SimpleListAdapter(R.layout.list_questions) {
            override fun onBindData(position: Int, holder: RecyclerView.ViewHolder, data: Any) {
                bindDataToRow(holder.itemView, data as QuestionModel, position)
            }
        }

        findViewById<RecyclerView>(R.id.rv_dwq).addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        findViewById<RecyclerView>(R.id.rv_dwq).layoutManager = LinearLayoutManager(this)
        (findViewById<RecyclerView>(R.id.rv_dwq).adapter as SimpleListAdapter).items = question_list
        // Row count changes do not resize the RecyclerView itself.
        findViewById<RecyclerView>(R.id.rv_dwq).setHasFixedSize(true)

        (findViewById<RecyclerView>(R.id.rv_dwq).adapter as SimpleListAdapter).notifyDataSetChanged()
    }

    /**
     * Sets the same NA state as the checkbox in bindDataToRow: checked writes "NA" and disables
     * the field, unchecked empties and enables it.
     */
    companion object {
        @JvmStatic
        fun onCheckToggled(et_answer: EditText, buttonView: CompoundButton, isChecked: Boolean) {
            // When given a bound row's EditText, each setText passes through that row's watcher,
            // so question_list also gets "NA" or an empty answer.
            if (isChecked) {
                et_answer.setText("NA")
                et_answer.isEnabled = false
            } else {
                et_answer.setText("")
                et_answer.isEnabled = true
            }
        }
    }
}
