/*
 * Builds one presenter per screen contract, each from the view that ActivityModule binds for that
 * contract; ActivityModule includes this module. None of these methods is scoped, so each
 * injection of a presenter type constructs a fresh instance around the same scoped host view. The
 * host is cast to a view interface in ActivityModule, handed to the matching method here, and
 * passed to the presenter's constructor. The login and start presenters also take UserPrefs, which
 * neither module binds, so the component must get it from elsewhere; AppComponent exposes one
 * through getBase.
 */
package com.dorsaren.zhier.module;

import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.ui.activity.comment.commentDetail.CommentDetailContract;
import com.dorsaren.zhier.ui.activity.comment.commentDetail.CommentDetailPresenterImpl;
import com.dorsaren.zhier.ui.activity.comment.commentList.CommentListContract;
import com.dorsaren.zhier.ui.activity.comment.commentList.CommentListPresenterImpl;
import com.dorsaren.zhier.ui.activity.detail.DetailContract;
import com.dorsaren.zhier.ui.activity.detail.DetailPresenterImpl;
import com.dorsaren.zhier.ui.activity.dync.answers.AnswersContract;
import com.dorsaren.zhier.ui.activity.dync.answers.PublishAnswerPresenter;
import com.dorsaren.zhier.ui.activity.dync.choiceBrand.ChoiceBrandContract;
import com.dorsaren.zhier.ui.activity.dync.choiceBrand.BrandPresenter;
import com.dorsaren.zhier.ui.activity.dync.choiceType.ChoiceTypeContract;
import com.dorsaren.zhier.ui.activity.dync.choiceType.ChoiceTypePresenterImpl;
import com.dorsaren.zhier.ui.activity.dync.diary.SendDiaryContract;
import com.dorsaren.zhier.ui.activity.dync.diary.SendDiaryPresenterImpl;
import com.dorsaren.zhier.ui.activity.dync.poPotho.SendPoPhotoContract;
import com.dorsaren.zhier.ui.activity.dync.poPotho.PostPresenterImpl;
import com.dorsaren.zhier.ui.activity.dync.video.SendVideoContract;
import com.dorsaren.zhier.ui.activity.dync.video.SendVideoPresenterImpl;
import com.dorsaren.zhier.ui.activity.know.KnowContract;
import com.dorsaren.zhier.ui.activity.know.KnowPresenterImpl;
import com.dorsaren.zhier.ui.activity.login.LoginContract;
import com.dorsaren.zhier.ui.activity.login.LoginPresenter;
import com.dorsaren.zhier.ui.activity.main.MainContract;
import com.dorsaren.zhier.ui.activity.main.MainPresenter;
import com.dorsaren.zhier.ui.activity.pageMain.PageMainContract;
import com.dorsaren.zhier.ui.activity.pageMain.PageMainPresenter;
import com.dorsaren.zhier.ui.activity.pageMain.attention.AttentionContract;
import com.dorsaren.zhier.ui.activity.pageMain.attention.AttentionPresenter;
import com.dorsaren.zhier.ui.activity.pageMain.recommend.RecommendContract;
import com.dorsaren.zhier.ui.activity.pageMain.recommend.RecommendPresenterImpl;
import com.dorsaren.zhier.ui.activity.pageMessage.MessageContract;
import com.dorsaren.zhier.ui.activity.pageMessage.MessagePresenterImpl;
import com.dorsaren.zhier.ui.activity.pageMine.MineContract;
import com.dorsaren.zhier.ui.activity.pageMine.MinePresenter;
import com.dorsaren.zhier.ui.activity.pageZhier.PageZhierContract;
import com.dorsaren.zhier.ui.activity.pageZhier.ZhierPresenter;
import com.dorsaren.zhier.ui.activity.pageZhier.answer.AnswerContract;
import com.dorsaren.zhier.ui.activity.pageZhier.answer.AnswerPresenter;
import com.dorsaren.zhier.ui.activity.pageZhier.evaluating.EvaluatingContract;
import com.dorsaren.zhier.ui.activity.pageZhier.evaluating.EvaluatingPresenter;
import com.dorsaren.zhier.ui.activity.pageZhier.intelligentList.IntelligentListContract;
import com.dorsaren.zhier.ui.activity.pageZhier.intelligentList.IntelligentListPresenter;
import com.dorsaren.zhier.ui.activity.pageZhier.lable.LableContract;
import com.dorsaren.zhier.ui.activity.pageZhier.lable.LablePresenterImpl;
import com.dorsaren.zhier.ui.activity.pageZhier.poPhotoDyna.PoPhotoDynaContract;
import com.dorsaren.zhier.ui.activity.pageZhier.poPhotoDyna.PoPhotoDynaPresenterImpl;
import com.dorsaren.zhier.ui.activity.pageZhier.topic.TopicContract;
import com.dorsaren.zhier.ui.activity.pageZhier.topic.TopicPresenter;
import com.dorsaren.zhier.ui.activity.recommendLable.RecommendLableContract;
import com.dorsaren.zhier.ui.activity.recommendLable.RecommendLablePresenterImpl;
import com.dorsaren.zhier.ui.activity.search.SearchContract;
import com.dorsaren.zhier.ui.activity.search.SearchPresenter;
import com.dorsaren.zhier.ui.activity.start.StartContract;
import com.dorsaren.zhier.ui.activity.start.SplashPresenter;
import com.dorsaren.zhier.ui.activity.userinfo.UserInfoContract;
import com.dorsaren.zhier.ui.activity.userinfo.UserInfoPresenterImpl;
import com.dorsaren.zhier.ui.activity.userinfo.attation.AttationContract;
import com.dorsaren.zhier.ui.activity.userinfo.attation.AttationPresenterImpl;
import com.dorsaren.zhier.ui.activity.userinfo.changePhone.ChangePhoneContract;
import com.dorsaren.zhier.ui.activity.userinfo.changePhone.ChangePhonePresenter;
import com.dorsaren.zhier.ui.activity.userinfo.collect.CollectContract;
import com.dorsaren.zhier.ui.activity.userinfo.collect.CollectPresenter;
import com.dorsaren.zhier.ui.activity.userinfo.comment.CommentContract;
import com.dorsaren.zhier.ui.activity.userinfo.comment.CommentPresenterImpl;
import com.dorsaren.zhier.ui.activity.userinfo.fans.FansContract;
import com.dorsaren.zhier.ui.activity.userinfo.fans.FansPresenter;
import com.dorsaren.zhier.ui.activity.userinfo.intelligent.IntelligentContract;
import com.dorsaren.zhier.ui.activity.userinfo.intelligent.IntelligentPresenter;
import com.dorsaren.zhier.ui.activity.userinfo.invite.InviteContract;
import com.dorsaren.zhier.ui.activity.userinfo.invite.InvitePresenter;
import com.dorsaren.zhier.ui.activity.userinfo.myAdress.AddAdressContract;
import com.dorsaren.zhier.ui.activity.userinfo.myAdress.AddAdressPresenterImpl;
import com.dorsaren.zhier.ui.activity.userinfo.myAdress.AdressContract;
import com.dorsaren.zhier.ui.activity.userinfo.myAdress.AdressPresenterImpl;
import com.dorsaren.zhier.ui.activity.userinfo.myAdress.ChoiceAdressContract;
import com.dorsaren.zhier.ui.activity.userinfo.myAdress.ChoiceAdressPresenterImpl;
import com.dorsaren.zhier.ui.activity.userinfo.myPoPhoto.MyPoPhotoContract;
import com.dorsaren.zhier.ui.activity.userinfo.myPoPhoto.MyPoPhotoPresenter;
import com.dorsaren.zhier.ui.activity.userinfo.myTry.MyTryContract;
import com.dorsaren.zhier.ui.activity.userinfo.myTry.MyTryPresenter;
import com.dorsaren.zhier.ui.activity.userinfo.myZhierMoney.ZhierMoneyPresenter;
import com.dorsaren.zhier.ui.activity.userinfo.myZhierMoney.ZhierMoneyContract;
import com.dorsaren.zhier.ui.activity.userinfo.sign.SignContract;
import com.dorsaren.zhier.ui.activity.userinfo.sign.SignPresenterImpl;
import com.dorsaren.zhier.ui.activity.userinfo.suggestFeedback.SuggestFeedbackContract;
import com.dorsaren.zhier.ui.activity.userinfo.suggestFeedback.SuggestFeedbackPresenterImpl;
import com.dorsaren.zhier.ui.activity.userinfo.upateApp.UpateAppContract;
import com.dorsaren.zhier.ui.activity.userinfo.upateApp.UpateAppPresenter;
import com.dorsaren.zhier.ui.activity.userinfo.userCenter.UserCenterContract;
import com.dorsaren.zhier.ui.activity.userinfo.userCenter.UserCenterPresenter;

import dagger.Module;
import dagger.Provides;

/**
 * Every view parameter below is bound in ActivityModule, so installing this module without that
 * one leaves those views unbound.
 */
@Module
public class PresenterModule {

    /**
     * Needs both the host view and a UserPrefs binding; a component that installs this module with
     * no UserPrefs available is rejected by Dagger rather than given null.
     */
    @Provides
    LoginContract.Presenter provideLoginPresenter(LoginContract.View view, UserPrefs userPrefs){
        return new LoginPresenter(view, userPrefs);
    }
    /**
     * StartContract's presenter type is implemented by SplashPresenter, which also receives
     * UserPrefs.
     */
    @Provides
    StartContract.StartPresenter provideStartPresenter(StartContract.StartView view, UserPrefs userPrefs){
        return new SplashPresenter(view, userPrefs);
    }
    /**
     * UserInfoContract uses the same nested names, ContractView and ContractPresenter, as
     * PageMainContract; the keys stay distinct only because the outer types differ.
     */
    @Provides
    UserInfoContract.ContractPresenter provideUserInfoPresenter(UserInfoContract.ContractView view){
        return new UserInfoPresenterImpl(view);
    }
    /**
     * PageMainContract's presenter (PageMainPresenter) and MainContract's presenter (MainPresenter, in
     * provideMainPresenter) are separate bindings despite the similar class names.
     */
    @Provides
    PageMainContract.ContractPresenter providePageMainPresenter(PageMainContract.ContractView view){
        return new PageMainPresenter(view);
    }
    /**
     * PageZhierContract is implemented by ZhierPresenter, whose class name drops the Page prefix,
     * so trace this screen by its contract.
     */
    @Provides
    PageZhierContract.Presenter providePageZhierPresenter(PageZhierContract.View view){
        return new ZhierPresenter(view);
    }
    /**
     * Each call builds a new MinePresenter, so two injected fields of this type on one host hold
     * different presenters that share one view.
     */
    @Provides
    MineContract.MinePresenter provideMinePresenter(MineContract.MineView view){
        return new MinePresenter(view);
    }
    /**
     * Fed by provideSuggestFeedbackView; the view and presenter types must both come from
     * SuggestFeedbackContract for the keys to match.
     */
    @Provides
    SuggestFeedbackContract.SuggestFeedbackPresenter provideSuggestFeedbackPresenter(SuggestFeedbackContract.SuggestFeedbackView view){
        return new SuggestFeedbackPresenterImpl(view);
    }
    @Provides
    UpateAppContract.Presenter provideUpdateAppPresenter(UpateAppContract.View view){
        return new UpateAppPresenter(view);
    }
    @Provides
    ChangePhoneContract.Presenter provideChangePhonePresenter(ChangePhoneContract.View view){
        return new ChangePhonePresenter(view);
    }
    /**
     * SearchPresenter gets the host cast to SearchContract.View; a host that does not implement it
     * throws ClassCastException when this presenter is requested.
     */
    @Provides
    SearchContract.Presenter provideSearchPresenter(SearchContract.View view){
        return new SearchPresenter(view);
    }
    /**
     * RecommendContract's types are unrelated to RecommendLableContract's further down, despite
     * the shared prefix.
     */
    @Provides
    RecommendContract.RecommendPresenter provideRecommendPresenter(RecommendContract.RecommendView view){
        return new RecommendPresenterImpl(view);
    }
    /**
     * AttentionContract under pageMain differs from AttationContract under userinfo; asking for
     * the wrong one gives a missing-binding error, not a fallback.
     */
    @Provides
    AttentionContract.Presenter provideAttentionPresenter(AttentionContract.View view){
        return new AttentionPresenter(view);
    }
    /**
     * Takes the SendDiaryContract.SendDiaryView binding from ActivityModule as its view
     * argument. Changing that type in one module requires the same change in the other.
     */
    @Provides
    SendDiaryContract.SendDiaryPresenter provideDiaryPresenter(SendDiaryContract.SendDiaryView view){
        return new SendDiaryPresenterImpl(view);
    }
    /**
     * ChoiceAdress, Adress and AddAdress each pair their own view and presenter types, so a host
     * may inject one without the others.
     */
    @Provides
    ChoiceAdressContract.ChoiceAdressPresenter provideChoiceAdressPresenter(ChoiceAdressContract.ChoiceAdressView view){
        return new ChoiceAdressPresenterImpl(view);
    }
    @Provides
    AdressContract.AdressPresenter provideAdressPresenter(AdressContract.AdressView view){
        return new AdressPresenterImpl(view);
    }
    @Provides
    AddAdressContract.AddAdressPresenter provideAddAdressPresenter(AddAdressContract.AddAdressView view){
        return new AddAdressPresenterImpl(view);
    }
    @Provides
    SignContract.SignPresenter provideSignPresenter(SignContract.SignView view){
        return new SignPresenterImpl(view);
    }
    @Provides
    MyPoPhotoContract.MyPoPhotoPresenter provideMyPoPhotoPresenter(MyPoPhotoContract.MyPoPhotoView view){
        return new MyPoPhotoPresenter(view);
    }
    /**
     * IntelligentContract under userinfo and IntelligentListContract under pageZhier are separate,
     * so IntelligentPresenter and IntelligentListPresenter never share a view key.
     */
    @Provides
    IntelligentContract.IntelligentContractPresenter provideIntelligentPresenter(IntelligentContract.IntelligentContractView view){
        return new IntelligentPresenter(view);
    }
    @Provides
    MyTryContract.MyTryContractPresenter provideMyTryPresenter(MyTryContract.MyTryContractView view){
        return new MyTryPresenter(view);
    }
    @Provides
    InviteContract.InviteContractPresenter provideInvitePresenter(InviteContract.InviteContractView view){
        return new InvitePresenter(view);
    }
    /**
     * ZhierMoneyContract is implemented by ZhierMoneyPresenter, even though the method carries a
     * My prefix.
     */
    @Provides
    ZhierMoneyContract.ZhierMoneyContractPresenter provideMyZhierMoneyPresenter(ZhierMoneyContract.ZhierMoneyContractView view){
        return new ZhierMoneyPresenter(view);
    }
    /**
     * CommentContract under userinfo is separate from CommentListContract and
     * CommentDetailContract under comment, and each has its own presenter.
     */
    @Provides
    CommentContract.CommentPresenter provideCommentPresenter(CommentContract.CommentView view){
        return new CommentPresenterImpl(view);
    }
    @Provides
    AttationContract.AttationPresenter provideAttationPresenter(AttationContract.AttationView view){
        return new AttationPresenterImpl(view);
    }
    /**
     * FansContract uses the plain nested names View and Presenter, which are made unique only by
     * the outer contract type.
     */
    @Provides
    FansContract.Presenter provideFansPresenter(FansContract.View view){
        return new FansPresenter(view);
    }
    @Provides
    UserCenterContract.Presenter provideUserCenterPresenter(UserCenterContract.View view){
        return new UserCenterPresenter(view);
    }
    /**
     * PoPhotoDyna, MyPoPhoto and SendPoPhoto are three distinct contracts; this one builds
     * PoPhotoDynaPresenterImpl.
     */
    @Provides
    PoPhotoDynaContract.PoPhotoDynaPresenter providePoPhotoDynaPresenter(PoPhotoDynaContract.PoPhotoDynaView view){
        return new PoPhotoDynaPresenterImpl(view);
    }
    /**
     * AnswersContract under dync is implemented by PublishAnswerPresenter, not by AnswerPresenter,
     * which belongs to AnswerContract below.
     */
    @Provides
    AnswersContract.SendAnswersPresenter provideAnswersPresenter(AnswersContract.SendAnswersView view){
        return new PublishAnswerPresenter(view);
    }
    /**
     * SendPoPhotoContract's presenter type is implemented by PostPresenterImpl and takes the view
     * from providePoPothoView in ActivityModule.
     */
    @Provides
    SendPoPhotoContract.PoPhotoPresenter providePoPhotoPresenter(SendPoPhotoContract.PoPhotoView view){
        return new PostPresenterImpl(view);
    }
    @Provides
    SendVideoContract.SendVideoPresenter provideVideoPresenter(SendVideoContract.SendVideoView view){
        return new SendVideoPresenterImpl(view);
    }
    /**
     * Example: a host that implements MainContract.MainView gets, for each injected
     * MainContract.MainPresenter, a new MainPresenter wrapping that same host.
     */
    @Provides
    MainContract.MainPresenter provideMainPresenter(MainContract.MainView view){
        return new MainPresenter(view);
    }
    @Provides
    MessageContract.MessagePresenter provideMessagePresenter(MessageContract.MessageView view){
        return new MessagePresenterImpl(view);
    }
    @Provides
    EvaluatingContract.Presenter provideEvaluatingPresenter(EvaluatingContract.View view){
        return new EvaluatingPresenter(view);
    }
    /**
     * AnswerContract names its presenter type AnswerPresenterApi; the object callers receive is a
     * concrete AnswerPresenter.
     */
    @Provides
    AnswerContract.AnswerPresenterApi provideAnswerPresenter(AnswerContract.AnswerView view){
        return new AnswerPresenter(view);
    }
    /**
     * The key is TopicContract.TopicPresenterContract, so injection sites must use that exact
     * nested name.
     */
    @Provides
    TopicContract.TopicPresenterContract provideTopicPresenter(TopicContract.TopicView view){
        return new TopicPresenter(view);
    }
    @Provides
    IntelligentListContract.Presenter provideIntelligentListPresenter(IntelligentListContract.View view){
        return new IntelligentListPresenter(view);
    }
    /**
     * DetailContract's nested names are DetailViewContract and DetailPresenterContract; the view
     * type must match the one provideDetailView binds.
     */
    @Provides
    DetailContract.DetailPresenterContract provideDetailPresenter(DetailContract.DetailViewContract view){
        return new DetailPresenterImpl(view);
    }
    @Provides
    CollectContract.Presenter provideCollectPresenter(CollectContract.View view){
        return new CollectPresenter(view);
    }
    /**
     * CommentListPresenterImpl, like CommentDetailPresenterImpl below, takes only its own
     * contract's view.
     */
    @Provides
    CommentListContract.CommentListPresenter provideCommentListPresenter(CommentListContract.CommentListView view){
        return new CommentListPresenterImpl(view);
    }
    @Provides
    CommentDetailContract.CommentDetailPresenter provideCommentDetailPresenter(CommentDetailContract.CommentDetailView view){
        return new CommentDetailPresenterImpl(view);
    }
    @Provides
    LableContract.LablePresenter provideLablePresenter(LableContract.LableView view){
        return new LablePresenterImpl(view);
    }
    /**
     * RecommendLableContract and LableContract are separate contracts, so RecommendLablePresenterImpl and
     * LablePresenterImpl can be injected side by side on one host.
     */
    @Provides
    RecommendLableContract.LablePresenter provideRecommendLablePresenter(RecommendLableContract.LableView view){
        return new RecommendLablePresenterImpl(view);
    }
    @Provides
    KnowContract.KnowPresenter provideKnowPresenter(KnowContract.KnowView view){
        return new KnowPresenterImpl(view);
    }
    /**
     * ChoiceBrandContract is implemented by BrandPresenter, whose class name drops the Choice
     * prefix.
     */
    @Provides
    ChoiceBrandContract.ChoiceBrandPresenter provideChoiceBrandPresenter(ChoiceBrandContract.ChoiceBrandView view){
        return new BrandPresenter(view);
    }
    /**
     * This binds ChoiceTypeContract.ChoiceTypePresenter rather than a presenter type, and takes
     * ChoiceTypeContract.ChoiceTypeView from ActivityModule as its argument. Code that
     * injects ChoiceTypeContract.ChoiceTypePresenter receives a new ChoiceTypePresenterImpl on each request.
     */
    @Provides
    ChoiceTypeContract.ChoiceTypePresenter provideChoiceTypePresenter(ChoiceTypeContract.ChoiceTypeView view){
        return new ChoiceTypePresenterImpl(view);
    }
}
