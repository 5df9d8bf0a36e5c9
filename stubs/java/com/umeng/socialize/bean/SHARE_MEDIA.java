// Stand-in for Umeng Social's com.umeng.socialize.bean.SHARE_MEDIA (not served by any registry here):
// the platforms the app signs in with or shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    WEIXIN,
    WEIXIN_CIRCLE,
    SINA
}
