/*
 * Fills the user tab of the search pager: a stored search-history panel, a hot-tag flow layout and
 * a list of matched users. Tapping history or a hot tag writes text into the hosting
 * SearchActivity's et_input, and that box's text watcher takes it from there. Tapping a user row
 * opens that user's center page. SearchActivity also drives this fragment directly, toggling its
 * panels and calling showSearchHistory and showUserResults. Every host access casts getActivity()
 * to SearchActivity, so the fragment only works inside that activity.
 */
package com.dorsaren.zhier.ui.activity.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dorsaren.zhier.R;
import com.dorsaren.zhier.base.BaseFragment;
import com.dorsaren.zhier.model.SearchBean;
import com.dorsaren.zhier.model.TagBean;
import com.dorsaren.zhier.ui.activity.userinfo.userCenter.UserCenterActivity;
import com.dorsaren.zhier.utils.LogUtils;
import com.dorsaren.zhier.utils.PrefUtils;
import com.dorsaren.zhier.utils.StringUtils;
import com.dorsaren.zhier.view.FlowLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class UserFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.linearLayout_search_content)
    LinearLayout linearLayout_search_content;
    @Bind(R.id.flow_layout)
    FlowLayout flowLayout;
    @Bind(R.id.lly_show_view)
    LinearLayout lly_show_view;
    @Bind(R.id.lly_history_view)
    LinearLayout lly_history_view;
    @Bind(R.id.tv_clear)
    TextView tv_clear;
    @Bind(R.id.linearLayout_history)
    LinearLayout linearLayout_history;
    @Bind(R.id.tv_hot_search_tips)
    TextView tv_hot_search_tips;
    private String[] historyArray;
    private ArrayList<String> tagNames = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the views before lazyLoad runs, because lazyLoad touches lly_history_view and
        // linearLayout_search_content.
        View view = inflater.inflate(R.layout.fragment_search_content, null);
        ButterKnife.bind(this, view);
        // Marks the data as needing a refresh, so the first lazyLoad can do its work once the tab
        // is visible.
        needsRefresh = true;
        lazyLoad();
        bindClickListeners();
        return view;
    }

    private void bindClickListeners() {
        setClickListeners(this, tv_clear);
    }

    @Override
    protected void lazyLoad() {
        // Work happens only when both flags hold. Selecting this tab also sets the host's
        // searchType to 2, so the search button sends user searches and typing no longer requests
        // paged suggestions.
        if (needsRefresh && userVisible) {
            LogUtils.log("------UserFragment------");
            MobclickAgent.onEvent(getActivity(), "search_user");
            ((SearchActivity) getActivity()).searchType = 2;
            lly_history_view.setVisibility(View.GONE);
            linearLayout_search_content.removeAllViews();
            showSearchHistory();
        }
    }

    /**
     * 搜索记录
     */
    public void showSearchHistory() {
        // Reads the same stored history that SearchActivity.saveSearchHistory writes.
        String searchAricleHistory = PrefUtils.getArticleSearchHistory();
        String[] searchContents = StringUtils.splitByComma(searchAricleHistory);
        // A first entry equal to "" means no history and hides the panel; otherwise the rows are
        // rebuilt from scratch and empty entries are skipped.
        if (searchContents != null && searchContents.length > 0 && searchContents[0].equals("")) {
            LogUtils.log("----不显示--------");
            lly_history_view.setVisibility(View.GONE);
        } else if (searchContents != null && searchContents.length > 0) {
            linearLayout_history.removeAllViews();
            lly_history_view.setVisibility(View.VISIBLE);
            for (int i = 0; i < searchContents.length; i++) {
                if (!isEmptyString(searchContents[i])) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_aricle_history, null);
                    final TextView content = (TextView) view.findViewById(R.id.tv_content);
                    content.setText(searchContents[i]);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping a row writes its text into the search box and moves the
                            // cursor to the end, and the box's text watcher does the rest.
                            MobclickAgent.onEvent(getActivity(), "search_history_tags");
                            ((SearchActivity) getActivity()).et_input.setText(content.getText().toString());
                            ((SearchActivity) getActivity()).et_input.setSelection(content.getText().toString().length());
                        }
                    });
                    linearLayout_history.addView(view);
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_clear:
                // Clears the stored history and hides the panel; the old rows stay in
                // linearLayout_history until the next rebuild.
                PrefUtils.setArticleSearchHistory("");
                lly_history_view.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    //用户搜索结果
    public void showUserResults(ArrayList<SearchBean> userList) {
        // A null or empty list leaves the previous content as it is; otherwise the list replaces
        // the history panel and the rows are rebuilt.
        if (userList != null && userList.size() > 0) {
            linearLayout_search_content.setVisibility(View.VISIBLE);
            lly_history_view.setVisibility(View.GONE);
            linearLayout_search_content.removeAllViews();
            for (int i = 0; i < userList.size(); i++) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_search_user, null);
                ImageView avatarView = (ImageView) view.findViewById(R.id.iv_icon);
                TextView nameView = (TextView) view.findViewById(R.id.tv_name);
                TextView levelView = (TextView) view.findViewById(R.id.tv_levle);
                TextView articleNumView = (TextView) view.findViewById(R.id.tv_article_num);
                TextView fansView = (TextView) view.findViewById(R.id.tv_fans);
                // Glide shows head_img_default when the avatar cannot be loaded.
                Glide.with(getActivity()).load(userList.get(i).getAvatar())
                        .error(R.mipmap.head_img_default).into(avatarView);
                nameView.setText(userList.get(i).getNickname());
                articleNumView.setText("文章 :" + userList.get(i).getArticle_num());
                fansView.setText("粉丝 :" + userList.get(i).getFans_num());
                levelView.setText("LV." + userList.get(i).getLevel());
                // The id is parsed while the row is built and captured for the click; a
                // non-numeric id throws NumberFormatException here.
                final int memberId = Integer.valueOf(userList.get(i).getMember_id());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(getActivity(), "search_hot_tags");
                        UserCenterActivity.start2(getActivity(), memberId);
                    }
                });
                linearLayout_search_content.addView(view);
            }
        }
    }


    /**
     * 显示热搜列表
     */
    public void showHotTags(List<TagBean> trendList) {
        // Rebuilds tagNames from trendList, so repeated calls show only the latest names.
        tv_hot_search_tips.setVisibility(View.VISIBLE);
        flowLayout.setVisibility(View.VISIBLE);
        tagNames.clear();
        for (int i = 0; i < trendList.size(); i++) {
            tagNames.add(trendList.get(i).getName());
        }
        // The listener's onRemove receives the tapped tag's text, which goes into the search box
        // with the cursor placed after it.
        flowLayout.setTags(tagNames, new FlowLayout.OnGoodsRemoveListener() {
            @Override
            public void onRemove(String content, int pos) {
                LogUtils.log("-----content-----" + content);
                ((SearchActivity) getActivity()).et_input.setText(content);
                ((SearchActivity) getActivity()).et_input.setSelection(content.length());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields after the view is torn down; they stay null until onCreateView
        // binds again.
        ButterKnife.unbind(this);
    }
}
