// Stand-in for PhotoPicker's Awen (com.awen.photo, not served by any registry here): the library's
// set-up at application start. The stand-in viewer (PhotoPagerConfig) loads images through Glide,
// which needs no set-up, so there is nothing to do here.
package com.awen.photo;

import android.content.Context;

public class Awen {
    public static void init(Context context) {
    }
}
