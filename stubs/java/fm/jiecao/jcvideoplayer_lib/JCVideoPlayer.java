// Stand-in for JCVideoPlayer (fm.jiecao.jcvideoplayer_lib, not served by any registry here). No
// video is played here: starting the full-screen player starts nothing, so there is never a player
// for the back key to leave.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class JCVideoPlayer extends FrameLayout {
    public JCVideoPlayer(Context context) {
        super(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Would open a full-screen player of the given class for the url; the stand-in starts nothing. */
    public static void startFullscreen(Context context, Class playerClass, String url, Object... objects) {
    }

    /** Leaves the full-screen player if one is open; the stand-in never opens one. */
    public static boolean backPress() {
        return JCVideoPlayerManager.getCurrentJcvd() != null;
    }
}
