// Stand-in for BiliShare's SocializeMedia: the share targets.
package com.bilibili.socialize.share.core;

public enum SocializeMedia { GENERIC, WEIXIN, WEIXIN_MONMENT, SINA, QQ, QZONE, COPY }
