/*
 * Lists the wildlife taxa records stored for the current uuid and lets the user add, edit or
 * delete them. reloadData is the single refresh path: it queries ExternalDatabase, swaps the list
 * into the adapter and toggles the empty hint. Each row's edit and delete icons carry the row
 * position, which is later used to index taxa_list. Because of that, taxa_list must stay the same
 * list the adapter shows. Edit opens TaxaSpecificActivity with the record's wt_id. Delete asks for
 * confirmation, removes the record and reloads.
 */
package np.com.softwel.tanahuhydropowerproject.activities.wildlife.old

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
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
import np.com.softwel.tanahuhydropowerproject.activities.wildlife.TaxaSpecificActivity
import np.com.softwel.tanahuhydropowerproject.activities.wildlife.WildlifeMenuActivity
import np.com.softwel.tanahuhydropowerproject.databases.ExternalDatabase
import np.com.softwel.tanahuhydropowerproject.models.WlTaxaModel
import android.widget.ImageView

class TaxaListActivity : CommonActivity() {
    private val fab_add_taxa: FloatingActionButton by lazy { findViewById<FloatingActionButton>(R.id.fab_add_taxa) }
    private val rv_taxa: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rv_taxa) }
    private val tv_taxa_hint: TextView by lazy { findViewById<TextView>(R.id.tv_taxa_hint) }
    /**
     * First assigned by reloadData during onCreate. It is replaced on every reload, and click
     * handlers read it by adapter position.
     */
    lateinit var taxa_list: ArrayList<WlTaxaModel>
    private val sqlt: ExternalDatabase by lazy { ExternalDatabase(this.applicationContext) }
    private var uuid: String = ""

    private var db_name: String = ""
    private val pref = PreferenceDelegate
    private var substringed_db_name: String = ""
    private var back_flag = 0
    private var edited = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_taxa_list)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        intent


        // Preferences must be initialised before uuid and db_name are read from them.
        pref.init(applicationContext)
        uuid = pref.uuid
        db_name = pref.db_name

        rv_taxa.adapter = object : SimpleListAdapter(R.layout.custom_list_item_layout) {
            override fun onBindData(position: Int, holder: RecyclerView.ViewHolder, data: Any) {
                // The cast holds because the adapter is only ever given taxa_list.
                bindDataToRow(holder.itemView, data as WlTaxaModel, position)
            }
        }
        rv_taxa.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        rv_taxa.layoutManager = LinearLayoutManager(this)
        reloadData()
        fab_add_taxa.setOnClickListener { onAddTaxaClicked(it) }
    }

    private fun bindDataToRow(view: View, taxaModel: WlTaxaModel, position: Int) {
        val tv_sno: TextView = view.findViewById(R.id.tv_sn)
        val tv_title: TextView = view.findViewById(R.id.tv_title)
        val iv_edit: ImageView = view.findViewById(R.id.iv_edit)
        val iv_delete: ImageView = view.findViewById(R.id.iv_delete)

        val title = "Type:${taxaModel.transect}\nStart time:${taxaModel.start_time}\nFinish time:${taxaModel.finish_time}"
        // Row numbers are 1-based, so position 0 shows "1 .".
        tv_sno.text = "${position + 1} ."
        tv_title.text = title

        // Both icons use the same listener type, told apart by the last argument: 0 for edit, 1
        // for delete.
        iv_edit.setOnClickListener(TaxaListClickListener(this, position, 0))
        iv_delete.setOnClickListener(TaxaListClickListener(this, position, 1))

    }

    companion object {
        @JvmStatic
        fun openTaxaSpecific(activity: TaxaListActivity, position: Int, view: View) {
            // Marks the launch as an edit and passes the selected row's wt_id. This activity then
            // finishes, so the list does not stay on the back stack.
            val intent = Intent(activity, TaxaSpecificActivity::class.java).apply {

                putExtra("edited", 1)
                putExtra("wt_id", activity.taxa_list[position].wt_id)

            }
            activity.startActivity(intent)
            activity.finish()
        }

        @JvmStatic
        fun confirmDeleteRow(activity: TaxaListActivity, position: Int, view: View) {

            // Nothing is deleted here; deleteRow runs only from the dialog's click listener.
            activity.alertDialog(activity, "Are you sure you want to delete?",
                    DialogInterface.OnClickListener { dialog, which -> activity.deleteRow(position, dialog, which) })
        }
    }

    private fun deleteRow(position: Int, dialog: DialogInterface, which: Int) {
        // Deletes by the wt_id of the row at this position, converted to a string. On success the
        // list is reloaded so numbering and positions match the database again. On failure the
        // list is left unchanged.
        val status = sqlt.deleteFromWhereVal("tbl_wildlife_taxa", "wt_id", taxa_list[position].wt_id.toString())
        if (status) {
            reloadData()
            Toast.makeText(applicationContext, "Deleted", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(applicationContext, "Could not delete", Toast.LENGTH_SHORT).show()
        }
    }


    private fun onAddTaxaClicked(v: View) {
        startActivity(Intent(this, TaxaSpecificActivity::class.java))
    }

    private fun reloadData() {
        // Only records whose uuid column equals the stored uuid are loaded. An empty result shows
        // the hint text instead of leaving a blank list.
        taxa_list = sqlt.getWildLifeTaxa("uuid='$uuid'")

        if (taxa_list.size > 0)
            tv_taxa_hint.visibility = View.GONE
        else
            tv_taxa_hint.visibility = View.VISIBLE
        (rv_taxa.adapter as SimpleListAdapter).setItems(taxa_list)
        (rv_taxa.adapter as SimpleListAdapter).notifyDataSetChanged()

    }

    override fun onBackPressed() {
        // The first press only warns and arms the flag. The second press sends the task to the
        // background instead of finishing. The flag is not reset over time, so any later press
        // counts as the second.
        if (back_flag == 0) {
            Toast.makeText(this, "Press Again to exit", Toast.LENGTH_LONG).show()
            back_flag = 1
        } else if (back_flag == 1) {
            back_flag = 0
            this.moveTaskToBack(true)

        }

    }

    override fun onSupportNavigateUp(): Boolean {

        // Returns to the wildlife menu with the edited flag and both database names taken from
        // preferences. This activity is finished before the menu is started.
        var returnIntent = Intent(this, WildlifeMenuActivity::class.java).apply {

            putExtra("edited", 1)
            putExtra("db_name", pref.db_name)
            putExtra("substringed_db_name", pref.substringed_db_name)

        }
        finish()
        startActivity(returnIntent)
        return true


    }
}
