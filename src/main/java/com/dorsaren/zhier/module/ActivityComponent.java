/*
 * Defines the per-screen Dagger component. Each instance is built from an AppComponent and an
 * ActivityModule, and each activity or fragment listed below passes itself to its inject overload
 * so Dagger fills its @Inject fields and methods. Bindings come from ActivityModule plus the two
 * provisions AppComponent exposes, UserPrefs and Application; other AppModule bindings are not
 * visible here. The AppComponent must therefore exist before any ActivityComponent is built.
 * @ActivityScope bindings live as long as the component instance that created them.
 */
package com.dorsaren.zhier.module;

import android.app.Activity;

import com.dorsaren.zhier.ui.activity.comment.commentDetail.CommentDetailActivity;
import com.dorsaren.zhier.ui.activity.comment.commentList.CommentListActivity;
import com.dorsaren.zhier.ui.activity.detail.DetailActivity;
import com.dorsaren.zhier.ui.activity.dync.answers.SendAnswersActivity;
import com.dorsaren.zhier.ui.activity.dync.choiceBrand.ChoiceBrandActivity;
import com.dorsaren.zhier.ui.activity.dync.choiceType.ChoiceTypeActivity;
import com.dorsaren.zhier.ui.activity.dync.diary.SendDiaryActivity;
import com.dorsaren.zhier.ui.activity.dync.diary.SendDiaryActivity2;
import com.dorsaren.zhier.ui.activity.dync.poPotho.SendPoPhotoActivity;
import com.dorsaren.zhier.ui.activity.dync.video.SendVideoActivity;
import com.dorsaren.zhier.ui.activity.know.KnowActivity;
import com.dorsaren.zhier.ui.activity.login.LoginActivity;
import com.dorsaren.zhier.ui.activity.main.MainActivity;
import com.dorsaren.zhier.ui.activity.pageMain.MainFragment;
import com.dorsaren.zhier.ui.activity.pageMain.attention.AttentionFragment;
import com.dorsaren.zhier.ui.activity.pageMain.recommend.RecommendFragment;
import com.dorsaren.zhier.ui.activity.pageMessage.MessageFragment;
import com.dorsaren.zhier.ui.activity.pageMine.MineFragment;
import com.dorsaren.zhier.ui.activity.pageZhier.ZhierFragment;
import com.dorsaren.zhier.ui.activity.pageZhier.answer.AnswerDynaActivity;
import com.dorsaren.zhier.ui.activity.pageZhier.evaluating.EvaluatingActivity;
import com.dorsaren.zhier.ui.activity.pageZhier.intelligentList.IntelligentListActivity;
import com.dorsaren.zhier.ui.activity.pageZhier.lable.LableActivity;
import com.dorsaren.zhier.ui.activity.pageZhier.poPhotoDyna.PoPhotoDynaActivity;
import com.dorsaren.zhier.ui.activity.pageZhier.topic.TopicActivity;
import com.dorsaren.zhier.ui.activity.recommendLable.RecommendLableActivity;
import com.dorsaren.zhier.ui.activity.search.ContentFragment;
import com.dorsaren.zhier.ui.activity.search.SearchActivity;
import com.dorsaren.zhier.ui.activity.search.UserFragment;
import com.dorsaren.zhier.ui.activity.start.StartActivity;
import com.dorsaren.zhier.ui.activity.userinfo.SettingActivity;
import com.dorsaren.zhier.ui.activity.userinfo.attation.AttationActivity;
import com.dorsaren.zhier.ui.activity.userinfo.changePhone.ChangePhoneActivity;
import com.dorsaren.zhier.ui.activity.userinfo.collect.CollectActivity;
import com.dorsaren.zhier.ui.activity.userinfo.comment.CommentActivity;
import com.dorsaren.zhier.ui.activity.userinfo.fans.FansActivity;
import com.dorsaren.zhier.ui.activity.userinfo.intelligent.IntelligentActivity;
import com.dorsaren.zhier.ui.activity.userinfo.invite.InviteActivity;
import com.dorsaren.zhier.ui.activity.userinfo.message.MessageActivity;
import com.dorsaren.zhier.ui.activity.userinfo.myAdress.AddAdressActivity;
import com.dorsaren.zhier.ui.activity.userinfo.myAdress.AdressListActivity;
import com.dorsaren.zhier.ui.activity.userinfo.myAdress.ChoiceAdressActivity;
import com.dorsaren.zhier.ui.activity.userinfo.myPoPhoto.MyPoPhotoActivity;
import com.dorsaren.zhier.ui.activity.userinfo.myTry.MyTryActivity;
import com.dorsaren.zhier.ui.activity.userinfo.myZhierMoney.ZhierMoneyActivity;
import com.dorsaren.zhier.ui.activity.userinfo.sign.SignActivity;
import com.dorsaren.zhier.ui.activity.userinfo.suggestFeedback.SuggestFeedbackActivity;
import com.dorsaren.zhier.ui.activity.userinfo.upateApp.UpateAppActivity;
import com.dorsaren.zhier.ui.activity.userinfo.userCenter.UserCenterActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = ActivityModule.class)
public interface ActivityComponent {
    /**
     * AppComponent exposes no Activity, so this binding has to come from ActivityModule. Callers
     * can read it from the built component without injecting a field.
     */
    Activity getActivity();

    /**
     * Dagger picks the overload by the argument's static type and injects members of that type and
     * its supertypes. A screen subclass passed as one of these types gets only the members
     * declared in that type and above, and a screen with no overload here cannot be injected.
     */
    void inject(CommentDetailActivity activity);
    void inject(CommentListActivity activity);
    void inject(DetailActivity activity);
    void inject(SendAnswersActivity activity);
    void inject(ChoiceBrandActivity activity);
    void inject(ChoiceTypeActivity activity);
    /**
     * SendDiaryActivity2 has its own overload alongside SendDiaryActivity, and which one runs
     * depends on the declared type of the reference passed in.
     */
    void inject(SendDiaryActivity2 activity);
    void inject(SendDiaryActivity activity);
    void inject(SendPoPhotoActivity activity);
    void inject(SendVideoActivity activity);
    void inject(KnowActivity activity);
    void inject(LoginActivity activity);
    void inject(MainActivity activity);
    void inject(MainFragment fragment);
    void inject(AttentionFragment fragment);
    void inject(RecommendFragment fragment);
    void inject(MessageFragment fragment);
    void inject(MineFragment fragment);
    void inject(ZhierFragment fragment);
    void inject(AnswerDynaActivity activity);
    void inject(EvaluatingActivity activity);
    void inject(IntelligentListActivity activity);
    void inject(LableActivity activity);
    void inject(PoPhotoDynaActivity activity);
    void inject(TopicActivity activity);
    void inject(RecommendLableActivity activity);
    void inject(ContentFragment fragment);
    void inject(SearchActivity activity);
    void inject(UserFragment fragment);
    void inject(StartActivity activity);
    void inject(SettingActivity activity);
    void inject(AttationActivity activity);
    void inject(ChangePhoneActivity activity);
    void inject(CollectActivity activity);
    void inject(CommentActivity activity);
    void inject(FansActivity activity);
    void inject(IntelligentActivity activity);
    void inject(InviteActivity activity);
    void inject(MessageActivity activity);
    void inject(AddAdressActivity activity);
    void inject(AdressListActivity activity);
    void inject(ChoiceAdressActivity activity);
    void inject(MyPoPhotoActivity activity);
    void inject(MyTryActivity activity);
    void inject(ZhierMoneyActivity activity);
    void inject(SignActivity activity);
    void inject(SuggestFeedbackActivity activity);
    void inject(UpateAppActivity activity);
    void inject(UserCenterActivity activity);
}
