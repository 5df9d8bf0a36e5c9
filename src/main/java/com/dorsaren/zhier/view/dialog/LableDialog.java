/*
 * Lets the user pick up to ten tags from a list of hot tags fetched from the server, then hands
 * the picks to an OnLabelsListener. Construction inflates the layout, wires the buttons and starts
 * the fetch. When the response arrives, the tags plus a trailing "更多标签" entry fill the upper
 * FlowLayout on the UI thread. Tapping a hot tag copies it into selectedLabels, which the lower
 * FlowLayout mirrors and from which a tap removes it. show() clears the selection each time, and
 * the publish button passes it on.
 */
package com.dorsaren.zhier.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorsaren.zhier.R;
import com.dorsaren.zhier.callback.SimpleCallback;
import com.dorsaren.zhier.model.TagBean;
import com.dorsaren.zhier.network.NetworkConstant;
import com.dorsaren.zhier.ui.activity.userinfo.InputActivity;
import com.dorsaren.zhier.utils.HttpClientHolder;
import com.dorsaren.zhier.utils.LogUtils;
import com.dorsaren.zhier.utils.PrefUtils;
import com.dorsaren.zhier.utils.SignUtils;
import com.dorsaren.zhier.utils.ToastUtils;
import com.dorsaren.zhier.view.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择标签的dialog
 */
public class LableDialog implements View.OnClickListener {
    private Context           context;
    private View              view;
    private Dialog            dialog;
    private TextView publicButton;
    private TextView addLabelView;
    private TextView inputView;
    private FlowLayout flowLayout;
    private FlowLayout choiceFlowLayout;
    /**
     * Names shown in the upper row, in the same order as tags, so after a load the last entry is
     * the appended "更多标签" item.
     */
    private ArrayList<String> labelNames = new ArrayList<>();
    /**
     * addSelectedTag keeps this list free of duplicates and at most ten entries long.
     */
    private ArrayList<String> selectedLabels = new ArrayList<>();

    private List<TagBean> tags;
    private OnSubmitListener submitListener;
    private OnLabelsListener labelsListener;

    public void setSubmitListener(OnSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public void setLabelsListener(OnLabelsListener labelsListener) {
        this.labelsListener = labelsListener;
    }

    public LableDialog(Context context) {
        this.context = context;
        view = LayoutInflater.from(this.context).inflate(R.layout.dialog_lable, null);
        initView();
    }

    private void initView() {
        dialog = new Dialog(context,R.style.dialog);
        dialog.setContentView(view);

        publicButton = (TextView) view.findViewById(R.id.tv_public);
        addLabelView = (TextView) view.findViewById(R.id.tv_add_lable);
        inputView = (TextView) view.findViewById(R.id.et_input);
        flowLayout = (FlowLayout) view.findViewById(R.id.flow_layout);
        choiceFlowLayout = (FlowLayout) view.findViewById(R.id.choice_flow_layout);
        // Tapping this view closes the dialog without reporting anything.
        View fatherView = view.findViewById(R.id.v_father);

        publicButton.setOnClickListener(this);
        addLabelView.setOnClickListener(this);
        inputView.setOnClickListener(this);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.sharedialogWindowAnim);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = PrefUtils.getWidth2();
        dialog.setCanceledOnTouchOutside(false);

        fatherView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {dismiss();
            }
        });

        // The hot tags are requested once, at construction; show() does not reload them.
        loadHotTags();

    }

    private void loadHotTags() {
        Map<String, String > params = new HashMap<>();
        String time = PrefUtils.getServerTime();
        params.put("time",time);
        // The signature covers only the time parameter, and the same time and sign values are
        // appended to the URL, giving BASE_URL + "app/v1/tag/hot?time=<time>&sign=<sign>".
        String sign = SignUtils.sign(params);
        StringBuffer urlBuffer = new StringBuffer();
        urlBuffer.append(NetworkConstant.BASE_URL);
        urlBuffer.append("app/v1/tag/hot");
        urlBuffer.append("?time=").append(time);
        urlBuffer.append("&sign=").append(sign);
        HttpClientHolder.getInstance().requestUrl(urlBuffer.toString(), new SimpleCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    String tagsStr = object.optString("data");
                    Gson gson = new Gson();
                    // The "data" field is parsed as a JSON array of TagBean. A missing field gives
                    // an empty string, which Gson turns into null, so the null check below skips
                    // the update.
                    tags = gson.fromJson(tagsStr,new TypeToken<ArrayList<TagBean>>(){}.getType());
                    if (tags != null && tags.size() > 0){
                        // 加入更多标签
                        ((Activity )context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                TagBean tagBean = new TagBean();
                                tagBean.setName("更多标签");
                                // Appending here, after a non-empty response, puts the "更多标签"
                                // entry last.
                                tags.add(tags.size(),tagBean);
                                showTags(tags);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        });

    }

    private void showTags(List<TagBean> tags) {
        if (tags != null && tags.size() > 0) {
            for (int i = 0; i < tags.size(); i++) {
                labelNames.add(tags.get(i).getName());
            }
            flowLayout.setTags(labelNames, new FlowLayout.OnGoodsRemoveListener() {
                @Override
                public void onRemove(String goodsName, int position) {
                    LogUtils.log("-----content-----" + goodsName);
                    // The last index is the "更多标签" entry and triggers submitListener, which must
                    // be set. For example, with 5 hot tags labelNames has 6 entries: position 5
                    // calls onSubmit, while positions 0 to 4 select a tag.
                    if (position == labelNames.size()-1) {
                        submitListener.onSubmit();
                    } else {
                        addSelectedTag(goodsName);
                    }
                }
            });
        }
    }

    // 添加一个选中的标签
    public void addSelectedTag(String goodsName) {
        if (selectedLabels.size() > 0) {
            for (int i = 0; i < selectedLabels.size(); i++) {
                // A tag that is already selected is ignored without any message.
                if (goodsName.equals(selectedLabels.get(i))) {
                    return;
                }
            }
        }
        // The eleventh distinct tag is refused with a toast, and the selection keeps its first
        // ten.
        if (selectedLabels.size() >= 10) {
            ToastUtils.showToast(context, "最多选择10个标签");
        } else {
            selectedLabels.add(goodsName);
            showSelectedTags(selectedLabels);
        }
    }


    public void showSelectedTags(ArrayList<String> selectedLabels) {

        // The lower row is cleared and rebuilt from the whole list on every change rather than
        // updated item by item.
        choiceFlowLayout.clearTags();
        choiceFlowLayout.setTags(selectedLabels, new FlowLayout.OnGoodsRemoveListener() {
            @Override
            public void onRemove(String content, int i) {
                // At most one entry matches, because addSelectedTag never stores duplicates.
                for (int j = 0; j < LableDialog.this.selectedLabels.size(); j++) {
                    if (content.equals(LableDialog.this.selectedLabels.get(j))) {
                        LableDialog.this.selectedLabels.remove(j);
                    }
                }
                // 更新布局
                showSelectedTags(LableDialog.this.selectedLabels);

            }
        });
    }

    // 显示dialog
    public void show() {
        if (dialog != null) {
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            // Each opening starts with an empty selection, while the hot tags loaded at
            // construction stay.
            selectedLabels.clear();
            choiceFlowLayout.clearTags();
            dialog.show();
        }
    }


    // 关闭dialog
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_public:
                // Publishing with nothing selected only shows a toast and leaves the dialog open.
                if (selectedLabels.size() == 0) {
                    ToastUtils.showToast(context, "请选择完标签再提交");
                    return;
                }
                // The listener gets the dialog's own selectedLabels list, which the next show()
                // empties. labelsListener must be set before publishing.
                labelsListener.onLabelsSelected(selectedLabels);
                dismiss();
                break;
            case R.id.tv_add_lable:case R.id.et_input:
                // Opens InputActivity for a custom tag while this dialog stays open.
                InputActivity.start(context);
                break;
            default:
                break;
        }
    }

    public interface OnLabelsListener{
        void onLabelsSelected(ArrayList<String> selectedLabels);
    }

    public interface OnSubmitListener{
        void onSubmit();
    };

    public boolean isEmptyText(String text) {
        // Returns true for null, an empty string or the literal text "null".
        return TextUtils.isEmpty(text) || text.equals("null");
    }

}
