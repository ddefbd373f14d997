/*
 * Lists, adds, edits and deletes river species rows in tbl_river_species for the uuid stored in
 * PreferenceDelegate. onCreate copies uuid and db_name from preferences, attaches a
 * SimpleListAdapter whose rows are filled by bindDataToRow, then loads the list. The add button
 * and each row's edit icon open addDialog, which writes to ExternalDatabase. On success it calls
 * reloadData and exportDB(db_name); delete does the same after a confirmation. Edit and delete
 * look rows up by position in species_list, so those positions stay valid only until the next
 * reloadData replaces the list.
 */
package np.com.softwel.tanahuhydropowerproject.activities.river

import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton


import np.com.softwel.tanahuhydropowerproject.PreferenceDelegate
import np.com.softwel.tanahuhydropowerproject.R
import np.com.softwel.tanahuhydropowerproject.SimpleListAdapter
import np.com.softwel.tanahuhydropowerproject.activities.CommonActivity
import np.com.softwel.tanahuhydropowerproject.activities.EnvironmentMenuActivity
import np.com.softwel.tanahuhydropowerproject.databases.ExternalDatabase
import np.com.softwel.tanahuhydropowerproject.models.RiverSpeciesModel

class SpeciesActivity: CommonActivity() {
    private val fab_species_save: FloatingActionButton by lazy { findViewById<FloatingActionButton>(R.id.fab_species_save) }
    private val rv_species: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rv_species) }
    /**
     * 0 means the next back press only warns; 1 means the next press sends the task to the
     * background and resets to 0.
     */
    private var back_flag = 0
    /**
     * Assigned by reloadData in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var species_list: ArrayList<RiverSpeciesModel>
    private val sqlt by lazy { ExternalDatabase(applicationContext) }
    private var uuid : String = ""
    private var db_name : String = ""
    private var edited : Int = 0
    private val pref = PreferenceDelegate
    /**
     * Set only in add mode of addDialog; the inserted species_id prefix is lastId + 1.
     */
    private var lastId = 0


    /**
     * A task of 1 pre-fills the fields from species_list[edIndex]. On save, a task of 0 inserts a
     * new row and any other value updates by rs_id. In add mode edIndex is ignored.
     */
    private fun addDialog(task: Int, edIndex: Int){
        val view = LayoutInflater.from(this).inflate(R.layout.custom_species_layout, null)
        val builder = AlertDialog.Builder(this).setView(view)
        val spt = view.findViewById<Spinner>(R.id.sp_species_type)
        val etn = view.findViewById<EditText>(R.id.et_species_name)
        val eti = view.findViewById<EditText>(R.id.et_number_of_individuals)
        val eta = view.findViewById<EditText>(R.id.et_abundance_index)
        val etp = view.findViewById<EditText>(R.id.et_population_structure)
        // This button is looked up in the dialog's own inflated view, not the activity's button
        // with the same id.
        val save = view.findViewById<FloatingActionButton>(R.id.fab_species_save)

        if (task == 1)
        {
            // edit mode
            val row = species_list[edIndex]
            spt.setSpinnerValue(row.species_type)
            etn.setEditTextValue(row.species_name)
            eti.setEditTextValue(row.number_of_individuals)
            eta.setEditTextValue(row.abundance_index)
            etp.setEditTextValue(row.population_structure)
        }
        else {
            // add mode: continue numbering from the species_id of the row with the highest rs_id
            lastId = 0
            if (species_list.size > 0) {
                // Example: rows (rs_id 3, "2_abc") and (rs_id 5, "4_abc") give max rs_id 5, so
                // species_id is "4_abc" and lastId is 4. The new row then gets "5_abc". A prefix
                // that is not numeric makes toInt throw NumberFormatException.
                val max_ref = species_list.maxByOrNull { it.rs_id }?.rs_id
                val species_id = species_list.find { it.rs_id == max_ref }?.species_id ?: ""
                if (species_id != "")
                    lastId = species_id.split("_".toRegex())[0].toInt()
            }
        }

        // show() returns the dialog so the save handler can dismiss it only after a successful
        // write. On failure the dialog stays open with the entered values.
        val dialog = builder.show()
        save.setOnClickListener {
            val values = ContentValues()
            values.put("uuid", uuid)
            values.put("species_type", spt.getSpinnerValue())
            values.put("species_name", etn.getEditTextValue())
            values.put("number_of_individuals", eti.getEditTextValue())
            values.put("abundance_index", eta.getEditTextValue())
            values.put("population_structure", etp.getEditTextValue())

            val success = if(task==0) {
                values.put("species_id",  "${lastId + 1}_$uuid")
                sqlt.insertDataInTable(values, "tbl_river_species")
            } else
                sqlt.updateDataTableWhere(values,"rs_id=${species_list[edIndex].rs_id}", "tbl_river_species")

            if(success)
            {
                // The list is reloaded before the export, so the rows shown match what was just
                // written.
                reloadData()
                exportDB(db_name)
                dialog.dismiss()
                Toast.makeText(applicationContext,"Saved", Toast.LENGTH_SHORT).show()
            }
            else Toast.makeText(applicationContext,"Could not save", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Called by the adapter for each position; the serial number shown is the 0-based index plus
     * one.
     */
    private fun bindDataToRow(v: View, item: RiverSpeciesModel, index: Int) {
        val serial_number =  v.findViewById<TextView>(R.id.tv_sn)
        val title =  v.findViewById<TextView>(R.id.tv_title)
        val edit_data = v.findViewById<ImageView>(R.id.iv_edit)
        val delete_data = v.findViewById<ImageView>(R.id.iv_delete)
        // update values
        val titleTxt = "Type: ${item.species_type}\nName: ${item.species_name}"
        serial_number.text = "${index + 1} ."
        title.text = titleTxt
        edit_data.setOnClickListener {
            addDialog(1, index)
        }
        delete_data.setOnClickListener {
            alertDialog(this, "Are you sure you want to delete?", DialogInterface.OnClickListener { _, _ ->
                if (sqlt.deleteFromWhereVal("tbl_river_species", "rs_id", species_list[index].rs_id.toString())) {
                    exportDB(db_name)
                    reloadData()
                    Toast.makeText(applicationContext, "Deleted", Toast.LENGTH_SHORT).show()
                }
                else
                    Toast.makeText(applicationContext, "Could not delete", Toast.LENGTH_SHORT).show()
            })
        }
    }

    /**
     * Replaces species_list with a fresh query for uuid and shows the empty hint only when no rows
     * come back. It then hands the list to the adapter and redraws every row, because a delete
     * shifts all later positions.
     */
    private fun reloadData() {
        species_list = sqlt.getRiverSpeciesData(uuid)
        if (species_list.size > 0) {
            findViewById<TextView>(R.id.tv_no_species_hint).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_no_species_hint).visibility = View.VISIBLE
        }
        (rv_species.adapter as SimpleListAdapter).setItems(species_list)
        (rv_species.adapter as SimpleListAdapter).notifyDataSetChanged()
    }

    /**
     * super is not called, so back never finishes this activity; the second press moves the whole
     * task behind other apps instead.
     */
    override fun onBackPressed() {
        if(back_flag==0){
            Toast.makeText(this, "Press Again to exit", Toast.LENGTH_LONG).show()
            back_flag = 1
        }
        else if(back_flag==1)
        {
            moveTaskToBack(true)
            back_flag = 0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_species)

        // init must run before uuid and db_name are read from pref.
        pref.init(applicationContext)
        uuid = pref.uuid
        db_name = pref.db_name

        // The adapter must be set before reloadData, because reloadData casts rv_species.adapter
        // to SimpleListAdapter.
        rv_species.adapter = object : SimpleListAdapter(R.layout.custom_list_item_layout)
            {
                override fun onBindData(index: Int, holder : RecyclerView.ViewHolder, item_data : Any){
                    bindDataToRow(holder.itemView, item_data as RiverSpeciesModel, index)
                }
            }
        rv_species.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        rv_species.layoutManager = LinearLayoutManager(this)
        reloadData()

        fab_species_save.setOnClickListener {
            // Add mode, so the index 0 passed here is not used.
            addDialog(0, 0)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_return) {
            // Reopens RiverActivity with the current database names and edited set to 1, finishing
            // this screen first.
            val intent = Intent(this, RiverActivity::class.java)
            intent.putExtra("db_name", pref.db_name)
            intent.putExtra("substringed_db_name", pref.substringed_db_name)
            intent.putExtra("edited", 1)
            finish()
            startActivity(intent)
        }
        if (item.itemId == R.id.action_home) {
            // Clears the stored uuid and db_name, so the menu screen starts with no selected
            // record.
            pref.uuid = ""
            pref.db_name = ""
            val intent = Intent(this, EnvironmentMenuActivity::class.java)
            finish()
            startActivity(intent)
        }
        // Returns true for every item, so unhandled items are also consumed.
        return true
    }
}
