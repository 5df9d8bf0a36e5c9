// Stand-in for IndexableRecyclerView's IndexableAdapter (me.yokeyword.indexablerv, not served by any
// registry here): makes and fills the index-title rows and the entry rows of an IndexableLayout, and
// reports a click on an entry.
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class IndexableAdapter<T extends IndexableEntity> {
    public interface OnItemContentClickListener<T> {
        /** originalPosition: in the list given to setDatas; currentPosition: the row in the layout. */
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }

    private List<T> datas = new ArrayList<>();
    private OnItemContentClickListener<T> itemContentClickListener;
    private IndexableLayout layout;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void setDatas(List<T> datas) {
        this.datas = datas;
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        this.itemContentClickListener = listener;
    }

    /** Sorts and groups the entries again and shows them. */
    public void notifyDataSetChanged() {
        if (layout != null) {
            layout.refresh();
        }
    }

    List<T> getDatas() {
        return datas;
    }

    OnItemContentClickListener<T> getOnItemContentClickListener() {
        return itemContentClickListener;
    }

    void setLayout(IndexableLayout layout) {
        this.layout = layout;
    }
}
