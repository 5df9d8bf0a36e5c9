/*
 * Screen for writing and publishing a Q&A post with a title, body text, a set of tags and up to
 * ten product labels. Tags come from LableDialog, which can open RecommendLableActivity for a new
 * one. Product labels are built from a category and brand picked in ChoiceTypeActivity and
 * ChoiceBrandActivity plus a typed series name, and those pickers return through onActivityResult.
 * Every edit recomputes the selected state of tv_next, and a click on it publishes only while it
 * is selected, handing the fields to the injected presenter. The presenter answers through
 * onPublishSuccess, which returns RESULT_OK to the caller, or through showError.
 */
package com.dorsaren.zhier.ui.activity.dync.answers;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.model.GoodsBean;
import com.dorsaren.zhier.mvp.BaseMvpActivity;
import com.dorsaren.zhier.ui.activity.dync.answers.AnswersContract.SendAnswersPresenter;
import com.dorsaren.zhier.ui.activity.dync.answers.AnswersContract.SendAnswersView;
import com.dorsaren.zhier.ui.activity.dync.choiceBrand.ChoiceBrandActivity;
import com.dorsaren.zhier.ui.activity.dync.choiceType.ChoiceTypeActivity;
import com.dorsaren.zhier.ui.activity.main.MainActivity;
import com.dorsaren.zhier.ui.activity.pageZhier.topic.TopicActivity;
import com.dorsaren.zhier.ui.activity.recommendLable.RecommendLableActivity;
import com.dorsaren.zhier.utils.InputFilterUtil;
import com.dorsaren.zhier.utils.LogUtils;
import com.dorsaren.zhier.utils.ToastUtils;
import com.dorsaren.zhier.view.FlowLayout;
import com.dorsaren.zhier.view.FlowTagLayout;
import com.dorsaren.zhier.view.dialog.LableDialog;
import com.dorsaren.zhier.view.dialog.TipsCenterDialog;

import java.util.ArrayList;
import java.util.HashSet;

import javax.inject.Inject;

public class SendAnswersActivity extends BaseMvpActivity<SendAnswersPresenter> implements OnClickListener, SendAnswersView {

    @Bind(R.id.et_article_title)
    public EditText et_article_title;
    @Bind(R.id.et_article_content)
    public EditText et_article_content;
    /**
     * Topic the post belongs to, read from the topic_id extra; 0 means none and is passed
     * unchanged to publishAnswer.
     */
    public int topicId = 0;

    @Bind(R.id.tv_next)
    TextView tv_next;
    @Bind(R.id.tv_back)
    TextView tv_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_words_num)
    TextView tv_words_num;
    /**
     * Request codes for the tag, category and brand pickers; onActivityResult matches the tag
     * result by the literal 1, so requestTagCode must stay 1.
     */
    private final int requestTagCode = 1;
    private final int requestTypeCode = 2;
    private final int requestBrandCode = 3;
    @Bind(R.id.choice_flow_layout)    FlowTagLayout flowLayout;
    @Bind(R.id.tv_choice_goods_type)
    TextView tv_choice_goods_type;
    @Bind(R.id.tv_choice_goods_sign)
    TextView tv_choice_goods_sign;
    @Bind(R.id.lly_add_goods)
    LinearLayout lly_add_goods;
    @Bind(R.id.lly_goods_view)
    LinearLayout lly_goods_view;
    @Bind(R.id.flow_layout_goods)
    FlowLayout flow_layout_goods;
    @Bind(R.id.iv_arrow)
    ImageView iv_arrow;
    @Bind(R.id.tv_goods_ok)
    TextView tv_goods_ok;
    @Bind(R.id.et_series)
    EditText et_series;
    @Bind(R.id.tv_goods_msg)
    TextView tv_goods_msg;
    private LableDialog lableDialog;
    /**
     * Selected tag names; addTags replaces this list with a deduplicated copy, so no other object
     * should keep a reference to it.
     */
    private ArrayList<String> tagList = new ArrayList<>();
    /**
     * Category chosen for the product being added; 0 means none, which blocks both the brand
     * picker and the confirm button.
     */
    private int categoryId;
    private int brandId;
    /**
     * Products added so far and their display labels; updateGoodsLabels rebuilds goodsLabels from
     * goodsList, each label being brand, series and category joined without separators.
     */
    private ArrayList<GoodsBean> goodsList = new ArrayList<>();
    private ArrayList<String> goodsLabels = new ArrayList<>();
    @Inject
    SendAnswersPresenter presenter;

    @Override
    protected void initView() {
        setSwipeBackDisabled(true);
        setContentView(R.layout.activity_send_answers);
    }

    @Override
    protected void initListener() {
        // presenter is only assigned by inject, so injection must come before setPresenter.
        createComponent().inject(this);
        setPresenter(presenter);
        // Views are bound here, so initParams and initData, which use tv_title, flowLayout and the
        // other bound fields, depend on this having run first.
        ButterKnife.bind(this);
    }

    /**
     * Launches the screen for a result with request code 1; a non-zero topicId casts the caller to
     * TopicActivity, otherwise to MainActivity, so the context must be the matching activity.
     */
    public static void start(final Context context, int topicId) {
        Intent intent = new Intent(context, SendAnswersActivity.class);
        intent.putExtra("topic_id", topicId);
        if (topicId != 0){
            ((TopicActivity) context).startActivityForResult(intent, 1);
        }else {
            ((MainActivity) context).startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void initParams() {
        tv_title.setText("发布问答");
        topicId = getIntent().getIntExtra("topic_id", 0);
        // lableDialog is created here and only gets its listeners in initData, so initParams must
        // run before initData.
        lableDialog = new LableDialog(this);
        // Starts the tag layout with only the add button; addTags later places every tag in front
        // of it.
        addAddTagButton();
        et_article_title.setFilters(new InputFilter[]{InputFilterUtil.lengthFilter(this, et_article_title,30)});
        et_series.setFilters(new InputFilter[]{InputFilterUtil.lengthFilter(this, et_series,20)});
    }

    /**
     * 添加按钮
     */
    private void addAddTagButton() {
        TextView tagTextView = new TextView(this);
        tagTextView.setGravity(Gravity.CENTER);
        tagTextView.setClickable(true);
        tagTextView.setBackgroundResource(R.mipmap.icon_pubish_tag);
        tagTextView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                lableDialog.show();
            }
        });
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        flowLayout.addView(tagTextView, layoutParams);
    }

    @Override
    protected void initData() {
        // These six views route to onClick, which dispatches on the view id.
        setClickListeners(this, new View[]{tv_next, tv_back, tv_choice_goods_type, tv_choice_goods_sign, lly_add_goods, tv_goods_ok});
        et_article_content.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable edt) {
                updateNextButtonState();
                // Warns once the body passes 299 characters and shows the count against 300; for
                // example, 300 characters give a toast and 300/300, and the toast repeats on every
                // further change above the limit.
                int size = edt.length();
                if (size > 299) {
                    ToastUtils.showToast(SendAnswersActivity.this, "超过限制字数啦");
                }
                tv_words_num.setText(size + "/300");
            }
        });
        et_article_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButtonState();
            }
        });
        // Asking the dialog for a new tag opens RecommendLableActivity; its result comes back in
        // onActivityResult under request 1 and is handed back to the dialog with addSelectedTag.
        lableDialog.setSubmitListener(new LableDialog.OnSubmitListener() {
            @Override
            public void onSubmit() {
                startActivityForResult(new Intent(SendAnswersActivity.this, RecommendLableActivity.class), requestTagCode);
            }
        });
        // When the user confirms tags in the dialog, they are merged into tagList and the tag
        // views are rebuilt.
        lableDialog.setLabelsListener(new LableDialog.OnLabelsListener() {
            @Override
            public void onLabelsSelected(ArrayList<String> choiceLists) {
                LogUtils.debug("-----choiceLists---" + choiceLists.size());
                addTags(choiceLists);
            }
        });
    }

    /**
     * 更新添加标签
     *
     * @param choiceLists
     */
    private void addTags(ArrayList<String> choiceLists) {
        if (choiceLists != null && choiceLists.size() > 0) {
            for (int i = 0; i < choiceLists.size(); i++) {
                String tabName = choiceLists.get(i);
                tagList.add(tabName);
            }
        }

        // The HashSet round trip drops duplicate names, so a tag added twice keeps one copy, but
        // the list order afterwards follows the set, not the order of selection.
        tagList = new ArrayList<String>(new HashSet<String>(tagList));
        // The layout is cleared and refilled from tagList, which is why the add button is
        // recreated first.
        flowLayout.clearTags();
        addAddTagButton();

        for (int i = 0; i < tagList.size(); i++) {
            // Inserting at childCount - 1 puts each tag just before the last child, the add
            // button. With only the button present, the first tag goes to index 0 and the second
            // to index 1, which leaves the button at the end.
            final int size = flowLayout.getChildCount();
            final TextView tagView = new TextView(this);
            tagView.setText(tagList.get(i));
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, flowLayout.dpToPx(14));
            tagView.setGravity(Gravity.LEFT);

            tagView.setPadding(0, 0, flowLayout.dpToPx(60), 0);
            tagView.setClickable(true);
            tagView.setBackgroundResource(R.drawable.icon_lable_bg);
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking a tag deletes it from both the layout and tagList, then rechecks
                    // whether publishing is allowed.
                    flowLayout.removeView(tagView);
                    String name = tagView.getText().toString();
                    removeTag(name);
                    updateNextButtonState();
                }
            });
            flowLayout.addView(tagView, size - 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        updateNextButtonState();
    }

    /**
     * 移除标签
     *
     * @param tabName 标签名称
     */
    public void removeTag(String tabName) {
        // addTags leaves tagList free of duplicates, so a name matches at most one entry; tabName
        // must be non-null because equals is called on it.
        if (tagList != null && tagList.size() > 0) {
            for (int i = 0; i < tagList.size(); i++) {
                if (tabName.equals(tagList.get(i))) {
                    tagList.remove(i);
                }
            }
        }
    }

    /**
     * tv_next's selected state serves as its enabled flag. It is set only when the title and body
     * are non-empty and at least one tag exists, and the tv_next click checks it before
     * publishing. Products are not required.
     */
    public void updateNextButtonState() {
        if (!isEmptyString(et_article_content.getText().toString()) && tagList.size() > 0 && !isEmptyString(et_article_title.getText().toString())) {
            tv_next.setSelected(true);
        } else {
            tv_next.setSelected(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                confirmExit();
                break;
            case R.id.lly_add_goods:
                // Toggles the product form open or closed and switches the arrow icon to match.
                if (lly_goods_view.getVisibility() == View.GONE) {
                    lly_goods_view.setVisibility(View.VISIBLE);
                    iv_arrow.setImageResource(R.mipmap.icon_top);
                } else {
                    lly_goods_view.setVisibility(View.GONE);
                    iv_arrow.setImageResource(R.mipmap.icon_bottom);
                }
                break;
            case R.id.tv_choice_goods_type:
                startActivityForResult(new Intent(this, ChoiceTypeActivity.class), requestTypeCode);
                break;
            case R.id.tv_choice_goods_sign:
                // The brand picker needs a chosen category, which it receives as the category_id
                // extra.
                if (categoryId == 0) {
                    ToastUtils.showToast(this, "请先选择产品类目");
                    return;
                }
                Intent intent = new Intent(this, ChoiceBrandActivity.class);
                intent.putExtra("category_id", categoryId);
                startActivityForResult(intent, requestBrandCode);
                break;
            case R.id.tv_goods_ok:
                // Rejects the product unless a category is chosen and the brand text is neither
                // empty nor the placeholder it is reset to after each add.
                if (categoryId == 0 || isEmptyString(tv_choice_goods_type.getText().toString()) || isEmptyString(tv_choice_goods_sign.getText().toString())
                        || "选择品牌".equals(tv_choice_goods_sign.getText().toString())) {
                    ToastUtils.showToast(this, "请输入产品信息");
                    return;
                }
                if (isEmptyString(et_series.getText().toString())){
                    ToastUtils.showToast(this, "请输入产品系列名称");
                    return;
                }
                // At ten products the form is reset and closed instead of adding, so goodsList
                // never holds more than ten.
                if (goodsList.size() >= 10) {
                    tv_goods_msg.setText("继续添加产品");
                    lly_goods_view.setVisibility(View.GONE);
                    iv_arrow.setImageResource(R.mipmap.icon_bottom);
                    tv_choice_goods_type.setText("选择类目");
                    tv_choice_goods_sign.setText("选择品牌");
                    et_series.setText("");
                    et_series.setHint("请输入产品系列名称");
                    categoryId = 0;
                    ToastUtils.showToast(this, "最多选择10个产品标签");
                    return;
                }
                // A product counts as a duplicate when its category id, brand id and series text
                // all match an existing one.
                if (goodsList != null && goodsList.size() > 0){
                    for (int i = 0; i < goodsList.size(); i++) {
                        if (categoryId == goodsList.get(i).getCategory_id() && brandId == goodsList.get(i).getBrand_id() && et_series.getText().toString().equals(goodsList.get(i).getBrand_series())) {
                            ToastUtils.showToast(this, "已添加过相同的产品标签");
                            return;
                        }
                    }
                }
                GoodsBean goodsBean = new GoodsBean();
                goodsBean.setGoods_category(tv_choice_goods_type.getText().toString());
                goodsBean.setGoods_brand(tv_choice_goods_sign.getText().toString());
                goodsBean.setBrand_series(et_series.getText().toString());
                goodsBean.setCategory_id(categoryId);
                goodsBean.setBrand_id(brandId);
                goodsList.add(goodsBean);
                updateGoodsLabels();
                tv_goods_msg.setText("继续添加产品");
                lly_goods_view.setVisibility(View.GONE);
                iv_arrow.setImageResource(R.mipmap.icon_bottom);
                tv_choice_goods_type.setText("选择类目");
                tv_choice_goods_sign.setText("选择品牌");
                et_series.setText("");
                et_series.setHint("请输入产品系列名称");
                // Resetting categoryId to 0, together with the brand placeholder text, forces a
                // new category and brand choice before the next product can be confirmed. brandId
                // is left as it is, but a new brand pick overwrites it.
                categoryId = 0;
                break;
            case R.id.tv_next:
                // Publishing runs only while tv_next is selected; the loading indicator stays
                // until onPublishSuccess or showError hides it.
                if (tv_next.isSelected()) {
                    showLoading("loading", false);
                    String et_article_content_str = et_article_content.getText().toString();
                    String et_article_title_str = et_article_title.getText().toString();
                    getPresenter().publishAnswer(topicId, et_article_title_str, et_article_content_str, tagList, goodsList);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds goodsLabels from goodsList, then redraws the product chips; for example, brand A,
     * series B and category C give the label ABC.
     */
    private void updateGoodsLabels() {
        flow_layout_goods.clearTags();
        flow_layout_goods.setShowGoodsRightDrawable(true);
        goodsLabels.clear();
        if (goodsList != null && goodsList.size() > 0) {
            for (int i = 0; i < goodsList.size(); i++) {
                String goodsLable = goodsList.get(i).getGoods_brand() + goodsList.get(i).getBrand_series() + goodsList.get(i).getGoods_category();
                goodsLabels.add(goodsLable);
            }
        }
        refreshGoodsView();
    }

    /**
     * Draws one removable chip per label. Removing a chip deletes the entries whose label matches
     * from goodsLabels and goodsList, then redraws, which registers this listener again.
     */
    public void refreshGoodsView() {
        flow_layout_goods.clearTags();
        flow_layout_goods.setShowGoodsRightDrawable(true);
        flow_layout_goods.setTags(goodsLabels, new FlowLayout.OnGoodsRemoveListener() {
            @Override
            public void onRemove(String data, int i) {

                for (int j = 0; j < goodsLabels.size(); j++) {
                    if (data.equals(goodsLabels.get(j))) {
                        goodsLabels.remove(j);
                    }
                }
                if (goodsList.size() > 0) {
                    for (int j = 0; j < goodsList.size(); j++) {
                        if (data.equals(goodsList.get(j).getGoods_brand() + goodsList.get(j).getBrand_series() + goodsList.get(j).getGoods_category())) {
                            goodsList.remove(j);
                        }
                    }
                }
                refreshGoodsView();
            }
        });
        // With no chips left, the product form returns to its initial state, including the
        // first-time text 添加产品 instead of 继续添加产品.
        if (flow_layout_goods.getChildCount() == 0) {
            tv_goods_msg.setText("添加产品");
            lly_goods_view.setVisibility(View.GONE);
            iv_arrow.setImageResource(R.mipmap.icon_bottom);
            tv_choice_goods_type.setText("选择类目");
            tv_choice_goods_sign.setText("选择品牌");
            et_series.setText("");
            et_series.setHint("请输入产品系列名称");
            categoryId = 0;
        }
    }


    public void confirmExit() {
        // Leaves at once only when nothing was entered: empty title and body, no tags and no
        // products. Otherwise the dialog's cancel button discards the draft and finishes, and its
        // commit button keeps editing.
        if (isEmptyString(et_article_title.getText().toString()) && isEmptyString(et_article_content.getText().toString()) && tagList.size() == 0 && !flow_layout_goods.hasItems()) {
            hideKeyboard();
            finish();
        } else {
            final TipsCenterDialog tipsDialog = new TipsCenterDialog(this);
            tipsDialog.getMessageView().setText("真的不分享了吗?");
            tipsDialog.getCancelView().setText("不分享了");
            tipsDialog.getCommitView().setText("继续分享");
            tipsDialog.getCommitView().setTextColor(getResources().getColor(R.color.app_main_color));
            tipsDialog.setListener(new TipsCenterDialog.OnTipsActionListener() {
                @Override
                public void onCancel() {
                    tipsDialog.dismiss();
                    hideKeyboard();
                    finish();
                }

                @Override
                public void onConfirm() {
                    tipsDialog.dismiss();
                }
            });
            tipsDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, so a cancelled picker leaves the form unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 1://添加标签
                        String name = data.getExtras().getString("name");
                        if (!isEmptyString(name)) {
                            LogUtils.debug("----name---" + name);
                            // A non-empty name from RecommendLableActivity is added to the
                            // dialog's selection, not to tagList; it reaches tagList when the
                            // dialog reports its labels.
                            lableDialog.addSelectedTag(name);
                        }
                        break;
                    case 66://添加标签
                        String content = data.getExtras().getString("content");
                        LogUtils.debug("---content---" + content);
                        lableDialog.addSelectedTag(content);
                        break;
                    case requestTypeCode:
                        String type = data.getExtras().getString("type");
                        // A new category invalidates the brand, so the brand text goes back to its
                        // placeholder, which the confirm button rejects.
                        categoryId = data.getExtras().getInt("category_id");
                        tv_choice_goods_type.setText(type);
                        tv_choice_goods_sign.setText("选择品牌");
                        break;
                    case requestBrandCode:
                        String brandName = data.getExtras().getString("brandName");
                        // brandId feeds the duplicate check and the saved product, while the name
                        // is shown on the button and stored as the product's brand text.
                        brandId = data.getExtras().getInt("brand_id");
                        tv_choice_goods_sign.setText(brandName);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showError(int errorCode, String msg, int id) {
        hideLoading();
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void onPublishSuccess() {
        hideLoading();
        ToastUtils.showToast(this, "发布成功!");
        // RESULT_OK is delivered to the caller that started this screen with request code 1.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key shows the same exit confirmation as tv_back and is used up by it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Releases the bound views before the base teardown.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

}
