/*
 * Builds the dependency graph for one activity scope and injects each screen from it. For each
 * screen, a view object from ActivityModule is cached in a ScopedProvider, a presenter provider
 * from PresenterModule is built on that view, and a members injector is made from the presenter
 * provider. One inject overload per screen type passes its target to that injector. Builder
 * requires an ActivityModule and an AppComponent, and creates a PresenterModule when none was
 * given. The constructor fills every field in two passes, initialize then initializeRest, and
 * MainFragment, ContentFragment and UserFragment get a no-op injector, so nothing is set on them.
 */
package com.dorsaren.zhier.module;

import android.app.Activity;

import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.ui.activity.comment.commentDetail.CommentDetailActivity;
import com.dorsaren.zhier.ui.activity.comment.commentDetail.CommentDetailActivityMembersInjector;
import com.dorsaren.zhier.ui.activity.comment.commentDetail.CommentDetailContract;
import com.dorsaren.zhier.ui.activity.comment.commentList.CommentListActivity;
import com.dorsaren.zhier.ui.activity.comment.commentList.CommentListActivityMembersInjector;
import com.dorsaren.zhier.ui.activity.comment.commentList.CommentListContract;
import com.dorsaren.zhier.ui.activity.detail.DetailActivity;
import com.dorsaren.zhier.ui.activity.detail.DetailActivityMembersInjector;
import com.dorsaren.zhier.ui.activity.detail.DetailContract;
import com.dorsaren.zhier.ui.activity.dync.answers.AnswersContract;
import com.dorsaren.zhier.ui.activity.dync.answers.SendAnswersActivity;
import com.dorsaren.zhier.ui.activity.dync.answers.SendAnswersActivity_MembersInjector;
import com.dorsaren.zhier.ui.activity.dync.choiceBrand.ChoiceBrandActivity;
import com.dorsaren.zhier.ui.activity.dync.choiceBrand.ChoiceBrandActivityMembersInjector;
import com.dorsaren.zhier.ui.activity.dync.choiceBrand.ChoiceBrandContract;
import com.dorsaren.zhier.ui.activity.dync.choiceType.ChoiceTypeActivity;
import com.dorsaren.zhier.ui.activity.dync.choiceType.ChoiceTypeActivityInjector;
import com.dorsaren.zhier.ui.activity.dync.choiceType.ChoiceTypeContract;
import com.dorsaren.zhier.ui.activity.dync.diary.SendDiaryActivity;
import com.dorsaren.zhier.ui.activity.dync.diary.SendDiaryActivity2;
import com.dorsaren.zhier.ui.activity.dync.diary.SendDiaryActivity2Injector;
import com.dorsaren.zhier.ui.activity.dync.diary.SendDiaryActivityInjector;
import com.dorsaren.zhier.ui.activity.dync.diary.SendDiaryContract;
import com.dorsaren.zhier.ui.activity.dync.poPotho.SendPoPhotoActivity;
import com.dorsaren.zhier.ui.activity.dync.poPotho.SendPoPhotoActivity_MembersInjector;
import com.dorsaren.zhier.ui.activity.dync.poPotho.SendPoPhotoContract;
import com.dorsaren.zhier.ui.activity.dync.video.SendVideoActivity;
import com.dorsaren.zhier.ui.activity.dync.video.SendVideoActivityMembersInjector;
import com.dorsaren.zhier.ui.activity.dync.video.SendVideoContract;
import com.dorsaren.zhier.ui.activity.know.KnowActivity;
import com.dorsaren.zhier.ui.activity.know.KnowActivityMembersInjector;
import com.dorsaren.zhier.ui.activity.know.KnowContract;
import com.dorsaren.zhier.ui.activity.login.LoginActivity;
import com.dorsaren.zhier.ui.activity.login.LoginActivity_MembersInjector;
import com.dorsaren.zhier.ui.activity.login.LoginContract;
import com.dorsaren.zhier.ui.activity.main.MainActivity;
import com.dorsaren.zhier.ui.activity.main.MainActivityMembersInjector;
import com.dorsaren.zhier.ui.activity.main.MainContract;
import com.dorsaren.zhier.ui.activity.pageMain.MainFragment;
import com.dorsaren.zhier.ui.activity.pageMain.attention.AttentionContract;
import com.dorsaren.zhier.ui.activity.pageMain.attention.AttentionFragment;
import com.dorsaren.zhier.ui.activity.pageMain.attention.AttentionFragmentMembersInjector;
import com.dorsaren.zhier.ui.activity.pageMain.recommend.RecommendContract;
import com.dorsaren.zhier.ui.activity.pageMain.recommend.RecommendFragment;
import com.dorsaren.zhier.ui.activity.pageMain.recommend.RecommendFragment_MembersInjector;
import com.dorsaren.zhier.ui.activity.pageMessage.MessageContract;
import com.dorsaren.zhier.ui.activity.pageMessage.MessageFragment;
import com.dorsaren.zhier.ui.activity.pageMessage.MessageFragment_MembersInjector;
import com.dorsaren.zhier.ui.activity.pageMine.MineContract;
import com.dorsaren.zhier.ui.activity.pageMine.MineFragment;
import com.dorsaren.zhier.ui.activity.pageMine.MineFragmentMembersInjector;
import com.dorsaren.zhier.ui.activity.pageZhier.PageZhierContract;
import com.dorsaren.zhier.ui.activity.pageZhier.ZhierFragment;
import com.dorsaren.zhier.ui.activity.pageZhier.ZhierFragmentMembersInjector;
import com.dorsaren.zhier.ui.activity.pageZhier.answer.AnswerContract;
import com.dorsaren.zhier.ui.activity.pageZhier.answer.AnswerDynaActivity;
import com.dorsaren.zhier.ui.activity.pageZhier.answer.AnswerMembersInjector;
import com.dorsaren.zhier.ui.activity.pageZhier.evaluating.EvaluatingActivity;
import com.dorsaren.zhier.ui.activity.pageZhier.evaluating.EvaluatingActivity_MembersInjector;
import com.dorsaren.zhier.ui.activity.pageZhier.evaluating.EvaluatingContract;
import com.dorsaren.zhier.ui.activity.pageZhier.intelligentList.IntelligentListActivity;
import com.dorsaren.zhier.ui.activity.pageZhier.intelligentList.IntelligentListActivity_MembersInjector;
import com.dorsaren.zhier.ui.activity.pageZhier.intelligentList.IntelligentListContract;
import com.dorsaren.zhier.ui.activity.pageZhier.lable.LableActivity;
import com.dorsaren.zhier.ui.activity.pageZhier.lable.LableActivityMembersInjector;
import com.dorsaren.zhier.ui.activity.pageZhier.lable.LableContract;
import com.dorsaren.zhier.ui.activity.pageZhier.poPhotoDyna.PoPhotoDynaActivity;
import com.dorsaren.zhier.ui.activity.pageZhier.poPhotoDyna.PoPhotoDynaActivityMembersInjector;
import com.dorsaren.zhier.ui.activity.pageZhier.poPhotoDyna.PoPhotoDynaContract;
import com.dorsaren.zhier.ui.activity.pageZhier.topic.TopicActivity;
import com.dorsaren.zhier.ui.activity.pageZhier.topic.TopicActivityMembersInjector;
import com.dorsaren.zhier.ui.activity.pageZhier.topic.TopicContract;
import com.dorsaren.zhier.ui.activity.recommendLable.RecommendLableActivity;
import com.dorsaren.zhier.ui.activity.recommendLable.RecommendLableActivity_MembersInjector;
import com.dorsaren.zhier.ui.activity.recommendLable.RecommendLableContract;
import com.dorsaren.zhier.ui.activity.search.ContentFragment;
import com.dorsaren.zhier.ui.activity.search.SearchActivity;
import com.dorsaren.zhier.ui.activity.search.SearchActivity_MembersInjector;
import com.dorsaren.zhier.ui.activity.search.SearchContract;
import com.dorsaren.zhier.ui.activity.search.UserFragment;
import com.dorsaren.zhier.ui.activity.start.StartActivity;
import com.dorsaren.zhier.ui.activity.start.StartActivity_MembersInjector;
import com.dorsaren.zhier.ui.activity.start.StartContract;
import com.dorsaren.zhier.ui.activity.userinfo.SettingActivity;
import com.dorsaren.zhier.ui.activity.userinfo.SettingActivityMembersInjector;
import com.dorsaren.zhier.ui.activity.userinfo.UserInfoContract;
import com.dorsaren.zhier.ui.activity.userinfo.attation.AttationActivity;
import com.dorsaren.zhier.ui.activity.userinfo.attation.AttationActivityMembersInjector;
import com.dorsaren.zhier.ui.activity.userinfo.attation.AttationContract;
import com.dorsaren.zhier.ui.activity.userinfo.changePhone.ChangePhoneActivity;
import com.dorsaren.zhier.ui.activity.userinfo.changePhone.ChangePhoneActivityMembersInjector;
import com.dorsaren.zhier.ui.activity.userinfo.changePhone.ChangePhoneContract;
import com.dorsaren.zhier.ui.activity.userinfo.collect.CollectActivity;
import com.dorsaren.zhier.ui.activity.userinfo.collect.CollectActivityMembersInjector;
import com.dorsaren.zhier.ui.activity.userinfo.collect.CollectContract;
import com.dorsaren.zhier.ui.activity.userinfo.comment.CommentActivity;
import com.dorsaren.zhier.ui.activity.userinfo.comment.CommentActivity_MembersInjector;
import com.dorsaren.zhier.ui.activity.userinfo.comment.CommentContract;
import com.dorsaren.zhier.ui.activity.userinfo.fans.FansActivity;
import com.dorsaren.zhier.ui.activity.userinfo.fans.FansActivityMembersInjector;
import com.dorsaren.zhier.ui.activity.userinfo.fans.FansContract;
import com.dorsaren.zhier.ui.activity.userinfo.intelligent.IntelligentActivity;
import com.dorsaren.zhier.ui.activity.userinfo.intelligent.IntelligentActivity_MembersInjector;
import com.dorsaren.zhier.ui.activity.userinfo.intelligent.IntelligentContract;
import com.dorsaren.zhier.ui.activity.userinfo.invite.InviteActivity;
import com.dorsaren.zhier.ui.activity.userinfo.invite.InviteActivity_MembersInjector;
import com.dorsaren.zhier.ui.activity.userinfo.invite.InviteContract;
import com.dorsaren.zhier.ui.activity.userinfo.message.MessageActivity;
import com.dorsaren.zhier.ui.activity.userinfo.message.MessageActivity_MembersInjector;
import com.dorsaren.zhier.ui.activity.userinfo.myAdress.AddAdressActivity;
import com.dorsaren.zhier.ui.activity.userinfo.myAdress.AddAdressActivity_MembersInjector;
import com.dorsaren.zhier.ui.activity.userinfo.myAdress.AddAdressContract;
import com.dorsaren.zhier.ui.activity.userinfo.myAdress.AdressContract;
import com.dorsaren.zhier.ui.activity.userinfo.myAdress.AdressListActivity;
import com.dorsaren.zhier.ui.activity.userinfo.myAdress.AdressListMembersInjector;
import com.dorsaren.zhier.ui.activity.userinfo.myAdress.ChoiceAdressActivity;
import com.dorsaren.zhier.ui.activity.userinfo.myAdress.ChoiceAdressContract;
import com.dorsaren.zhier.ui.activity.userinfo.myAdress.ChoiceAdressMembersInjector;
import com.dorsaren.zhier.ui.activity.userinfo.myPoPhoto.MyPoPhotoActivity;
import com.dorsaren.zhier.ui.activity.userinfo.myPoPhoto.MyPoPhotoContract;
import com.dorsaren.zhier.ui.activity.userinfo.myPoPhoto.MyPoPhotoMembersInjector;
import com.dorsaren.zhier.ui.activity.userinfo.myTry.MyTryActivity;
import com.dorsaren.zhier.ui.activity.userinfo.myTry.MyTryActivity_MembersInjector;
import com.dorsaren.zhier.ui.activity.userinfo.myTry.MyTryContract;
import com.dorsaren.zhier.ui.activity.userinfo.myZhierMoney.ZhierMoneyActivity;
import com.dorsaren.zhier.ui.activity.userinfo.myZhierMoney.ZhierMoneyActivity_MembersInjector;
import com.dorsaren.zhier.ui.activity.userinfo.myZhierMoney.ZhierMoneyContract;
import com.dorsaren.zhier.ui.activity.userinfo.sign.SignActivity;
import com.dorsaren.zhier.ui.activity.userinfo.sign.SignActivityMembersInjector;
import com.dorsaren.zhier.ui.activity.userinfo.sign.SignContract;
import com.dorsaren.zhier.ui.activity.userinfo.suggestFeedback.SuggestFeedbackActivity;
import com.dorsaren.zhier.ui.activity.userinfo.suggestFeedback.SuggestFeedbackActivityMembersInjector;
import com.dorsaren.zhier.ui.activity.userinfo.suggestFeedback.SuggestFeedbackContract;
import com.dorsaren.zhier.ui.activity.userinfo.upateApp.UpateAppActivity;
import com.dorsaren.zhier.ui.activity.userinfo.upateApp.UpateAppActivity_MembersInjector;
import com.dorsaren.zhier.ui.activity.userinfo.upateApp.UpateAppContract;
import com.dorsaren.zhier.ui.activity.userinfo.userCenter.UserCenterActivity;
import com.dorsaren.zhier.ui.activity.userinfo.userCenter.UserCenterActivity_MembersInjector;
import com.dorsaren.zhier.ui.activity.userinfo.userCenter.UserCenterContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class ActivityComponentImpl implements ActivityComponent {
    /**
     * Wrapped in ScopedProvider during initialize, so getActivity hands back one Activity per
     * component, obtained from ActivityModule on the first call and cached after that.
     */
    private Provider<Activity> activityProvider;

    /**
     * Holds the LoginContract.View provider, not a presenter. It is scoped, so every login
     * presenter created by this component is handed the same view object.
     */
    private Provider<LoginContract.View> loginView;

    /**
     * Despite its name, this yields the UserPrefs held by the AppComponent. It is a plain Factory
     * with no caching, so every get asks the AppComponent again and throws if the answer is null.
     */
    private Provider<UserPrefs> appContextProvider;

    /**
     * Unlike most presenter providers here, this one is built from two providers, the cached login
     * view and appContextProvider. Both fields must therefore be assigned before it is created.
     */
    private Provider<LoginContract.Presenter> loginPresenter;

    /**
     * Used only by inject(LoginActivity). Its sole dependency is loginPresenter, with a no-op
     * injector standing in for supertype members.
     */
    private MembersInjector<LoginActivity> loginInjector;

    private Provider<StartContract.StartView> startView;

    /**
     * Like loginPresenter, this draws on both the cached start view and the uncached UserPrefs
     * factory.
     */
    private Provider<StartContract.StartPresenter> startPresenter;

    private MembersInjector<StartActivity> startInjector;

    private Provider<MainContract.MainView> mainView;

    /**
     * Built from the cached main view alone, so no UserPrefs reaches the main screen through this
     * component.
     */
    private Provider<MainContract.MainPresenter> mainPresenter;

    private MembersInjector<MainActivity> mainInjector;

    private Provider<PageZhierContract.View> zhierView;

    private Provider<PageZhierContract.Presenter> zhierPresenter;

    private MembersInjector<ZhierFragment> zhierInjector;

    private Provider<MessageContract.MessageView> messageView;

    private Provider<MessageContract.MessagePresenter> messagePresenter;

    private MembersInjector<MessageFragment> messageFragmentInjector;

    private Provider<MineContract.MineView> mineView;

    private Provider<MineContract.MinePresenter> minePresenter;

    private MembersInjector<MineFragment> mineInjector;

    private Provider<RecommendContract.RecommendView> recommendView;

    private Provider<RecommendContract.RecommendPresenter> recommendPresenter;

    private MembersInjector<RecommendFragment> recommendInjector;

    private Provider<AttentionContract.View> attentionView;

    private Provider<AttentionContract.Presenter> attentionPresenter;

    private MembersInjector<AttentionFragment> attentionInjector;

    private Provider<UserInfoContract.ContractView> settingView;

    private Provider<UserInfoContract.ContractPresenter> settingPresenter;

    private MembersInjector<SettingActivity> settingInjector;

    private Provider<SuggestFeedbackContract.SuggestFeedbackView> suggestFeedbackView;

    private Provider<SuggestFeedbackContract.SuggestFeedbackPresenter> suggestFeedbackPresenter;

    private MembersInjector<SuggestFeedbackActivity> suggestFeedbackInjector;

    private Provider<UpateAppContract.View> updateAppView;

    private Provider<UpateAppContract.Presenter> updateAppPresenter;

    private MembersInjector<UpateAppActivity> updateAppInjector;

    private Provider<ChangePhoneContract.View> changePhoneView;

    private Provider<ChangePhoneContract.Presenter> changePhonePresenter;

    private MembersInjector<ChangePhoneActivity> changePhoneInjector;

    private Provider<SearchContract.View> searchView;

    private Provider<SearchContract.Presenter> searchPresenter;

    private MembersInjector<SearchActivity> searchInjector;

    /**
     * Holds the scoped SendDiaryView provider. Both diary screens end up with presenters
     * built on this one instance.
     */
    private Provider<SendDiaryContract.SendDiaryView> sendDiaryView;

    private Provider<SendDiaryContract.SendDiaryPresenter> sendDiaryPresenterProvider;

    private MembersInjector<SendDiaryActivity> sendDiaryInjector;

    private Provider<ChoiceAdressContract.ChoiceAdressView> choiceAdressView;

    private Provider<ChoiceAdressContract.ChoiceAdressPresenter> choiceAdressPresenter;

    private MembersInjector<ChoiceAdressActivity> choiceAdressInjector;

    private Provider<AdressContract.AdressView> adressListView;

    private Provider<AdressContract.AdressPresenter> adressListPresenter;

    private MembersInjector<AdressListActivity> adressListInjector;

    private Provider<AddAdressContract.AddAdressView> addAdressView;

    private Provider<AddAdressContract.AddAdressPresenter> addAdressPresenter;

    private MembersInjector<AddAdressActivity> addAdressInjector;

    private Provider<SignContract.SignView> signView;

    private Provider<SignContract.SignPresenter> signPresenter;

    private MembersInjector<SignActivity> signInjector;

    private Provider<MyPoPhotoContract.MyPoPhotoView> myPoPhotoView;

    private Provider<MyPoPhotoContract.MyPoPhotoPresenter> myPoPhotoPresenter;

    private MembersInjector<MyPoPhotoActivity> myPoPhotoInjector;

    private Provider<IntelligentContract.IntelligentContractView> intelligentView;

    private Provider<IntelligentContract.IntelligentContractPresenter> intelligentPresenter;

    private MembersInjector<IntelligentActivity> intelligentInjector;

    private Provider<MyTryContract.MyTryContractView> myTryView;

    private Provider<MyTryContract.MyTryContractPresenter> myTryPresenter;

    private MembersInjector<MyTryActivity> myTryInjector;

    private Provider<InviteContract.InviteContractView> inviteView;

    private Provider<InviteContract.InviteContractPresenter> invitePresenter;

    private MembersInjector<InviteActivity> inviteInjector;

    private Provider<ZhierMoneyContract.ZhierMoneyContractView> zhierMoneyView;

    private Provider<ZhierMoneyContract.ZhierMoneyContractPresenter> zhierMoneyPresenter;

    private MembersInjector<ZhierMoneyActivity> zhierMoneyInjector;

    private Provider<CommentContract.CommentView> commentView;

    private Provider<CommentContract.CommentPresenter> commentPresenter;

    private MembersInjector<CommentActivity> commentInjector;

    private Provider<AttationContract.AttationView> attationView;

    private Provider<AttationContract.AttationPresenter> attationPresenter;

    private MembersInjector<AttationActivity> attationInjector;

    private Provider<FansContract.View> fansView;

    private Provider<FansContract.Presenter> fansPresenter;

    private MembersInjector<FansActivity> fansInjector;

    private Provider<UserCenterContract.View> userCenterView;

    private Provider<UserCenterContract.Presenter> userCenterPresenter;

    private MembersInjector<UserCenterActivity> userCenterInjector;

    private Provider<PoPhotoDynaContract.PoPhotoDynaView> poPhotoDynaView;

    private Provider<PoPhotoDynaContract.PoPhotoDynaPresenter> poPhotoDynaPresenter;

    private MembersInjector<PoPhotoDynaActivity> poPhotoDynaInjector;

    private Provider<AnswersContract.SendAnswersView> sendAnswersView;

    private Provider<AnswersContract.SendAnswersPresenter> sendAnswersPresenter;

    private MembersInjector<SendAnswersActivity> sendAnswersInjector;

    private Provider<SendPoPhotoContract.PoPhotoView> sendPoPhotoView;

    private Provider<SendPoPhotoContract.PoPhotoPresenter> sendPoPhotoPresenter;

    private MembersInjector<SendPoPhotoActivity> sendPoPhotoInjector;

    private Provider<SendVideoContract.SendVideoView> sendVideoView;

    private Provider<SendVideoContract.SendVideoPresenter> sendVideoPresenter;

    private MembersInjector<SendVideoActivity> sendVideoInjector;

    private Provider<EvaluatingContract.View> evaluatingView;

    private Provider<EvaluatingContract.Presenter> evaluatingPresenter;

    private MembersInjector<EvaluatingActivity> evaluatingInjector;

    private Provider<AnswerContract.AnswerView> answerDynaView;

    private Provider<AnswerContract.AnswerPresenterApi> answerDynaPresenter;

    private MembersInjector<AnswerDynaActivity> answerDynaInjector;

    private Provider<TopicContract.TopicView> topicView;

    private Provider<TopicContract.TopicPresenterContract> topicPresenter;

    private MembersInjector<TopicActivity> topicInjector;

    private Provider<IntelligentListContract.View> intelligentListView;

    private Provider<IntelligentListContract.Presenter> intelligentListPresenter;

    private MembersInjector<IntelligentListActivity> intelligentListInjector;

    private Provider<DetailContract.DetailViewContract> detailView;

    private Provider<DetailContract.DetailPresenterContract> detailPresenter;

    private MembersInjector<DetailActivity> detailInjector;

    private Provider<CollectContract.View> collectView;

    private Provider<CollectContract.Presenter> collectPresenter;

    private MembersInjector<CollectActivity> collectInjector;

    private Provider<CommentListContract.CommentListView> commentListView;

    private Provider<CommentListContract.CommentListPresenter> commentListPresenter;

    private MembersInjector<CommentListActivity> commentListInjector;

    private Provider<CommentDetailContract.CommentDetailView> commentDetailView;

    private Provider<CommentDetailContract.CommentDetailPresenter> commentDetailPresenter;

    private MembersInjector<CommentDetailActivity> commentDetailInjector;

    private Provider<LableContract.LableView> lableView;

    private Provider<LableContract.LablePresenter> lablePresenter;

    private MembersInjector<LableActivity> lableInjector;

    /**
     * MessageActivity has no view or presenter field of its own. This injector is built on
     * messagePresenter, the same provider the message fragment uses.
     */
    private MembersInjector<MessageActivity> messageActivityInjector;

    private Provider<RecommendLableContract.LableView> recommendLableView;

    private Provider<RecommendLableContract.LablePresenter> recommendLablePresenter;

    private MembersInjector<RecommendLableActivity> recommendLableInjector;

    /**
     * SendDiaryActivity2 owns no view or presenter fields either. Its injector is built on
     * sendDiaryPresenterProvider.
     */
    private MembersInjector<SendDiaryActivity2> sendDiary2Injector;

    private Provider<KnowContract.KnowView> knowView;

    private Provider<KnowContract.KnowPresenter> knowPresenter;

    private MembersInjector<KnowActivity> knowInjector;

    private Provider<ChoiceBrandContract.ChoiceBrandView> choiceBrandView;

    private Provider<ChoiceBrandContract.ChoiceBrandPresenter> choiceBrandPresenter;

    private MembersInjector<ChoiceBrandActivity> choiceBrandInjector;

    private Provider<ChoiceTypeContract.ChoiceTypeView> choiceTypeView;

    private Provider<ChoiceTypeContract.ChoiceTypePresenter> choiceTypePresenter;

    private MembersInjector<ChoiceTypeActivity> choiceTypeInjector;

    /**
     * initialize must run before initializeRest. initializeRest reads myTryPresenter, messagePresenter and
     * sendDiaryPresenterProvider, which are only assigned in initialize. Swapping the calls would
     * pass null providers into those injectors.
     */
    private ActivityComponentImpl(Builder builder) {
      // This check runs only when assertions are enabled. Otherwise a null builder surfaces as a
      // NullPointerException at the first read of builder.activityModule inside initialize.
      assert builder != null;
      initialize(builder);
      initializeRest(builder);
    }

    /**
     * Returns an empty Builder. build() then insists on activityModule and appComponent and
     * supplies a PresenterModule if none was set.
     */
    public static Builder builder() {
      return new Builder();
    }

    /**
     * Wires the first group of screens, starting with the Activity and UserPrefs providers that
     * others depend on. Within each screen the order is view, presenter, injector, because each
     * create call receives the field assigned just before it. Moving a presenter line above its
     * view line would hand a null provider to the factory.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
      // ActivityProvider reads activityModule, and the ScopedProvider wrapper caches the first
      // Activity it returns. Repeated getActivity calls therefore see the same object.
      this.activityProvider = ScopedProvider.create(ActivityProvider.create(builder.activityModule));
      // Scoped: one LoginContract.View for the life of this component, whatever number of
      // presenters are made from it.
      this.loginView =
          ScopedProvider.create(LoginPresenterFactory.create(builder.activityModule));
      // An inline Factory rather than a cached provider. It captures the builder and reads
      // builder.appComponent on each get, so a later call to the builder's appComponent setter
      // changes what this component's factory returns.
      this.appContextProvider =
          new Factory<UserPrefs>() {
            @Override
            public UserPrefs get() {
              // Runs on every get. A null from getBase becomes a NullPointerException with a fixed
              // message instead of being passed on to the login or start presenter.
              UserPrefs base = builder.appComponent.getBase();
              if (base == null) {
                throw new NullPointerException(
                    "Cannot return null from a non-@Nullable component method");
              }
              return base;
            }
          };
      // Receives the provider fields themselves, not values taken from them. This is why loginView
      // and appContextProvider must already be assigned at this point.
      this.loginPresenter =
          LoginPresenterProvider.create(
              builder.presenterModule, this.loginView, this.appContextProvider);
      // MembersInjectors.noOp() fills the supertype slot, so the only dependency this injector is
      // given is loginPresenter.
      this.loginInjector =
          LoginActivity_MembersInjector.create(
              MembersInjectors.noOp(), this.loginPresenter);
      // The start screen repeats the login pattern: a cached view from StartPresenterFactory and a
      // presenter provider built from that view plus the UserPrefs factory.
      this.startView =
          ScopedProvider.create(StartPresenterFactory.create(builder.activityModule));
      this.startPresenter =
          StartPresenterProvider.create(
              builder.presenterModule, this.startView, this.appContextProvider);
      this.startInjector =
          StartActivity_MembersInjector.create(
              MembersInjectors.noOp(), this.startPresenter);
      // From this screen onward every presenter provider takes just PresenterModule and its cached
      // view. Login and start are the only two given appContextProvider.
      this.mainView =
          ScopedProvider.create(MainPresenterFactory.create(builder.activityModule));
      this.mainPresenter =
          MainPresenterProvider.create(builder.presenterModule, this.mainView);
      this.mainInjector =
          MainActivityMembersInjector.create(
              MembersInjectors.noOp(), this.mainPresenter);
      // zhierPresenter comes from ProvidePageZhierFactory, named unlike its neighbours, but it is
      // used the same way. It takes PresenterModule plus the cached view and is consumed by
      // zhierInjector for inject(ZhierFragment).
      this.zhierView =
          ScopedProvider.create(ZhierPresenterFactory.create(builder.activityModule));
      this.zhierPresenter =
          ProvidePageZhierFactory.create(builder.presenterModule, this.zhierView);
      this.zhierInjector =
          ZhierFragmentMembersInjector.create(
              MembersInjectors.noOp(), this.zhierPresenter);
      // The presenter provider assigned next serves two injectors, this fragment's and the message
      // activity's in initializeRest. Changing its factory or its view affects both screens at
      // once.
      this.messageView =
          ScopedProvider.create(MessagePresenterFactory.create(builder.activityModule));
      this.messagePresenter =
          MessagePresenterProvider.create(builder.presenterModule, this.messageView);
      this.messageFragmentInjector =
          MessageFragment_MembersInjector.create(
              MembersInjectors.noOp(), this.messagePresenter);
      // Mine screen chain: view, presenter provider, then the injector behind
      // inject(MineFragment). None of its providers are shared with another screen.
      this.mineView =
          ScopedProvider.create(MinePresenterFactory.create(builder.activityModule));
      this.minePresenter = MinePresenterProvider.create(builder.presenterModule, this.mineView);
      this.mineInjector =
          MineFragmentMembersInjector.create(
              MembersInjectors.noOp(), this.minePresenter);
      // Feeds RecommendFragment only. RecommendLableActivity has a separate view and presenter
      // chain in initializeRest despite the similar name.
      this.recommendView =
          ScopedProvider.create(RecommendPresenterFactory.create(builder.activityModule));
      this.recommendPresenter =
          RecommendPresenterProvider.create(builder.presenterModule, this.recommendView);
      this.recommendInjector =
          RecommendFragment_MembersInjector.create(
              MembersInjectors.noOp(), this.recommendPresenter);
      // Attention fragment chain, with its presenter from AttentionAProviderFactory. It is
      // independent of the AttationActivity chain built in initializeRest, whose names differ by
      // one letter.
      this.attentionView =
          ScopedProvider.create(AttentionPresenterFactory.create(builder.activityModule));
      this.attentionPresenter =
          AttentionAProviderFactory.create(builder.presenterModule, this.attentionView);
      this.attentionInjector =
          AttentionFragmentMembersInjector.create(
              MembersInjectors.noOp(), this.attentionPresenter);
      // The settings chain takes its view from UserInfoPresenterFactory and is typed by
      // UserInfoContract, yet the injector it ends in serves inject(SettingActivity).
      this.settingView =
          ScopedProvider.create(UserInfoPresenterFactory.create(builder.activityModule));
      this.settingPresenter =
          SettingPresenterProvider.create(builder.presenterModule, this.settingView);
      this.settingInjector =
          SettingActivityMembersInjector.create(
              MembersInjectors.noOp(), this.settingPresenter);
      // Suggestion and feedback chain. Its presenter provider is the only dependency handed to
      // suggestFeedbackInjector.
      this.suggestFeedbackView =
          ScopedProvider.create(SuggestFeedbackPresenterFactory.create(builder.activityModule));
      this.suggestFeedbackPresenter =
          SuggestFeedbackPresenterProvider.create(
              builder.presenterModule, this.suggestFeedbackView);
      this.suggestFeedbackInjector =
          SuggestFeedbackActivityMembersInjector.create(
              MembersInjectors.noOp(), this.suggestFeedbackPresenter);
      // Feeds inject(UpateAppActivity) through updateAppInjector. The view comes from
      // UpdateAppPresenterFactory and is cached like every other view here.
      this.updateAppView =
          ScopedProvider.create(UpdateAppPresenterFactory.create(builder.activityModule));
      this.updateAppPresenter =
          UpdateAppPresenterProvider.create(builder.presenterModule, this.updateAppView);
      this.updateAppInjector =
          UpateAppActivity_MembersInjector.create(
              MembersInjectors.noOp(), this.updateAppPresenter);
      // Change phone chain, with its presenter from ChangePhoneBProviderFactory on top of the
      // cached view.
      this.changePhoneView =
          ScopedProvider.create(ChangePhonePresenterFactory.create(builder.activityModule));
      this.changePhonePresenter =
          ChangePhoneBProviderFactory.create(builder.presenterModule, this.changePhoneView);
      this.changePhoneInjector =
          ChangePhoneActivityMembersInjector.create(
              MembersInjectors.noOp(), this.changePhonePresenter);
      // Search activity chain. ContentFragment and UserFragment from the same package have no
      // chain of their own and are passed through a no-op injector further down.
      this.searchView =
          ScopedProvider.create(SearchPresenterFactory.create(builder.activityModule));
      this.searchPresenter =
          SearchPresenterProvider.create(builder.presenterModule, this.searchView);
      this.searchInjector =
          SearchActivity_MembersInjector.create(
              MembersInjectors.noOp(), this.searchPresenter);
      // Built by DiaryPresenterFactory and cached. Both diary injectors depend on it through
      // sendDiaryPresenterProvider.
      this.sendDiaryView =
          ScopedProvider.create(DiaryPresenterFactory.create(builder.activityModule));
      this.sendDiaryPresenterProvider =
          DiaryPresenterProvider.create(builder.presenterModule, this.sendDiaryView);
      this.sendDiaryInjector =
          SendDiaryActivityInjector.create(
              MembersInjectors.noOp(), this.sendDiaryPresenterProvider);
      // Three address screens follow: choose, list and add. Each gets its own cached view and a
      // presenter from its own factory (MyAdressH, MyAdressE, MyAdressB), so they share neither
      // view nor presenter provider.
      this.choiceAdressView =
          ScopedProvider.create(ChoiceAdressPresenterFactory.create(builder.activityModule));
      this.choiceAdressPresenter =
          MyAdressHProviderFactory.create(builder.presenterModule, this.choiceAdressView);
      this.choiceAdressInjector =
          ChoiceAdressMembersInjector.create(
              MembersInjectors.noOp(), this.choiceAdressPresenter);
      // The list screen's view is cached separately from the choose screen's, even though both
      // belong to the same address package.
      this.adressListView =
          ScopedProvider.create(AdressPresenterFactory.create(builder.activityModule));
      this.adressListPresenter =
          MyAdressEProviderFactory.create(builder.presenterModule, this.adressListView);
      this.adressListInjector =
          AdressListMembersInjector.create(
              MembersInjectors.noOp(), this.adressListPresenter);
      // The add screen's chain ends in addAdressInjector, used by inject(AddAdressActivity).
      this.addAdressView =
          ScopedProvider.create(AddAdressPresenterFactory.create(builder.activityModule));
      this.addAdressPresenter =
          MyAdressBProviderFactory.create(builder.presenterModule, this.addAdressView);
      this.addAdressInjector =
          AddAdressActivity_MembersInjector.create(
              MembersInjectors.noOp(), this.addAdressPresenter);
      // Sign screen chain, with no shared providers.
      this.signView =
          ScopedProvider.create(SignPresenterFactory.create(builder.activityModule));
      this.signPresenter = SignPresenterProvider.create(builder.presenterModule, this.signView);
      this.signInjector =
          SignActivityMembersInjector.create(
              MembersInjectors.noOp(), this.signPresenter);
      // One of three photo-related chains. MyPoPhoto here, PoPhotoDyna and SendPoPhoto in
      // initializeRest each have their own view and presenter.
      this.myPoPhotoView =
          ScopedProvider.create(MyPoPhotoPresenterFactory.create(builder.activityModule));
      this.myPoPhotoPresenter =
          MyPoPhotoPresenterProvider.create(builder.presenterModule, this.myPoPhotoView);
      this.myPoPhotoInjector =
          MyPoPhotoMembersInjector.create(
              MembersInjectors.noOp(), this.myPoPhotoPresenter);
      // The user intelligent chain, distinct from the intelligent list chain built in
      // initializeRest.
      this.intelligentView =
          ScopedProvider.create(IntelligentPresenterFactory.create(builder.activityModule));
      this.intelligentPresenter =
          UserIntelligentBProviderFactory.create(
              builder.presenterModule, this.intelligentView);
      this.intelligentInjector =
          IntelligentActivity_MembersInjector.create(
              MembersInjectors.noOp(), this.intelligentPresenter);
      // The my-try chain straddles both init methods: its view and presenter provider are set
      // here, and its injector is the first thing initializeRest builds.
      this.myTryView =
          ScopedProvider.create(MyTryPresenterFactory.create(builder.activityModule));
      this.myTryPresenter =
          MyTryPresenterProvider.create(builder.presenterModule, this.myTryView);
    }

    /**
     * Finishes the wiring started by initialize. Apart from the three providers it takes over from
     * there, each chain here creates its own cached view, presenter provider and injector. The
     * only things all chains share are the builder's ActivityModule and PresenterModule.
     */
    @SuppressWarnings("unchecked")
    private void initializeRest(final Builder builder) {
      // Uses myTryPresenter from initialize. It is valid only because the constructor calls initialize
      // first.
      this.myTryInjector =
          MyTryActivity_MembersInjector.create(
              MembersInjectors.noOp(), this.myTryPresenter);
      // Invite chain, with its presenter from InviteBProviderFactory.
      this.inviteView =
          ScopedProvider.create(InvitePresenterFactory.create(builder.activityModule));
      this.invitePresenter =
          InviteBProviderFactory.create(builder.presenterModule, this.inviteView);
      this.inviteInjector =
          InviteActivity_MembersInjector.create(
              MembersInjectors.noOp(), this.invitePresenter);
      // Money screen chain. Its presenter comes from ProvideMyZhierMoneyFactory, which takes the
      // same two inputs as the other presenter factories.
      this.zhierMoneyView =
          ScopedProvider.create(ZhierMoneyPresenterFactory.create(builder.activityModule));
      this.zhierMoneyPresenter =
          ProvideMyZhierMoneyFactory.create(builder.presenterModule, this.zhierMoneyView);
      this.zhierMoneyInjector =
          ZhierMoneyActivity_MembersInjector.create(
              MembersInjectors.noOp(), this.zhierMoneyPresenter);
      // The user's comment screen. It is separate from the comment list and comment detail chains
      // further down, each of which has its own cached view.
      this.commentView =
          ScopedProvider.create(CommentPresenterFactory.create(builder.activityModule));
      this.commentPresenter =
          UserCommentBProviderFactory.create(builder.presenterModule, this.commentView);
      this.commentInjector =
          CommentActivity_MembersInjector.create(
              MembersInjectors.noOp(), this.commentPresenter);
      // Backs AttationActivity in the userinfo package. It is unrelated to the attention fragment
      // chain in initialize.
      this.attationView =
          ScopedProvider.create(AttationPresenterFactory.create(builder.activityModule));
      this.attationPresenter =
          AttationBProviderFactory.create(builder.presenterModule, this.attationView);
      this.attationInjector =
          AttationActivityMembersInjector.create(
              MembersInjectors.noOp(), this.attationPresenter);
      // Fans chain, ending in the injector used by inject(FansActivity).
      this.fansView =
          ScopedProvider.create(FansPresenterFactory.create(builder.activityModule));
      this.fansPresenter = FansBProviderFactory.create(builder.presenterModule, this.fansView);
      this.fansInjector =
          FansActivityMembersInjector.create(
              MembersInjectors.noOp(), this.fansPresenter);
      // User center chain, with its presenter from UserCenterUProviderFactory.
      this.userCenterView =
          ScopedProvider.create(UserCenterPresenterFactory.create(builder.activityModule));
      this.userCenterPresenter =
          UserCenterUProviderFactory.create(builder.presenterModule, this.userCenterView);
      this.userCenterInjector =
          UserCenterActivity_MembersInjector.create(
              MembersInjectors.noOp(), this.userCenterPresenter);
      // Photo dyna chain for PoPhotoDynaActivity. It does not share the view with the send-photo
      // chain below.
      this.poPhotoDynaView =
          ScopedProvider.create(PoPhotoDynaPresenterFactory.create(builder.activityModule));
      this.poPhotoDynaPresenter =
          PoPhotoDynaPresenterProvider.create(builder.presenterModule, this.poPhotoDynaView);
      this.poPhotoDynaInjector =
          PoPhotoDynaActivityMembersInjector.create(
              MembersInjectors.noOp(), this.poPhotoDynaPresenter);
      // Backs SendAnswersActivity. AnswerDynaActivity has its own chain a few steps later, typed
      // by a different contract.
      this.sendAnswersView =
          ScopedProvider.create(AnswersPresenterFactory.create(builder.activityModule));
      this.sendAnswersPresenter =
          AnswersPresenterProvider.create(builder.presenterModule, this.sendAnswersView);
      this.sendAnswersInjector =
          SendAnswersActivity_MembersInjector.create(
              MembersInjectors.noOp(), this.sendAnswersPresenter);
      // Send-photo chain. Its view contract is SendPoPhotoContract.PoPhotoView, unrelated to
      // MyPoPhotoContract.
      this.sendPoPhotoView =
          ScopedProvider.create(PoPhotoPresenterFactory.create(builder.activityModule));
      this.sendPoPhotoPresenter =
          PoPhotoPresenterProvider.create(builder.presenterModule, this.sendPoPhotoView);
      this.sendPoPhotoInjector =
          SendPoPhotoActivity_MembersInjector.create(
              MembersInjectors.noOp(), this.sendPoPhotoPresenter);
      // Video sending chain, ending in the injector used by inject(SendVideoActivity).
      this.sendVideoView =
          ScopedProvider.create(VideoPresenterFactory.create(builder.activityModule));
      this.sendVideoPresenter =
          VideoPresenterProvider.create(builder.presenterModule, this.sendVideoView);
      this.sendVideoInjector =
          SendVideoActivityMembersInjector.create(
              MembersInjectors.noOp(), this.sendVideoPresenter);
      // Evaluating chain, with its presenter from EvaluatingBProviderFactory.
      this.evaluatingView =
          ScopedProvider.create(EvaluatingPresenterFactory.create(builder.activityModule));
      this.evaluatingPresenter =
          EvaluatingBProviderFactory.create(builder.presenterModule, this.evaluatingView);
      this.evaluatingInjector =
          EvaluatingActivity_MembersInjector.create(
              MembersInjectors.noOp(), this.evaluatingPresenter);
      // Answer dyna chain. Its presenter type is AnswerContract.AnswerPresenterApi, and
      // AnswerMembersInjector turns it into the injector for AnswerDynaActivity.
      this.answerDynaView =
          ScopedProvider.create(AnswerPresenterFactory.create(builder.activityModule));
      this.answerDynaPresenter =
          AnswerBProviderFactory.create(builder.presenterModule, this.answerDynaView);
      this.answerDynaInjector =
          AnswerMembersInjector.create(
              MembersInjectors.noOp(), this.answerDynaPresenter);
      // Topic chain, with the presenter typed by TopicPresenterContract.
      this.topicView =
          ScopedProvider.create(TopicPresenterFactory.create(builder.activityModule));
      this.topicPresenter =
          TopicPresenterProvider.create(builder.presenterModule, this.topicView);
      this.topicInjector =
          TopicActivityMembersInjector.create(
              MembersInjectors.noOp(), this.topicPresenter);
      // Intelligent list chain, independent of the user intelligent chain in initialize.
      this.intelligentListView =
          ScopedProvider.create(IntelligentListPresenterFactory.create(builder.activityModule));
      this.intelligentListPresenter =
          IntelligentListBProviderFactory.create(
              builder.presenterModule, this.intelligentListView);
      this.intelligentListInjector =
          IntelligentListActivity_MembersInjector.create(
              MembersInjectors.noOp(), this.intelligentListPresenter);
      // Detail chain, ending in the injector used by inject(DetailActivity).
      this.detailView =
          ScopedProvider.create(DetailPresenterFactory.create(builder.activityModule));
      this.detailPresenter =
          DetailBProviderFactory.create(builder.presenterModule, this.detailView);
      this.detailInjector =
          DetailActivityMembersInjector.create(
              MembersInjectors.noOp(), this.detailPresenter);
      // Collect chain, with its presenter from CollectCProviderFactory.
      this.collectView =
          ScopedProvider.create(CollectPresenterFactory.create(builder.activityModule));
      this.collectPresenter =
          CollectCProviderFactory.create(builder.presenterModule, this.collectView);
      this.collectInjector =
          CollectActivityMembersInjector.create(
              MembersInjectors.noOp(), this.collectPresenter);
      // Comment list chain. Comment detail follows with its own view, so the two screens never
      // share a view instance.
      this.commentListView =
          ScopedProvider.create(CommentListPresenterFactory.create(builder.activityModule));
      this.commentListPresenter =
          CommentListBProviderFactory.create(
              builder.presenterModule, this.commentListView);
      this.commentListInjector =
          CommentListActivityMembersInjector.create(
              MembersInjectors.noOp(), this.commentListPresenter);
      // Comment detail chain, ending in the injector used by inject(CommentDetailActivity).
      this.commentDetailView =
          ScopedProvider.create(CommentDetailPresenterFactory.create(builder.activityModule));
      this.commentDetailPresenter =
          CommentDetailBProviderFactory.create(
              builder.presenterModule, this.commentDetailView);
      this.commentDetailInjector =
          CommentDetailActivityMembersInjector.create(
              MembersInjectors.noOp(), this.commentDetailPresenter);
      // Label chain. Its presenter comes from ZhierLableProvider and feeds inject(LableActivity).
      this.lableView =
          ScopedProvider.create(LablePresenterFactory.create(builder.activityModule));
      this.lablePresenter = ZhierLableProvider.create(builder.presenterModule, this.lableView);
      this.lableInjector =
          LableActivityMembersInjector.create(
              MembersInjectors.noOp(), this.lablePresenter);
      // Reuses messagePresenter from initialize. MessageActivity and MessageFragment therefore get
      // presenters built on the same cached MessageView instance of this component.
      this.messageActivityInjector =
          MessageActivity_MembersInjector.create(
              MembersInjectors.noOp(), this.messagePresenter);
      // Recommend label chain, built on RecommendLableContract. It is separate from the recommend
      // fragment chain.
      this.recommendLableView =
          ScopedProvider.create(RecommendLablePresenterFactory.create(builder.activityModule));
      this.recommendLablePresenter =
          RecommendLablePresenterProvider.create(
              builder.presenterModule, this.recommendLableView);
      this.recommendLableInjector =
          RecommendLableActivity_MembersInjector.create(
              MembersInjectors.noOp(), this.recommendLablePresenter);
      // Depends only on a field set in initialize, so its position inside initializeRest does not
      // matter. Only the initialize-before-initializeRest order does.
      this.sendDiary2Injector =
          SendDiaryActivity2Injector.create(
              MembersInjectors.noOp(), this.sendDiaryPresenterProvider);
      // The know screen's view comes from TalkPresenterFactory, and KnowBProviderFactory builds
      // its presenter on top of it.
      this.knowView =
          ScopedProvider.create(TalkPresenterFactory.create(builder.activityModule));
      this.knowPresenter = KnowBProviderFactory.create(builder.presenterModule, this.knowView);
      this.knowInjector =
          KnowActivityMembersInjector.create(
              MembersInjectors.noOp(), this.knowPresenter);
      // Brand choice chain, ending in the injector used by inject(ChoiceBrandActivity).
      this.choiceBrandView =
          ScopedProvider.create(ChoiceBrandPresenterFactory.create(builder.activityModule));
      this.choiceBrandPresenter =
          ChoiceBrandBProviderFactory.create(
              builder.presenterModule, this.choiceBrandView);
      this.choiceBrandInjector =
          ChoiceBrandActivityMembersInjector.create(
              MembersInjectors.noOp(), this.choiceBrandPresenter);
      // Type choice chain. The view factory and injector names are used exactly as spelled:
      // ChoiceTypePresneterFactory and ChoiceTypeActivityInjector.
      this.choiceTypeView =
          ScopedProvider.create(ChoiceTypePresneterFactory.create(builder.activityModule));
      this.choiceTypePresenter =
          ChoiceTypeBProviderFactory.create(builder.presenterModule, this.choiceTypeView);
      this.choiceTypeInjector =
          ChoiceTypeActivityInjector.create(
              MembersInjectors.noOp(), this.choiceTypePresenter);
    }

    /**
     * The first call makes ActivityProvider fetch the Activity from ActivityModule, and later
     * calls return that cached object.
     */
    @Override
    public Activity getActivity() {
      return activityProvider.get();
    }

    /**
     * Every inject overload forwards to an injector field filled in by the constructor, so all of
     * them are usable once build() returns. Which overload runs is chosen by the argument's static
     * type at compile time.
     */
    @Override
    public void inject(LoginActivity activity) {
      loginInjector.injectMembers(activity);
    }

    @Override
    public void inject(StartActivity activity) {
      startInjector.injectMembers(activity);
    }

    @Override
    public void inject(MainActivity activity) {
      mainInjector.injectMembers(activity);
    }

    /**
     * MainFragment has no chain. A fresh no-op injector is used, so the fragment is left exactly
     * as passed in.
     */
    @Override
    public void inject(MainFragment fragment) {
      MembersInjectors.<MainFragment>noOp().injectMembers(fragment);
    }

    @Override
    public void inject(ZhierFragment fragment) {
      zhierInjector.injectMembers(fragment);
    }

    @Override
    public void inject(MessageFragment fragment) {
      messageFragmentInjector.injectMembers(fragment);
    }

    @Override
    public void inject(MineFragment fragment) {
      mineInjector.injectMembers(fragment);
    }

    @Override
    public void inject(RecommendFragment fragment) {
      recommendInjector.injectMembers(fragment);
    }

    @Override
    public void inject(AttentionFragment fragment) {
      attentionInjector.injectMembers(fragment);
    }

    @Override
    public void inject(SettingActivity activity) {
      settingInjector.injectMembers(activity);
    }

    @Override
    public void inject(SuggestFeedbackActivity activity) {
      suggestFeedbackInjector.injectMembers(activity);
    }

    @Override
    public void inject(UpateAppActivity activity) {
      updateAppInjector.injectMembers(activity);
    }

    @Override
    public void inject(ChangePhoneActivity activity) {
      changePhoneInjector.injectMembers(activity);
    }

    @Override
    public void inject(SearchActivity activity) {
      searchInjector.injectMembers(activity);
    }

    /**
     * Uses the injector built on sendDiaryPresenterProvider.
     */
    @Override
    public void inject(SendDiaryActivity activity) {
      sendDiaryInjector.injectMembers(activity);
    }

    @Override
    public void inject(ChoiceAdressActivity activity) {
      choiceAdressInjector.injectMembers(activity);
    }

    @Override
    public void inject(AdressListActivity activity) {
      adressListInjector.injectMembers(activity);
    }

    @Override
    public void inject(AddAdressActivity activity) {
      addAdressInjector.injectMembers(activity);
    }

    /**
     * As with MainFragment, nothing is injected into ContentFragment.
     */
    @Override
    public void inject(ContentFragment fragment) {
      MembersInjectors.<ContentFragment>noOp().injectMembers(fragment);
    }

    /**
     * UserFragment likewise receives nothing.
     */
    @Override
    public void inject(UserFragment fragment) {
      MembersInjectors.<UserFragment>noOp().injectMembers(fragment);
    }

    @Override
    public void inject(SignActivity activity) {
      signInjector.injectMembers(activity);
    }

    @Override
    public void inject(MyPoPhotoActivity activity) {
      myPoPhotoInjector.injectMembers(activity);
    }

    @Override
    public void inject(IntelligentActivity activity) {
      intelligentInjector.injectMembers(activity);
    }

    /**
     * myTryInjector is assigned at the start of initializeRest, on top of the presenter provider
     * set in initialize.
     */
    @Override
    public void inject(MyTryActivity activity) {
      myTryInjector.injectMembers(activity);
    }

    @Override
    public void inject(InviteActivity activity) {
      inviteInjector.injectMembers(activity);
    }

    @Override
    public void inject(ZhierMoneyActivity activity) {
      zhierMoneyInjector.injectMembers(activity);
    }

    @Override
    public void inject(CommentActivity activity) {
      commentInjector.injectMembers(activity);
    }

    @Override
    public void inject(AttationActivity activity) {
      attationInjector.injectMembers(activity);
    }

    @Override
    public void inject(FansActivity activity) {
      fansInjector.injectMembers(activity);
    }

    @Override
    public void inject(UserCenterActivity activity) {
      userCenterInjector.injectMembers(activity);
    }

    @Override
    public void inject(PoPhotoDynaActivity activity) {
      poPhotoDynaInjector.injectMembers(activity);
    }

    @Override
    public void inject(SendAnswersActivity activity) {
      sendAnswersInjector.injectMembers(activity);
    }

    @Override
    public void inject(SendPoPhotoActivity activity) {
      sendPoPhotoInjector.injectMembers(activity);
    }

    @Override
    public void inject(SendVideoActivity activity) {
      sendVideoInjector.injectMembers(activity);
    }

    @Override
    public void inject(EvaluatingActivity activity) {
      evaluatingInjector.injectMembers(activity);
    }

    @Override
    public void inject(AnswerDynaActivity activity) {
      answerDynaInjector.injectMembers(activity);
    }

    @Override
    public void inject(TopicActivity activity) {
      topicInjector.injectMembers(activity);
    }

    @Override
    public void inject(IntelligentListActivity activity) {
      intelligentListInjector.injectMembers(activity);
    }

    @Override
    public void inject(DetailActivity activity) {
      detailInjector.injectMembers(activity);
    }

    @Override
    public void inject(CollectActivity activity) {
      collectInjector.injectMembers(activity);
    }

    @Override
    public void inject(CommentListActivity activity) {
      commentListInjector.injectMembers(activity);
    }

    @Override
    public void inject(CommentDetailActivity activity) {
      commentDetailInjector.injectMembers(activity);
    }

    @Override
    public void inject(LableActivity activity) {
      lableInjector.injectMembers(activity);
    }

    /**
     * Shares the presenter provider with inject(MessageFragment), but goes through its own
     * injector.
     */
    @Override
    public void inject(MessageActivity activity) {
      messageActivityInjector.injectMembers(activity);
    }

    @Override
    public void inject(RecommendLableActivity activity) {
      recommendLableInjector.injectMembers(activity);
    }

    /**
     * Goes through its own injector class, built on the diary presenter provider.
     */
    @Override
    public void inject(SendDiaryActivity2 activity) {
      sendDiary2Injector.injectMembers(activity);
    }

    @Override
    public void inject(KnowActivity activity) {
      knowInjector.injectMembers(activity);
    }

    @Override
    public void inject(ChoiceBrandActivity activity) {
      choiceBrandInjector.injectMembers(activity);
    }

    @Override
    public void inject(ChoiceTypeActivity activity) {
      choiceTypeInjector.injectMembers(activity);
    }

    /**
     * Collects the two modules and the AppComponent, then passes itself to the private constructor
     * on build(). The component keeps a reference to this builder through appContextProvider and
     * reads appComponent from it on every UserPrefs request.
     */
    public static final class Builder {
      /**
       * Required. Every view provider and the Activity provider are created from it.
       */
      private ActivityModule activityModule;
      /**
       * Optional. build() creates a PresenterModule when this is still null.
       */
      private PresenterModule presenterModule;
      /**
       * Required, although it is first read only when a UserPrefs is requested from
       * appContextProvider.
       */
      private AppComponent appComponent;

      /**
       * Private, so builder() is the only way to get an instance.
       */
      private Builder() {}

      /**
       * Checks run in this order: activityModule, presenterModule default, appComponent. For
       * example, with only activityModule set, build first stores a new PresenterModule and then
       * throws for the missing appComponent, so the builder keeps that default afterwards. Each
       * successful call returns a new component with its own cached views.
       */
      public ActivityComponent build() {
        if (activityModule == null) {
          throw new IllegalStateException("activityModule must be set");
        }
        if (presenterModule == null) {
          // A default is created here only when none was supplied, so a PresenterModule passed to
          // the setter always takes precedence.
          this.presenterModule = new PresenterModule();
        }
        if (appComponent == null) {
          throw new IllegalStateException("appComponent must be set");
        }
        // Hands over the builder itself rather than copies of its fields. The constructor and
        // appContextProvider read the fields from it directly.
        return new ActivityComponentImpl(this);
      }

      /**
       * Rejects null at once instead of deferring the failure to build(). A repeat call overwrites
       * the earlier module, and returning this allows chaining.
       */
      public Builder activityModule(ActivityModule activityModule) {
        if (activityModule == null) {
          throw new NullPointerException("activityModule");
        }
        this.activityModule = activityModule;
        return this;
      }

      /**
       * Overrides the default module build() would otherwise create. A null is refused with a
       * NullPointerException.
       */
      public Builder presenterModule(PresenterModule presenterModule) {
        if (presenterModule == null) {
          throw new NullPointerException("presenterModule");
        }
        this.presenterModule = presenterModule;
        return this;
      }

      /**
       * Stored on the builder and read lazily. Setting it again after build() changes which
       * AppComponent earlier components ask for UserPrefs.
       */
      public Builder appComponent(AppComponent appComponent) {
        if (appComponent == null) {
          throw new NullPointerException("appComponent");
        }
        this.appComponent = appComponent;
        return this;
      }
    }
  }
