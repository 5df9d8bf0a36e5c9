/*
 * Presents a publish menu with answer, short video, photo set and diary entries, and opens the
 * matching composing screen for one targetId. The constructor stores the target and inflates the
 * layout. initViews binds five clickable views to onClick and sets the window animation and width.
 * A tap on the video, answer or diary entry starts SendVideoActivity, SendAnswersActivity or
 * SendDiaryActivity with the dialog's context and targetId, then dismisses. The photo set entry
 * and the close button only dismiss.
 */
package com.dorsaren.zhier.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsaren.zhier.R;
import com.dorsaren.zhier.ui.activity.dync.answers.SendAnswersActivity;
import com.dorsaren.zhier.ui.activity.dync.diary.SendDiaryActivity;
import com.dorsaren.zhier.ui.activity.dync.video.SendVideoActivity;
import com.dorsaren.zhier.utils.PrefUtils;

/**
 * Desc:发布对话框Dialog（动一动发布）
 */
public class PublishDialog implements View.OnClickListener {
    private Context context;
    private Dialog dialog;

    /**
     * Passed unchanged to every composing screen started from onClick.
     */
    private int targetId;

    private View contentView;//载入的布局
    private ImageView closeButton;//关闭按钮
    private RelativeLayout answerLayout;//答题布局
    private RelativeLayout videoLayout;//短视频布局
    private TextView videoMsgText;//短视频布局消息
    private RelativeLayout photoLayout;//套图布局
    private RelativeLayout logLayout;//日志布局

    public PublishDialog(Context context, int targetId) {
        this.context = context;
        this.targetId = targetId;
        contentView = LayoutInflater.from(this.context).inflate(
                R.layout.dialog_publish_dysn, null);
        initViews();
    }


    private void initViews() {
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(contentView);

        closeButton = (ImageView) contentView.findViewById(R.id.iv_close);
        answerLayout = (RelativeLayout) contentView.findViewById(R.id.rly_answer);
        videoLayout = (RelativeLayout) contentView.findViewById(R.id.rly_video);
        videoMsgText = (TextView) contentView.findViewById(R.id.tv_video_msg);
        photoLayout = (RelativeLayout) contentView.findViewById(R.id.rly_po_photo);
        logLayout = (RelativeLayout) contentView.findViewById(R.id.rly_log);


        closeButton.setOnClickListener(this);
        answerLayout.setOnClickListener(this);
        videoLayout.setOnClickListener(this);
        photoLayout.setOnClickListener(this);
        logLayout.setOnClickListener(this);

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.sharedialogWindowAnim); // 添加动画
        WindowManager.LayoutParams wl = window.getAttributes();
        // The width comes from PrefUtils.getWidth2() and is written into the window's attributes
        // object.
        wl.width = PrefUtils.getWidth2();
        // Tapping outside does not close this dialog, so the close button or an entry tap is the
        // way out.
        dialog.setCanceledOnTouchOutside(false);
    }


    public void show() {
        // Skips showing when the context is an Activity that is already finishing; other contexts
        // show normally.
        if (dialog != null && !(context instanceof Activity && ((Activity) context).isFinishing())) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {

        // Each id maps to one action, and taps on any other view fall through to default and do
        // nothing.
        switch (view.getId()) {
            //关闭按钮
            case R.id.iv_close:
                dismiss();
                break;
            //短视频布局
            case R.id.rly_video:
                // The screen is started before dismiss, while the context is still in use by the
                // dialog.
                SendVideoActivity.start(context,targetId);
                dismiss();
                break;
            //答题布局
            case R.id.rly_answer:
                SendAnswersActivity.start(context,targetId);
                dismiss();
                break;
            //套图布局
            case R.id.rly_po_photo:
                dismiss();
                break;
            //日志布局
            case R.id.rly_log:
                SendDiaryActivity.start(context,targetId);
                dismiss();
                break;
            default:
                break;
        }

    }
}
