/*
 * Runs the search screen: a text box, a cancel/search button, a two-tab pager holding
 * ContentFragment and UserFragment, and a suggestion list drawn over them. Typing drives the view.
 * Non-empty text turns the button into "搜索" and, on the article tab, asks the presenter for paged
 * suggestions, which come back through showSuggestions. Empty text restores each fragment's
 * history and hot panels. Pressing "搜索" saves the keyword to stored history and calls
 * presenter.search with searchType, and the answer returns through showSearchResult to the
 * fragment for that type. Presenter payloads arrive untyped and become typed lists through a Gson
 * round-trip.
 */
package com.dorsaren.zhier.ui.activity.search;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorsaren.zhier.R;
import com.dorsaren.zhier.model.HotWordBean;
import com.dorsaren.zhier.model.SearchBean;
import com.dorsaren.zhier.model.TagBean;
import com.dorsaren.zhier.mvp.BaseMvpActivity;
import com.dorsaren.zhier.utils.LogUtils;
import com.dorsaren.zhier.utils.PrefUtils;
import com.dorsaren.zhier.utils.StringUtils;
import com.zhengsr.viewpagerlib.indicator.TabIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class SearchActivity extends BaseMvpActivity<SearchContract.Presenter> implements View.OnClickListener, SearchContract.View {

    @Bind(R.id.et_input)
    EditText et_input;
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.line_indicator)
    TabIndicator tritabIndecator;
    /**
     * Hot words from showHotWords, wrapped as TagBean; only that method fills it, and it hands the
     * list to contentFragment.
     */
    private  List<TagBean> tags = new ArrayList<>();
    /**
     * Pager pages in tab order: index 0 is contentFragment and index 1 is userFragment, matching
     * the order of titles.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = Arrays.asList("文章", "用户");
    /**
     * TabPagerAdapter.instantiateItem replaces these with the instances the pager actually
     * attaches, and the rest of the activity reads those.
     */
    private ContentFragment contentFragment;
    private UserFragment userFragment;

    @Bind(R.id.iv_clear)
    ImageView iv_clear;
    @Bind(R.id.tv_no_result)
    TextView tv_no_result;
    @Bind(R.id.swipeRecyclerView)
    RecyclerView swipeRecyclerView;

    /**
     * Chooses the search mode; UserFragment.lazyLoad sets it to TYPE_USER, and both
     * afterTextChanged and the search button read it.
     */
    public int searchType = 1;// 1 文章 2用户
    public static final int TYPE_ARTICLE = 1;
    public static final int TYPE_USER = 2;
    private SuggestAdapter suggestAdapter;
    /**
     * Suggestion words shared with SuggestAdapter; showSuggestions replaces its contents before
     * attaching a new adapter.
     */
    private ArrayList<HotWordBean> hotWords = new ArrayList<>();
    /**
     * A suggestion click sets this just before it writes its word into et_input, so the text
     * change that follows does not request suggestions again; afterTextChanged clears it.
     */
    private boolean skipNextSearch = false;

    @Inject
    SearchContract.Presenter presenter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_search);
    }

    @Override
    protected void initListener() {
        // Injection fills presenter, so it has to run before setPresenter.
        createComponent().inject(this);
        setPresenter(presenter);
        ButterKnife.bind(this);
    }

    @Override
    protected void initParams() {

        // Creates the two pages; if the pager restores earlier fragments instead, instantiateItem
        // points these fields at those.
        contentFragment = new ContentFragment();
        userFragment = new UserFragment();
        fragments.add(contentFragment);
        fragments.add(userFragment);

        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        tritabIndecator.setViewPagerSwitchSpeed(viewPager, 600);
        tritabIndecator.setTabData(viewPager, titles, new TabIndicator.TabClickListener() {
            @Override
            public void onClick(int position) {
                LogUtils.log("--position---" + position);
                viewPager.setCurrentItem(position);


            }
        });

        // Loading stays on screen until showHotWords or showError calls hideLoading.
        showLoading("loading",false);
        presenter.loadHotWords();
    }


    @Override
    protected void initData() {
        setClickListeners(this, tv_cancel, iv_clear);
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing "ja" on the article tab with skipNextSearch false sends
                // searchPaged("ja", 1, 10) and shows the clear icon, while deleting back to ""
                // takes the else branch.
                String inputText = s.toString();
                if (!isEmptyString(inputText)) {
                    tv_cancel.setText("搜索");
                    iv_clear.setVisibility(View.VISIBLE);
                    // Suggestions are fetched only on the article tab; the flag is cleared after
                    // the check, so in this branch it suppresses a single change.
                    if (!skipNextSearch && searchType == TYPE_ARTICLE)
                    presenter.searchPaged(inputText, 1, 10);
                    skipNextSearch = false;
                } else {
                    // Empty input returns the screen to its idle state: history and hot panels
                    // visible, results and suggestions hidden, and the button back to "取消".
                    resetSearchViews();
                    tv_cancel.setText("取消");
                    iv_clear.setVisibility(View.INVISIBLE);
                    tv_no_result.setVisibility(View.GONE);
                    viewPager.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void resetSearchViews() {
        // Hides the suggestion list, re-shows both fragments' panels and rebuilds their history
        // rows; it reads fragment views directly, so both fragments must have their views bound.
        swipeRecyclerView.setVisibility(View.GONE);
        swipeRecyclerView.removeAllViews();
        contentFragment.lly_show_view.setVisibility(View.VISIBLE);
        contentFragment.lly_history_view.setVisibility(View.VISIBLE);
        userFragment.lly_show_view.setVisibility(View.VISIBLE);
        userFragment.lly_history_view.setVisibility(View.VISIBLE);
        contentFragment.showHistory();
        userFragment.showSearchHistory();
        contentFragment.linearLayout_search_content.removeAllViews();
        userFragment.linearLayout_search_content.removeAllViews();
        contentFragment.linearLayout_search_content.setVisibility(View.GONE);
        userFragment.linearLayout_search_content.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The button's label carries the mode: "取消", shown while the input is empty, closes
            // the screen, and any other label runs a search.
            case R.id.tv_cancel:
                if (tv_cancel.getText().toString().equals("取消")) {
                    hideKeyboard();
                    finish();
                } else {
                    if (!isEmptyString(et_input.getText().toString())) {
                        // History is saved before the request and only for non-empty text;
                        // searchType 1 sends type 1, and any other value sends type 2.
                        saveSearchHistory(et_input.getText().toString());
                        if (searchType == 1) {
                            showLoading("loading",false);
                            presenter.search(et_input.getText().toString(), 1);
                        } else {
                            showLoading("loading",false);
                            presenter.search(et_input.getText().toString(), 2);
                        }
                    }
                }
                break;
            case R.id.iv_clear:
                et_input.setText("");
                break;
            default:
                break;
        }
    }


    /**
     * 保存搜索记录
     */

    public void saveSearchHistory(String inputSearchContent) {
        // History is one comma-terminated string. Example: stored "java,kotlin," plus input "rust"
        // becomes "java,kotlin,rust,", while input "java" matches an entry and returns without
        // writing.
        String searchAricleHistory = PrefUtils.getArticleSearchHistory();
        LogUtils.log("--searchAricleHistory---" + searchAricleHistory);
        String str = "";
        String[] searchContents = StringUtils.splitByComma(searchAricleHistory);
        for (int i = 0; i < searchContents.length; i++) {
            if (inputSearchContent.equals(searchContents[i])) {
                return;
            }
        }
        str = searchAricleHistory + inputSearchContent + ",";
        LogUtils.log("--str---" + str);
        PrefUtils.setArticleSearchHistory(str);

    }


    @Override
    public void showError(int errorType, String msg, int errorCode) {
        hideLoading();
        LogUtils.log("---requestId--" + errorType);
        // Only a paged-search error clears the suggestion list; other errors only hide loading.
        if (errorType == SearchPresenter.TYPE_PAGED_SEARCH) {
            swipeRecyclerView.removeAllViews();
            swipeRecyclerView.setVisibility(View.GONE);
        }

    }


    //加载搜索结果
    @Override
    public void showSearchResult(Object object) {
        hideLoading();

        // A null payload, or one whose toString is empty, counts as no result, and the no-result
        // text takes the pager's place.
        if ((object != null) && !isEmptyString(object.toString())) {
            tv_no_result.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            contentFragment.linearLayout_search_content.setVisibility(View.VISIBLE);
            userFragment.linearLayout_search_content.setVisibility(View.VISIBLE);
            swipeRecyclerView.removeAllViews();
            swipeRecyclerView.setVisibility(View.GONE);
            Gson gson = new Gson();
            // Serializes the untyped payload and parses it back as a list of SearchBean, so any
            // payload whose JSON has that list shape converts.
            String json = gson.toJson(object);
            ArrayList<SearchBean> searchList = gson.fromJson(json, new TypeToken<ArrayList<SearchBean>>() {
            }.getType());

            // Only the fragment matching searchType receives the list; the other keeps its
            // previous content.
            if (searchType == TYPE_USER) {
                userFragment.showUserResults(searchList);

            } else {
                contentFragment.showSearchResults(searchList);

            }
        } else {
            tv_no_result.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
        }
    }

    @Override
    public void showHotWords(Object object) {
        hideLoading();
        if ((object != null) && !isEmptyString(object.toString())) {
            Gson gson = new Gson();
            String json = gson.toJson(object);
            ArrayList<HotWordBean> hotWordList = gson.fromJson(json, new TypeToken<ArrayList<HotWordBean>>() {
            }.getType());

            // Each hot word's text becomes a TagBean name; a null or empty parsed list leaves tags
            // and the hot panel as they were.
            if (hotWordList != null && hotWordList.size() > 0) {
                for (int i = 0; i < hotWordList.size(); i++) {
                    TagBean tagBean  = new TagBean();
                    tagBean.setName(hotWordList.get(i).getWord());
                    tags.add(tagBean);
                }
                contentFragment.showHotTags(tags);
            }
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void showSuggestions(Object object) {
        // Non-empty suggestions hide both fragments' panels and show the list in their place; an
        // empty payload restores the idle panels through resetSearchViews.
        if ((object != null) && !isEmptyString(object.toString())) {
                Gson gson = new Gson();
                String json = gson.toJson(object);
                ArrayList<HotWordBean> searchList = gson.fromJson(json, new TypeToken<ArrayList<HotWordBean>>() {
                }.getType());
                hotWords.clear();
                hotWords.addAll(searchList);
                swipeRecyclerView.removeAllViews();
                contentFragment.lly_show_view.setVisibility(View.GONE);
                contentFragment.lly_history_view.setVisibility(View.GONE);
                userFragment.lly_show_view.setVisibility(View.GONE);
                userFragment.lly_history_view.setVisibility(View.GONE);
                swipeRecyclerView.setVisibility(View.VISIBLE);
                // A new adapter and layout manager are attached on every call, and the adapter
                // reads hotWords, which was refilled above.
                suggestAdapter = new SuggestAdapter();
                swipeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                swipeRecyclerView.setAdapter(suggestAdapter);


        } else {
            resetSearchViews();
        }
    }

    public String getKeyword() {
        // Trimmed, unlike the text read in onClick and afterTextChanged.
        return et_input.getText().toString().trim();
    }


    /**
     * Holds the single text view of an item_search_suggest row, found once when the row is
     * created.
     */
    static class SuggestViewHolder extends RecyclerView.ViewHolder {
        public TextView wordView;

        public SuggestViewHolder(View itemView) {
            super(itemView);
            wordView = (TextView) itemView.findViewById(R.id.tv_address);
        }
    }

    /**
     * Shows hotWords as a list, and clicking a row writes its word into et_input.
     */
    private class SuggestAdapter extends RecyclerView.Adapter<SuggestViewHolder> {

        @Override
        public int getItemCount() {
            return hotWords == null ? 0 : hotWords.size();
        }

        @Override
        public SuggestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateItem(parent, viewType);
        }

        @Override
        public void onBindViewHolder(SuggestViewHolder holder, int position) {
            bindItem(holder, position);
        }


        public SuggestViewHolder inflateItem(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_search_suggest, parent, false);
            SuggestViewHolder holder = new SuggestViewHolder(view);
            return holder;
        }

        public void bindItem(SuggestViewHolder holder, final int position) {
            holder.wordView.setText(hotWords.get(position).getWord() + "");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before setText, because setText fires afterTextChanged synchronously and
                    // that call must already see the flag to skip searchPaged.
                    skipNextSearch = true;
                    et_input.setText(hotWords.get(position).getWord() + "");
                    // Puts the cursor after the word, then hides the list the word came from.
                    et_input.setSelection(et_input.getText().toString().length());
                    swipeRecyclerView.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Nulls the bound view fields before the base class tears down.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * Serves pages from the fragments list.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After recreation, the FragmentManager can return a fragment that is already attached
            // instead of calling getItem, so the fields are pointed at what the pager really
            // shows; position 0 is ContentFragment, and every other position is UserFragment.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == 0) {
                contentFragment = (ContentFragment) fragment;
            } else {
                userFragment = (UserFragment) fragment;
            }
            return fragment;
        }
    }

}
