package com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.EmojiPackage;

/**
 * The built-in package that every keyboard starts with: the unicode emoji tab (isDefaultPackage
 * "0"), one per language.
 */
public class PresetPackages {

    public static EmojiPackage getDefaultPackage() {
        return create("bqmm_preset_default", "默认");
    }

    public static EmojiPackage getEnglishPackage() {
        return create("bqmm_preset_default_en", "Default");
    }

    private static EmojiPackage create(String guid, String name) {
        EmojiPackage preset = new EmojiPackage();
        preset.setGuid(guid);
        preset.setName(name);
        preset.setIsDefaultPackage("0");
        preset.setTab_type("2");
        preset.setIs_emoji(true);
        preset.setIshaddown(true);
        preset.setDownstate("1");
        return preset;
    }
}
