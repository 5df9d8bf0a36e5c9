/*
 * Runs the article tab of the search screen inside a SearchActivity host and writes that host's
 * searchType and et_input directly. Creating the view binds the layout, sets needsRefresh and
 * calls lazyLoad. For a visible tab, lazyLoad logs an analytics event, hides the history panel,
 * empties the result list and rebuilds the history rows from the stored comma-separated history.
 * showHotTags and showSearchResults fill the tag cloud and the result list from lists passed in.
 * Tapping a history row or a hot tag copies its text into et_input with the cursor at the end, and
 * tapping a result opens DetailActivity.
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
import com.dorsaren.zhier.ui.activity.detail.DetailActivity;
import com.dorsaren.zhier.utils.LogUtils;
import com.dorsaren.zhier.utils.PrefUtils;
import com.dorsaren.zhier.utils.StringUtils;
import com.dorsaren.zhier.view.FlowLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ContentFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.linearLayout_search_content)
    public LinearLayout linearLayout_search_content;
    @Bind(R.id.flow_layout)
    FlowLayout flowLayout;
    @Bind(R.id.lly_show_view)
    public LinearLayout lly_show_view;
    @Bind(R.id.lly_history_view)
    public LinearLayout lly_history_view;
    @Bind(R.id.tv_clear)
    TextView tv_clear;
    @Bind(R.id.linearLayout_history)
    LinearLayout linearLayout_history;

    @Bind(R.id.tv_hot_search_tips)
    TextView tv_hot_search_tips;

    /**
     * Reused list of hot tag names handed to flowLayout.
     */
    private ArrayList<String> tagNames = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_search_content, null);
        // Binding must come first because lazyLoad touches lly_history_view and
        // linearLayout_search_content.
        ButterKnife.bind(this, view);
        // lazyLoad acts only when userVisible is also true, so for a tab that isn't visible yet
        // this call does nothing.
        needsRefresh = true;
        lazyLoad();
        initListeners();

        return view;
    }

    private void initListeners() {
        setClickListeners(this, tv_clear);
    }

    @Override
    protected void lazyLoad() {

        // Both flags come from BaseFragment. The body clears old results and history before
        // showHistory decides whether to show the panel again.
        if (needsRefresh && userVisible) {
            LogUtils.e("------ContentFragment------");
            MobclickAgent.onEvent(getActivity(), "search_article");
            ((SearchActivity) getActivity()).searchType = 1;
            lly_history_view.setVisibility(View.GONE);
            linearLayout_search_content.removeAllViews();

            showHistory();
        }
    }

    public void showHistory() {

        String[] historyItems = StringUtils.splitByComma(PrefUtils.getArticleSearchHistory());
        // A first item equal to "" counts as no history, and the panel is hidden. A null or empty
        // array matches neither branch and leaves the panel as it was.
        if (historyItems != null && historyItems.length > 0 && historyItems[0].equals("")) {
            LogUtils.e("----不显示--------");
            lly_history_view.setVisibility(View.GONE);
        } else if (historyItems != null && historyItems.length > 0) {
            // Old rows are removed first so that repeated calls don't stack duplicates; blank
            // entries are skipped below.
            linearLayout_history.removeAllViews();
            lly_history_view.setVisibility(View.VISIBLE);
            for (int i = 0; i < historyItems.length; i++) {
                if (!isEmptyString(historyItems[i])) {
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_aricle_history, null);
                    // Final so that the click listener can read this row's text later.
                    final TextView historyText = (TextView) view.findViewById(R.id.tv_content);
                    historyText.setText(historyItems[i]);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(getActivity(), "search_history_tags");
                            ((SearchActivity) getActivity()).et_input.setText(historyText.getText().toString());
                            ((SearchActivity) getActivity()).et_input.setSelection(historyText.getText().toString().length());
                        }
                    });

                    linearLayout_history.addView(view);
                }
            }
        }
    }


    /**
     * results must not be null. tagNames is cleared and then filled with the given names.
     */
    public void showHotTags(List<TagBean> results) {
        tv_hot_search_tips.setVisibility(View.VISIBLE);
        flowLayout.setVisibility(View.VISIBLE);
        tagNames.clear();
        for (int i = 0; i < results.size(); i++) {
            tagNames.add(results.get(i).getName());
        }


        // Tapping a tag reaches onRemove, which copies tagTxt into the host's et_input and moves
        // the cursor to its end; for example, "abc" gives selection 3.
        flowLayout.setTags(tagNames, new FlowLayout.OnGoodsRemoveListener() {
            @Override
            public void onRemove(String tagTxt, int position) {
                LogUtils.e("-----content-----" + tagTxt);
                MobclickAgent.onEvent(getActivity(), "search_hot_tags");
                ((SearchActivity) getActivity()).et_input.setText(tagTxt);
                ((SearchActivity) getActivity()).et_input.setSelection(tagTxt.length());
            }
        });
    }

    /**
     * 展示搜索结果
     */
    public void showSearchResults(ArrayList<SearchBean> results) {
        // A null or empty list changes nothing, so any earlier results stay on screen.
        if (results != null && results.size() > 0) {
            linearLayout_search_content.setVisibility(View.VISIBLE);
            lly_history_view.setVisibility(View.GONE);
            // Each call replaces the whole list rather than appending to it.
            linearLayout_search_content.removeAllViews();
            for (int i = 0; i < results.size(); i++) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_search_content, null);

                TextView tv_type = (TextView) view.findViewById(R.id.tv_type);
                TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
                TextView tv_tags = (TextView) view.findViewById(R.id.tv_tags);
                TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);

                // type and articleId are captured as finals for the row's click listener, which
                // opens DetailActivity with them.
                final String type = results.get(i).getType();
                tv_type.setText(getTypeName(type));
                tv_title.setText(results.get(i).getTitle());
                tv_content.setText(results.get(i).getContent());
                tv_name.setText(results.get(i).getMember_nickname());
                final String member_avatar = results.get(i).getMember_avatar();
                // Without an avatar URL nothing is loaded, and the icon keeps what the layout
                // gives it.
                if (!isEmptyString(member_avatar)) {
                    Glide.with(getActivity()).load(member_avatar).asBitmap().into(iv_icon);
                }
                List<SearchBean.TagBean> tags = results.get(i).getTag();
                if (tags != null) {
                    String tagstr = "";
                    for (int j = 0; j < tags.size(); j++) {
                        // Each tag gets a leading # and a trailing comma; for example, tags a and
                        // b give "#a,#b,". An empty list gives "", and a null list leaves tv_tags
                        // unchanged.
                        tagstr = tagstr + "#" + tags.get(j).getTag_name() + ",";
                    }
                    tv_tags.setText(tagstr);
                }
                final int articleId = results.get(i).getArticle_id();
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        DetailActivity.launch(getActivity(), type, articleId);
                    }
                });
                linearLayout_search_content.addView(view);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_clear:
                // Clearing stores an empty history and hides the panel; the old rows stay in
                // linearLayout_history until showHistory rebuilds it.
                PrefUtils.setArticleSearchHistory("");
                lly_history_view.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Maps the four known type codes to display names, and any other code gives "". A null type
     * throws NullPointerException from the string switch.
     */
    public String getTypeName(String type) {
        String name = "";
        switch (type) {
            case "DIARY":
                name = "日记";
                break;
            case "VIDEO":
                name = "视频";
                break;
            case "PO":
                name = "PO图";
                break;
            case "QUESTION":
                name = "问答";
                break;
        }
        return name;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields once the view hierarchy has been torn down.
        ButterKnife.unbind(this);
    }
}
