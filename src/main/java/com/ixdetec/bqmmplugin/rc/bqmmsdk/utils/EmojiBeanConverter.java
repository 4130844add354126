/*
 * Copies API model objects (ad banners, emoticon packages, package categories and emoticons) into
 * the SDK's own bean classes, field by field. Conversion cascades downward: a banner or category
 * converts its package list, each package converts its emoticon list, and each emoticon becomes an
 * Emoji. The Context is used only when a package is flagged as default, to build a local file path
 * for its chat icon. Null lists of packages or emoticons come back as null rather than as empty
 * lists.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.utils;

import android.content.Context;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.FileUtils;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.AdBannerInfoBean;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.PackageCategoryBean;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.modelinfos.AdBannerInfo;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.modelinfos.Emoticon;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.modelinfos.EmoticonPackage;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.modelinfos.PackageCategory;

import java.util.ArrayList;
import java.util.List;

public class EmojiBeanConverter {

    /**
     * The banner's packages go through the two-argument toEmojiPackages, so every package in a
     * banner is converted with isDefaultPackage set to true.
     */
    public static AdBannerInfoBean toAdBannerBean(Context mContext, AdBannerInfo args) {
        AdBannerInfoBean adBannerBean = new AdBannerInfoBean();
        adBannerBean.setGuid(args.getGuid());
        adBannerBean.setBannerName(args.getBannerName());
        adBannerBean.setCodeField(args.getCodeField());
        adBannerBean.setCreatetime(args.getCreatetime());
        adBannerBean.setUpdatetime(args.getUpdatetime());
        adBannerBean.setActive(args.getIsActive());
        adBannerBean.setEmojiPackages(toEmojiPackages(mContext, args.getEmoticionPackages()));

        return adBannerBean;
    }

    public static Emoji toEmoji(Emoticon emoticon) {
        Emoji emoji = new Emoji();
        emoji.setGuid(emoticon.getGuid());
        emoji.setEmoCode(emoticon.getEmoCode());
        // The emoticon text is trimmed, so getEmoText must be non-null; a value such as " smile "
        // is stored as "smile".
        emoji.setEmoText(emoticon.getEmoText().trim());
        emoji.setMainImage(emoticon.getMainImage());
        emoji.setThumbail(emoticon.getThumbail());
        // The package id is copied only when present; a null id leaves whatever value the new
        // Emoji already holds.
        if (emoticon.getPackage_id() != null) {
            emoji.setPackageId(emoticon.getPackage_id());
        }
        emoji.setIsEmoji(emoticon.getIsEmoji());
        return emoji;
    }

    public static EmojiPackage toEmojiPackage(Context mContext, EmoticonPackage args, boolean isDefaultPackage) {
        EmojiPackage emojiPackage = new EmojiPackage();
        emojiPackage.setAuthor(args.getAuthor());
        emojiPackage.setBanner(args.getBanner());
        emojiPackage.setChatIcon(args.getChatIcon());
        // Only default packages get a local chat-icon path. It is built from the package guid,
        // with an empty name and 0 as the last argument to FileUtils.getEmojiFilePath.
        if (isDefaultPackage) {
            emojiPackage.setPathofchatIcon(FileUtils.getEmojiFilePath(mContext, args.getGuid(), "", 0));
        }
        emojiPackage.setCopyright(args.getCopyright());
        emojiPackage.setCover(args.getCover());
        emojiPackage.setCreatetime(args.getCreatetime());
        emojiPackage.setDisplayOrder(args.getDisplayOrder());
        emojiPackage.setGuid(args.getGuid());
        emojiPackage.setIntro(args.getIntro());
        emojiPackage.setName(args.getName());
        emojiPackage.setType(args.getType());
        emojiPackage.setUpdatetime(args.getUpdatetime());
        // Ishaddown mirrors the isDefaultPackage flag, while setIsDefaultPackage below receives
        // "1" whatever that flag is.
        emojiPackage.setIshaddown(isDefaultPackage);
        emojiPackage.setIsDefaultPackage("1");
        emojiPackage.setPromotion(args.getPromotion());
        emojiPackage.setIs_emoji(args.getIs_emoji());
        emojiPackage.setRecommend_pic(args.getRecommend_pic());
        emojiPackage.setPreload(args.getPreload());
        emojiPackage.setEmojis(toEmojis(args.getEmoticions()));

        return emojiPackage;
    }

    public static PackageCategoryBean toCategoryBean(Context mContext, PackageCategory args) {
        PackageCategoryBean categoryBean = new PackageCategoryBean();
        categoryBean.setGuid(args.getGuid());
        categoryBean.setCategoryName(args.getCategoryName());
        categoryBean.setCodeField(args.getCodeField());
        categoryBean.setActive(args.getIsActive());
        // Category packages, like banner packages, are converted as default packages through the
        // two-argument overload.
        categoryBean.setEmojiPackages(toEmojiPackages(mContext, args.getEmoticonPackages()));

        return categoryBean;
    }

    /**
     * Defaults isDefaultPackage to true.
     */
    public static List<EmojiPackage> toEmojiPackages(Context mContext, List<EmoticonPackage> args) {
        return toEmojiPackages(mContext, args, true);
    }

    /**
     * The boxed flag is unboxed when it is passed to toEmojiPackage, so it must be non-null. The
     * result keeps the input order.
     */
    public static List<EmojiPackage> toEmojiPackages(Context mContext, List<EmoticonPackage> args, Boolean isDefaultPackage) {
        if (args == null) {
            return null;
        }

        List<EmojiPackage> result = new ArrayList<>();
        for (int i = 0; i < args.size(); i ++) {
            result.add(toEmojiPackage(mContext, args.get(i), isDefaultPackage));
        }
        return result;
    }

    public static List<Emoji> toEmojis(List<Emoticon> args) {
        if (args == null) {
            return null;
        }

        List<Emoji> result = new ArrayList<>();
        for (int i = 0; i < args.size(); i++) {
            result.add(toEmoji(args.get(i)));
        }
        return result;
    }

    /**
     * Unlike the other list converters this has no null check, so args must be non-null; an empty
     * list yields an empty result.
     */
    public static List<PackageCategoryBean> toCategoryBeans(Context mContext, List<PackageCategory> args) {
        List<PackageCategoryBean> result = new ArrayList<>();
        for (int i = 0; i < args.size(); i++) {
            result.add(toCategoryBean(mContext, args.get(i)));
        }
        return result;
    }
}
