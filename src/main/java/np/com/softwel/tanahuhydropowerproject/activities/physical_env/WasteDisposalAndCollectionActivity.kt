/*
 * Shows six fixed waste disposal and collection questions in a RecyclerView and saves the answers
 * as one row of tbl_waste_disposal_and_collection, keyed by the stored uuid. onCreate reads uuid,
 * db_name and the "edited" extra. getQuestions then builds question_list, prefilled from the
 * database when editing, and setRecyleViewAdapter binds it. Each row's TextWatcher writes edits
 * back into question_list at that row's position, so the save button reads answers from the list,
 * not from the views. After a successful insert or update, the database is exported and the
 * physical menu is reopened.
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

import java.util.ArrayList

import np.com.softwel.tanahuhydropowerproject.PreferenceDelegate
import np.com.softwel.tanahuhydropowerproject.R
import np.com.softwel.tanahuhydropowerproject.SimpleListAdapter
import np.com.softwel.tanahuhydropowerproject.activities.CommonActivity
import np.com.softwel.tanahuhydropowerproject.databases.ExternalDatabase
import np.com.softwel.tanahuhydropowerproject.models.PeWaterDisposalCollectionModel
import np.com.softwel.tanahuhydropowerproject.models.QuestionModel

class WasteDisposalAndCollectionActivity : CommonActivity() {

    /**
     * 0 means the next back press only shows a toast. 1 means the next press sends the task to the
     * background and resets to 0. There is no timeout, so any later press counts as the second.
     */
    private var back_flag = 0
    /**
     * 1 when the screen opens an existing record. It selects update over insert on save and makes
     * getQuestions load saved answers. It stays 0 when the extra is absent.
     */
    private var edited = 0
    private val sqlt: ExternalDatabase by lazy {
        ExternalDatabase(applicationContext)
    }
    private var uuid = ""
    private var db_name = ""
    private val pref = PreferenceDelegate

    /**
     * One entry per question, in display order. Adapter rows index into it by position, and the
     * save builds its values from it.
     */
    var question_list: ArrayList<QuestionModel> = ArrayList()

    /**
     * Stays empty unless edited is 1. Only its first element supplies prefilled answers.
     */
    var dwm_data: ArrayList<PeWaterDisposalCollectionModel> = ArrayList()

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
        setContentView(R.layout.activity_waste_disposal_and_collection)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)


        // The delegate is initialised before uuid and db_name are read from it.
        pref.init(applicationContext)
        uuid = pref.uuid
        db_name = pref.db_name

        val extras = this.intent
        if (extras != null) {
            edited = extras.getIntExtra("edited", 0)
        }

        // This must run after edited is read, because edited decides whether saved answers are
        // loaded.
        getQuestions()

        findViewById<FloatingActionButton>(R.id.fab_wdc_save).setOnClickListener {
            val cv = getContentValues(question_list)
            val result: Boolean
            result = if (edited == 0) {
                // uuid goes into the values only for an insert. The update receives it separately
                // as the row key.
                cv.put("uuid", uuid)
                sqlt.insertDataInTable(cv, "tbl_waste_disposal_and_collection")
            } else {
                sqlt.updateDataTable(cv, uuid, "tbl_waste_disposal_and_collection")
            }

            if (result) {
                // The export runs only after the write reports success.
                exportDB(db_name)
                Toast.makeText(this, "Saved successfully", Toast.LENGTH_SHORT).show()
                val main_act = Intent(this, PhysicalMenuActivity::class.java)
                // Finishing closes this form, so pressing back from the menu does not return to
                // it.
                finish()
                startActivity(main_act)
            } else {
                Toast.makeText(this, "Not Saved", Toast.LENGTH_SHORT).show()
            }
        }


    }

    override fun onSupportNavigateUp(): Boolean {
        val physMenu_act: Intent = Intent(this, PhysicalMenuActivity::class.java)
        finish()
        startActivity(physMenu_act)
        return true
    }


    /**
     * When edited is 1 and a saved row exists, each answer comes from that row. Otherwise every
     * answer is an empty string. If edited is 1 but no row is found, the form starts blank and the
     * save still takes the update path.
     */
    fun getQuestions(){

        question_list.clear()
        if (edited == 1)
            dwm_data = sqlt.getPeWaterDisposalCollectionData(uuid)

        // Both branches must add the same six questions, in the same order and with the same
        // column keys, because rows and saved values follow the list order.
        if (!dwm_data.isEmpty()) {
            question_list.add(
                QuestionModel(
                    "Recycled Amount of waste",
                    "decimal",
                    "EditText",
                    "recycled_amount",
                    dwm_data[0].recycled_amount
                )
            )
            question_list.add(
                QuestionModel(
                    "Amount of waste disposed in the sanitary landfill",
                    "decimal",
                    "EditText",
                    "disposal_in_sanitary_landfill",
                    dwm_data[0].disposal_in_sanitary_landfill
                )
            )
            question_list.add(
                QuestionModel(
                    "Haphazard disposal of the waste",
                    "decimal",
                    "EditText",
                    "haphazard_disposal",
                    dwm_data[0].haphazard_disposal
                )
            )
            question_list.add(
                QuestionModel(
                    "Frequency of waste collection",
                    "text",
                    "EditText",
                    "collection_frequency",
                    dwm_data[0].collection_frequency
                )
            )
            question_list.add(
                QuestionModel(
                    "Presence of open burning of waste",
                    "text",
                    "EditText",
                    "open_burning_presence",
                    dwm_data[0].open_burning_presence
                )
            )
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
            question_list.add(
                QuestionModel(
                    "Recycled Amount of waste",
                    "decimal",
                    "EditText",
                    "recycled_amount",
                    ""
                )
            )
            question_list.add(
                QuestionModel(
                    "Amount of waste disposed in the sanitary landfill",
                    "decimal",
                    "EditText",
                    "disposal_in_sanitary_landfill",
                    ""
                )
            )
            question_list.add(
                QuestionModel(
                    "Haphazard disposal of the waste",
                    "decimal",
                    "EditText",
                    "haphazard_disposal",
                    ""
                )
            )
            question_list.add(
                QuestionModel(
                    "Frequency of waste collection",
                    "text",
                    "EditText",
                    "collection_frequency",
                    ""
                )
            )
            question_list.add(
                QuestionModel(
                    "Presence of open burning of waste",
                    "text",
                    "EditText",
                    "open_burning_presence",
                    ""
                )
            )
            question_list.add(
                QuestionModel(
                    "Remarks",
                    "text",
                    "EditText",
                    "remarks",
                    ""
                )
            )
        }
        //Set the adapter
        setRecyleViewAdapter()
    }

    /**
     * Attaches a new adapter and layout manager to rv_wdc and fills the adapter with
     * question_list. Calling it again also adds another divider decoration.
     */
    fun setRecyleViewAdapter(){
        //Set the adapter
        findViewById<RecyclerView>(R.id.rv_wdc).adapter = object : SimpleListAdapter(R.layout.list_questions) {
            override fun onBindData(position: Int, holder: RecyclerView.ViewHolder, data: Any) {
                bindDataToRow(holder.itemView, data as QuestionModel, position)
            }
        }

        //Add the item dividers
        findViewById<RecyclerView>(R.id.rv_wdc).addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        //Set the layout manager
        findViewById<RecyclerView>(R.id.rv_wdc).layoutManager = LinearLayoutManager(this)
        (findViewById<RecyclerView>(R.id.rv_wdc).adapter as SimpleListAdapter).setItems(question_list)
        // The list size never changes after binding, so the RecyclerView can skip re-measuring for
        // content changes.
        findViewById<RecyclerView>(R.id.rv_wdc).setHasFixedSize(true)
        (findViewById<RecyclerView>(R.id.rv_wdc).adapter as SimpleListAdapter).notifyDataSetChanged()
    }

    /**
     * Binds one question row. Because row views are recycled, all state from the previous binding
     * is cleared first and then set again.
     */
    private fun bindDataToRow(view: View, item: QuestionModel, position: Int) {

        val tv_question: TextView = view.findViewById(R.id.tv_question)
        val et_answer: EditText = view.findViewById(R.id.et_answer)
        val cb_na: CheckBox = view.findViewById(R.id.cb_na)
        val ll_item: LinearLayout = view.findViewById(R.id.ll_item)
        // A reused row view still holds the watcher and NA listener of the row it showed before.
        (et_answer.tag as? TextWatcher)?.let { et_answer.removeTextChangedListener(it) }
        cb_na.setOnCheckedChangeListener(null)

        // Numbering is one-based. For example, position 0 shows "1. Recycled Amount of waste".
        tv_question.text = "${(position + 1)}. ${item.question}"

        // "decimal" gives a numeric keyboard that accepts a sign and a decimal point. Any other
        // value except "number", including "text", gets multi-line text input.
        if (item.input_type.equals("number")) {
            et_answer.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
        } else if (item.input_type.equals("decimal")) {
            et_answer.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
        } else {
            et_answer.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        }
        et_answer.setText(item.answer)


        // Only an answer exactly equal to "NA" ticks the box and disables the field. The box is
        // set before its listener is attached, so restoring the state does not fire the listener.
        if (item.answer.equals("NA")) {
            cb_na.isChecked = true
            et_answer.isEnabled = false
        } else {
            cb_na.isChecked = false
            et_answer.isEnabled = true
        }

        // Checking "NA" fills the answer with NA and locks the field
        cb_na.setOnCheckedChangeListener(PhysicalCheckedChangeListener(et_answer, 8))

        // Only afterTextChanged does work. It copies the current field text into question_list.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                val value = getEditTextValue(et_answer)
                // position is captured at bind time. Removing the old watcher on rebind keeps a
                // recycled view from writing into another question's entry.
                question_list[position].answer = value
            }
        }
        et_answer.addTextChangedListener(watcher)
        // The watcher is stored in the tag so the next bind of this view can remove it.
        et_answer.tag = watcher

    }

    companion object {
        @JvmStatic
        fun onCheckToggled(et_answer: EditText, buttonView: CompoundButton, isChecked: Boolean) {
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
