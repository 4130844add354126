/*
 * Tests the helpers that turn emojis and text into message payloads and back. Payloads are JSON
 * arrays of [value, type] pairs; in these tests type 0 is plain text, 1 is an emoji with isEmoji
 * set and 2 is a sticker. Display strings wrap each emoji's text or code in square brackets.
 * Parsing a string against a list of known emojis yields text pieces and Emoji objects. Rendering
 * a string or a payload gives a Spannable with image spans over the codes.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.ixdetec.bqmmplugin.BqmmTestSupport;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.utils.EmojiMessageParser;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BQMMMessageHelperTest {

    /**
     * Builds an emoji whose text is its code upper-cased, so the assertions can tell text from
     * code: "cat" gets the text "CAT".
     */
    private static Emoji emoji(String code, boolean isEmoji) {
        Emoji emoji = new Emoji();
        emoji.setEmoCode(code);
        emoji.setEmoText(code.toUpperCase());
        emoji.setIsEmoji(isEmoji);
        return emoji;
    }

    @Test
    public void buildsFaceAndMixedMessagePayloads() {
        Emoji sticker = emoji("cat", false);
        Emoji small = emoji("smile", true);
        assertEquals("[[\"cat\",\"2\"]]", BQMMMessageHelper.getFaceMessageData(sticker).toString());
        // A face message string uses the emoji's text, not its code, which gives "[CAT]".
        assertEquals("[CAT]", BQMMMessageHelper.getFaceMessageString(sticker));

        List<Object> parts = Arrays.<Object>asList("hi ", small, sticker);
        assertEquals("[[\"hi \",\"0\"],[\"smile\",\"1\"],[\"cat\",\"2\"]]",
                BQMMMessageHelper.getMixedMessageData(parts).toString());
        // getMixedMessageString writes each emoji's text while parseMixedMsgToString writes its
        // code, so the same parts give "[SMILE]" in one and "[smile]" in the other.
        assertEquals("hi [SMILE][CAT]", BQMMMessageHelper.getMixedMessageString(parts));
        assertEquals("hi [smile][cat]", BQMMMessageHelper.parseMixedMsgToString(parts));
        assertTrue(BQMMMessageHelper.isMixedMessage(parts));
        // A list that holds only text does not count as mixed.
        assertFalse(BQMMMessageHelper.isMixedMessage(Arrays.<Object>asList("plain text")));
    }

    @Test
    public void rendersTheKnownCodesOfAMessageAsImageSpans() throws Exception {
        Context context = BqmmTestSupport.start();
        // Stores a smile emoji so that getSpannable has a known code to render.
        BqmmTestSupport.storedEmoji(context, "smile", true);

        Spannable text = BQMMMessageHelper.getSpannable("hi [smile]!", 20);
        assertEquals("hi [smile]!", text.toString());
        ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
        assertEquals(1, spans.length);
        // The span covers the whole bracketed code while the text keeps it: "[smile]" starts at
        // index 3 after "hi ", and its seven characters end at 10.
        assertEquals(3, text.getSpanStart(spans[0]));
        assertEquals(10, text.getSpanEnd(spans[0]));
        // The drawable is sized from the second argument: 20 gives bounds 20 wide.
        assertEquals(20, spans[0].getDrawable().getBounds().width());

        // From a payload the text is rebuilt as "hi [smile]" before the span is laid on it.
        Spannable fromData = BQMMMessageHelper.getSpannable(new JSONArray("[[\"hi \",\"0\"],[\"smile\",\"1\"]]"), 20);
        assertEquals("hi [smile]", fromData.toString());
        assertEquals(1, fromData.getSpans(0, fromData.length(), ImageSpan.class).length);
    }

    @Test
    public void parsesMixedTextsKeepsEmptyAndUnknownCodesAsText() throws Exception {
        Emoji smile = emoji("smile", true);
        Emoji cat = emoji("cat", false);
        List<Emoji> known = Arrays.asList(smile, cat);
        EmojiMessageParser parser = new EmojiMessageParser();

        List<Object> parts = parser.parse("hi[smile]and[cat]", known);
        // Pieces come out in order, with each known code replaced by its Emoji object and the text
        // around it kept as strings without brackets.
        assertEquals(Arrays.<Object>asList("hi", smile, "and", cat), parts);
        assertEquals(parts, BQMMMessageHelper.parseMixedMsg("hi[smile]and[cat]", known));
        assertEquals(Arrays.asList("smile", "cat"), BQMMMessageHelper.findCodesFromMixedMsg("hi[smile]and[cat]"));

        // Empty input gives an empty list, and a null payload gives an empty string from
        // getMsgCodeString but null from getMsgEmojiCodes.
        assertTrue(parser.parse("", known).isEmpty());
        assertTrue(BQMMMessageHelper.parseMixedMsg("", known).isEmpty());
        assertEquals("", BQMMMessageHelper.getMsgCodeString(null));
        assertNull(BQMMMessageHelper.getMsgEmojiCodes(null));

        // An unknown code such as "[x]" stays as text and merges with the text on both sides into
        // the single piece "a[x]b".
        assertEquals(Arrays.<Object>asList("a[x]b", smile, "c"), parser.parse("a[x]b[smile]c", known));
        JSONArray data = new JSONArray("[[\"a\",\"0\"],[\"x\",\"2\"]]");
        // Payload pieces are read by type: the text "a" stays as it is and the type-2 piece "x" is
        // bracketed, giving "a[x]"; only "x" is listed as a code.
        assertEquals("a[x]", BQMMMessageHelper.getMsgCodeString(data));
        assertEquals(Arrays.asList("x"), BQMMMessageHelper.getMsgEmojiCodes(data));
        List<Object> fromData = BQMMMessageHelper.parseMixedMsgData(data);
        assertEquals("a", fromData.get(0));
        // Without a list of known emojis, parseMixedMsgData builds an Emoji carrying the piece's
        // code for each non-text piece.
        assertEquals("x", ((Emoji) fromData.get(1)).getEmoCode());
    }
}
