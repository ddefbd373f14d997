/*
 * Shows a form of seventeen waste-water readings for the current record and saves the answers to
 * the tbl_waste_water table. onCreate reads the record uuid and the edit flag, then getQuestions
 * fills question_list, prefilled from the stored row when editing, and hands it to a RecyclerView.
 * Each bound row writes its typed text back into question_list, and its NA checkbox can lock the
 * field. The save button converts question_list to values, then inserts or updates by uuid,
 * exports the database and returns to PhysicalMenuActivity.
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
import np.com.softwel.tanahuhydropowerproject.models.PeWasteWaterModel
import np.com.softwel.tanahuhydropowerproject.models.QuestionModel

class WasteWaterActivity : CommonActivity() {
    /**
     * Back-press state: 0 shows a hint toast and sets it to 1; on 1 the task moves to the
     * background and the flag resets to 0.
     */
    private var back_flag : Int = 0
    /**
     * Read from the "edited" intent extra, defaulting to 0. At 0 the form starts blank and saving
     * inserts a new row; at 1 the stored row is loaded; any nonzero value makes saving update
     * instead of insert.
     */
    private var edited:Int = 0
    /**
     * Record key from preferences, used both to load the existing row and as the insert value or
     * update key on save.
     */
    private var uuid : String = ""
    private var db_name: String = ""
    private val pref: PreferenceDelegate.Companion = PreferenceDelegate
    /**
     * Built on first use, which happens in getQuestions during onCreate, after the activity has
     * its application context.
     */
    private val sqlt: ExternalDatabase by lazy { ExternalDatabase(applicationContext) }
    /**
     * Holds the live answers. It is filled by getQuestions, edited in place by each row's text
     * watcher, and read on save, so it must keep its order between binding and saving.
     */
    var question_list: ArrayList<QuestionModel> = arrayListOf()

    /**
     * Only loaded when edited is 1, and only its first element is read. If the query returns no
     * rows, the form falls back to blank answers.
     */
    var dwm_data: ArrayList<PeWasteWaterModel> = arrayListOf()
    /**
     * Rebuilds question_list from scratch and then rebinds the list view. Both branches add the
     * same seventeen questions in the same order, so keys and positions match whether or not data
     * was found.
     */
    fun getQuestions(){
        question_list.clear()
        if(edited==1){
            dwm_data = sqlt.getPeWasteWaterData(uuid)
        }
        // For example, when editing a record whose stored sat_do is "7.2", the first row shows
        // "7.2". With no stored row, every answer starts as "".
        if(dwm_data.size!=0) {
            question_list.add(QuestionModel("Sat. DO (%)","decimal" ,"EditText","sat_do",dwm_data[0].sat_do))                            //1
            question_list.add(QuestionModel("DO (mg/l)" ,"decimal",    "EditText","ww_do",dwm_data[0].ww_do))                            //2
            question_list.add(QuestionModel("Conductivity (μs/cm)" ,"decimal","EditText","conductivity",dwm_data[0].conductivity))        //3
            question_list.add(QuestionModel("TDS (mg/l)","decimal" ,"EditText","tds",dwm_data[0].tds))                            //4
            question_list.add(QuestionModel("Temperature (°C)","decimal" ,"EditText","temperature",dwm_data[0].temperature))            //5
            question_list.add(QuestionModel("Turbidity (NTU)","decimal" ,"EditText","ww_turbidity",dwm_data[0].ww_turbidity))            //6
            question_list.add(QuestionModel("TSS (mg/l)","decimal" ,"EditText","ww_tss",dwm_data[0].ww_tss))                              //7
            question_list.add(QuestionModel("BOD5 (mg/l)" ,"decimal","EditText","bod5",dwm_data[0].bod5))                            //8
            question_list.add(QuestionModel("COD (mg/l)" ,"decimal","EditText","cod",dwm_data[0].cod))                               //9
            question_list.add(QuestionModel("NH3-N (mg/l)" ,"decimal","EditText","nh3n",dwm_data[0].nh3n))                            //10
            question_list.add(QuestionModel("Total Nitrogen (mg/l)","decimal" ,"EditText","ww_total_nitrogen",dwm_data[0].ww_total_nitrogen))  //11
            question_list.add(QuestionModel("Total Phosphorous (mg/l)","decimal" ,"EditText","total_phosphorous",dwm_data[0].total_phosphorous))  //12
            question_list.add(QuestionModel("Oil And Grease (mg/l)","decimal" ,"EditText","oil_grease",dwm_data[0].oil_grease))          //13
            question_list.add(QuestionModel("Total Coliform (MPN Index/100ml)","decimal" ,"EditText","total_coliform",dwm_data[0].total_coliform))       //14
            question_list.add(QuestionModel("Faecal Coliform (MPN Index/100ml)","decimal" ,"EditText","faecal_coliform",dwm_data[0].faecal_coliform))      //15
            question_list.add(QuestionModel("Residual Chlorine (mg/l)","decimal" ,"EditText","residual_chlorine",dwm_data[0].residual_chlorine))            //16
            // Remarks is the only "text" entry, so it gets the multi-line text keyboard instead of
            // the signed decimal one.
            question_list.add(QuestionModel("Remarks","text" ,"EditText","remarks",dwm_data[0].remarks))
        }else{
            question_list.add(QuestionModel("Sat. DO (%)","decimal" ,"EditText","sat_do",""))                            //1
            question_list.add(QuestionModel("DO (mg/l)" ,"decimal",    "EditText","ww_do",""))                            //2
            question_list.add(QuestionModel("Conductivity (μs/cm)" ,"decimal","EditText","conductivity",""))        //3
            question_list.add(QuestionModel("TDS (mg/l)","decimal" ,"EditText","tds",""))                            //4
            question_list.add(QuestionModel("Temperature (°C)","decimal" ,"EditText","temperature",""))            //5
            question_list.add(QuestionModel("Turbidity (NTU)","decimal" ,"EditText","ww_turbidity",""))            //6
            question_list.add(QuestionModel("TSS (mg/l)","decimal" ,"EditText","ww_tss",""))                              //7
            question_list.add(QuestionModel("BOD5 (mg/l)" ,"decimal","EditText","bod5",""))                            //8
            question_list.add(QuestionModel("COD (mg/l)" ,"decimal","EditText","cod",""))                               //9
            question_list.add(QuestionModel("NH3-N (mg/l)" ,"decimal","EditText","nh3n",""))                            //10
            question_list.add(QuestionModel("Total Nitrogen (mg/l)","decimal" ,"EditText","ww_total_nitrogen",""))  //11
            question_list.add(QuestionModel("Total Phosphorous (mg/l)","decimal" ,"EditText","total_phosphorous",""))  //12
            question_list.add(QuestionModel("Oil And Grease (mg/l)","decimal" ,"EditText","oil_grease",""))          //13
            question_list.add(QuestionModel("Total Coliform (MPN Index/100ml)","decimal" ,"EditText","total_coliform",""))       //14
            question_list.add(QuestionModel("Faecal Coliform (MPN Index/100ml)","decimal" ,"EditText","faecal_coliform",""))      //15
            question_list.add(QuestionModel("Residual Chlorine (mg/l)","decimal" ,"EditText","residual_chlorine",""))            //16
            question_list.add(QuestionModel("Remarks","text" ,"EditText","remarks",""))
        }
        // Called on every rebuild, so the adapter always shows the freshly built list.
        setRecyleViewAdapter()
    }

    /**
     * position is the adapter position, and it doubles as the index into question_list. The adapter
     * items and question_list must therefore stay the same list in the same order.
     */
    private fun bindDataToRow(view: View, model: QuestionModel, position: Int) {
        val tvQuestion = view.findViewById<TextView>(R.id.tv_question)
        val etAnswer = view.findViewById<EditText>(R.id.et_answer)
        val cbNa = view.findViewById<CheckBox>(R.id.cb_na)
        val llItem = view.findViewById<LinearLayout>(R.id.ll_item)
        // A reused row view still holds the watcher and NA listener of the row it showed before.
        (etAnswer.tag as? TextWatcher)?.let { etAnswer.removeTextChangedListener(it) }
        cbNa.setOnCheckedChangeListener(null)

        // Display numbering is one-based. Position 0 shows "1. Sat. DO (%)" and position 16 shows
        // "17. Remarks".
        tvQuestion.text = (position + 1)
            .toString() + ". " + model.question

        // This list only uses "decimal" and "text". The "number" branch allows signed integers,
        // and "decimal" adds a decimal point.
        if (model.input_type == "number") {
            etAnswer.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
        } else if (model.input_type == "decimal") {
            etAnswer.inputType =
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_NUMBER_FLAG_DECIMAL
        } else {
            etAnswer.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        }

        // Runs after the old watcher is removed and before the new one is added, so filling the
        // field does not write a value back into question_list.
        etAnswer.setText(model.answer)

        // A stored "NA" answer restores the checked box and locks the field; any other answer
        // clears the box and unlocks it. The box is set while it has no listener, so onNaToggled
        // does not run here.
        if (model.answer == "NA") {
            cbNa.isChecked = true
            etAnswer.isEnabled = false
        } else {
            cbNa.isChecked = false
            etAnswer.isEnabled = true
        }

        // The listener is attached only once the box reflects the stored answer. Later user
        // toggles then reach the field.
        cbNa.setOnCheckedChangeListener(PhysicalCheckedChangeListener(etAnswer, 9))

        val watcher = object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // position is captured when the row is bound. This stays correct because rebinding
                // a recycled row removes this watcher before adding one for the new position.
                val s = getEditTextValue(etAnswer)
                question_list[position].answer = s
            }
        }
        etAnswer.addTextChangedListener(watcher)
        // The watcher is kept on the view's tag so the next bind of this recycled view can find
        // and detach it.
        etAnswer.tag = watcher
    }

    /**
     * The first back press only warns. The second moves the whole task to the background rather
     * than finishing this screen.
     */
    override fun onBackPressed() {
        when (back_flag) {
            0 -> {
                Toast.makeText(this, "Press Again to exit", Toast.LENGTH_LONG).show()
                back_flag = 1
            }
            1 -> {
                this.moveTaskToBack(true)
                back_flag = 0
            }
        }
    }

    /**
     * Preferences must be initialised before uuid and db_name are read. The edit flag must be read
     * before getQuestions, because it decides whether stored data is loaded.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_recyler_view_layout)

        val supportActionBar = supportActionBar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        pref.init(applicationContext)
        uuid = pref.uuid
        db_name = pref.db_name
        val intent = intent
        if (intent != null) {
            edited = intent.getIntExtra("edited", 0)
        }

        getQuestions()

        val fabPhysicalEnvironmentSave: FloatingActionButton = findViewById(R.id.fab_save)
        fabPhysicalEnvironmentSave.setOnClickListener { view ->
            onSaveClicked(this, view)
        }
    }

    /**
     * Up navigation finishes this screen and opens the physical menu, discarding unsaved answers.
     */
    override fun onSupportNavigateUp(): Boolean {
        val intent = Intent(this, PhysicalMenuActivity::class.java)
        this.finish()
        this.startActivity(intent)
        return true
    }

    /**
     * Installs a new adapter over question_list, with vertical dividers and a linear layout. It
     * then refreshes the adapter so every row is bound from the current answers.
     */
    fun setRecyleViewAdapter(){
        findViewById<RecyclerView>(R.id.rv).adapter = object : SimpleListAdapter(R.layout.list_questions) {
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
        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(
            this
        )
        (findViewById<RecyclerView>(R.id.rv).adapter as SimpleListAdapter).setItems(question_list)
        // Fixed size tells the RecyclerView that item changes do not resize the view itself.
        findViewById<RecyclerView>(R.id.rv).setHasFixedSize(true)
        (findViewById<RecyclerView>(R.id.rv).adapter as SimpleListAdapter).notifyDataSetChanged()
    }

    companion object {
        @JvmStatic
        fun onNaToggled(
            etAnswer: EditText?,
            cbNa: CompoundButton,
            isChecked: Boolean
        ) {
            // Checking writes "NA" and disables the field. Unchecking clears the answer to ""
            // rather than restoring the previous value. A null etAnswer throws through the !!
            // operator.
            if (isChecked) {
                etAnswer!!.setText("NA")
                etAnswer.isEnabled = false
            } else {
                etAnswer!!.setText("")
                etAnswer.isEnabled = true
            }
        }

        /**
         * Saves question_list as one row. On success it exports the database and returns to the
         * menu; on failure it shows a toast and keeps the form open with answers intact.
         */
        private fun onSaveClicked(
            activity: WasteWaterActivity,
            view: View?
        ) {
            val values =
                activity.getContentValues(activity.question_list)
            var saved = false
            if (activity.edited == 0) {
                // uuid is added only for inserts. Updates use it instead as the key that selects
                // the row.
                values.put("uuid", activity.uuid)
                saved = activity.sqlt.insertDataInTable(values, "tbl_waste_water")
            } else {
                saved = activity.sqlt.updateDataTable(values, activity.uuid, "tbl_waste_water")
            }
            if (saved) {
                // The export runs only after a successful insert or update, so a failed save
                // leaves the exported database untouched.
                activity.exportDB(activity.db_name)
                Toast.makeText(activity, "Saved successfully", Toast.LENGTH_SHORT).show()
                val intent = Intent(
                    activity,
                    PhysicalMenuActivity::class.java
                )
                activity.finish()
                activity.startActivity(intent)
            } else {
                Toast.makeText(activity, "Not Saved", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
