// Stand-in for Matisse's GlideEngine (com.zhihu.matisse.engine.impl, not served by any registry
// here): the thumbnail loader the caller hands to the gallery. The stand-in gallery
// (MatisseActivity) leaves thumbnails to the system's picker, so it has nothing to do.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
