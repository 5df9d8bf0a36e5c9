/*
 * Full-screen dialog that offers four publish entries (diary, photo, video, question) and launches
 * the matching screen with the type given at construction. show() refreshes the video icon, then
 * staggers the entries in with delays posted on one Handler. Tapping the background or pressing a
 * key runs hideAnimation, which staggers them out and dismisses after 400 ms. The video entry
 * works only when the current user's master value is COMMON or OFFICIAL; other users see a gray
 * icon and get a toast. The type value is not interpreted here, only passed on.
 */
package com.dorsaren.zhier.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.alertview.AlertView;
import com.dorsaren.zhier.R;
import com.dorsaren.zhier.base.UserPrefs;
import com.dorsaren.zhier.ui.activity.dync.answers.SendAnswersActivity;
import com.dorsaren.zhier.ui.activity.dync.diary.SendDiaryActivity;
import com.dorsaren.zhier.ui.activity.dync.video.SendVideoActivity;
import com.dorsaren.zhier.ui.activity.userinfo.ChoicePhotoTypeActivity;
import com.dorsaren.zhier.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 发布动态 Dialog
 */
public class PublishDialog extends Dialog {

    private RelativeLayout mainLayout;

    private LinearLayout diaryLayout;
    private LinearLayout photoLayout;
    private LinearLayout videoLayout;
    private LinearLayout answerLayout;
    private ImageView thirdVideoTextView;
    private AlertView alertView;

    /**
     * Passed unchanged to whichever publish screen is launched.
     */
    private int type;
    private Context context;
    /**
     * Created in initViews on the constructing thread; all staggered show and hide steps are
     * posted to it.
     */
    private Handler handler = null;

    public PublishDialog(Context context, int type) {
        this(context, R.style.main_publishdialog_style, type);
    }

    /**
     * Private, so callers get the main_publishdialog_style theme through the public constructor.
     */
    private PublishDialog(Context context, int theme, int type) {
        super(context, theme);

        this.type = type;
        this.context = context;
        initViews();
    }

    private void initViews() {

        handler = new Handler();

        // Content is set in the constructor, so the fields below are ready before show().
        super.setContentView(R.layout.main_dialog_publish);

        mainLayout = (RelativeLayout) findViewById(R.id.mainPublish_dialog_rlMain);
        diaryLayout = (LinearLayout) findViewById(R.id.lly_diary);
        photoLayout = (LinearLayout) findViewById(R.id.lly_po_photo);
        videoLayout = (LinearLayout) findViewById(R.id.lly_video);
        answerLayout = (LinearLayout) findViewById(R.id.lly_answer);
        thirdVideoTextView = (ImageView) findViewById(R.id.iv_video);
        // Same COMMON/OFFICIAL rule as the video click handler; show() repeats it because the
        // dialog can outlive a change of user.
        String master = UserPrefs.getInstance().getUser().getMaster();
        if (master.equals("COMMON") || master.equals("OFFICIAL")) {
            thirdVideoTextView.setImageResource(R.mipmap.icon_send_video);
        } else
            thirdVideoTextView.setImageResource(R.mipmap.icon_send_video_gray);

        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAnimation();
            }
        });

        diaryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "publish_article");
                SendDiaryActivity.start(context, type);
                dismiss();
            }
        });

        photoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ChoicePhotoTypeActivity.startForTopic(context, type);
            }
        });
        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-read on each click rather than taken from construction; users who don't
                // qualify get a toast, and the dialog still closes.
                String master = UserPrefs.getInstance().getUser().getMaster();
                if (master.equals("COMMON") || master.equals("OFFICIAL")) {
                    MobclickAgent.onEvent(context, "publish_video");
                    SendVideoActivity.start(context, type);
                } else
                    ToastUtils.showToast(context, "达人才可以发视频哦～");
                dismiss();
            }
        });

        answerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "publish_ask");
                SendAnswersActivity.start(context, type);
                dismiss();
            }
        });
    }

    /**
     * All four entries are hidden first so each appears only when its own animation starts: photo
     * at once, then diary at 100 ms, answer at 200 ms and video at 300 ms.
     */
    private void showAnimation() {
        diaryLayout.setVisibility(View.INVISIBLE);
        photoLayout.setVisibility(View.INVISIBLE);
        videoLayout.setVisibility(View.INVISIBLE);
        answerLayout.setVisibility(View.INVISIBLE);


        mainLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.mainactivity_fade_in));
        photoLayout.setVisibility(View.VISIBLE);
        photoLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.mainactivity_push_bottom_in));

        handler.postDelayed(new Runnable() {
            public void run() {
                diaryLayout.setVisibility(View.VISIBLE);
                diaryLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.mainactivity_push_bottom_in));
            }
        }, 100);

        handler.postDelayed(new Runnable() {
            public void run() {
                answerLayout.setVisibility(View.VISIBLE);
                answerLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.mainactivity_push_bottom_in));
            }
        }, 200);

        handler.postDelayed(new Runnable() {
            public void run() {
                videoLayout.setVisibility(View.VISIBLE);
                videoLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.mainactivity_push_bottom_in));
            }
        }, 300);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isShowing()) {
            hideAnimation();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * The 400 ms dismiss delay outlasts the last staggered start at 150 ms, leaving 250 ms for
     * that exit animation before the window goes away.
     */
    private void hideAnimation() {

        mainLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.mainactivity_fade_out));
        handler.postDelayed(new Runnable() {
            public void run() {
                dismiss();
            }
        }, 400);

        // Photo leaves first, then diary, answer and video follow in 50 ms steps.
        photoLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.mainactivity_push_bottom_out));
        photoLayout.setVisibility(View.INVISIBLE);

        handler.postDelayed(new Runnable() {
            public void run() {
                diaryLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.mainactivity_push_bottom_out));
                diaryLayout.setVisibility(View.INVISIBLE);
            }
        }, 50);
        handler.postDelayed(new Runnable() {
            public void run() {
                answerLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.mainactivity_push_bottom_out));
                answerLayout.setVisibility(View.INVISIBLE);
            }
        }, 100);


        handler.postDelayed(new Runnable() {
            public void run() {
                videoLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.mainactivity_push_bottom_out));
                videoLayout.setVisibility(View.INVISIBLE);
            }
        }, 150);
    }

    @Override
    public void show() {
        // On first use super.show() creates the window, running onCreate, before the icon refresh
        // and entry animation; the icon is re-checked because the user's master value may have
        // changed since construction.
        super.show();
        String master = UserPrefs.getInstance().getUser().getMaster();
        if (master.equals("COMMON") || master.equals("OFFICIAL")) {
            thirdVideoTextView.setImageResource(R.mipmap.icon_send_video);
        } else thirdVideoTextView.setImageResource(R.mipmap.icon_send_video_gray);
        showAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // MATCH_PARENT in both directions lets the root layout, whose click starts hideAnimation,
        // cover the whole screen.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }
}
