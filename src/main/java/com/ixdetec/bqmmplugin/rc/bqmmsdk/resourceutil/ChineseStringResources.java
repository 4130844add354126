/*
 * Fills every text field inherited from StringResources with Chinese text in the constructor, so
 * an instance is ready as soon as it is built. ResourceStrings picks it for the "Chinese" setting
 * and for any unknown or missing one.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.resourceutil;

public class ChineseStringResources extends StringResources {
    public ChineseStringResources() {
        loadFailed = "页面加载失败，请检查网络后重试";
        reload = "重新加载";
        clickToRefresh = "点击刷新";
        stickerPackInfoFailed = "获取表情包信息失败";
        keyboardInitFailed = "表情键盘初始化失败，请检查网络后重试";
        noDataRetry = "糟糕，取不到数据勒，点击重试下吧~";
        loading = "加载中…";
        checkNetwork = "请检查您的网络连接";
        download = "下载";
        // Same literal as in the English set; only text that differs by language changes between
        // the two.
        zeroPercent = "0 %";
        downloading = "下载中";
        downloadComplete = "下载完成";
        downloaded = "已下载";
        downloadedStickers = "已下载表情";
        favoriteStickers = "我收藏的表情";
        downloadedStickerList = "表情下载列表";
        remove = "移除";
        longPressPreview = "长按表情可预览";
        copyright = "Copyright © Acme Stickers";
        serviceTerms = "服务声明";
        stickerStore = "表情商店";
        myStickers = "我的表情";
        stickerMM = "Acme Stickers";
        sort = "排序";
        done = "完成";
        dragToSort = "拖动调整表情在键盘中的顺序";
        deleting = "删除中...";
        noDownloadedStickers = "未下载表情";
    }
}
