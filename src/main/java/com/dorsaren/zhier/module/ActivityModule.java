/*
 * Binds the screen host, an Activity or a Fragment, into the dependency graph under each
 * contract's view interface, so the presenters built by the included PresenterModule get that host
 * as their view argument. The constructor that is used decides which of the two fields is set.
 * Every view provider then goes through getActivityOrFragment, which casts that one object to the
 * interface the provider returns. Each binding is @ActivityScope, so within one component a view
 * type resolves to the same host every time. The cast for a view type happens only when that type
 * is injected, so a host must implement just the views it asks for.
 */
package com.dorsaren.zhier.module;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.dorsaren.zhier.ui.activity.comment.commentDetail.CommentDetailContract;
import com.dorsaren.zhier.ui.activity.comment.commentList.CommentListContract;
import com.dorsaren.zhier.ui.activity.detail.DetailContract;
import com.dorsaren.zhier.ui.activity.dync.answers.AnswersContract;
import com.dorsaren.zhier.ui.activity.dync.choiceBrand.ChoiceBrandContract;
import com.dorsaren.zhier.ui.activity.dync.choiceType.ChoiceTypeContract;
import com.dorsaren.zhier.ui.activity.dync.diary.SendDiaryContract;
import com.dorsaren.zhier.ui.activity.dync.poPotho.SendPoPhotoContract;
import com.dorsaren.zhier.ui.activity.dync.video.SendVideoContract;
import com.dorsaren.zhier.ui.activity.know.KnowContract;
import com.dorsaren.zhier.ui.activity.login.LoginContract;
import com.dorsaren.zhier.ui.activity.main.MainContract;
import com.dorsaren.zhier.ui.activity.pageMain.PageMainContract;
import com.dorsaren.zhier.ui.activity.pageMain.attention.AttentionContract;
import com.dorsaren.zhier.ui.activity.pageMain.recommend.RecommendContract;
import com.dorsaren.zhier.ui.activity.pageMessage.MessageContract;
import com.dorsaren.zhier.ui.activity.pageMine.MineContract;
import com.dorsaren.zhier.ui.activity.pageZhier.PageZhierContract;
import com.dorsaren.zhier.ui.activity.pageZhier.answer.AnswerContract;
import com.dorsaren.zhier.ui.activity.pageZhier.evaluating.EvaluatingContract;
import com.dorsaren.zhier.ui.activity.pageZhier.intelligentList.IntelligentListContract;
import com.dorsaren.zhier.ui.activity.pageZhier.lable.LableContract;
import com.dorsaren.zhier.ui.activity.pageZhier.poPhotoDyna.PoPhotoDynaContract;
import com.dorsaren.zhier.ui.activity.pageZhier.topic.TopicContract;
import com.dorsaren.zhier.ui.activity.recommendLable.RecommendLableContract;
import com.dorsaren.zhier.ui.activity.search.SearchContract;
import com.dorsaren.zhier.ui.activity.start.StartContract;
import com.dorsaren.zhier.ui.activity.userinfo.UserInfoContract;
import com.dorsaren.zhier.ui.activity.userinfo.attation.AttationContract;
import com.dorsaren.zhier.ui.activity.userinfo.changePhone.ChangePhoneContract;
import com.dorsaren.zhier.ui.activity.userinfo.collect.CollectContract;
import com.dorsaren.zhier.ui.activity.userinfo.comment.CommentContract;
import com.dorsaren.zhier.ui.activity.userinfo.fans.FansContract;
import com.dorsaren.zhier.ui.activity.userinfo.intelligent.IntelligentContract;
import com.dorsaren.zhier.ui.activity.userinfo.invite.InviteContract;
import com.dorsaren.zhier.ui.activity.userinfo.myAdress.AddAdressContract;
import com.dorsaren.zhier.ui.activity.userinfo.myAdress.AdressContract;
import com.dorsaren.zhier.ui.activity.userinfo.myAdress.ChoiceAdressContract;
import com.dorsaren.zhier.ui.activity.userinfo.myPoPhoto.MyPoPhotoContract;
import com.dorsaren.zhier.ui.activity.userinfo.myTry.MyTryContract;
import com.dorsaren.zhier.ui.activity.userinfo.myZhierMoney.ZhierMoneyContract;
import com.dorsaren.zhier.ui.activity.userinfo.sign.SignContract;
import com.dorsaren.zhier.ui.activity.userinfo.suggestFeedback.SuggestFeedbackContract;
import com.dorsaren.zhier.ui.activity.userinfo.upateApp.UpateAppContract;
import com.dorsaren.zhier.ui.activity.userinfo.userCenter.UserCenterContract;

import dagger.Module;
import dagger.Provides;

/**
 * Because PresenterModule is listed here, any component that installs this module also gets the
 * presenter bindings that consume the view types bound below.
 */
@Module(
        includes = {PresenterModule.class})
public class ActivityModule {

    // Set only by the Activity constructor; it stays null when the module is built from a
    // Fragment.
    private Activity activity;
    // Set only by the Fragment constructor; it stays null when the module is built from an
    // Activity.
    private Fragment fragment;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    // With this constructor the activity field stays null, so provideActivity supplies null for
    // the Activity binding.
    public ActivityModule(Fragment fragment) {
        this.fragment = fragment;
    }

    // The host (activity or fragment) implements the requested view interface
    private <T> T getActivityOrFragment() {
        // The Activity is chosen whenever it is non-null. The cast to T is unchecked and erased,
        // so the real type check is the cast placed where each provider returns the value. A host
        // that lacks the interface therefore fails with ClassCastException when that view is
        // injected, not when the module is built. If the constructor argument was null, both
        // fields are null and null is returned.
        return activity != null ? (T) activity : (T) fragment;
    }

    // Returns the activity field unchanged, so a module built from a Fragment supplies null for
    // the Activity type.
    @ActivityScope
    @Provides
    Activity provideActivity() {
        return activity;
    }

    // Example: with new ActivityModule(fragment), a request for LoginContract.Presenter calls this
    // method. It returns the fragment cast to LoginContract.View, and PresenterModule passes that
    // together with UserPrefs to LoginPresenter.
    @ActivityScope
    @Provides
    LoginContract.View provideLoginView() {
        return getActivityOrFragment();
    }

    // StartContract's view feeds SplashPresenter, which, like the login presenter, also takes
    // UserPrefs.
    @ActivityScope
    @Provides
    StartContract.StartView provideStartView() {
        return getActivityOrFragment();
    }

    @ActivityScope
    @Provides
    UserInfoContract.ContractView provideUserInfoView() {
        return getActivityOrFragment();
    }

    // Keyed by PageMainContract.ContractView, which is distinct from MainContract.MainView below,
    // so one host may implement both.
    @ActivityScope
    @Provides
    PageMainContract.ContractView provideMainPageView() {
        return getActivityOrFragment();
    }

    @ActivityScope
    @Provides
    PageZhierContract.View provideZhierPageView() {
        return getActivityOrFragment();
    }

    // The key is MessageContract.MessageView; provideMessagePresenter in PresenterModule consumes
    // it, whatever the method name says.
    @ActivityScope
    @Provides
    MessageContract.MessageView provideMessagePageView() {
        return getActivityOrFragment();
    }

    @ActivityScope
    @Provides
    MineContract.MineView provideMinePageView() {
        return getActivityOrFragment();
    }

    @ActivityScope
    @Provides
    SuggestFeedbackContract.SuggestFeedbackView provideSuggestFeedbackView() {
        return getActivityOrFragment();
    }

    // Dagger matches bindings by type, not by method name: this binds UpateAppContract.View, and
    // provideUpdateAppPresenter receives it.
    @ActivityScope
    @Provides
    UpateAppContract.View provideUpdateAppView() {
        return getActivityOrFragment();
    }

    @ActivityScope
    @Provides
    ChangePhoneContract.View provideChangePhoneView() {
        return getActivityOrFragment();
    }

    @ActivityScope
    @Provides
    SearchContract.View provideSearchView() {
        return getActivityOrFragment();
    }

    @ActivityScope
    @Provides
    RecommendContract.RecommendView provideRecommendView() {
        return getActivityOrFragment();
    }

    // AttentionContract under pageMain is a different key from AttationContract under userinfo, so
    // the two spellings must be kept exactly as they are.
    @ActivityScope
    @Provides
    AttentionContract.View provideAttentionView() {
        return getActivityOrFragment();
    }

    // The bound type is SendDiaryContract.SendDiaryView. PresenterModule takes it as the
    // view argument of provideDiaryPresenter, so the host must implement that type.
    @ActivityScope
    @Provides
    SendDiaryContract.SendDiaryView provideDiaryView() {
        return getActivityOrFragment();
    }

    // The ChoiceAdress, Adress and AddAdress bindings share one package but are separate contract
    // types, so a host can implement any combination of them without duplicate keys.
    @ActivityScope
    @Provides
    ChoiceAdressContract.ChoiceAdressView provideMyAdressHView() {
        return getActivityOrFragment();
    }

    @ActivityScope
    @Provides
    AdressContract.AdressView provideMyAdressEView() {
        return getActivityOrFragment();
    }

    @ActivityScope
    @Provides
    AddAdressContract.AddAdressView provideMyAdressView() {
        return getActivityOrFragment();
    }

    @ActivityScope
    @Provides
    SignContract.SignView provideSignView() {
        return getActivityOrFragment();
    }

    @ActivityScope
    @Provides
    MyPoPhotoContract.MyPoPhotoView provideMyPoPhotoView() {
        return getActivityOrFragment();
    }

    @ActivityScope
    @Provides
    IntelligentContract.IntelligentContractView provideIntelligentView() {
        return getActivityOrFragment();
    }

    @ActivityScope
    @Provides
    MyTryContract.MyTryContractView provideMyTryView() {
        return getActivityOrFragment();
    }

    @ActivityScope
    @Provides
    InviteContract.InviteContractView provideInviteView() {
        return getActivityOrFragment();
    }

    // The bound type is ZhierMoneyContract.ZhierMoneyContractView; provideMyZhierMoneyPresenter
    // pairs with it despite the My prefix in both method names.
    @ActivityScope
    @Provides
    ZhierMoneyContract.ZhierMoneyContractView provideMyZhierMoneyView() {
        return getActivityOrFragment();
    }

    @ActivityScope
    @Provides
    CommentContract.CommentView provideCommentView() {
        return getActivityOrFragment();
    }

    @ActivityScope
    @Provides
    AttationContract.AttationView provideAttationView() {
        return getActivityOrFragment();
    }

    @ActivityScope
    @Provides
    FansContract.View provideFansView() {
        return getActivityOrFragment();
    }

    @ActivityScope
    @Provides
    UserCenterContract.View provideUserCenterView() {
        return getActivityOrFragment();
    }

    @ActivityScope
    @Provides
    PoPhotoDynaContract.PoPhotoDynaView providePoPhotoDynaView() {
        return getActivityOrFragment();
    }

    // AnswersContract.SendAnswersView under dync and AnswerContract.AnswerView under pageZhier are
    // different keys, feeding PublishAnswerPresenter and AnswerPresenter respectively.
    @ActivityScope
    @Provides
    AnswersContract.SendAnswersView provideAnswersView() {
        return getActivityOrFragment();
    }

    // Bound under SendPoPhotoContract.PoPhotoView; the presenter built for it in PresenterModule
    // is PostPresenterImpl.
    @ActivityScope
    @Provides
    SendPoPhotoContract.PoPhotoView providePoPothoView() {
        return getActivityOrFragment();
    }

    @ActivityScope
    @Provides
    SendVideoContract.SendVideoView provideVideoView() {
        return getActivityOrFragment();
    }

    // MainContract's view is separate from PageMainContract's, so both bindings can resolve to the
    // same host without clashing.
    @ActivityScope
    @Provides
    MainContract.MainView provideMainView() {
        return getActivityOrFragment();
    }

    @ActivityScope
    @Provides
    EvaluatingContract.View provideEvaluatingView() {
        return getActivityOrFragment();
    }

    @ActivityScope
    @Provides
    AnswerContract.AnswerView provideAnswerView() {
        return getActivityOrFragment();
    }

    @ActivityScope
    @Provides
    TopicContract.TopicView provideTopicView() {
        return getActivityOrFragment();
    }

    @ActivityScope
    @Provides
    IntelligentListContract.View provideIntelligentListView() {
        return getActivityOrFragment();
    }

    // The key is DetailContract.DetailViewContract, the exact nested name that
    // provideDetailPresenter asks for.
    @ActivityScope
    @Provides
    DetailContract.DetailViewContract provideDetailView() {
        return getActivityOrFragment();
    }

    @ActivityScope
    @Provides
    CollectContract.View provideCollectView() {
        return getActivityOrFragment();
    }

    @ActivityScope
    @Provides
    CommentListContract.CommentListView provideCommentListView() {
        return getActivityOrFragment();
    }

    @ActivityScope
    @Provides
    CommentDetailContract.CommentDetailView provideCommentDetailView() {
        return getActivityOrFragment();
    }

    @ActivityScope
    @Provides
    LableContract.LableView provideLableView() {
        return getActivityOrFragment();
    }

    // RecommendLableContract.LableView and LableContract.LableView are separate types, so both bindings
    // can live in one module without clashing.
    @ActivityScope
    @Provides
    RecommendLableContract.LableView provideRecommendLableView() {
        return getActivityOrFragment();
    }

    @ActivityScope
    @Provides
    KnowContract.KnowView provideKnowView() {
        return getActivityOrFragment();
    }

    // Consumed by provideChoiceBrandPresenter, which wraps the host in a BrandPresenter.
    @ActivityScope
    @Provides
    ChoiceBrandContract.ChoiceBrandView provideChoiceBrandView() {
        return getActivityOrFragment();
    }

    // The bound type is ChoiceTypeContract.ChoiceTypeView. PresenterModule consumes it in
    // provideChoiceTypePresenter, so the host must implement that type.
    @ActivityScope
    @Provides
    ChoiceTypeContract.ChoiceTypeView provideChoiceTypeView() {
        return getActivityOrFragment();
    }
}
