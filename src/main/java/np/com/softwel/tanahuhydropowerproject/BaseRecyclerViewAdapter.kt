/*
 * Keeps a growing list of items for a RecyclerView adapter whose subclasses build the view
 * holders. addItems appends items and schedules a full refresh, and subclasses read items by
 * position and use the stored click listener.
 */
package np.com.softwel.tanahuhydropowerproject

import android.os.Handler
import android.os.Looper
import android.widget.AdapterView
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecyclerViewAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var list: ArrayList<T>? = ArrayList()

    override fun getItemCount(): Int {
        return list!!.size
    }


    protected var itemClickListener: AdapterView.OnItemClickListener? = null


    fun addItems(items:ArrayList<T>){
        this.list?.addAll(items)
        reload()
    }


    /**
     * Posting to the main looper lets addItems be called from any thread.
     */
    private fun reload() {
        val handler = Handler(Looper.getMainLooper())
        handler.post { notifyDataSetChanged() }
    }

    fun getItem(i: Int): T? {
        return list?.get(i)
    }


    fun setOnItemClickListener(onItemClickListener: AdapterView.OnItemClickListener) {
         this.itemClickListener = onItemClickListener
    }
}
