/*
 * Composes and publishes a photo post from three parts. The first is text whose length is shown
 * against 300. The second is free-text labels shown as removable chips in flowLayout. The third is
 * up to ten product entries, each built from a category, a brand and a series name. Child screens
 * return their choices through onActivityResult, which fills the product form or adds tags to
 * labelDialog, and labelDialog hands its selection back to refreshLabels. Changes to the text,
 * labels or source object call updatePublishState, whose selected flag on tv_public gates the
 * presenter's publish call. The presenter answers with onPublishSuccess or showError.
 */
package com.dorsaren.zhier.ui.activity.dync.poPotho;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dorsaren.zhier.R;
import com.dorsaren.zhier.model.GoodsBean;
import com.dorsaren.zhier.mvp.BaseMvpActivity;
import com.dorsaren.zhier.ui.activity.dync.choiceBrand.ChoiceBrandActivity;
import com.dorsaren.zhier.ui.activity.dync.choiceType.ChoiceTypeActivity;
import com.dorsaren.zhier.ui.activity.recommendLable.RecommendLableActivity;
import com.dorsaren.zhier.ui.activity.userinfo.ChoicePhotoTypeActivity;
import com.dorsaren.zhier.ui.activity.userinfo.myPoPhoto.MyPoPhotoActivity;
import com.dorsaren.zhier.utils.InputFilterUtil;
import com.dorsaren.zhier.utils.LogUtils;
import com.dorsaren.zhier.utils.ToastUtils;
import com.dorsaren.zhier.view.FlowLayout;
import com.dorsaren.zhier.view.FlowTagLayout;
import com.dorsaren.zhier.view.XCRoundRectImageView;
import com.dorsaren.zhier.view.dialog.LableDialog;
import com.dorsaren.zhier.view.dialog.TipsCenterDialog;

import java.util.ArrayList;
import java.util.HashSet;

import javax.inject.Inject;

public class SendPoPhotoActivity extends BaseMvpActivity<SendPoPhotoContract.PoPhotoPresenter> implements View.OnClickListener, SendPoPhotoContract.PoPhotoView {

    /**
     * Request codes for the label, category and brand pickers. onActivityResult switches on them,
     * so they must stay distinct from each other and from the 0x42 and 4 cases handled there.
     */
    private final int labelRequestCode = 1;
    private final int typeRequestCode = 2;
    private final int brandRequestCode = 3;

    @Inject
    SendPoPhotoContract.PoPhotoPresenter presenter;
    @Bind(R.id.iv_img)
    XCRoundRectImageView iv_img;
    @Bind(R.id.et_article_content)
    public EditText et_article_content;
    @Bind(R.id.tv_public)
    TextView tv_public;
    @Bind(R.id.tv_back)
    TextView tv_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_replace)
    TextView tv_replace;
    @Bind(R.id.tv_words_num)
    TextView tv_words_num;
    /**
     * photoUrl and sourceObject start from the launch extras and are replaced by a result that
     * carries a new photo. sourceObject must be non-empty for publishing to be enabled.
     */
    private String photoUrl;
    public String sourceObject;

    /**
     * labels holds the chosen label texts, free of duplicates after each refreshLabels. It is sent
     * to the presenter and must be non-empty to publish.
     */
    private ArrayList<String> labels = new ArrayList<>();
    private ArrayList<String> allLabels = new ArrayList<>();
    @Bind(R.id.choice_flow_layout)
    FlowTagLayout flowLayout;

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

    private LableDialog labelDialog;

    /**
     * A categoryId of 0 means no category has been chosen; it gates the brand picker and the add
     * button, and it is reset to 0 after each add. brandId is only overwritten by a brand result
     * and otherwise keeps its earlier value.
     */
    private int categoryId;
    private int brandId;
    /**
     * goods holds the added product entries, at most ten through the add button. goodsKeys holds
     * one display string per entry, the concatenation brand + series + category, and
     * refreshGoodsKeys rebuilds it from goods.
     */
    private ArrayList<GoodsBean> goods = new ArrayList<>();
    private ArrayList<String> goodsKeys = new ArrayList<>();

    /**
     * Topic the post belongs to, read from the "topic_id" extra with a default of 0 and passed
     * unchanged to publish.
     */
    public int topicId = 0;

    @Override
    protected void initView() {
        setSwipeBackDisabled(true);
        setContentView(R.layout.activity_send_pophoto);
    }

    @Override
    protected void initListener() {
        // Injection must run before setPresenter, otherwise presenter is still null when handed
        // over.
        createComponent().inject(this);
        setPresenter(presenter);
        // Binds the annotated view fields. initParams and initData read these views, so they
        // depend on this having run first.
        ButterKnife.bind(this);
    }

    /**
     * Launches the screen with the topic id, source object and photo URL as extras, under the keys
     * initParams reads. context is cast to Activity, so passing any other Context type throws
     * ClassCastException.
     */
    public static void start(Context context, int topicId, String whois, String photo) {
        Intent intent = new Intent(context, SendPoPhotoActivity.class);
        intent.putExtra("topic_id", topicId);
        intent.putExtra("object", whois);
        intent.putExtra("photourl", photo);
        ((Activity) context).startActivity(intent);
    }

    @Override
    protected void initParams() {
        tv_title.setText("发布PO图");
        topicId = getIntent().getIntExtra("topic_id", 0);
        photoUrl = getIntent().getStringExtra("photourl");
        sourceObject = getIntent().getStringExtra("object");
        // A missing or empty photo URL leaves iv_img as laid out. Otherwise Glide loads the URL as
        // a bitmap, with the default head image as placeholder.
        if (!isEmptyString(photoUrl)) {
            Glide.with(this).load(photoUrl).asBitmap().placeholder(R.mipmap.head_img_default).into(iv_img);
        }

        // The dialog is created here because initData registers its listeners on it. addAddTagView
        // puts the button that opens it into flowLayout before any label exists.
        labelDialog = new LableDialog(this);
        addAddTagView();

        // Series names are capped at 20 by this filter, whereas the post text below only warns
        // once it passes its limit.
        et_series.setFilters(new InputFilter[]{InputFilterUtil.lengthFilter(this, et_series, 20)});
    }

    /**
     * Builds the add-tag button from the tag icon; tapping it opens labelDialog. refreshLabels
     * re-adds this button after clearing and keeps it as the last child.
     */
    private void addAddTagView() {
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setClickable(true);
        textView.setBackgroundResource(R.mipmap.icon_pubish_tag);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                labelDialog.show();
            }
        });
        flowLayout.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void initData() {
        // One shared listener, onClick, dispatches on the view id for all of these views.
        setClickListeners(this, tv_public, tv_back, tv_replace, tv_choice_goods_type,
                tv_choice_goods_sign, lly_add_goods, tv_goods_ok);

        et_article_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit re-evaluates whether publishing is allowed, because empty text
                // disables it.
                updatePublishState();

                int length = s.length();
                // The text is never cut. Each edit that leaves 300 or more characters shows a
                // warning toast, and the counter then reads, for example, 300/300 or 305/300.
                if (length > 299) {
                    ToastUtils.showToast(SendPoPhotoActivity.this, "超过限制字数啦");
                }
                tv_words_num.setText(length + "/300");
            }
        });

        labelDialog.setSubmitListener(new LableDialog.OnSubmitListener() {
            @Override
            public void onSubmit() {
                // The dialog's submit action opens the recommended-label screen. Its pick returns
                // under labelRequestCode and is added to the dialog as a selected tag.
                SendPoPhotoActivity.this.startActivityForResult(
                        new Intent(SendPoPhotoActivity.this, RecommendLableActivity.class), labelRequestCode);
            }
        });

        labelDialog.setLabelsListener(new LableDialog.OnLabelsListener() {
            @Override
            public void onLabelsSelected(ArrayList<String> lists) {
                LogUtils.log("-----choiceLists---" + lists.size() + "--totalLists--" + allLabels.size());
                // The labels chosen in the dialog are merged into labels and the chips are
                // rebuilt.
                refreshLabels(lists);
            }
        });
    }

    /**
     * Merges the new labels into labels, drops duplicates through a HashSet, then rebuilds every
     * chip. For example, labels [a] plus lists [a, b] gives the two labels a and b, in the set's
     * iteration order rather than the order they were selected. A null or empty list just rebuilds
     * the chips from the current labels.
     */
    private void refreshLabels(ArrayList<String> lists) {
        if (lists != null && lists.size() > 0) {
            for (int i = 0; i < lists.size(); i++) {
                String str = lists.get(i);
                labels.add(str);
            }
        }

        HashSet<String> hashSet = new HashSet<>(labels);
        labels = new ArrayList<>(hashSet);

        // Chips are rebuilt from scratch each time, so the add-tag button is re-added first.
        flowLayout.clearTags();
        addAddTagView();
        for (int i = 0; i < labels.size(); i++) {
            // Each chip is inserted at childCount - 1, just before the current last child. The
            // add-tag button added above therefore stays at the end, with the chips in list order
            // in front of it.
            int childCount = flowLayout.getChildCount();
            final TextView textView = new TextView(this);
            textView.setText(labels.get(i));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, flowLayout.dpToPx(14));
            textView.setGravity(Gravity.LEFT);
            textView.setPadding(0, 0, flowLayout.dpToPx(60), 0);
            textView.setClickable(true);
            textView.setBackgroundResource(R.drawable.icon_lable_bg);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap removes the chip and its text from labels, which disables publishing
                    // when the last label goes.
                    flowLayout.removeView(textView);
                    String content = textView.getText().toString();
                    removeLabel(content);

                    updatePublishState();
                }
            });
            flowLayout.addView(textView, childCount - 1, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        updatePublishState();
    }

    /**
     * Removes entries equal to str from labels. After refreshLabels each text appears only once,
     * so at most one entry matches. str must be non-null whenever labels has entries.
     */
    public void removeLabel(String str) {
        if (labels != null && labels.size() > 0) {
            for (int i = 0; i < labels.size(); i++) {
                String content = labels.get(i);
                if (str.equals(content)) {
                    labels.remove(i);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                confirmExit();
                break;
            //添加商品标签
            case R.id.lly_add_goods:
                // Toggles the product form open or closed and flips the arrow icon to match.
                if (lly_goods_view.getVisibility() == View.GONE) {
                    lly_goods_view.setVisibility(View.VISIBLE);
                    iv_arrow.setImageResource(R.mipmap.icon_top);
                } else {
                    lly_goods_view.setVisibility(View.GONE);
                    iv_arrow.setImageResource(R.mipmap.icon_bottom);
                }
                break;
            //选择商品类目
            case R.id.tv_choice_goods_type:
                startActivityForResult(new Intent(SendPoPhotoActivity.this,
                        ChoiceTypeActivity.class), typeRequestCode);
                break;
            case R.id.tv_choice_goods_sign:
                // Brands are listed per category, so the brand picker needs a chosen categoryId,
                // which it receives as the "category_id" extra.
                if (categoryId == 0) {
                    ToastUtils.showToast(SendPoPhotoActivity.this, "请先选择产品类目");
                } else {
                    Intent intent = new Intent(SendPoPhotoActivity.this, ChoiceBrandActivity.class);
                    intent.putExtra("category_id", categoryId);
                    startActivityForResult(intent, brandRequestCode);
                }
                break;
            //添加完成
            case R.id.tv_goods_ok:
                // An entry needs a category, a brand text that is neither empty nor still the
                // placeholder written on reset, and a series name. The first two checks share one
                // toast and the series check has its own.
                if (categoryId == 0 || isEmptyString(tv_choice_goods_type.getText().toString())
                        || isEmptyString(tv_choice_goods_sign.getText().toString())
                        || "选择品牌".equals(tv_choice_goods_sign.getText().toString())) {
                    ToastUtils.showToast(SendPoPhotoActivity.this, "请输入产品信息");
                } else if (isEmptyString(et_series.getText().toString())) {
                    ToastUtils.showToast(SendPoPhotoActivity.this, "请输入产品系列名称");
                } else {
                    // With ten entries already stored, the form is reset and closed and nothing is
                    // added, which caps goods at ten. For example, an eleventh add attempt only
                    // shows the limit toast.
                    if (goods.size() >= 10) {
                        tv_goods_msg.setText("继续添加产品");
                        lly_goods_view.setVisibility(View.GONE);
                        iv_arrow.setImageResource(R.mipmap.icon_bottom);

                        tv_choice_goods_type.setText("选择类目");
                        tv_choice_goods_sign.setText("选择品牌");
                        et_series.setText("");
                        et_series.setHint("请输入产品系列名称");
                        categoryId = 0;
                        ToastUtils.showToast(SendPoPhotoActivity.this, "最多选择10个产品标签");
                        return;
                    }

                    // An entry with the same category id, brand id and series text as a stored one
                    // is rejected, and the form stays filled.
                    if (goods != null && goods.size() > 0) {
                        for (int i = 0; i < goods.size(); i++) {
                            if (categoryId == goods.get(i).getCategory_id()
                                    && brandId == goods.get(i).getBrand_id()
                                    && et_series.getText().toString().equals(goods.get(i).getBrand_series())) {
                                ToastUtils.showToast(SendPoPhotoActivity.this, "已添加过相同的产品标签");
                                return;
                            }
                        }
                    }
                    // The entry keeps both the shown names and the ids; the names later form its
                    // display key.
                    GoodsBean bean = new GoodsBean();
                    bean.setGoods_category(tv_choice_goods_type.getText().toString());
                    bean.setGoods_brand(tv_choice_goods_sign.getText().toString());
                    bean.setBrand_series(et_series.getText().toString());
                    bean.setCategory_id(categoryId);
                    bean.setBrand_id(brandId);
                    this.goods.add(bean);

                    // After an add, the chips are rebuilt and the form returns to its placeholders
                    // with categoryId at 0, so the next entry starts again from a category.
                    refreshGoodsKeys();
                    tv_goods_msg.setText("继续添加产品");
                    lly_goods_view.setVisibility(View.GONE);
                    iv_arrow.setImageResource(R.mipmap.icon_bottom);

                    tv_choice_goods_type.setText("选择类目");
                    tv_choice_goods_sign.setText("选择品牌");
                    et_series.setText("");
                    et_series.setHint("请输入产品系列名称");
                    categoryId = 0;
                }
                break;
            //更换图片
            case R.id.tv_replace:
                ChoicePhotoTypeActivity.startForResult(this, true);
                break;
            case R.id.tv_public:
                // Publishing runs only while tv_public is selected, which requires text, a source
                // object and at least one label. The loading overlay cannot be cancelled and is
                // hidden again by onPublishSuccess or showError.
                if (tv_public.isSelected()) {
                    showLoading2("loading", false);
                    String content = et_article_content.getText().toString();
                    presenter.publish(topicId, content, sourceObject, labels, goods);
                }
                break;
        }

    }

    /**
     * Rebuilds goodsKeys from goods in order, one key per entry. For example, brand "B", series
     * "S" and category "C" give the key "BSC", so two entries with equal concatenations share a
     * key.
     */
    private void refreshGoodsKeys() {
        flow_layout_goods.clearTags();
        flow_layout_goods.setShowGoodsRightDrawable(true);
        goodsKeys.clear();
        if (goods != null && goods.size() > 0) {
            for (int i = 0; i < goods.size(); i++) {
                String key = goods.get(i).getGoods_brand() + goods.get(i).getBrand_series()
                        + goods.get(i).getGoods_category();
                goodsKeys.add(key);
            }
        }
        refreshGoodsView();
    }

    /**
     * Redraws the product chips from goodsKeys and handles their removal. When a chip is removed,
     * matching entries are taken out of both goodsKeys and goods, and the view redraws itself from
     * the shorter list.
     */
    public void refreshGoodsView() {
        flow_layout_goods.clearTags();
        flow_layout_goods.setShowGoodsRightDrawable(true);
        flow_layout_goods.setTags(goodsKeys, new FlowLayout.OnGoodsRemoveListener() {
            @Override
            public void onRemove(String key, int position) {
                for (int j = 0; j < goodsKeys.size(); j++) {
                    if (key.equals(goodsKeys.get(j))) {
                        goodsKeys.remove(j);
                    }
                }
                if (goods.size() > 0) {
                    for (int j = 0; j < goods.size(); j++) {
                        String goodsKey = goods.get(j).getGoods_brand() + goods.get(j).getBrand_series()
                                + goods.get(j).getGoods_category();
                        if (key.equals(goodsKey)) {
                            goods.remove(j);
                        }
                    }
                }
                refreshGoodsView();
            }
        });


        // With no product chips left, the form returns to its first-use state: the initial
        // add-product text, closed, with placeholders and categoryId 0.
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

    /**
     * Asks before leaving. Cancel closes the dialog, hides the keyboard and finishes the screen;
     * confirm only closes the dialog and stays in the editor.
     */
    public void confirmExit() {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. For OK results, data and its extras are read without a
        // null check, so each child screen must return extras.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case labelRequestCode:
                    String name = data.getExtras().getString("name");
                    if (!isEmptyString(name)) {
                        LogUtils.log("----name---" + name);
                        labelDialog.addSelectedTag(name);
                    }
                    break;
                case typeRequestCode:
                    String type = data.getExtras().getString("type");
                    // A new category resets the brand text to its placeholder, so the add button
                    // rejects the entry until a brand is picked for this category.
                    categoryId = data.getExtras().getInt("category_id");
                    tv_choice_goods_type.setText(type);
                    tv_choice_goods_sign.setText("选择品牌");
                    break;
                case brandRequestCode:
                    String brandName = data.getExtras().getString("brandName");
                    brandId = data.getExtras().getInt("brand_id");
                    tv_choice_goods_sign.setText(brandName);
                    break;
                // Request code 0x42 returns a "content" string that is added to the dialog as a
                // selected tag, without the empty check used for labelRequestCode.
                case 0x42:
                    String content = data.getExtras().getString("content");
                    LogUtils.log("---content---" + content);
                    labelDialog.addSelectedTag(content);
                    break;
                // Request code 4 replaces the photo and source object, then re-checks the publish
                // state because sourceObject is one of its conditions.
                case 4:
                    photoUrl = data.getExtras().getString("photourl");
                    sourceObject = data.getExtras().getString("object");
                    Glide.with(this).load(photoUrl).asBitmap().placeholder(R.mipmap.head_img_default).into(iv_img);
                    updatePublishState();
                    break;
            }
        }
    }

    /**
     * The selected state of tv_public is the publish gate that onClick reads: non-empty text,
     * non-empty sourceObject and at least one label. For example, text and labels with no source
     * object leave it unselected.
     */
    public void updatePublishState() {
        String content = et_article_content.getText().toString();
        boolean bl = !isEmptyString(content)
                && !isEmptyString(sourceObject)
                && labels.size() > 0;
        if (bl) {
            tv_public.setSelected(true);
        } else {
            tv_public.setSelected(false);
        }
    }

    public void showLoading2(String msg, boolean cancelable) {
        showLoading(msg, cancelable);
    }

    @Override
    public void showError(int requestId, String msg, int errorCode) {
        hideLoading();
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void onPublishSuccess() {
        hideLoading();
        ToastUtils.showToast(this, "发布成功!");
        startActivity(new Intent(this, MyPoPhotoActivity.class));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key shows the exit dialog and is used up by it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Clears the view fields set by bind before the base teardown runs.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
