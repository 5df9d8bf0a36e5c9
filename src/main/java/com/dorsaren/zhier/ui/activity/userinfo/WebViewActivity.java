/*
 * Shows one web page in a MyWebView, picked by the int "type" extra that start() puts in the
 * intent along with an optional "url". Types 0 to 3 load fixed pages under BASE_WEBVIEW_URL. Type
 * 4 builds a signed page address from the logged-in user, and type 5 loads the given url. The back
 * view finishes the screen.
 */
package com.dorsaren.zhier.ui.activity.userinfo;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.base.BaseAppCompatActivity;
import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.network.NetworkConstant;
import com.dorsaren.zhier.utils.LogUtils;
import com.dorsaren.zhier.utils.PrefUtils;
import com.dorsaren.zhier.utils.SignUtils;
import com.dorsaren.zhier.view.MyWebView;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseAppCompatActivity{


    private static final String AGREEMENT_URL = NetworkConstant.BASE_WEBVIEW_URL + "about/agreement";//用户协议
    private static final String LOGIN_PROBLEM_URL = NetworkConstant.BASE_WEBVIEW_URL + "about/login_problem";//登录问题
    private static final String CURRENCY_RULE_URL = NetworkConstant.BASE_WEBVIEW_URL + "about/currency_rule";//货币规则
    private static final String CHECKIN_RULE_URL = NetworkConstant.BASE_WEBVIEW_URL + "about/checkin_rule";//签到规则
    /**
     * A missing "type" extra reads as 0, the agreement page; values outside 0 to 5 load nothing.
     */
    private int type;
    /**
     * Only type 5 reads this; the other types ignore it.
     */
    private String url;

    /**
     * Needs only a Context. For types other than 5, url may be null because it is ignored.
     */
    public static void start(Context context, int type,String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

    @Bind(R.id.webView)
    MyWebView webView;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.image_back)
    TextView image_back;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_webview);
    }

    @Override
    protected void initListener() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initParams() {
        type = getIntent().getIntExtra("type", 0);
        url = getIntent().getStringExtra("url");
        // Only type 4 sets the title text.
        switch (type) {
            case 0://用户协议
                webView.loadUrl(AGREEMENT_URL);
                break;
            case 1://登录问题
                webView.loadUrl(LOGIN_PROBLEM_URL);
                break;
            case 2://货币规则
                webView.loadUrl(CURRENCY_RULE_URL);
                break;
            case 3://签到规则
                webView.loadUrl(CHECKIN_RULE_URL);
                break;
            case 4://申请达人
                title.setText("申请达人");
                int memberId = UserPrefs.getInstance().getUser().getMember_id();
                String serverTime = PrefUtils.getServerTime();
                String token = UserPrefs.getInstance().getUser().getToken();
                // SignUtils.sign is computed over exactly the id, time and token values that also
                // go into the query string, which is built in the order id, token, time, then
                // sign.
                Map<String,Object> params = new HashMap<>();
                params.put("id",memberId);
                params.put("time",serverTime);
                params.put("token",token);
                String signN = SignUtils.sign(params);
                String m = NetworkConstant.BASE_WEBVIEW_URL+"member/master?id=" + memberId + "&token="+token + "&time=" + serverTime + "&sign=" + signN;
                // token and sign are left out of the log
                LogUtils.log("---masterUrl---" + NetworkConstant.BASE_WEBVIEW_URL + "member/master?id=" + memberId);
                webView.loadUrl(m);
                break;
            case 5:
                // An empty or missing url leaves the page blank.
                if(!isEmptyString(url))
                    webView.loadUrl(url);
                break;
        }

    }

    @Override
    protected void initData() {
        //返回事件监听
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

}
