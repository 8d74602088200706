// Stand-in for the Umeng social SDK's com.umeng.socialize.bean.SHARE_MEDIA, which no registry serves.
package com.umeng.socialize.bean;

/**
 * The Umeng enum has many more platforms; only these three exist in this stub.
 */
public enum SHARE_MEDIA {
    QQ, WEIXIN, SINA
}
