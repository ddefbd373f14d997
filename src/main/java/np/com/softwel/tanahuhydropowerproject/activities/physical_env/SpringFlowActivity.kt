/*
 * Collects the spring flow and remarks answers for the uuid held in preferences and saves them to
 * tbl_spring_flow. onCreate reads uuid, db_name and the edited extra. getQuestions then builds two
 * questions, prefilled from the first stored record when editing, and binds them to the
 * RecyclerView. Row watchers copy typed text into question_list, which the save button converts to
 * content values for an insert or an update. After a successful write the database is exported and
 * PhysicalMenuActivity replaces this screen.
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
import np.com.softwel.tanahuhydropowerproject.models.PeSpringFlowModel
import np.com.softwel.tanahuhydropowerproject.models.QuestionModel

class SpringFlowActivity : CommonActivity() {

    /**
     * Edit-mode flag from the intent. 1 loads stored answers and 0 inserts on save; any other
     * value updates on save without loading.
     */
    private var edited = 0
    /**
     * Created lazily, on the first load or save.
     */
    private val sqlt by lazy { ExternalDatabase(applicationContext) }
    private var uuid = ""
    private var db_name=""
    private val pref = PreferenceDelegate
    /**
     * Holds the current answers: bindDataToRow's watchers write here and save reads from here.
     */
    var question_list = ArrayList<QuestionModel>()
    /**
     * Stays empty for a new record, which selects the blank branch of getQuestions.
     */
    var dwm_data = ArrayList<PeSpringFlowModel>()

    private var back_flag = 0
    /**
     * The first press warns and arms back_flag. The second press moves the task to the background
     * without finishing this screen, and disarms the flag.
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
            edited = intent.getIntExtra("edited", 0)
        }
        // Builds the rows before the save button is wired.
        getQuestions()
        findViewById<FloatingActionButton>(R.id.fab_save).setOnClickListener { b ->
            val contentValues = getContentValues(question_list)
            var res = false
            // An insert carries the uuid as a column, while an update matches the existing row by
            // it.
            if (edited == 0){
                contentValues.put("uuid", uuid)
                res = sqlt.insertDataInTable(contentValues, "tbl_spring_flow")
            }else{
                res = sqlt.updateDataTable(contentValues, uuid, "tbl_spring_flow")
            }

            // A failed write keeps the screen open with its answers for another try.
            if (res) {
                // The export happens only after the write succeeds.
                exportDB(db_name)
                Toast.makeText(this,"Saved successfully",Toast.LENGTH_SHORT).show()
                val intent = Intent(this, PhysicalMenuActivity::class.java)
                finish()
                startActivity(intent)
            } else {
                Toast.makeText(this,"Not Saved",Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Leaves for the menu without saving anything typed.
     */
    override fun onSupportNavigateUp(): Boolean {
        val intent = Intent(this, PhysicalMenuActivity::class.java)
        finish()
        startActivity(intent)
        return true
    }

    fun getQuestions(){
        // Emptied first, so calling again rebuilds the two rows instead of adding more.
        question_list.clear()
        if (edited == 1){
            dwm_data = sqlt.getPeSpringFlowData(uuid)
        }
        // Only dwm_data[0] is used. If editing finds no record, the blank questions are shown.
        if (dwm_data.size != 0) {
            // Both questions use the text type, so bindDataToRow gives them multi-line text
            // keyboards.
            question_list.add( QuestionModel("Spring Flow", "text", "EditText","spring_flow", dwm_data[0].spring_flow))
            question_list.add( QuestionModel("Remarks", "text", "EditText","remarks", dwm_data[0].remarks))
        }else {
            question_list.add( QuestionModel("Spring Flow", "text", "EditText","spring_flow", ""))
            question_list.add(QuestionModel("Remarks", "text", "EditText","remarks", ""))
        }
        setRecyleViewAdapter()
    }
    /**
     * Detaches the previous row's listeners, fills the view, then attaches new ones, so the text
     * and check state set here reach no listener.
     */
    private fun bindDataToRow(view : View, model : QuestionModel, position : Int){
        val tvQuestion : TextView = view.findViewById(R.id.tv_question)
        val etAnswer : EditText = view.findViewById(R.id.et_answer)
        val cbNA : CheckBox = view.findViewById(R.id.cb_na)
        val llItem : LinearLayout = view.findViewById(R.id.ll_item)
        // A reused row view still holds the watcher and NA listener of the row it showed before.
        (etAnswer.tag as? TextWatcher)?.let { etAnswer.removeTextChangedListener(it) }
        cbNA.setOnCheckedChangeListener(null)

        // Position 1 reads "2. Remarks".
        tvQuestion.text = ((position+1).toString()+". "+model.question)

        // Input types map "number" to signed integers and "decimal" to signed decimals; everything
        // else gets multi-line text.
        if (model.input_type == "number") {
            etAnswer.inputType = InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_CLASS_NUMBER
        } else if (model.input_type == "decimal") {
            etAnswer.inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_CLASS_NUMBER
        } else {
            etAnswer.inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_CLASS_TEXT
        }
        etAnswer.setText(model.answer)

        // Only the exact answer "NA" ticks the box and disables the field.
        if (model.answer == "NA") {
            cbNA.isChecked = true
            etAnswer.isEnabled = false
        } else {
            cbNA.isChecked = false
            etAnswer.isEnabled = true
        }
        cbNA.setOnCheckedChangeListener(PhysicalCheckedChangeListener(etAnswer, 6))
        // A new watcher is added on every bind, writing to the position captured when it was added,
        // and kept in the tag so the next bind of a reused view removes it.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                val value = getEditTextValue(etAnswer)
                // Overwrites that question's answer with the field's current value on every edit.
                question_list[position].answer = value
            }
        }
        etAnswer.addTextChangedListener(watcher)
        etAnswer.tag = watcher
    }
    /**
     * Sets the adapter, a vertical divider and a linear layout, then gives the adapter
     * question_list and redraws every row.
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
