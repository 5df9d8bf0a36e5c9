/*
 * Lets the user edit one text value of the stored user, the nickname or the personal signature,
 * chosen by the int "type" extra. initCommon fills the field, hint and length limit from UserPrefs
 * and turns the title bar's right view into a "完成" button. initSwipeBack keeps the clear icon in
 * step with the text. Pressing that button trims and checks the text, then returns it to the
 * caller under "name" with RESULT_OK. Both views are bound in initListener and are read by the
 * later steps, so they must be bound before initParams runs.
 */
package com.dorsaren.zhier.ui.activity.userinfo;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.base.BaseAppCompatActivity;
import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.utils.InputFilterUtil;
import com.dorsaren.zhier.utils.ToastUtils;
import com.dorsaren.zhier.view.TopBar;

public class ModifyNickNameActivity extends BaseAppCompatActivity implements View.OnClickListener{

    /**
     * Values of the "type" extra. A missing extra counts as TYPE_NICK_NAME; TYPE_OTHER or any
     * other value reaches neither branch of initCommon, so no title, text, hint or filter is set.
     */
    private static final int TYPE_NICK_NAME = 1;
    private static final int TYPE_SIGNATURE = 2;
    private static final int TYPE_OTHER = 3;

    @Bind(R.id.et_nickname)
    EditText etNickname;
    @Bind(R.id.iv_clear)
    ImageView ivClear;

    /**
     * Holds the trimmed text once bindTitleBarBack accepts it; it is the value sent back under
     * "name", whichever type was edited.
     */
    private String nickName = "";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_modify_nickname);
    }

    @Override
    protected void initListener() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initParams() {
        // initCommon runs first so that the clear icon's visibility set in initSwipeBack reflects
        // the prefilled text.
        initCommon();
        initSwipeBack();
    }

    @Override
    protected void initData() {

    }

    private void initCommon() {
        //标题栏
        TopBar topBar = getTitleBar();

        int type = getIntent().getIntExtra("type", TYPE_NICK_NAME);
        if (type == TYPE_NICK_NAME) {
            topBar.setTitle("昵称");
            String nickname = UserPrefs.getInstance().getUser().getNickname();
            if (!isEmptyString(nickname)) {
                etNickname.setText(nickname);
                etNickname.setHint("请输入昵称");
            } else {
                etNickname.setHint("请输入昵称");
            }
            // Replaces any filters on the field with this single length filter: 12 for a nickname
            // here, 20 for a signature below.
            etNickname.setFilters(new InputFilter[]{InputFilterUtil.lengthFilter(this, etNickname, 12)});
        } else if (type == TYPE_SIGNATURE) {
            topBar.setTitle("个人签名");
            String signature = UserPrefs.getInstance().getUser().getSignature();
            if (!isEmptyString(signature)) {
                etNickname.setText(signature);
                etNickname.setHint("请输入个人签名");
            } else {
                etNickname.setHint("请输入个人签名");
            }
            etNickname.setFilters(new InputFilter[]{InputFilterUtil.lengthFilter(this, etNickname, 20)});
        }


        topBar.getRightView().setText("完成");
        topBar.setRightTextColor(getResources().getColor(R.color.white));
        topBar.getRightView().setOnClickListener(this);
        topBar.getRightView().setVisibility(View.VISIBLE);
    }

    /**
     * 清除按钮随输入内容显示或隐藏
     */
    protected void initSwipeBack() {
        // Sets the icon once for the prefilled text, because the watcher only fires on later
        // edits. For example, a stored nickname shows the icon and an empty field hides it;
        // INVISIBLE keeps the icon's space in the layout.
        String text = etNickname.getText().toString();

        boolean isEmpty = TextUtils.isEmpty(text);
        ivClear.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
        etNickname.requestFocus();
        etNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean empty = TextUtils.isEmpty(s.toString());
                ivClear.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
            }
        });
        ivClear.setOnClickListener(this);
    }

    /**
     * Trims before the empty check, so "  Tom " is kept as "Tom". A field of only spaces shows the
     * can_not_empty toast and returns false, which keeps the screen open.
     */
    private boolean bindTitleBarBack() {
        String text = etNickname.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast(this,getResources().getString(R.string.can_not_empty));
            return false;
        }
        nickName = text;
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right:
                if (bindTitleBarBack()) {//空判断
                    Intent intent = new Intent();
                    intent.putExtra("name", nickName);
                    setResult(RESULT_OK, intent);
                    hideKeyboard();
                    finish();
                }
                break;
            case R.id.iv_clear:
                // Setting empty text triggers afterTextChanged, which hides the clear icon.
                etNickname.setText("");
                etNickname.requestFocus();
                break;
        }
    }
}
