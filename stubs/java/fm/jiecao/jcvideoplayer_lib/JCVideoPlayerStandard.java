// Stand-in for JCVideoPlayerStandard (fm.jiecao.jcvideoplayer_lib, not served by any registry here):
// the standard player; see JCVideoPlayer, it plays nothing.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;

public class JCVideoPlayerStandard extends JCVideoPlayer {
    public JCVideoPlayerStandard(Context context) {
        super(context);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
