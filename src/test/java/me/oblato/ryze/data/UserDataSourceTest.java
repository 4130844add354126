/*
 * Reads the home page summary, the category list, one sign's fortune and the sharer ranking
 * through the UserDataSource built by LocalDataModule, then reports a user. Only the report runs
 * signed in.
 */
package me.oblato.ryze.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Collections;

import me.oblato.ryze.data.model.AlmanacDay;
import me.oblato.ryze.data.model.IndexInfo;
import me.oblato.ryze.data.module.LocalDataModule;

import org.junit.Test;

public class UserDataSourceTest extends LocalServerTest {

    private UserDataSource source() {
        return LocalDataModule.create(app, api, gson).get();
    }

    @Test
    public void loadsTheHomePage() {
        IndexInfo index = source().loadSummary().blockingFirst();
        assertFalse(index.getCategories().isEmpty());
        assertFalse(index.getRecommended().isEmpty());
        assertFalse(source().loadCategories().blockingFirst().isEmpty());
    }

    @Test
    public void loadsASignsFortune() {
        AlmanacDay day = source().loadDetail("白羊座").blockingFirst();
        assertEquals("0", day.getCode());
        assertEquals("白羊座", day.getName());
    }

    @Test
    public void ranksSharersAndReportsAUser() {
        // The ranking loads before any sign-in and puts user 2 first.
        assertEquals(2, source().loadRecords().blockingFirst().get(0).getId());
        signIn("13800000001");
        // Reports user 2 with a reason string and one image name; the test passes if the call
        // completes without error.
        source().submitTags(2, "广告:骚扰", Collections.singletonList("a.png")).blockingAwait();
    }
}
