package com.dorsaren.zhier.module;

import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.ui.activity.comment.commentDetail.CommentDetailContract;
import com.dorsaren.zhier.ui.activity.comment.commentDetail.CommentDetailPresenter;
import com.dorsaren.zhier.ui.activity.comment.commentList.CommentListContract;
import com.dorsaren.zhier.ui.activity.comment.commentList.CommentListPresenter;
import com.dorsaren.zhier.ui.activity.detail.DetailContract;
import com.dorsaren.zhier.ui.activity.detail.DetailPresenter;
import com.dorsaren.zhier.ui.activity.dync.answers.SendAnswersContract;
import com.dorsaren.zhier.ui.activity.dync.answers.SendAnswersPresenter;
import com.dorsaren.zhier.ui.activity.dync.choiceBrand.ChoiceBrandContract;
import com.dorsaren.zhier.ui.activity.dync.choiceBrand.ChoiceBrandPresenter;
import com.dorsaren.zhier.ui.activity.dync.choiceType.ChoiceTypeContract;
import com.dorsaren.zhier.ui.activity.dync.choiceType.ChoiceTypePress;
import com.dorsaren.zhier.ui.activity.dync.diary.SendDiaryContract;
import com.dorsaren.zhier.ui.activity.dync.diary.SendDiaryPress;
import com.dorsaren.zhier.ui.activity.dync.poPotho.PoPhotoContract;
import com.dorsaren.zhier.ui.activity.dync.poPotho.PoPhotoPresenter;
import com.dorsaren.zhier.ui.activity.dync.video.SendVideoContract;
import com.dorsaren.zhier.ui.activity.dync.video.SendVideoPresenter;
import com.dorsaren.zhier.ui.activity.know.KnowContract;
import com.dorsaren.zhier.ui.activity.know.KnowPressMain;
import com.dorsaren.zhier.ui.activity.login.LoginContract;
import com.dorsaren.zhier.ui.activity.login.LoginPresent;
import com.dorsaren.zhier.ui.activity.main.MainContract;
import com.dorsaren.zhier.ui.activity.main.MainPresenter;
import com.dorsaren.zhier.ui.activity.pageMain.MainPageContract;
import com.dorsaren.zhier.ui.activity.pageMain.MainPresent;
import com.dorsaren.zhier.ui.activity.pageMain.attention.AttentionContract;
import com.dorsaren.zhier.ui.activity.pageMain.attention.AttentionPresenter;
import com.dorsaren.zhier.ui.activity.pageMain.recommend.RecommendContract;
import com.dorsaren.zhier.ui.activity.pageMain.recommend.RecommendPress;
import com.dorsaren.zhier.ui.activity.pageMessage.MessagePageContract;
import com.dorsaren.zhier.ui.activity.pageMessage.MessagePress;
import com.dorsaren.zhier.ui.activity.pageMine.MinePageContract;
import com.dorsaren.zhier.ui.activity.pageMine.MinePagePress;
import com.dorsaren.zhier.ui.activity.pageZhier.ZhierPageContract;
import com.dorsaren.zhier.ui.activity.pageZhier.ZhierPress;
import com.dorsaren.zhier.ui.activity.pageZhier.answer.AnswerContract;
import com.dorsaren.zhier.ui.activity.pageZhier.answer.AnswerPresenter;
import com.dorsaren.zhier.ui.activity.pageZhier.evaluating.EvaluatingContract;
import com.dorsaren.zhier.ui.activity.pageZhier.evaluating.EvaluatingPresenter;
import com.dorsaren.zhier.ui.activity.pageZhier.intelligentList.IntelligentListContract;
import com.dorsaren.zhier.ui.activity.pageZhier.intelligentList.IntelligentListPresenter;
import com.dorsaren.zhier.ui.activity.pageZhier.lable.LableContract;
import com.dorsaren.zhier.ui.activity.pageZhier.lable.LablePresenter;
import com.dorsaren.zhier.ui.activity.pageZhier.poPhotoDyna.PoPhotoDynaContract;
import com.dorsaren.zhier.ui.activity.pageZhier.poPhotoDyna.PoPhotoDynaPresenter;
import com.dorsaren.zhier.ui.activity.pageZhier.topic.TopicContract;
import com.dorsaren.zhier.ui.activity.pageZhier.topic.TopicPresenter;
import com.dorsaren.zhier.ui.activity.recommendLable.LableContractMain;
import com.dorsaren.zhier.ui.activity.recommendLable.LablePressMain;
import com.dorsaren.zhier.ui.activity.search.SearchContract;
import com.dorsaren.zhier.ui.activity.search.SearchPresenter;
import com.dorsaren.zhier.ui.activity.start.StartActivityContract;
import com.dorsaren.zhier.ui.activity.start.StartPresent;
import com.dorsaren.zhier.ui.activity.userinfo.SettingContractConstract;
import com.dorsaren.zhier.ui.activity.userinfo.SettingPresenter;
import com.dorsaren.zhier.ui.activity.userinfo.attation.AttationContract;
import com.dorsaren.zhier.ui.activity.userinfo.attation.AttationPresenter;
import com.dorsaren.zhier.ui.activity.userinfo.changePhone.ChangePhoneContract;
import com.dorsaren.zhier.ui.activity.userinfo.changePhone.ChangePhonePresenter;
import com.dorsaren.zhier.ui.activity.userinfo.collect.CollectContract;
import com.dorsaren.zhier.ui.activity.userinfo.collect.CollectPresenter;
import com.dorsaren.zhier.ui.activity.userinfo.comment.CommentContract;
import com.dorsaren.zhier.ui.activity.userinfo.comment.CommentPresenter;
import com.dorsaren.zhier.ui.activity.userinfo.fans.FansContract;
import com.dorsaren.zhier.ui.activity.userinfo.fans.FansPresenter;
import com.dorsaren.zhier.ui.activity.userinfo.intelligent.IntelligentContract;
import com.dorsaren.zhier.ui.activity.userinfo.intelligent.IntelligentPresenter;
import com.dorsaren.zhier.ui.activity.userinfo.invite.InviteContract;
import com.dorsaren.zhier.ui.activity.userinfo.invite.InvitePresenter;
import com.dorsaren.zhier.ui.activity.userinfo.myAdress.AddAdressContract;
import com.dorsaren.zhier.ui.activity.userinfo.myAdress.AddAdressPresenter;
import com.dorsaren.zhier.ui.activity.userinfo.myAdress.AdressContract;
import com.dorsaren.zhier.ui.activity.userinfo.myAdress.AdressPresenter;
import com.dorsaren.zhier.ui.activity.userinfo.myAdress.ChoiceAdressContract;
import com.dorsaren.zhier.ui.activity.userinfo.myAdress.ChoiceAdressPresenter;
import com.dorsaren.zhier.ui.activity.userinfo.myPoPhoto.MyPoPhotoContract;
import com.dorsaren.zhier.ui.activity.userinfo.myPoPhoto.MyPoPhotoPresenter;
import com.dorsaren.zhier.ui.activity.userinfo.myTry.MyTryContract;
import com.dorsaren.zhier.ui.activity.userinfo.myTry.MyTryPresenter;
import com.dorsaren.zhier.ui.activity.userinfo.myZhierMoney.ZhierMPresenter;
import com.dorsaren.zhier.ui.activity.userinfo.myZhierMoney.ZhierMoneyContract;
import com.dorsaren.zhier.ui.activity.userinfo.sign.SignContract;
import com.dorsaren.zhier.ui.activity.userinfo.sign.SignPresenter;
import com.dorsaren.zhier.ui.activity.userinfo.suggestFeedback.SuggestFeedbackContract;
import com.dorsaren.zhier.ui.activity.userinfo.suggestFeedback.SuggestFeedbackPresenter;
import com.dorsaren.zhier.ui.activity.userinfo.upateApp.UpDateAppContract;
import com.dorsaren.zhier.ui.activity.userinfo.upateApp.UpDateAppPresenter;
import com.dorsaren.zhier.ui.activity.userinfo.userCenter.UserCenterContract;
import com.dorsaren.zhier.ui.activity.userinfo.userCenter.UserCenterPresenter;

import dagger.Module;
import dagger.Provides;

/**
 * Turns each view bound in ActivityModule into its presenter. Nothing here is scoped, so every
 * injection request builds a new presenter, while the view it wraps is the single activity-scoped
 * host. Each method needs the matching view binding from ActivityModule. Removing or retyping one
 * there leaves the presenter here without a view and breaks the graph.
 */
@Module
public class PresenterModule {

    /**
     * The login and start presenters are the only ones here that also take UserPrefs. A component
     * that injects either of them must supply UserPrefs as well as the view.
     */
    @Provides
    LoginContract.Presenter provideLoginPresenter(LoginContract.View view, UserPrefs userPrefs){
        return new LoginPresent(view, userPrefs);
    }
    @Provides
    StartActivityContract.StartPresenter provideStartPresenter(StartActivityContract.StartView view, UserPrefs userPrefs){
        return new StartPresent(view, userPrefs);
    }
    /**
     * From here on, each presenter receives the host only through its view interface. A host that
     * injects several presenters passes the same object to each.
     */
    @Provides
    SettingContractConstract.ContractPresenter provideUserInfoPresenter(SettingContractConstract.ContractView view){
        return new SettingPresenter(view);
    }
    /**
     * MainPageContract's presenter (MainPresent) and MainContract's presenter (MainPresenter, in
     * provideMainPresenter) are separate bindings despite the similar class names.
     */
    @Provides
    MainPageContract.ContractPresenter providePageMainPresenter(MainPageContract.ContractView view){
        return new MainPresent(view);
    }
    @Provides
    ZhierPageContract.Presenter providePageZhierPresenter(ZhierPageContract.View view){
        return new ZhierPress(view);
    }
    @Provides
    MinePageContract.MinePresenter provideMinePresenter(MinePageContract.MineView view){
        return new MinePagePress(view);
    }
    @Provides
    SuggestFeedbackContract.SuggestFeedbackPresenter provideSuggestFeedbackPresenter(SuggestFeedbackContract.SuggestFeedbackView view){
        return new SuggestFeedbackPresenter(view);
    }
    @Provides
    UpDateAppContract.Presenter provideUpdateAppPresenter(UpDateAppContract.View view){
        return new UpDateAppPresenter(view);
    }
    @Provides
    ChangePhoneContract.Presenter provideChangePhonePresenter(ChangePhoneContract.View view){
        return new ChangePhonePresenter(view);
    }
    @Provides
    SearchContract.Presenter provideSearchPresenter(SearchContract.View view){
        return new SearchPresenter(view);
    }
    @Provides
    RecommendContract.RecommendPresenter provideRecommendPresenter(RecommendContract.RecommendView view){
        return new RecommendPress(view);
    }
    @Provides
    AttentionContract.Presenter provideAttentionPresenter(AttentionContract.View view){
        return new AttentionPresenter(view);
    }
    /**
     * Takes the SendDiaryContract.SendDiaryPresenter2 binding from ActivityModule as its view
     * argument. Changing that type in one module requires the same change in the other.
     */
    @Provides
    SendDiaryContract.SendDiaryPresenter provideDiaryPresenter(SendDiaryContract.SendDiaryPresenter2 view){
        return new SendDiaryPress(view);
    }
    @Provides
    ChoiceAdressContract.ChoiceAdressPresenter provideChoiceAdressPresenter(ChoiceAdressContract.ChoiceAdressView view){
        return new ChoiceAdressPresenter(view);
    }
    @Provides
    AdressContract.AdressPresenter provideAdressPresenter(AdressContract.AdressView view){
        return new AdressPresenter(view);
    }
    @Provides
    AddAdressContract.AddAdressPresenter provideAddAdressPresenter(AddAdressContract.AddAdressView view){
        return new AddAdressPresenter(view);
    }
    @Provides
    SignContract.SignPresenter provideSignPresenter(SignContract.SignView view){
        return new SignPresenter(view);
    }
    @Provides
    MyPoPhotoContract.MyPoPhotoPresenter provideMyPoPhotoPresenter(MyPoPhotoContract.MyPoPhotoView view){
        return new MyPoPhotoPresenter(view);
    }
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
    @Provides
    ZhierMoneyContract.ZhierMoneyContractPresenter provideMyZhierMoneyPresenter(ZhierMoneyContract.ZhierMoneyContractView view){
        return new ZhierMPresenter(view);
    }
    @Provides
    CommentContract.CommentPresenter provideCommentPresenter(CommentContract.CommentView view){
        return new CommentPresenter(view);
    }
    @Provides
    AttationContract.AttationPresenter provideAttationPresenter(AttationContract.AttationView view){
        return new AttationPresenter(view);
    }
    @Provides
    FansContract.Presenter provideFansPresenter(FansContract.View view){
        return new FansPresenter(view);
    }
    @Provides
    UserCenterContract.Presenter provideUserCenterPresenter(UserCenterContract.View view){
        return new UserCenterPresenter(view);
    }
    @Provides
    PoPhotoDynaContract.PoPhotoDynaPresenter providePoPhotoDynaPresenter(PoPhotoDynaContract.PoPhotoDynaView view){
        return new PoPhotoDynaPresenter(view);
    }
    @Provides
    SendAnswersContract.SendAnswersPresenter provideAnswersPresenter(SendAnswersContract.SendAnswersView view){
        return new SendAnswersPresenter(view);
    }
    @Provides
    PoPhotoContract.PoPhotoPresenter providePoPothoPresenter(PoPhotoContract.PoPhotoView view){
        return new PoPhotoPresenter(view);
    }
    @Provides
    SendVideoContract.SendVideoPresenter provideVideoPresenter(SendVideoContract.SendVideoView view){
        return new SendVideoPresenter(view);
    }
    /**
     * Pairs with provideMainView in ActivityModule. The host passed in is the same object any
     * other view binding in that component returns.
     */
    @Provides
    MainContract.MainPresenter provideMainPresenter(MainContract.MainView view){
        return new MainPresenter(view);
    }
    @Provides
    MessagePageContract.MessagePresenter provideMessagePresenter(MessagePageContract.MessageView view){
        return new MessagePress(view);
    }
    @Provides
    EvaluatingContract.Presenter provideEvaluatingPresenter(EvaluatingContract.View view){
        return new EvaluatingPresenter(view);
    }
    @Provides
    AnswerContract.AnswerPresenter provideAnswerPresenter(AnswerContract.AnswerView view){
        return new AnswerPresenter(view);
    }
    @Provides
    TopicContract.TopicPresenterContract provideTopicPresenter(TopicContract.TopicView view){
        return new TopicPresenter(view);
    }
    @Provides
    IntelligentListContract.Presenter provideIntelligentListPresenter(IntelligentListContract.View view){
        return new IntelligentListPresenter(view);
    }
    @Provides
    DetailContract.DetailPresenterContract provideDetailPresenter(DetailContract.DetailViewContract view){
        return new DetailPresenter(view);
    }
    @Provides
    CollectContract.Presenter provideCollectPresenter(CollectContract.View view){
        return new CollectPresenter(view);
    }
    @Provides
    CommentListContract.CommentListPresenter provideCommentListPresenter(CommentListContract.CommentListView view){
        return new CommentListPresenter(view);
    }
    @Provides
    CommentDetailContract.CommentDetailPresenter provideCommentDetailPresenter(CommentDetailContract.CommentDetailView view){
        return new CommentDetailPresenter(view);
    }
    @Provides
    LableContract.LablePresenter provideLablePresenter(LableContract.LableView view){
        return new LablePresenter(view);
    }
    /**
     * LableContractMain and LableContract are separate contracts, so LablePressMain and
     * LablePresenter can be injected side by side on one host.
     */
    @Provides
    LableContractMain.LablePresenter provideRecommendLablePresenter(LableContractMain.LableView view){
        return new LablePressMain(view);
    }
    @Provides
    KnowContract.KnowPresenter provideKnowPresenter(KnowContract.KnowView view){
        return new KnowPressMain(view);
    }
    @Provides
    ChoiceBrandContract.ChoiceBrandPresenter provideChoiceBrandPresenter(ChoiceBrandContract.ChoiceBrandView view){
        return new ChoiceBrandPresenter(view);
    }
    /**
     * This binds ChoiceTypeContract.ChoiceTypeView rather than a presenter type, and takes
     * ChoiceTypeContract.ChoiceTypePresenter from ActivityModule as its argument. Code that
     * injects ChoiceTypeContract.ChoiceTypeView receives a new ChoiceTypePress on each request.
     */
    @Provides
    ChoiceTypeContract.ChoiceTypeView provideChoiceTypePresenter(ChoiceTypeContract.ChoiceTypePresenter view){
        return new ChoiceTypePress(view);
    }
}
