/*
 * Renders the home page and drives its loading chain through the injected presenter. onViewCreated
 * and pull-to-refresh both request the first page of ten recommended users. showTopics, and
 * showError with the TYPE_RECOMMEND tag, clear the content row and request the COTERIE_HEAD and
 * COTERIE_BODY modules, whose result arrives in showBanner and stops the refresh spinner. Each
 * show method turns its raw Object into typed beans by a Gson round trip before it builds views.
 * Two fields carry state between calls: bannerBean holds the last parsed modules, and
 * recommendItemView holds the user card whose follow button was pressed until removeLoadingView
 * drops it.
 */
package com.dorsaren.zhier.ui.activity.pageZhier;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dorsaren.zhier.R;
import com.dorsaren.zhier.model.BannerBean;
import com.dorsaren.zhier.model.LoopBean;
import com.dorsaren.zhier.model.RecommendUserBean;
import com.dorsaren.zhier.model.TopicBean;
import com.dorsaren.zhier.mvp.BaseMvpFragment;
import com.dorsaren.zhier.ui.activity.detail.DetailActivity;
import com.dorsaren.zhier.ui.activity.login.LoginActivity;
import com.dorsaren.zhier.ui.activity.pageZhier.answer.AnswerDynaActivity;
import com.dorsaren.zhier.ui.activity.pageZhier.evaluating.EvaluatingActivity;
import com.dorsaren.zhier.ui.activity.pageZhier.intelligentList.IntelligentListActivity;
import com.dorsaren.zhier.ui.activity.pageZhier.poPhotoDyna.PoPhotoDynaActivity;
import com.dorsaren.zhier.ui.activity.pageZhier.topic.TopicActivity;
import com.dorsaren.zhier.ui.activity.search.SearchActivity;
import com.dorsaren.zhier.ui.activity.userinfo.WebViewActivity;
import com.dorsaren.zhier.ui.activity.userinfo.userCenter.UserCenterActivity;
import com.dorsaren.zhier.utils.LogUtils;
import com.dorsaren.zhier.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import ezy.ui.view.BannerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Home-page fragment. The recommended users, topics, banner and content sections are refreshed as
 * one chain of presenter calls that ends in showBanner or in showError with the banner tag.
 */
public class ZhierFragment extends BaseMvpFragment<PageZhierContract.Presenter> implements View.OnClickListener,PageZhierContract.View{
    /**
     * Set by ZhierFragmentMembersInjector during createComponent().inject(this). It stays null
     * until that call in onCreateView.
     */
    @Inject
    PageZhierContract.Presenter presenter;
    @Bind(R.id.swipeRefreshView)
    SwipeRefreshLayout swipeRefreshView;
    @Bind(R.id.banner)
    BannerView banner;

    @Bind(R.id.tv_search)
    TextView tv_search;
    @Bind(R.id.lly_recommend_intelligent)
    public LinearLayout lly_recommend_intelligent;
    @Bind(R.id.lly_recommend_topic)
    LinearLayout lly_recommend_topic;
    @Bind(R.id.lly_recommend_content)
    LinearLayout lly_recommend_content;
    @Bind(R.id.tv_look_more)
    public TextView tv_look_more;
    @Bind(R.id.rly_topic_view)
    RelativeLayout rly_topic_view;
    @Bind(R.id.rly_intelligent_view)
    RelativeLayout rly_intelligent_view;
    @Bind(R.id.tv_content_recommend)
    TextView tv_content_recommend;
    /**
     * The modules last parsed in showBanner. bindBannerView and bindContentViews read it, so it
     * must be assigned before either of them runs.
     */
    private BannerBean bannerBean;

    /**
     * The card whose follow button was pressed most recently. A second press before
     * removeLoadingView runs replaces the first card, so only the newer one gets removed.
     */
    private View recommendItemView;
    @Bind(R.id.lly_view_login)
    public LinearLayout lly_view_login;
    @Bind(R.id.tv_login)
    TextView tv_login;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's own layout parameters are not applied
        // until the fragment attaches the returned view.
        View rootView = inflater.inflate(R.layout.fragment_zhier,null);
        ButterKnife.bind(this,rootView);
        createComponent().inject(this);
        // Runs after injection, because the presenter field is still null before
        // createComponent().inject(this).
        setPresenter(presenter);
        return rootView;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupSwipeRefresh();
        setClickListeners(this,tv_search,tv_look_more,tv_login);
        // The first request of the chain, asking for ten recommended users on page 1. The same
        // call is repeated on pull-to-refresh.
        presenter.loadRecommendPage(10,1);
    }

    private void setupSwipeRefresh() {
        // getColor(int) is the resource lookup on the fragment's Resources. The spinner takes the
        // app's main color.
        swipeRefreshView.setColorSchemeColors(getResources().getColor(R.color.app_main_color));
        swipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LogUtils.log("----setOnRefreshListener------");
                presenter.loadRecommendPage(10,1);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_search:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_login:
                LoginActivity.startLogin(getActivity(),true,false);
                break;
            case R.id.tv_look_more:
                MobclickAgent.onEvent(getActivity(), "community_recommend_talent");
                Intent moreIntelligent = new Intent(getActivity(), IntelligentListActivity.class);
                startActivity(moreIntelligent);
                break;
        }
    }

    @Override
    public void showError(int tag,String msg, int code) {
        dismissLoading();
        ToastUtils.showToast(getActivity(),msg);
        // A TYPE_POSITION failure only stops the spinner. A TYPE_RECOMMEND failure still clears
        // the content row and requests the modules, so the chain keeps going. Any other tag does
        // neither.
        if (tag == ZhierPresenter.TYPE_POSITION){
            swipeRefreshView.setRefreshing(false);
        }else if (tag == ZhierPresenter.TYPE_RECOMMEND){
            resetContentAndReload();
        }
    }

    @Override
    public void showRecommendUsers(Object result) {
        dismissLoading();
        lly_recommend_intelligent.removeAllViews();
        // The row is cleared before this check, so a null result, or one whose string form
        // isEmptyString accepts, leaves the recommended-users row empty.
        if (result==null||isEmptyString(result.toString())){
            return;
        }
        Gson gson = new Gson();
        // Serializing the untyped result and parsing it again with a TypeToken is how the raw
        // Object becomes a list of RecommendUserBean.
        String jsonResult = gson.toJson(result);
        List<RecommendUserBean> list = gson.fromJson(jsonResult,
                new com.google.gson.reflect.TypeToken<ArrayList<RecommendUserBean>>() {
                }.getType());
        bindRecommendUsers(list);
    }

    @Override
    public void removeLoadingView() {
        // Finishes a follow request. It dismisses the dialog shown by the follow button and
        // removes that button's card from the row, which lowers getRecommendUserCount by one.
        dismissLoading();
        lly_recommend_intelligent.removeView(recommendItemView);
    }

    @Override
    public void showTopics(Object result) {
        dismissLoading();
        // Old topic cards are removed whether or not the new result holds any.
        lly_recommend_topic.removeAllViews();
        if (result!=null&&!isEmptyString(result.toString())){
            Gson gson = new Gson();
            String jsonResult = gson.toJson(result);
            List<TopicBean> list = gson.fromJson(jsonResult,
                    new com.google.gson.reflect.TypeToken<ArrayList<TopicBean>>() {
                    }.getType());
            bindTopics(list);
        }
        // Runs for empty and non-empty topic results alike, so the modules request always follows
        // a topics response.
        resetContentAndReload();
    }

    private void resetContentAndReload() {
        // bindContentViews only appends items. Clearing the row here, before the request, keeps
        // repeated refreshes from stacking duplicate content.
        lly_recommend_content.removeAllViews();
        presenter.loadModules("COTERIE_HEAD,COTERIE_BODY");
    }

    @Override
    public void showBanner(Object result) {
        // An empty result hides the content header and leaves both the banner and bannerBean as
        // they were. The spinner stops in both branches.
        if (result==null||isEmptyString(result.toString())){
            tv_content_recommend.setVisibility(View.GONE);
        }else {
            tv_content_recommend.setVisibility(View.VISIBLE);
            Gson gson = new Gson();
            String jsonResult = gson.toJson(result);
            bannerBean = gson.fromJson(jsonResult,
                    new com.google.gson.reflect.TypeToken<BannerBean>(){}.getType());
            // bannerBean must be assigned first, because both bind calls read it.
            bindBannerView();
            bindContentViews();
        }
        swipeRefreshView.setRefreshing(false);
    }

    private void bindBannerView() {
        // A null or empty COTERIE_HEAD leaves the banner untouched. Otherwise each head entry
        // becomes one LoopBean, with its image as the url and its type and ref copied over.
        if (bannerBean.getCOTERIE_HEAD()!=null&&bannerBean.getCOTERIE_HEAD().size()>0){
            List<LoopBean> loopBeanList = new ArrayList<>();
            for (int i = 0; i < bannerBean.getCOTERIE_HEAD().size(); i++) {
                LoopBean loopBean = new LoopBean();
                loopBean.setUrl(bannerBean.getCOTERIE_HEAD().get(i).getImage());
                loopBean.setType(bannerBean.getCOTERIE_HEAD().get(i).getType());
                loopBean.setRef(bannerBean.getCOTERIE_HEAD().get(i).getRef());
                loopBeanList.add(loopBean);
            }
            // The factory is set before the data list and start, so it exists when the banner
            // builds its pages.
            banner.setViewFactory(new BannerViewFactory());
            banner.setDataList(loopBeanList);
            banner.start();
        }
    }

    /**
     * Builds one center-cropped image page for each LoopBean. If Glide cannot load the url, the
     * page shows white. Taps are routed with source 1, which marks a banner click.
     */
    public class BannerViewFactory implements BannerView.ViewFactory<LoopBean> {
        @Override
        public View create(LoopBean bean, int position, ViewGroup container) {
            ImageView idx = new ImageView(container.getContext());
            idx.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getActivity()).load(bean.getUrl()).error(R.color.white).into(idx);
            String refType = bean.getType();
            String ref = bean.getRef();
            setRefClickAction(ref,refType,idx,1);
            return idx;
        }
    }

    @Override
    protected void lazyLoad() {

    }

    private void bindContentViews() {
        // Appends one inflated image item for each COTERIE_BODY entry, routing its taps with
        // source 2. A null or empty list adds nothing.
        if (bannerBean.getCOTERIE_BODY()!=null&&bannerBean.getCOTERIE_BODY().size()>0){
            for (int i = 0; i < bannerBean.getCOTERIE_BODY().size(); i++) {
                View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_recommend_horizontal_content, null);
                ImageView iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
                iv_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String bodyImg = bannerBean.getCOTERIE_BODY().get(i).getImage();
                String refType = bannerBean.getCOTERIE_BODY().get(i).getType();
                Glide.with(getActivity()).load(bodyImg).error(R.color.white).into(iv_img);
                setRefClickAction(bannerBean.getCOTERIE_BODY().get(i).getRef(),refType,iv_img,2);
                lly_recommend_content.addView(itemView);
            }
        }
    }

    /**
     * Attaches a tap action to imageView based on refType. source 1 means the banner and 2 means
     * the content row, and source picks the analytics event for the types that log one. refType
     * must not be null, since a switch on a null String throws NullPointerException. A type not
     * listed below leaves the image without a listener.
     */
    private void setRefClickAction(final String ref, String refType, final ImageView imageView, final int source) {
        switch (refType){
            case "ARTICLE_COTERIE":
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (source == 1){
                            MobclickAgent.onEvent(getActivity(),"community_top_banner");
                        }else {
                            MobclickAgent.onEvent(getActivity(), "community_content2");
                        }
                        Intent evaluatingIntent = new Intent(getActivity(), EvaluatingActivity.class);
                        // EvaluatingActivity receives type 1 for ARTICLE_COTERIE and type 2 for
                        // ARTICLE_OFFICIAL_MASTER, the next case.
                        evaluatingIntent.putExtra("type",1);
                        startActivity(evaluatingIntent);
                    }
                });
                break;
            case "ARTICLE_OFFICIAL_MASTER":
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (source == 1){
                            MobclickAgent.onEvent(getActivity(),"community_top_banner");
                        }else {
                            MobclickAgent.onEvent(getActivity(), "community_content1");
                        }
                        Intent evaluatingIntent = new Intent(getActivity(), EvaluatingActivity.class);
                        evaluatingIntent.putExtra("type",2);
                        startActivity(evaluatingIntent);
                    }
                });
                break;
            case "ARTICLE_QUESTION":
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.log("----ref----"+ref);
                        if (source == 1){
                            MobclickAgent.onEvent(getActivity(),"community_top_banner");
                        }else {
                            MobclickAgent.onEvent(getActivity(), "community_content3");
                        }
                        // A non-empty ref must be decimal integer text, because Integer.valueOf
                        // throws on anything else. For example, ref "42" opens the question detail
                        // with id 42. An empty ref opens the answer list instead.
                        if (!isEmptyString(ref)){
                            int targetId = Integer.valueOf(ref);
                            DetailActivity.launch(getActivity(), "QUESTION", targetId);
                        }else {
                            Intent answerDynaIntent = new Intent(getActivity(),AnswerDynaActivity.class);
                            startActivity(answerDynaIntent);
                        }
                    }
                });
                break;
            case "ARTICLE_DIARY":
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ARTICLE_DIARY and ARTICLE_VIDEO log no event, and a tap does nothing
                        // when ref is empty.
                        if (!isEmptyString(ref)){
                            int targetId = Integer.valueOf(ref);
                            DetailActivity.launch(getActivity(), "DIARY", targetId);
                        }
                    }
                });
                break;
            case "ARTICLE_VIDEO":
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isEmptyString(ref)){
                            int targetId = Integer.valueOf(ref);
                            DetailActivity.launch(getActivity(), "VIDEO", targetId);
                        }
                    }
                });
                break;
            case "ARTICLE_PO":
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (source == 1){
                            MobclickAgent.onEvent(getActivity(),"community_top_banner");
                        }else {
                            MobclickAgent.onEvent(getActivity(), "community_content4");
                        }
                        // Same as the question case: a numeric ref opens the PO detail, and an
                        // empty ref opens the photo list.
                        if (!isEmptyString(ref)){
                            int targetId = Integer.valueOf(ref);
                            DetailActivity.launch(getActivity(), "PO", targetId);
                        }else {
                            Intent poDynaIntent = new Intent(getActivity(), PoPhotoDynaActivity.class);
                            startActivity(poDynaIntent);
                        }
                    }
                });
                break;
            case "WEB":
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //系统内嵌浏览网页 WebViewActivity（link）
                        if (!isEmptyString(ref)){
                            WebViewActivity.start(getActivity(), 5, ref);
                        }
                    }
                });
                break;
        }
    }


    private void bindTopics(List<TopicBean> topicList) {
        // Turns the topic section visible only when there are topics. An empty list leaves its
        // visibility as it was and adds no cards.
        if (topicList!=null&&topicList.size()>0){
            rly_topic_view.setVisibility(View.VISIBLE);
            for (int i = 0; i < topicList.size(); i++) {
                View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_recommend_horizontal_topic, null);
                ImageView iv_loop_icon = (ImageView) itemView.findViewById(R.id.loop_icon); //听鉴话题图片
                TextView tv_join_num = (TextView) itemView.findViewById(R.id.tv_join_num);  //有多少条讨论数
                String iconUrl = topicList.get(i).getThumb();
                // When a topic has no thumbnail, the image gets a white background and no Glide
                // request is made.
                if (!isEmptyString(iconUrl)){
                    Glide.with(getActivity()).load(iconUrl).asBitmap().placeholder(R.mipmap.head_img_default).into(iv_loop_icon);
                }else {
                    iv_loop_icon.setBackgroundColor(getResources().getColor(R.color.white));
                }
                // An object_count of 12, for example, shows as "12 条讨论".
                tv_join_num.setText(topicList.get(i).getObject_count()+" "+"条讨论");
                // Copied into a final local so each card's listener keeps its own topic id.
                final int topicId = topicList.get(i).getTopic_id();
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(getActivity(),"community_theme");
                        Intent intent = new Intent(getActivity(),TopicActivity.class);
                        intent.putExtra("topic_id",topicId);
                        startActivity(intent);
                    }
                });  //热门话题

                lly_recommend_topic.addView(itemView);
            }
        }
    }

    public void bindRecommendUsers(List<RecommendUserBean> userBeanList){
        if (userBeanList!=null&&userBeanList.size()>0){
            // Clears the row again because this method is public and can be called without
            // showRecommendUsers clearing it first.
            lly_recommend_intelligent.removeAllViews();
            rly_intelligent_view.setVisibility(View.VISIBLE);
            for (int i = 0; i < userBeanList.size(); i++) {
                //判断内容并绑定
                final View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_zhier_horizontal_photho, null);
                ImageView ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
                TextView tvName = (TextView) itemView.findViewById(R.id.tv_name);  //智者姓名
                TextView tvFans = (TextView) itemView.findViewById(R.id.tv_fans);  //智者粉丝
                TextView tvAttention = (TextView) itemView.findViewById(R.id.tv_attation); //智者关注按钮
                TextView tvSign = (TextView) itemView.findViewById(R.id.tv_sign);  //智者签名

                String avatar = userBeanList.get(i).getAvatar();
                if (!isEmptyString(avatar)){
                    Glide.with(getActivity()).load(avatar).asBitmap().placeholder(R.mipmap.head_img_default).into(ivIcon);
                }
                tvName.setText(userBeanList.get(i).getNickname());
                // A fans_num of 3, for example, shows as "3 粉丝".
                tvFans.setText(userBeanList.get(i).getFans_num()+" 粉丝");
                tvSign.setText(userBeanList.get(i).getSignature());
                //绑定用户Id
                final int memberId = userBeanList.get(i).getMember_id();
                tvAttention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Remembers this card so removeLoadingView can take it out once the follow
                        // request finishes. The loading dialog is shown before the request starts.
                        recommendItemView = itemView;
                        showLoading("loading",false);
                        presenter.followUser(memberId);
                    }
                });
                ivIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(getActivity(),"community_others");
                        UserCenterActivity.start2(getActivity(),memberId);
                    }
                });

                lly_recommend_intelligent.addView(itemView);
            }

        }
    }

    /**
     * Counts the user cards currently in the row. The count includes removals made after follows,
     * not only what the last result delivered.
     */
    public int getRecommendUserCount(){
        return lly_recommend_intelligent.getChildCount();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the ViewBinder's unbind, nulling every @Bind field once the view is gone.
        ButterKnife.unbind(this);
    }

}
