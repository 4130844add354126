/*
 * Checks the SQLite-backed PackageStore on its own, without a server. A package saved twice under
 * one guid is updated, and emojis can be found by code, by text and by package. Deleting by
 * package removes the emojis, and events come out oldest first.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixdetec.bqmmplugin.BqmmTestSupport;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmplugin.rc.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmplugin.rc.sop.api.models.open.forms.BQMMEvent;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PackageStoreTest {

    @Test
    public void keepsPackagesEmojisAndEventsInSqlite() throws Exception {
        BqmmTestSupport.start();
        PackageStore store = PackageStore.getInstance();

        EmojiPackage cats = new EmojiPackage();
        cats.setGuid("p1");
        cats.setName("Cats");
        cats.setCreatetime(new Date(1000L));
        store.saveEmojiPackage(cats);
        cats.setName("Cats 2");
        // A second save with the same guid replaces the first row rather than adding one, so the
        // renamed package is the only one listed.
        store.saveEmojiPackage(cats);
        List<EmojiPackage> packages = store.findAllEmojiPackages();
        assertEquals(1, packages.size());
        assertEquals("Cats 2", packages.get(0).getName());
        // The creation time comes back to the millisecond, and is_emoji reads false when it was
        // never set.
        assertEquals(1000L, packages.get(0).getCreatetime().getTime());
        assertFalse(packages.get(0).is_emoji());

        Emoji clock = new Emoji();
        clock.setGuid("e1");
        clock.setEmoCode("clock");
        clock.setEmoText("o'clock");
        clock.setPackageId("p1");
        clock.setPathofImage("/images/e1.gif");
        store.saveEmoji(clock);
        assertEquals("o'clock", store.findEmojisByCode("clock").get(0).getEmoText());
        // Lookup by text ignores case: "O'CLOCK" finds "o'clock", and the apostrophe survives both
        // storing and querying.
        assertEquals(1, store.findEmojisByText("O'CLOCK").size());
        // An emoji saved like this is not among the enabled ones.
        assertTrue(store.findEnabledEmojis().isEmpty());
        assertEquals(1, store.findEmojisByPackageId("p1").size());

        store.deleteEmojisByPackageId("p1");
        store.deleteEmojiPackageByGuid("p1");
        // Emojis and their package are deleted by separate calls, and both are then gone.
        assertTrue(store.findAllEmojis().isEmpty());
        assertTrue(store.findEmojiPackagesByGuid("p1").isEmpty());

        for (int i = 0; i < 3; i++) {
            BQMMEvent event = new BQMMEvent();
            event.setEvent_title("event" + i);
            store.saveEvent(event);
        }
        // takeEvents(2) returns the two oldest events in save order and removes them, so one of
        // the three remains.
        List<BQMMEvent> taken = store.takeEvents(2);
        assertEquals("event0", taken.get(0).getEvent_title());
        assertEquals("event1", taken.get(1).getEvent_title());
        assertEquals(1, store.countEvents());
    }
}
