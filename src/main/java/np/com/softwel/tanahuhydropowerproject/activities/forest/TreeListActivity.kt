/*
 * Shows the wildlife tree plot records stored for the current uuid and lets the user add, edit or
 * delete them. onCreate reads uuid and db_name from PreferenceDelegate, attaches a
 * SimpleListAdapter to the RecyclerView, then calls reloadData to query ExternalDatabase into
 * tree_list. bindDataToRow gives each row click listeners that carry the row position. The
 * companion handlers later use that position to index tree_list. The adapter must be attached
 * before reloadData runs, because reloadData casts it.
 */
package np.com.softwel.tanahuhydropowerproject.activities.forest

import android.annotation.SuppressLint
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
import np.com.softwel.tanahuhydropowerproject.models.WlTreeModel

class TreeListActivity : CommonActivity() {
    /**
     * Filled only by reloadData; row positions index into it, so it must match what the adapter
     * shows.
     */
    lateinit var tree_list:ArrayList<WlTreeModel>
    private var edited = 0
    private val pref = PreferenceDelegate
    /**
     * Lazy, so it is built on first use, once applicationContext exists; the companion handlers
     * reach it through the activity.
     */
    private val sqlt: ExternalDatabase by lazy { ExternalDatabase(applicationContext) }
    /**
     * 0 means the next back press only warns, 1 means it leaves; only the second press resets it,
     * so the two presses may be any time apart.
     */
    private var back_flag=0

    private var uuid:String = ""
    private var db_name:String = ""
    override fun onBackPressed() {

        if(back_flag==0){
            Toast.makeText(this,"Press Again to exit",Toast.LENGTH_LONG).show()
            back_flag=1
        }else if(back_flag==1){
            // Sends the whole task to the background instead of finishing this activity.
            moveTaskToBack(true)
            back_flag=0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tree_list)
        val ab = supportActionBar
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true)
        }
        // Must run before uuid and db_name are read from the delegate.
        pref.init(applicationContext)
        uuid = pref.uuid
        db_name = pref.db_name
        // Each row's data arrives as Any and is cast to WlTreeModel, so the list given to setItems
        // must hold only that type.
        findViewById<RecyclerView>(R.id.rv_tree).adapter = object : SimpleListAdapter(R.layout.custom_list_item_layout) {
            override fun onBindData(position: Int, viewHolder: RecyclerView.ViewHolder, data: Any) {
                bindDataToRow(viewHolder.itemView,data as WlTreeModel,position)
            }

        }
        findViewById<RecyclerView>(R.id.rv_tree).addItemDecoration( DividerItemDecoration(this
            , DividerItemDecoration.VERTICAL))
        findViewById<RecyclerView>(R.id.rv_tree).layoutManager = LinearLayoutManager(this)


        // Runs after the adapter is attached, since reloadData casts the adapter.
        reloadData()
        findViewById<FloatingActionButton>(R.id.fab_add_tree).setOnClickListener{
            val intent = Intent(this@TreeListActivity, TreeSpecificActivity::class.java)
            // An edited flag of 0 opens TreeSpecificActivity for a new record, with no wtp_id.
            intent.putExtra("edited",0)
            startActivity(intent)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        val intentForestCreate = Intent(this@TreeListActivity, ForestActivity::class.java)

        // Sends ForestActivity back in edit mode with the stored database names; this activity is
        // finished so it does not stay on the stack.
        intentForestCreate.putExtra("edited",1)
        intentForestCreate.putExtra("db_name", pref.db_name)
        intentForestCreate.putExtra(
            "substringed_db_name", pref.substringed_db_name
        )
        finish()
        startActivity(intentForestCreate)
        return true

    }
    @SuppressLint("SetTextI18n")
    private fun bindDataToRow(row: View, model: WlTreeModel, position:Int) {
        val tv_serial_number = row.findViewById<TextView>(R.id.tv_sn)
        val tv_row_title = row.findViewById<TextView>(R.id.tv_title)
        val iv_edit = row.findViewById<ImageView>(R.id.iv_edit)
        val iv_delete = row.findViewById<ImageView>(R.id.iv_delete)
        val title = "Plot id:${model.plot_id}\nLatitude:${model.latitude}\nLongitude:${model.longitude}"

        // Serial numbers are 1-based; position 0 shows "1 .".
        tv_serial_number.text = "${position+1} ."
        tv_row_title.text = title
        // TreeListClickListener kind 0 edits the row, 1 asks to delete it.
        iv_edit.setOnClickListener(TreeListClickListener(this, position, 0))
        iv_delete.setOnClickListener(TreeListClickListener(this, position, 1))
    }


    private fun reloadData() {
        // The uuid is put directly into the where text, e.g. uuid abc gives "uuid='abc'"; the !!
        // throws if the query returns null.
        tree_list = sqlt.getWildLifeTree("uuid='${uuid}'")!!
        // The hint note shows only when no rows were found.
        if(tree_list.size>0){

            findViewById<TextView>(R.id.tv_tree_hint_note).visibility = View.GONE
        }else{
            findViewById<TextView>(R.id.tv_tree_hint_note).visibility = View.VISIBLE
        }
        (findViewById<RecyclerView>(R.id.rv_tree).adapter as SimpleListAdapter).setItems(tree_list)
        (findViewById<RecyclerView>(R.id.rv_tree).adapter as SimpleListAdapter).notifyDataSetChanged()

    }

    // Handlers invoked by TreeListClickListener for the row buttons.
    companion object {
        @JvmStatic
        fun onItemEditClick(activity: TreeListActivity, position: Int, view: View) {
            val intent = Intent(activity, TreeSpecificActivity::class.java)
            intent.putExtra("edited",1)
            // Edit mode passes the selected row's wtp_id so TreeSpecificActivity can load that
            // record.
            intent.putExtra("wtp_id",activity.tree_list[position].wtp_id)
            activity.startActivity(intent)
            activity.finish()
        }

        @JvmStatic
        fun onItemDeleteClick(activity: TreeListActivity, position: Int, view: View) {
            // The delete runs only inside the callback given to alertDialog, after the prompt.
            activity.alertDialog(
                activity, "Are you sure you want to delete?") { dialog, _ ->
                val tree_plot_deleted =
                    activity.sqlt.deleteFromWhereVal("tbl_wildlife_tree_plot","wtp_id",
                        activity.tree_list[position].wtp_id.toString()
                    )

                // On success the list is queried again, so positions and serial numbers are
                // rebuilt from the remaining rows.
                if (tree_plot_deleted) {
                    activity.reloadData()
                    Toast.makeText(activity.applicationContext, "Deleted", Toast.LENGTH_SHORT).show()

                } else
                    Toast.makeText(
                        activity.applicationContext, "Could not delete",
                        Toast.LENGTH_SHORT
                    ).show()
            }
        }
    }

}
