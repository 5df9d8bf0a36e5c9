/*
 * Collects a short line of text, with a length filter set to 10, and returns it to the launching
 * activity as the content extra with RESULT_OK. start opens the screen for a result under
 * REQUEST_CODE_INPUT. The clear icon empties the field, and a tap on the backdrop closes without
 * setting a result.
 */
package com.dorsaren.zhier.ui.activity.userinfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.base.BaseAppCompatActivity;
import com.dorsaren.zhier.utils.InputFilterUtil;

public class InputActivity extends BaseAppCompatActivity implements View.OnClickListener {

    @Bind(R.id.v_father)
    View v_father;
    @Bind(R.id.tv_add_lable)
    TextView tv_add_lable;
    @Bind(R.id.iv_clear)
    ImageView iv_clear;
    @Bind(R.id.et_input)
    EditText et_input;

    public static final int REQUEST_CODE_INPUT=66;
    /**
     * context is cast to call startActivityForResult, so it must be an Activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context,InputActivity.class);
        ((Activity) context).startActivityForResult(intent,REQUEST_CODE_INPUT);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.dialog_input_lable);
    }

    @Override
    protected void initListener() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initParams() {
        // Listeners and the filter are set here because the fields stay null until initListener
        // has run ButterKnife.bind.
        this.setClickListeners(this,new View[]{v_father,iv_clear,tv_add_lable});
        et_input.setFilters(new InputFilter[]{InputFilterUtil.lengthFilter(this,et_input,10)});
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_add_lable:
                String input=et_input.getText().toString();
                // Empty input, as judged by isEmptyString, does nothing, so the screen stays open
                // and no result is set.
                if (isEmptyString(input)){
                    return;
                }else {
                    Intent intent=new Intent();
                    intent.putExtra("content",input);
                    setResult(RESULT_OK,intent);
                    finish();
                }
                break;
            case R.id.iv_clear:
                et_input.setText("");
                break;
            case R.id.v_father:
                finish();
                break;
            default:
                break;
        }
    }
}
