/*
 * A day's fortune for one sign is stored in Room and found again only by that exact date and sign.
 * It runs under the plain Robolectric runner with no server.
 */
package me.oblato.ryze.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.arch.persistence.room.Room;

import me.oblato.ryze.data.model.FortuneInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StarDatabaseTest {

    @Test
    public void keepsADaysFortunePerSign() {
        StarDatabase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), StarDatabase.class, "constellation")
                .allowMainThreadQueries().build();
        FortuneInfo day = new FortuneInfo();
        day.date = 20261218;
        day.name = "白羊座";
        day.all = "80%";
        day.number = 7;
        db.getStarDao().insertStar(day);

        // Both keys must match: another sign on the same date, or the same sign a day later,
        // returns null.
        FortuneInfo found = db.getStarDao().findStar(20261218, "白羊座");
        assertEquals("80%", found.all);
        assertEquals(7, found.number);
        assertNull(db.getStarDao().findStar(20261218, "金牛座"));
        assertNull(db.getStarDao().findStar(20261219, "白羊座"));
        db.close();
    }
}
