/*
 * Lists the vegetation records stored for the current uuid and lets the user add, edit or delete
 * them. onCreate reads the uuid from preferences, installs an adapter whose binder calls
 * bindVegDataToRow, and then calls reloadVegData, which queries the database and pushes the result
 * into that adapter. Row taps come back through VegetationListClickListener to openEditVegDetail
 * or confirmDelete. Both of these index veg_list by adapter position, so veg_list must always be
 * the same list the adapter shows.
 */
package np.com.softwel.tanahuhydropowerproject.activities.forest

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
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
import np.com.softwel.tanahuhydropowerproject.models.WlVegetationModel

class VegetationListActivity : CommonActivity() {
    private val fab_add_veg: FloatingActionButton by lazy { findViewById<FloatingActionButton>(R.id.fab_add_veg) }
    private val rv_vegetaion: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rv_vegetaion) }
    private val tv_veg_hint_note: TextView by lazy { findViewById<TextView>(R.id.tv_veg_hint_note) }
    /**
     * Created lazily, so the database object is only built on first use, which is the first
     * reloadVegData call from onCreate.
     */
    private val sqlt: ExternalDatabase by lazy {
        ExternalDatabase(applicationContext)
    }
    /**
     * Two-press exit state: 0 means the next back press only warns, and 1 means the next back
     * press sends the task to the background.
     */
    private var back_flag = 0
    private var uuid = ""
    private var db_name = ""
    private var edited = 0

    /**
     * Assigned only in reloadVegData, so it must run before any row click or delete reads it.
     */
    lateinit var veg_list: ArrayList<WlVegetationModel>
    private val pref = PreferenceDelegate

    //region veg list action
    private fun bindVegDataToRow(view: View, model: WlVegetationModel, position: Int) {
        val sn = view.findViewById<TextView>(R.id.tv_sn)
        val title = view.findViewById<TextView>(R.id.tv_title)
        val edit = view.findViewById<ImageView>(R.id.iv_edit)
        val delete = view.findViewById<ImageView>(R.id.iv_delete)

        // Builds a three-line label with the transect, operator name and vegetation description.
        val str_title =
            "Transect:" + model.transect + "\nOperator Name:" + model.operator_name + "\nDescription:" + model.description_of_vegetation_type

        // Positions are zero-based, so position 0 is shown as "1 .".
        sn.text = "${position + 1} ."
        title.text = str_title
        // VegetationListClickListener kind 0 edits the row, 1 asks to delete it.
        edit.setOnClickListener(VegetationListClickListener(this, position, 0))
        delete.setOnClickListener(VegetationListClickListener(this, position, 1))
    }

    /**
     * Passes edited=1 and the row's wv_id to the detail screen, then finishes this list. Adding a
     * new entry, by contrast, leaves the list open.
     */
    fun openEditVegDetail(position: Int, view: View) {
        val intent = Intent(this, VegetationDetailActivity::class.java)
        intent.putExtra("edited", 1)
        intent.putExtra("wv_id", veg_list[position].wv_id)
        startActivity(intent)
        finish()
    }

    /**
     * Deletes only after the user confirms. The row is matched by its wv_id in
     * tbl_wildlife_vegetation.
     */
    fun confirmDelete(position: Int, view: View) {
        alertDialog(
            this,
            "Are you sure you want to delete?",
            DialogInterface.OnClickListener { dialog, which ->
                if (sqlt.deleteFromWhereVal(
                        "tbl_wildlife_vegetation",
                        "wv_id",
                        veg_list[position].wv_id.toString()
                    )
                ) {
                    // Reloading after a successful delete keeps veg_list positions aligned with
                    // the rows on screen.
                    reloadVegData()
                    Toast.makeText(applicationContext, "Deleted", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(applicationContext, "Could not delete", Toast.LENGTH_SHORT)
                        .show()

                }
            }
        )
    }

    private fun openNewVegDetail(view: View) {
        val intent = Intent(this, VegetationDetailActivity::class.java)
        startActivity(intent)
    }

    private fun reloadVegData() {
        // Selects only the rows whose uuid column equals the uuid read from preferences in
        // onCreate.
        veg_list = sqlt.getWildLifeVegetation("uuid='" + uuid + "'")
        // The hint note is shown only when the query returns no rows.
        if (veg_list.size > 0) {
            tv_veg_hint_note.visibility = View.GONE
        } else {
            tv_veg_hint_note.visibility = View.VISIBLE
        }
        (rv_vegetaion.adapter as SimpleListAdapter).setItems(veg_list)
        (rv_vegetaion.adapter as SimpleListAdapter).notifyDataSetChanged()
    }

    //endregion

    override fun onBackPressed() {
        // The first press shows a toast and sets the flag to 1. The second press moves the task to
        // the back and resets the flag to 0.
        if (back_flag == 0) {
            Toast.makeText(this, "Press Again to exit", Toast.LENGTH_LONG).show()
            back_flag = 1
        } else if (back_flag == 1) {
            moveTaskToBack(true)
            back_flag = 0
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vegetation_list)

        //Enabling home button
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Preferences must be initialised before uuid and db_name are read from them.
        pref.init(applicationContext)
        uuid = pref.uuid
        db_name = pref.db_name

        rv_vegetaion.adapter = object : SimpleListAdapter(R.layout.custom_list_item_layout) {

            override fun onBindData(position: Int, viewHolder: RecyclerView.ViewHolder, data: Any) {
                bindVegDataToRow(viewHolder.itemView, data as WlVegetationModel, position)
            }

        }
        rv_vegetaion.addItemDecoration(
            DividerItemDecoration(
                this,
                LinearLayoutManager.VERTICAL
            )
        )
        rv_vegetaion.layoutManager = LinearLayoutManager(this)
        // Runs after the adapter and layout manager are set, because reloadVegData casts the
        // adapter.
        reloadVegData()
        fab_add_veg.setOnClickListener(this::openNewVegDetail)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Returns to ForestActivity, passing edited=1 and both database names taken from
        // preferences.
        var intent = Intent(this, ForestActivity::class.java)
        intent.putExtra("edited", 1)
        intent.putExtra("db_name", pref.db_name)
        intent.putExtra("substringed_db_name", pref.substringed_db_name)
        this.finish()
        startActivity(intent)
        return true
    }

}
