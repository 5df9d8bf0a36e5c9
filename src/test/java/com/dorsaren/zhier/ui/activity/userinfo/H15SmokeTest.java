package com.dorsaren.zhier.ui.activity.userinfo;

import android.app.Activity;
import android.content.Intent;

import com.dorsaren.zhier.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class H15SmokeTest extends AppTestSupport {
    @Test
    public void smoke() throws Exception {
        login("15150000099");
        String[] names = {"SettingActivity", "AboutUsActivity", "ModifyNickNameActivity", "changePhone.ChangePhoneActivity",
                "myAdress.AdressListActivity", "myAdress.AddAdressActivity", "myAdress.ChoiceAdressActivity", "sign.SignActivity",
                "attation.AttationActivity", "fans.FansActivity", "collect.CollectActivity", "comment.CommentActivity",
                "message.MessageActivity", "myPoPhoto.MyPoPhotoActivity", "myZhierMoney.ZhierMoneyActivity",
                "userCenter.UserCenterActivity", "upateApp.UpateAppActivity", "intelligent.IntelligentActivity",
                "invite.InviteActivity", "myTry.MyTryActivity", "suggestFeedback.SuggestFeedbackActivity"};
        for (String n : names) {
            try {
                Class<? extends Activity> c = Class.forName("com.dorsaren.zhier.ui.activity.userinfo." + n).asSubclass(Activity.class);
                Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
                final Activity a = Robolectric.buildActivity(c, i).setup().get();
                long end = System.currentTimeMillis() + 1500; while (System.currentTimeMillis() < end) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20); }
                System.out.println("H15 == " + n + " " + texts(a));
            } catch (Throwable t) {
                System.out.println("H15 == " + n + " FAILED " + t);
                t.printStackTrace(System.out);
            }
        }
    }
}
