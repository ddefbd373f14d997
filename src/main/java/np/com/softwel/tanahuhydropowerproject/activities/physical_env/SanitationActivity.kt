/*
 * Shows a fixed list of twelve sanitation questions in a RecyclerView, lets the user answer each
 * one or mark it NA, and saves the answers as one row of tbl_sanitation tied to the uuid from
 * PreferenceDelegate. onCreate reads uuid, db_name and the edited flag, then getQuestions builds
 * question_list, prefilled from the stored record when editing, and passes it to the adapter. Each
 * bound row copies its text back into question_list through a TextWatcher, so question_list is the
 * state that onSaveClicked turns into values to insert or update. After a successful save the
 * database is exported and the menu screen is opened again.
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
import np.com.softwel.tanahuhydropowerproject.models.PeSanitationModel
import np.com.softwel.tanahuhydropowerproject.models.QuestionModel

class SanitationActivity : CommonActivity() {
    /**
     * 0 means the next back press only shows a warning; 1 means the next press sends the task to
     * the background.
     */
    private var back_flag: Int = 0
    /**
     * 1 loads the stored answers and makes save update the existing row; 0 makes save insert a new
     * row.
     */
    private var edited : Int = 0
    /**
     * Lazy, so applicationContext is first read when the database is needed, after the activity is
     * attached.
     */
    private val sqlt by lazy {
        ExternalDatabase(applicationContext)
    }
    private var uuid = ""
    private var db_name = ""
    private val pref= PreferenceDelegate

    /**
     * Called by the adapter for each row it shows; position is the index into question_list that
     * this row's edits are written to.
     */
    private fun bindDataToRow(view: View, model: QuestionModel, position : Int) {
        val tv_question: TextView = view.findViewById(R.id.tv_question)
        val et_answer:EditText = view.findViewById(R.id.et_answer)
        val cb_na:CheckBox = view.findViewById(R.id.cb_na)
        val ll_item : LinearLayout = view.findViewById(R.id.ll_item)
        // A reused row view still holds the watcher and NA listener of the row it showed before.
        (et_answer.tag as? TextWatcher)?.let { et_answer.removeTextChangedListener(it) }
        cb_na.setOnCheckedChangeListener(null)
        // Questions are numbered from 1 for display, while position stays zero-based for indexing.
        tv_question.text = (position+1).toString() + ". " + model?.question

        // "number" allows signed whole numbers, "decimal" allows signed decimals, and any other
        // value, such as "text", gives multi-line free text.
        if(model?.input_type == "number") {
            et_answer.inputType =
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
        }
        else if(model?.input_type == "decimal"){
            et_answer.inputType =InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or
                    InputType.TYPE_NUMBER_FLAG_SIGNED
        }
        else{
            et_answer.inputType =InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        }
        // The text is set after the old watcher is removed and before the new one is added, so
        // filling a reused row does not overwrite another question's stored answer.
        et_answer.setText(model?.answer)

        // The checkbox state is restored while its listener is null, so restoring it does not
        // rewrite the text. Example: a stored answer of "NA" shows as checked with the field
        // disabled.
        if( model?.answer == "NA") {
            cb_na.isChecked = true
            et_answer.isEnabled = false
        }
        else {
            cb_na.isChecked = false
            et_answer.isEnabled = true
        }

        // Checking "NA" fills the answer with "NA" and locks the field
        cb_na.setOnCheckedChangeListener(PhysicalCheckedChangeListener(et_answer, 4))

        // Runs on every change, including text set by the NA checkbox, and copies the field's
        // value into the question at this row's position, which is what save reads.
        val watcher = object:TextWatcher{
            override fun afterTextChanged(p0: Editable?) {
                val answer: String = getEditTextValue(et_answer);
                question_list[position].answer = answer
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                return

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                return
            }
        }
        et_answer.addTextChangedListener(watcher)
        // Keeping the watcher in the tag lets the next bind of this view find it and remove it.
        et_answer.tag = watcher
    }

    /**
     * Answers live here rather than in the views, so rows that scroll off screen and are reused
     * keep what was typed.
     */
    var question_list : ArrayList<QuestionModel> = ArrayList()
    /**
     * Stays empty unless editing, and only its first record is used.
     */
    var dwm_data : ArrayList<PeSanitationModel>  = ArrayList()
    fun getQuestions()
    {
        // Cleared first, so a repeated call does not append a second set of twelve questions.
        question_list.clear()
        if(edited == 1) {
            dwm_data = sqlt.getPeSanitationData(uuid)
        }
        // With a stored record, each answer is prefilled from the PeSanitationModel property named
        // by the fourth argument. Example: a stored toilet_num of "5" appears as the answer to
        // question 4.
        if (dwm_data.size!=0)
        {
            question_list.add(QuestionModel("Number of training","number","EditText","training_num",dwm_data.get(0).training_num))
            question_list.add(QuestionModel("Participants of the training","number","EditText","training_participants",dwm_data.get(0).training_participants))
            question_list.add(QuestionModel("Number of awareness campaign and its activities","number","EditText","awareness_campaign_num",dwm_data.get(0).awareness_campaign_num))
            question_list.add(QuestionModel("Number of toilets","number","EditText","toilet_num",dwm_data.get(0).toilet_num))
            question_list.add(QuestionModel("Ratio of toilets for workforce","text","EditText","workforce_toilet_ratio",dwm_data.get(0).workforce_toilet_ratio))
            question_list.add(QuestionModel("Number of ladies toilets","number","EditText","female_toilet_num",dwm_data.get(0).female_toilet_num))
            question_list.add(QuestionModel("Sanitary condition and frequency of cleaning of toilets","text","EditText","sanitary_condition",dwm_data.get(0).sanitary_condition))
            question_list.add(QuestionModel("Availability of soap and water for the toilets","text","EditText","soap_water_availability",dwm_data.get(0).soap_water_availability))
            question_list.add(QuestionModel("Gents/Ladies bathing and washing facility","text","EditText","bathing_washing_facility",dwm_data.get(0).bathing_washing_facility))
            question_list.add(QuestionModel("Open urination and defecation practices","text","EditText","open_urination_defecation",dwm_data.get(0).open_urination_defecation))
            question_list.add(QuestionModel("Water tanks for drinking purpose(adequacy)","text","EditText","drinking_water_adequacy",dwm_data.get(0).drinking_water_adequacy))
            question_list.add(QuestionModel("Remarks","text","EditText","remarks",dwm_data.get(0).remarks))
        }
        else
        {
            // With no record, either a new entry or an edit that found no stored row, all twelve
            // start empty, in the same order as above so that positions match.
            question_list.add(QuestionModel("Number of training","number","EditText","training_num",""))
            question_list.add(QuestionModel("Participants of the training","number","EditText","training_participants",""))
            question_list.add(QuestionModel("Number of awareness campaign and its activities","number","EditText","awareness_campaign_num",""))
            question_list.add(QuestionModel("Number of toilets","number","EditText","toilet_num",""))
            question_list.add(QuestionModel("Ratio of toilets for workforce","text","EditText","workforce_toilet_ratio",""))
            question_list.add(QuestionModel("Number of ladies toilets","number","EditText","female_toilet_num",""))
            question_list.add(QuestionModel("Sanitary condition and frequency of cleaning of toilets","text","EditText","sanitary_condition",""))
            question_list.add(QuestionModel("Availability of soap and water for the toilets","text","EditText","soap_water_availability",""))
            question_list.add(QuestionModel("Gents/Ladies bathing and washing facility","text","EditText","bathing_washing_facility",""))
            question_list.add(QuestionModel("Open urination and defecation practices","text","EditText","open_urination_defecation",""))
            question_list.add(QuestionModel("Water tanks for drinking purpose(adequacy)","text","EditText","drinking_water_adequacy",""))
            question_list.add(QuestionModel("Remarks","text","EditText","remarks",""))
        }
        setRecyleViewAdapter()
    }

    /**
     * The first press only warns. The second moves the whole task to the background without
     * finishing the activity and resets the flag, so the cycle starts again.
     */
    override fun onBackPressed() {
        when(back_flag)
        {
            0 ->
            {
                val toast = Toast.makeText(this,"Press Again to exit",Toast.LENGTH_LONG)
                toast.show()
                back_flag = 1
            }
            1 ->
            {
                moveTaskToBack(true)
                back_flag = 0
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_recyler_view_layout)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)


        pref.init(applicationContext)
        uuid=pref.uuid
        db_name = pref.db_name

        val intent = intent
        if (intent!=null) {
            // Defaults to 0 when the extra is missing, which means a new entry.
            edited = intent.getIntExtra("edited", 0)
        }
        getQuestions()
        val fab = findViewById<FloatingActionButton>(R.id.fab_save)
        fab.setOnClickListener(::onSaveClicked)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Finishes this screen and starts the menu explicitly instead of relying on default up
        // navigation.
        val intent = Intent(this, PhysicalMenuActivity::class.java)
        finish()
        startActivity(intent)
        return true
    }

    private fun onSaveClicked(view: View)
    {
        var status = false
        // Values are built from question_list, which holds the latest text of every row, including
        // rows that are not visible.
        val values = getContentValues(question_list)
        if(edited==0) {
            // The uuid is added only on insert; an update uses the uuid to select the row to
            // change.
            values.put("uuid",uuid)
            status = sqlt.insertDataInTable(values,"tbl_sanitation")
        }
        else {
            status = sqlt.updateDataTable(values,uuid,"tbl_sanitation")
        }
        if (status) {
            // Export and navigation happen only after a successful write; on failure the screen
            // stays open and the answers remain in question_list.
            exportDB(db_name)
            Toast.makeText(this,"Saved successfully",Toast.LENGTH_SHORT).show()
            val intent = Intent(this,PhysicalMenuActivity::class.java)
            finish()
            startActivity(intent)
        }
        else {
            Toast.makeText(this, "Not Saved", Toast.LENGTH_SHORT).show()
        }
    }
    fun setRecyleViewAdapter()
    {
        findViewById<RecyclerView>(R.id.rv).adapter = object : SimpleListAdapter(R.layout.list_questions) {
            override fun onBindData(position: Int, holder: RecyclerView.ViewHolder, data: Any) {
                // The cast holds because the only items given to this adapter are the
                // QuestionModel entries of question_list.
                bindDataToRow(holder.itemView, data as QuestionModel,position)
            }
        }
        findViewById<RecyclerView>(R.id.rv).addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(this)
        (findViewById<RecyclerView>(R.id.rv).adapter as SimpleListAdapter).setItems(question_list)
        findViewById<RecyclerView>(R.id.rv).setHasFixedSize(true)
        (findViewById<RecyclerView>(R.id.rv).adapter as SimpleListAdapter).notifyDataSetChanged()
    }

    companion object {
        @JvmStatic
        fun onCheckToggled(et_answer: EditText, compoundButton: CompoundButton, isChecked: Boolean) {
            if (isChecked)
            {
                // Setting the text fires the row's watcher, so "NA" is also stored in
                // question_list[position].answer.
                et_answer.setText("NA")
                et_answer.isEnabled = false
            }
            else
            {
                et_answer.setText("")
                et_answer.isEnabled = true
            }
        }
    }
}
