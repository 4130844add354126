/*
 * Fetches the home config from the server through ConsultModule's repository. It writes the
 * config's three lists into a Room database through QuickDao and checks single lookups and list
 * queries against the seeded ids.
 */
package me.oblato.ryze.data.db;

import static org.junit.Assert.assertEquals;

import android.arch.persistence.room.Room;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import me.oblato.ryze.data.LocalServerTest;
import me.oblato.ryze.data.model.HomeConfig;
import me.oblato.ryze.data.model.ServiceDetail;
import me.oblato.ryze.data.module.ConsultModule;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppDatabaseTest extends LocalServerTest {

    private static List<Integer> ids(List<ServiceDetail> items) {
        return items.stream().map(ServiceDetail::getItemId).collect(Collectors.toList());
    }

    @Test
    public void cachesTheQuickTestHall() {
        HomeConfig config = ConsultModule.create(app, api, gson).get().loadConsults().blockingFirst();
        // Main-thread queries are allowed because the DAO calls below run on the test thread.
        AppDatabase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "quick")
                .allowMainThreadQueries().build();
        QuickDao dao = db.getQuickDao();
        dao.insertSubjects(config.chanceList);
        dao.insertQuickTests(config.categoryList);
        dao.insertCategories(config.saleTypeList);

        assertEquals("今日运势闪测", dao.getSubject(24).getItemName());
        assertEquals(config.categoryList.size(), dao.getAllQuickTests().size());
        // Both queries by type 1 return items 24 and 25 in that order.
        assertEquals(Arrays.asList(24, 25), ids(dao.getSubjectsOfType(1)));
        assertEquals(Arrays.asList(24, 25), ids(dao.getSubjectsByType(1)));
        assertEquals(Arrays.asList(26, 27), ids(dao.getSubjectsByWeight(2)));
        // With arguments 24 and 1 the range query returns only item 25.
        assertEquals(Collections.singletonList(25), ids(dao.getSubjectsInRange(24, 1)));
        // Closes the database so the next test reopens it from a fresh start.
        db.close();
    }
}
