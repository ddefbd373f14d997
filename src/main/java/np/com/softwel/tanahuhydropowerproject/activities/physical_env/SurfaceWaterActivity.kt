/*
 * Shows sixteen surface water questions in a RecyclerView and saves the answers as one row of
 * tbl_surface_water keyed by the preference uuid. onCreate reads uuid and db_name from
 * PreferenceDelegate and the "edited" flag from the intent, then calls getQuestions. getQuestions
 * fills question_list, with answers loaded from the stored row when editing, and installs the
 * adapter. Each bound row writes typed text back into question_list. onSaveClicked turns that list
 * into column values, inserts or updates, then exports the database and returns to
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
import np.com.softwel.tanahuhydropowerproject.models.PeSurfaceWaterModel
import np.com.softwel.tanahuhydropowerproject.models.QuestionModel

class SurfaceWaterActivity : CommonActivity(){
    /**
     * Two-step back state: 0 means the next back press only shows a toast, and 1 means the next
     * press sends the task to the background and resets to 0.
     */
    private var back_flag = 0
    /**
     * Taken from the "edited" intent extra, default 0. Only the value 1 loads stored answers in
     * getQuestions, while any nonzero value makes onSaveClicked update instead of insert.
     */
    private var edited = 0
    /**
     * The database helper is created on first use, with the application context.
     */
    private val sqlt: ExternalDatabase by lazy { ExternalDatabase(applicationContext) }
    private var uuid = ""
    private var db_name = ""
    private val pref = PreferenceDelegate
    /**
     * Shared by the adapter and onSaveClicked; text watchers change the answers in place, so
     * saving reads whatever the user has typed.
     */
    var question_list = ArrayList<QuestionModel>()
    /**
     * Stays empty unless edited is 1, and only its first element is ever read.
     */
    var dwm_data = ArrayList<PeSurfaceWaterModel>()


    private fun bindDataToRow(view: View, model: QuestionModel, position: Int){
        val tv_question = view.findViewById<View>(R.id.tv_question) as TextView
        val et_answer = view.findViewById<View>(R.id.et_answer) as EditText
        val cb_na = view.findViewById<View>(R.id.cb_na) as CheckBox
        val ll_item = view.findViewById<View>(R.id.ll_item) as LinearLayout
        // A reused row view still holds the watcher and NA listener of the row it showed before.
        (et_answer.tag as? TextWatcher)?.let { et_answer.removeTextChangedListener(it) }
        cb_na.setOnCheckedChangeListener(null)

        tv_question.text = "${position+1}. ${model.question}"
        // For example, "decimal" gives a numeric keyboard that accepts a sign and a point, so a
        // reading like -2.5 can be typed; any unknown type falls back to multi-line text.
        if(model.input_type == "number"){
            et_answer.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
        } else if(model.input_type == "decimal"){
            et_answer.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
        }
        else{
            et_answer.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        }

        // The old watcher is already removed at this point, so filling in the stored answer cannot
        // write into another row's entry.
        et_answer.setText(model.answer)

        // A stored answer of exactly "NA" restores the checked box and a locked field.
        if (model.answer == "NA") {
            cb_na.isChecked = true
            et_answer.isEnabled = false
        } else {
            cb_na.isChecked = false
            et_answer.isEnabled = true
        }

        // Attached only after isChecked is set above, so restoring the saved state does not fire
        // the listener.
        cb_na.setOnCheckedChangeListener(PhysicalCheckedChangeListener(et_answer, 7))

        // A new watcher is added on every bind and kept in the tag, so the next bind removes it.
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The watcher writes through the adapter position, so question_list must keep
                // the same order and size as the bound rows; a reordered or shortened list would
                // write an answer into the wrong question or go out of range.
                val value = getEditTextValue(et_answer)
            question_list[position].answer = value

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
        et_answer.addTextChangedListener(watcher)
        et_answer.tag = watcher
    }


    private fun onSaveClicked(view: View){
        var map = getContentValues(question_list)
        // This column is always written as an empty string for this table.
        map.put("spring_water_flow", "")


        // Case 0 adds the uuid column and inserts a new row; otherwise the existing row with this
        // uuid is updated. Both calls return a Boolean success flag.
        val result = when(edited){
            0 -> {
                map.put("uuid",uuid)
                sqlt.insertDataInTable(map, "tbl_surface_water")
            }
            else -> {
                sqlt.updateDataTable(map, uuid, "tbl_surface_water")
            }
        }


        // On success the database named by db_name is exported before leaving; on failure the
        // screen stays open with the answers still in question_list.
        if(result){
            exportDB(db_name)
            Toast.makeText(this,"Saved successfully",Toast.LENGTH_SHORT).show()
            val intent = Intent(this, PhysicalMenuActivity::class.java)
            finish()
            startActivity(intent)
        }
        else{
            Toast.makeText(this,"Not Saved",Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Clears the list first, so calling it again does not duplicate the questions. Each entry
     * holds a label, an input type, a field name that matches a PeSurfaceWaterModel property, and
     * a starting answer. Both branches build the same sixteen questions in the same order.
     */
    fun getQuestions(){
        question_list.clear()
        if(edited==1){
            dwm_data = sqlt.getPeSurfaceWaterData(uuid)
        }
        // If editing finds no stored row, this falls through to blank answers, the same as a new
        // record.
        if(dwm_data.size!=0){
            question_list.add(QuestionModel("Temperature (\u00b0C)", "decimal","EditText", "temperature", dwm_data[0].temperature))
            question_list.add(QuestionModel("pH", "decimal","EditText", "ph", dwm_data[0].ph))
            question_list.add(QuestionModel("Turbidity, NTU", "decimal","EditText", "sw_turbidity", dwm_data[0].sw_turbidity))
            question_list.add(QuestionModel("Electrical Conductivity (\u00b5s/cm)", "decimal","EditText", "electrical_conductivity", dwm_data[0].electrical_conductivity))
            question_list.add(QuestionModel("DO (mg/l)", "decimal","EditText", "sw_do", dwm_data[0].sw_do))
            question_list.add(QuestionModel("BOD (mg/l)", "decimal","EditText", "bod", dwm_data[0].bod))
            question_list.add(QuestionModel("COD (mg/l)", "decimal","EditText", "cod", dwm_data[0].cod))
            question_list.add(QuestionModel("Ammonia (mg/l)", "decimal","EditText", "ammonia", dwm_data[0].ammonia))
            question_list.add(QuestionModel("Nitrate (mg/l)", "decimal","EditText", "nitrate", dwm_data[0].nitrate))
            question_list.add(QuestionModel("Nitrite (mg/l)", "decimal","EditText", "nitrite", dwm_data[0].nitrite))
            question_list.add(QuestionModel("Phosphate (mg/l)", "decimal","EditText", "phosphate", dwm_data[0].phosphate))
            question_list.add(QuestionModel("Sulphate (mg/l)", "decimal","EditText", "sulphate", dwm_data[0].sulphate))
            question_list.add(QuestionModel("TSS (mg/l)", "decimal","EditText", "sw_tss", dwm_data[0].sw_tss))
            question_list.add(QuestionModel("Total Nitrogen (mg/l)", "decimal","EditText", "sw_total_nitrogen", dwm_data[0].sw_total_nitrogen))
            question_list.add(QuestionModel("Faecal Coliform Count(MPN Index/100ml)", "decimal","EditText", "faecal_coliform_count", dwm_data[0].faecal_coliform_count))
            question_list.add(QuestionModel("Remarks", "text","EditText", "remarks", dwm_data[0].remarks))

        }else{
            question_list.add(QuestionModel("Temperature (\u00b0C)", "decimal","EditText", "temperature", ""))
            question_list.add(QuestionModel("pH", "decimal","EditText", "ph", ""))
            question_list.add(QuestionModel("Turbidity, NTU", "decimal","EditText", "sw_turbidity", ""))
            question_list.add(QuestionModel("Electrical Conductivity (\u00b5s/cm)", "decimal","EditText", "electrical_conductivity", ""))
            question_list.add(QuestionModel("DO (mg/l)", "decimal","EditText", "sw_do", ""))
            question_list.add(QuestionModel("BOD (mg/l)", "decimal","EditText", "bod", ""))
            question_list.add(QuestionModel("COD (mg/l)", "decimal","EditText", "cod", ""))
            question_list.add(QuestionModel("Ammonia (mg/l)", "decimal","EditText", "ammonia", ""))
            question_list.add(QuestionModel("Nitrate (mg/l)", "decimal","EditText", "nitrate", ""))
            question_list.add(QuestionModel("Nitrite (mg/l)", "decimal","EditText", "nitrite", ""))
            question_list.add(QuestionModel("Phosphate (mg/l)", "decimal","EditText", "phosphate", ""))
            question_list.add(QuestionModel("Sulphate (mg/l)", "decimal","EditText", "sulphate", ""))
            question_list.add(QuestionModel("TSS (mg/l)", "decimal","EditText", "sw_tss", ""))
            question_list.add(QuestionModel("Total Nitrogen (mg/l)", "decimal","EditText", "sw_total_nitrogen", ""))
            question_list.add(QuestionModel("Faecal Coliform Count(MPN Index/100ml)", "decimal","EditText", "faecal_coliform_count", ""))
            question_list.add(QuestionModel("Remarks", "text","EditText", "remarks", ""))

        }


        setRecyleViewAdapter()


    }

    /**
     * Nothing is saved here, and the second press moves the task to the background rather than
     * finishing the activity.
     */
    override fun onBackPressed() {
        if (back_flag == 0) {
            Toast.makeText(this, "Press Again to exit", Toast.LENGTH_LONG)
                .show()
            back_flag = 1
        } else if (back_flag == 1) {
            moveTaskToBack(true)
            back_flag = 0
        }
    }

    /**
     * The order matters: pref.init runs before uuid and db_name are read, and edited is read
     * before getQuestions, which depends on it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_recyler_view_layout)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        pref.init(applicationContext)
        uuid = pref.uuid
        db_name = pref.db_name
        val intent = intent
        if(intent !=null){
            edited = intent.getIntExtra("edited",0)
        }
        getQuestions()
        findViewById<FloatingActionButton>(R.id.fab_save).setOnClickListener { onSaveClicked(it) }
    }

    /**
     * Up navigation returns to the menu without saving, so unsaved answers are discarded.
     */
    override fun onSupportNavigateUp(): Boolean {
        val intent = Intent(this, PhysicalMenuActivity::class.java)
        finish()
        startActivity(intent)
        return true
    }


    /**
     * Builds a new adapter on each call and hands it question_list. The bind callback passes the
     * adapter position that the row's watcher later uses as its index.
     */
    fun setRecyleViewAdapter(){
        findViewById<RecyclerView>(R.id.rv).adapter= object : SimpleListAdapter(R.layout.list_questions) {
            override fun onBindData(position: Int, holder: RecyclerView.ViewHolder, model: Any) {
                bindDataToRow(holder.itemView, model as QuestionModel, position)
            }

        }



        findViewById<RecyclerView>(R.id.rv).addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )

        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(this)

        (findViewById<RecyclerView>(R.id.rv).adapter as SimpleListAdapter).setItems(question_list)
        findViewById<RecyclerView>(R.id.rv).setHasFixedSize(true)
        (findViewById<RecyclerView>(R.id.rv).adapter as SimpleListAdapter).notifyDataSetChanged()
    }

    companion object {
        @JvmStatic
        fun onNaCheckChanged(et_answer: EditText, button: CompoundButton, isChecked: Boolean){
            if(isChecked){
                et_answer.setText("NA")
                et_answer.isEnabled = false
            }else{
                et_answer.setText("")
                et_answer.isEnabled = true
            }
        }
    }
}
