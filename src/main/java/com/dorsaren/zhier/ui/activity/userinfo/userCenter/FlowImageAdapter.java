/*
 * Binds a list of UserTypeBean items into RecyclerView cells that each show one image. Each cell
 * is sized to the item's stored height, opens the detail screen when its image is tapped and
 * forwards delete taps to a registered listener. onCreateViewHolder and onBindViewHolder hand off
 * to createItemViewHolder and bindItem. removeItem deletes from the same list the cells read and
 * then redraws all of them.
 */
package com.dorsaren.zhier.ui.activity.userinfo.userCenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.dorsaren.zhier.R;
import com.dorsaren.zhier.model.UserTypeBean;
import com.dorsaren.zhier.ui.activity.detail.DetailActivity;
import com.dorsaren.zhier.utils.LogUtils;

import java.util.List;

public class FlowImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public Context context;
	public List<UserTypeBean> items;
	private OnDeleteListener deleteListener;

	public FlowImageAdapter(Context context, List<UserTypeBean> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so no cells are created or bound.
		return items == null ? 0 : items.size();
	}

	public UserCenterViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_flow_image, parent, false);
		return new UserCenterViewHolder(view);
	}

	public void bindItem(UserCenterViewHolder holder, final int position) {
		// Inside UserCenterActivity the delete control is hidden, but INVISIBLE keeps the space it
		// takes in the layout.
		if (context instanceof UserCenterActivity) {
			holder.deleteView.setVisibility(View.INVISIBLE);
		}
		String imgSrc = items.get(position).getImage();
		if (!TextUtils.isEmpty(imgSrc)) {
			Glide.with(context).load(imgSrc)
					.error(R.color.white)
					.placeholder(R.color.btn_gray)
					.into(holder.imageView);
		} else {
			// With no image path, a null load still shows the gray placeholder rather than leaving
			// whatever the cell last held.
			Glide.with(context).load((String) null)
					.placeholder(R.color.btn_gray)
					.into(holder.imageView);
		}
		// Each cell's height comes from its item, so cells in one list can differ in height.
		holder.imageView.getLayoutParams().height = items.get(position).getHight();
		holder.imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DetailActivity.launch(context, "PO", items.get(position).getArticle_id());
			}
		});
		holder.deleteView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int article_id = items.get(position).getArticle_id();
				// setOnDeleteListener must be called before a delete view is tapped. The position
				// is the one captured at bind time, and it stays current because removeItem
				// rebinds every cell.
				deleteListener.onDelete(position, article_id);
			}
		});
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((UserCenterViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemViewHolder(parent, viewType);
	}

	public void setOnDeleteListener(OnDeleteListener listener) {
		this.deleteListener = listener;
	}

	public interface OnDeleteListener {
		void onDelete(int position, int articleId);
	}

	public void removeItem(int position) {
		items.remove(position);
		// notifyDataSetChanged rebinds all cells, which refreshes the positions that the click
		// handlers captured.
		notifyDataSetChanged();
		LogUtils.log("-----removeItem----" + position);
	}
}
