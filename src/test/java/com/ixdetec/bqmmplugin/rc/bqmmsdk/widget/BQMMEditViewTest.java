/*
 * Checks that BQMMEditView inserts an emoji at the cursor as its bracketed code covered by a
 * single EmojiSpan, and that deleteEmoji removes such an emoji whole. The emoji is stored first
 * through BqmmTestSupport.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.Editable;

import com.ixdetec.bqmmplugin.BqmmTestSupport;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BQMMEditViewTest {

    @Test
    public void typedEmojiShowsAsAnImageAndIsDeletedWhole() throws Exception {
        Context context = BqmmTestSupport.start();
        Emoji smile = BqmmTestSupport.storedEmoji(context, "smile", true);
        BQMMEditView input = new BQMMEditView(context);
        input.setText("hi ");
        // The cursor is placed after "hi ", so the emoji goes in at index 3.
        input.setSelection(3);

        input.addEmoji(smile);

        Editable text = input.getText();
        assertEquals("hi [smile]", text.toString());
        EmojiSpan[] spans = text.getSpans(0, text.length(), EmojiSpan.class);
        assertEquals(1, spans.length);
        assertEquals(3, text.getSpanStart(spans[0]));
        // The span covers "[smile]", from index 3 to 10.
        assertEquals(10, text.getSpanEnd(spans[0]));

        // One delete removes all seven characters along with the span.
        input.deleteEmoji();
        assertEquals("hi ", input.getText().toString());
    }

    @Test
    public void deleteRemovesOnlyTheLastOfTwoEqualEmojis() throws Exception {
        Context context = BqmmTestSupport.start();
        Emoji smile = BqmmTestSupport.storedEmoji(context, "smile", true);
        BQMMEditView input = new BQMMEditView(context);

        input.addEmoji(smile);
        // Moves the cursor to the end so the second emoji follows the first.
        input.setSelection(input.length());
        input.addEmoji(smile);
        // Only the emoji before the cursor, the second one, is removed, and the first keeps its
        // span.
        input.deleteEmoji();

        assertEquals("[smile]", input.getText().toString());
        assertEquals(1, input.getText().getSpans(0, input.length(), EmojiSpan.class).length);
    }
}
