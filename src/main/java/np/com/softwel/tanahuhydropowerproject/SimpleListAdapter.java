/*
 * Lets a RecyclerView show a list of any item type with one row layout. onCreateViewHolder
 * inflates the layout given to the constructor into an anonymous ViewHolder, and onBindViewHolder
 * hands the position, the holder and the item at that position to the subclass's onBindData, which
 * fills the row's views.
 */
package np.com.softwel.tanahuhydropowerproject;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter that inflates one row layout for every item and leaves the binding of a
 * row to onBindData.
 */
public abstract class SimpleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int layoutRes;
    private List<?> items = new ArrayList<>();

    public SimpleListAdapter(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public List<?> getItems() {
        return items;
    }

    /**
     * This only swaps the reference and makes no notify call, so set the items before the list is
     * laid out or call notify afterwards.
     */
    public void setItems(List<?> items) {
        this.items = items;
    }

    public abstract void onBindData(int position, @NonNull RecyclerView.ViewHolder holder, @NonNull Object data);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindData(position, holder, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
