// Stand-in for JCVideoPlayerManager (fm.jiecao.jcvideoplayer_lib, not served by any registry here):
// the player now showing. The stand-in starts no player (see JCVideoPlayer), so there is none.
package fm.jiecao.jcvideoplayer_lib;

public class JCVideoPlayerManager {
    private static JCVideoPlayer currentJcvd;

    public static JCVideoPlayer getCurrentJcvd() {
        return currentJcvd;
    }
}
