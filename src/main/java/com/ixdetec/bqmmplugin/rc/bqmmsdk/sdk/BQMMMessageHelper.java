/*
 * Converts between three forms an emoji message takes. The first is a list of parts mixing plain
 * strings and Emoji objects. The second is a string with codes or names in square brackets. The
 * third is a JSONArray of [content, type] pairs where type "0" marks text, "1" an Emoji whose
 * isEmoji is true, and "2" any other Emoji. getSpannable turns either string or JSON input into
 * the part list, and buildSpannable renders it as text with image spans for emojis found among
 * PackageStore's enabled ones. The JSON readers log a JSONException and return whatever they
 * collected before it.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.BQMMBitmapCache;
import com.ixdetec.bqmmplugin.rc.baseframe.utils.KJLoger;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * SDK提供的工具方法
 */
public class BQMMMessageHelper {

    /**
     * 输入表情消息字符串，返回Spannable
     */
    public static Spannable getSpannable(String emoMessage, int emojiSize) {

        // Parses against enabled emojis only, using whichever parser BQMM currently provides,
        // custom or default.
        List<Emoji> emojis = PackageStore.getInstance().findEnabledEmojis();
        List<Object> msgs = BQMM.getInstance().getMessageParser().parse(emoMessage, emojis);
        return buildSpannable(msgs, emojiSize);
    }

    /**
     * 输入表情消息数据，返回Spannable
     */
    public static Spannable getSpannable(JSONArray messageData, int emojiSize) {
        return buildSpannable(parseMixedMsgData(messageData), emojiSize);
    }

    @SuppressLint("NewApi")
    private static Spannable buildSpannable(List<Object> msgs, int emojiSize) {
        // Fetched again because parts built from JSON carry only a code; the stored copy supplies
        // the thumbnail path.
        List<Emoji> emojis = PackageStore.getInstance().findEnabledEmojis();

        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        for (int i = 0; i < msgs.size(); i++) {
            // Compares the exact class, so only plain Emoji parts are rendered as emojis;
            // everything else is appended through toString.
            if (!msgs.get(i).getClass().equals(Emoji.class)) {
                // String
                spannableBuilder.append(msgs.get(i).toString());
            } else {
                Emoji emoji = (Emoji)msgs.get(i);
                String emoCode = emoji.getEmoCode();
                // The bracketed code is always appended, so an emoji without a stored copy or
                // image still shows as "[code]".
                String emoString = wrapEmojiCode(emoCode);
                spannableBuilder.append(emoString);

                boolean exist = false;
                // A linear search that swaps the part for the stored Emoji with the same code,
                // which has the file paths.
                for (Emoji e : emojis) {
                    if (TextUtils.equals(e.getEmoCode(), emoCode)) {
                        exist = true;
                        emoji = e;
                        break;
                    }
                }

                if (exist) {
                    boolean isPng = emoji.getThumbail().endsWith(".png");
                    // Images are added only for PNG thumbnails or messages of more than ten parts;
                    // for example, in an 11-part message every known emoji gets its thumbnail.
                    if (isPng || msgs.size() > 10) { // png或消息超过10段时显示缩略图
                        Bitmap bitmap = BQMMBitmapCache.decodeSampledBitmapFromFile(emoji.getPathofThumb(), emojiSize, emojiSize);
                        Drawable drawable = new BitmapDrawable(BQMM.getInstance().getApplicationContext().getResources(), bitmap);
                        drawable.setBounds(0, 0, emojiSize, emojiSize);
                        ImageSpan span = new ImageSpan(drawable);
                        // The span covers exactly the bracketed text just appended, from the
                        // builder length minus its length up to the end.
                        spannableBuilder.setSpan(span, spannableBuilder.length() - emoString.length(), spannableBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }

        return spannableBuilder;
    }

    private static String wrapEmojiCode(String emojiKey) {
        return "[" + emojiKey + "]";
    }

    /**
     * 从混合消息字符串中查找方括号内的表情code
     */
    public static List<String> findCodesFromMixedMsg(String mixMsg) {
        List<String> codes = new ArrayList<>();
        // Matches bracketed runs that contain no brackets; for "a[b]c[[d]]" the codes are "b" and
        // "d".
        String patternStr = "\\[([^\\[\\]]+)\\]";
        Pattern p = Pattern.compile(patternStr, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(mixMsg);
        while (m.find()) {
            // Strips the surrounding brackets, giving the same text as the captured group.
            String group = mixMsg.substring(m.start() + 1, m.end() - 1);
            codes.add(group);
        }

        return codes;
    }

    /**
     * 从混合消息中获取Emoji列表
     */
    public static List<String> findEmojiFormMixedMsg(List<Object> msgList) {
        // Returns the codes of the Emoji parts in order, not the Emoji objects themselves.
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < msgList.size(); i++) {
            if (msgList.get(i) instanceof Emoji) {
                codes.add(((Emoji)msgList.get(i)).getEmoCode());
            }

        }
        return codes;
    }

    /**
     * 获取纯表情消息数据
     */
    public static JSONArray getFaceMessageData(Emoji emoji) {
        List<JSONArray> emojiList = new ArrayList<>();
        JSONArray jsonArray = new JSONArray();
        // Always typed "2" regardless of isEmoji, so for code "c" the result is [["c","2"]].
        jsonArray.put(emoji.getEmoCode());
        jsonArray.put("2");
        emojiList.add(jsonArray);

        return new JSONArray(emojiList);
    }

    /**
     * 获取纯表情消息字符串
     */
    public static String getFaceMessageString(Emoji emoji) {
        // Uses the display text, not the code as parseMixedMsgToString does.
        return "[" + emoji.getEmoText() + "]";
    }

    /**
     * 获取混合消息数据
     */
    public static JSONArray getMixedMessageData(List<Object> msgList) {
        List<JSONArray> emojiList = new ArrayList<>();
        String msgType;
        for (int i = 0; i < msgList.size(); i++) {
            JSONArray jsonArray = new JSONArray();
            if (msgList.get(i) instanceof Emoji) {
                jsonArray.put(((Emoji)msgList.get(i)).getEmoCode());
                // For ["hi", an Emoji with code c and isEmoji false], the result is
                // [["hi","0"],["c","2"]].
                if (((Emoji)msgList.get(i)).isEmoji()) {
                    msgType = "1";
                } else {
                    msgType = "2";
                }
                jsonArray.put(msgType);
            } else {
                jsonArray.put(msgList.get(i).toString());
                jsonArray.put("0");
            }
            emojiList.add(jsonArray);
        }

        return new JSONArray(emojiList);
    }

    /**
     * 获取混合消息字符串
     */
    public static String getMixedMessageString(List<Object> msgList) {
        StringBuffer spannable = new StringBuffer();
        for (int i = 0; i < msgList.size(); i++) {
            if (msgList.get(i) instanceof Emoji) {
                spannable.append("[" + ((Emoji)msgList.get(i)).getEmoText() + "]");
            } else {
                spannable.append(msgList.get(i).toString());
            }
        }
        return spannable.toString();
    }

    /**
     * Writes emoji codes in brackets, the form that parseMixedMsg reads back.
     */
    public static String parseMixedMsgToString(List<Object> msgList) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < msgList.size(); i++) {
            if (msgList.get(i) instanceof Emoji) {
                buffer.append("[" + ((Emoji)msgList.get(i)).getEmoCode() + "]");
            } else {
                buffer.append(msgList.get(i).toString());
            }
        }

        return buffer.toString();
    }

    /**
     * 获取混合消息的Emoji列表
     */
    public static List<String> getMsgEmojiCodes(JSONArray messageData) {

        // Null input returns null here, while getMsgCodeString returns an empty string.
        if (messageData == null) {
            return null;
        }

        List<String> codes = new ArrayList<>();
        try {
            for (int i = 0; i < messageData.length(); i++) {
                JSONArray jsonArray = messageData.getJSONArray(i);
                // Each pair contributes at most one code: the inner loop checks only index 1 and
                // breaks on the first match.
                for (int j = 0; j < jsonArray.length(); j++) {
                    if (jsonArray.get(1).equals("1") || jsonArray.get(1).equals("2")) {
                        codes.add(jsonArray.get(0).toString());
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            KJLoger.debug("JSONException when getMsgEmojiCodes");
        }
        return codes;
    }

    /**
     * 获取混合消息的文本内容
     * @return 表情code加上方括号，文本原样保留，如 MessageData为[["赞","2"],["a","0"]]，返回字符串为"[赞]a"
     */
    public static String getMsgCodeString(JSONArray messageData) {
        if (messageData == null) {
            return "";
        }

        StringBuffer codes = new StringBuffer();
        try {
            for (int i = 0; i < messageData.length(); i++) {
                JSONArray jsonArray = messageData.getJSONArray(i);
                if (jsonArray.length() > 0) {
                    if (jsonArray.get(1).equals("1") || jsonArray.get(1).equals("2")) {
                        codes.append("[" + jsonArray.get(0).toString() + "]");
                    } else {
                        codes.append(jsonArray.get(0).toString());
                    }
                }
            }
        } catch (JSONException e) {
            KJLoger.debug("JSONException when getMsgContentCodeString");
        }

        return codes.toString();
    }

    /**
     * 从消息数据中获取表情code列表
     * @param data 表情信息
     * @return 表情code列表
     */
    public static List<String> parseFaceMsgData(JSONArray data) {
        // Reads pairs the same way as getMsgEmojiCodes.
        List<String> codes = new ArrayList<>();
        try {
            for (int i = 0; i < data.length(); i++) {
                JSONArray jsonArray = data.getJSONArray(i);
                for (int j = 0; j < jsonArray.length(); j++) {
                    if (jsonArray.get(1).equals("1") || jsonArray.get(1).equals("2")) {
                        codes.add(jsonArray.get(0).toString());
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            KJLoger.debug("JSONException when parseFaceMsgData");
        }

        return codes;
    }

    public static List<Object> parseMixedMsgData(JSONArray messageData) {
        List<Object> msgList = new ArrayList<>();
        try {
            for (int i = 0; i < messageData.length(); i++) {
                JSONArray jsonArray = messageData.getJSONArray(i);
                if (jsonArray.length() > 0) {
                    if (jsonArray.get(1).equals("1") || jsonArray.get(1).equals("2")) {
                        // The Emoji holds only its code; buildSpannable looks up the stored copy
                        // for display.
                        Emoji emoji = new Emoji();
                        emoji.setEmoCode(jsonArray.get(0).toString());
                        msgList.add(emoji);
                    } else {
                        msgList.add(jsonArray.get(0).toString());
                    }
                }
            }
        } catch (JSONException e) {
            KJLoger.debug("JSONException when parseEmojiMsgData");
        }
        return msgList;
    }

    /**
     * 判断消息是否是混合消息
     */
    public static boolean isMixedMessage(List<Object> msgList) {
        // True as soon as any part is an Emoji, so a message made only of emojis also counts.
        boolean isMixedMessage = false;
        for (int i = 0; i < msgList.size(); i++) {
            if (msgList.get(i) instanceof Emoji) {
                isMixedMessage = true;
                break;
            }
        }

        return isMixedMessage;
    }

    /**
     * 解析消息中的小不点信息分开
     */
    public static List<Object> parseMixedMsg(String text, List<Emoji> emojis) {
        // Brackets whose content matches no known code stay in the text. For "a[x]b[c1]d" with
        // only c1 known, [x] leaves loc at 0, so the parts are "a[x]b", the c1 emoji and "d".
        List<Object> msgList = new ArrayList<>();
        String patternStr = "\\[([^\\[\\]]+)\\]";
        Pattern p = Pattern.compile(patternStr, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(text);
        int loc = 0;
        while (m.find()) {
            for (int i = 0; i < emojis.size(); i++) {
                // Codes are compared exactly and case-sensitively, although the pattern is
                // compiled case-insensitive.
                if (m.group(1).equals(emojis.get(i).getEmoCode())) {
                    if (!text.substring(loc, m.start()).equals("")) {
                        msgList.add(text.substring(loc, m.start())); // 装入字符
                    }

                    msgList.add(emojis.get(i)); // 装入小不点
                    loc = m.end();
                    break;
                }
            }
        }
        // Appends trailing text after the last recognized emoji; empty text yields an empty list.
        if (loc < text.length()) {
            msgList.add(text.substring(loc));
        }

        return msgList;
    }
}
