/*
 * Lists recommended articles as rows showing a cover image, the author's avatar and nickname, and
 * the article's tags. Tapping the avatar opens that member's user center, and tapping the row logs
 * an analytics event and opens DetailActivity for the article, passing along the adapter's type.
 * getView recycles rows through a tagged holder and reads the row's ids into its click listeners.
 */
package com.dorsaren.zhier.ui.activity.detail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorsaren.zhier.R;
import com.dorsaren.zhier.model.DetailRecommendBean;
import com.dorsaren.zhier.ui.activity.userinfo.userCenter.UserCenterActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;

public class PoItemAdapter extends BaseAdapter implements Serializable {
    private List<DetailRecommendBean> list;
    private Context context;
    /**
     * The same type for every row; it is sent as the type extra of each DetailActivity the adapter
     * opens.
     */
    private String type;

    public PoItemAdapter(Context context, List<DetailRecommendBean> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    public int getCount() {
        return this.list.size();
    }

    public List<DetailRecommendBean> getData() {
        return this.list;
    }

    public Object getItem(int position) {
        return this.list.get(position);
    };

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        PoItemViewHolder holder;
        // Inflated only when no recycled view is given; the holder is stored as the tag for later
        // reuse.
        if (convertView == null) {
            holder = new PoItemViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_detail_recommend_po, parent, false);
            holder.background = (ImageView) convertView.findViewById(R.id.iv_bg);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.label = (TextView) convertView.findViewById(R.id.tv_label);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (PoItemViewHolder) convertView.getTag();
        }
        String image = this.list.get(position).getImage();
        // Empty or null URLs are skipped, leaving whatever the view already shows; a failed load
        // falls back to the gray color.
        if (!TextUtils.isEmpty(image)) {
            Glide.with(this.context).load(image).error(R.color.gray).into(holder.background);
        }
        String member_avatar = this.list.get(position).getMember_avatar();
        if (!TextUtils.isEmpty(member_avatar)) {
            // The avatar is decoded as a bitmap, with gray shown while it loads.
            Glide.with(this.context).load(member_avatar).asBitmap().placeholder(R.color.gray).into(holder.icon);
        }
        List<DetailRecommendBean.TagBean> tag = this.list.get(position).getTag();
        // Tags are joined as #name, each followed by a comma: tags a and b give "#a,#b,". An empty
        // list sets empty text, and a null list leaves the label untouched.
        if (tag != null) {
            String tag_name = "";
            for (int index = 0; index < tag.size(); index++) {
                tag_name = tag_name + "#" + ((DetailRecommendBean.TagBean) tag.get(index)).getTag_name() + ",";
            }
            holder.label.setText(tag_name);
        }
        // Ids are read into finals so each listener keeps this row's id; rebinding a recycled view
        // replaces both listeners.
        final int member_id = this.list.get(position).getMember_id();
        holder.icon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                UserCenterActivity.start2(context, member_id);
            }
        });
        final  int article_id = this.list.get(position).getArticle_id();
        convertView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The event is logged before the activity starts; the new DetailActivity receives
                // the type and article_id extras.
                MobclickAgent.onEvent(context, "details_recommend");
                Intent intent = new Intent(context, DetailActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("article_id", article_id);
                context.startActivity(intent);
            }
        });

        // Set on every bind, unlike the image and tags, so a recycled row always shows this row's
        // nickname.
        holder.name.setText(this.list.get(position).getMember_nickname());
        return convertView;
    }

    public class PoItemViewHolder {
        public ImageView background;
        public ImageView icon;
        public TextView label;
        public TextView name;

    }
}
