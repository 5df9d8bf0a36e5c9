/*
 * Shows LableBean items in an IndexableLayout. One layout is inflated for index title rows and
 * another for content rows, and each bind writes text into the one TextView that its holder looked
 * up when it was created.
 */
package com.dorsaren.zhier.ui.activity.recommendLable;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.model.LableBean;

public class ContactAdapter extends me.yokeyword.indexablerv.IndexableAdapter<LableBean> {
    private LayoutInflater mInflater;

    public ContactAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    // Index title row
    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // Inflating against parent with attach false gives the row the parent's layout params and
        // leaves attaching to the RecyclerView. The casts in the two bind methods rely on title
        // holders coming only from here and content holders only from onCreateContentViewHolder.
        View view = mInflater.inflate(R.layout.item_index_contact, parent, false);
        return new TitleViewHolder(view);
    }

    // Content row
    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_contact, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        TitleViewHolder h = (TitleViewHolder) holder;
        h.titleText.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, LableBean entity) {
        ContentViewHolder h = (ContentViewHolder) holder;
        // Concatenating with "" turns a null nick into the text "null" rather than passing null to
        // setText.
        h.contentText.setText(entity.getNick() + "");
    }

    private class TitleViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }

    private class ContentViewHolder extends RecyclerView.ViewHolder {

        TextView contentText;

        public ContentViewHolder(View itemView) {
            super(itemView);

            contentText = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
