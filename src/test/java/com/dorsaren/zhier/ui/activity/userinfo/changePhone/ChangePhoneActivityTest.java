/*
 * Drives the phone-change flow from Settings: Settings opens the change screen, that screen's code
 * and bind buttons are checked against the test server's stored SMS codes and the member's info,
 * and the result is then handed back to Settings. The steps run in order because each one relies
 * on the last: the change screen is built from the intent Settings started, and `answer` runs only
 * after that screen has finished and set its result.
 */
package com.dorsaren.zhier.ui.activity.userinfo.changePhone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.model.UserBean;
import com.dorsaren.zhier.ui.activity.userinfo.SettingActivity;
import com.dorsaren.zhier.ui.activity.userinfo.UserInfoTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChangePhoneActivityTest extends UserInfoTestSupport {

    @Test
    public void codeRefusalsThenBindReturnsNumberToSettings() throws Exception {
        // `me` is used at the end to read the member's mobile number back from the server with
        // `info`.
        UserBean me = login("15150000012");
        final SettingActivity setting = open(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        click(setting, R.id.ll_phone);
        // The change screen is built from the intent Settings started, so it gets whatever extras
        // Settings put on it.
        final ChangePhoneActivity phone = open(shadowOf(setting).peekNextStartedActivity());
        EditText number = phone.findViewById(R.id.edit_phone);
        EditText code = phone.findViewById(R.id.edit_code);
        TextView getCode = phone.findViewById(R.id.text_get_code);

        // A malformed number gets no code; binding without a code is refused before any request.
        number.setText("1515000001");
        click(phone, R.id.text_get_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(server.getSmsCode("1515000001"));
        click(phone, R.id.tv_bind);
        assertEquals("请输入正确的手机号和验证码", ShadowToast.getTextOfLatestToast());

        // The code is sent and the button waits a minute; a wrong code is refused, the right one binds the number.
        number.setText("15150000013");
        click(phone, R.id.text_get_code);
        assertTrue(waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(getCode.isEnabled());
        // Moving the looper clock 61 seconds runs the button's countdown to just past a minute
        // with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(getCode.isEnabled());
        String sent = server.getSmsCode("15150000013");
        // The test picks a code that cannot match the one sent: if the server sent 111111 it types
        // 222222, otherwise 111111.
        code.setText(sent.equals("111111") ? "222222" : "111111");
        click(phone, R.id.tv_bind);
        assertTrue(waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        code.setText(sent);
        click(phone, R.id.tv_bind);
        // The screen finishing is the sign that the bind succeeded.
        assertTrue(waitFor(phone::isFinishing));
        assertEquals("15150000013", info(me).get("mobile").getAsString());
        // This must come after `phone` finishes, because it forwards the result code and intent
        // that `phone` set.
        answer(setting, phone);
        assertEquals("15150000013", text(setting, R.id.tv_phone));
    }
}
