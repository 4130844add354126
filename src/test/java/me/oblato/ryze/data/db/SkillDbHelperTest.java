/*
 * Fills SkillDbHelper's cache with the server's seven service types and reads them back. It reads
 * them all at once, by id, for one skill's prices, with the signed-in master's services left out,
 * in a given order, and for one skill's evaluations.
 */
package me.oblato.ryze.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import me.oblato.ryze.data.LocalServerTest;
import me.oblato.ryze.data.ServiceRepository;
import me.oblato.ryze.data.model.SkillData;
import me.oblato.ryze.data.model.SkillDetail;
import me.oblato.ryze.data.module.DatabaseModule;
import me.oblato.ryze.data.module.UserRepositoryModule;

import org.junit.Test;

public class SkillDbHelperTest extends LocalServerTest {

    private static List<Integer> ids(List<SkillDetail> skills) {
        return skills.stream().map(SkillDetail::getSkillId).collect(Collectors.toList());
    }

    @Test
    public void cachesSkillsForTheMastersSkillPages() {
        SkillDbHelper cache = DatabaseModule.create(app, context).get();
        // The cache starts empty before the first save.
        assertFalse(cache.hasSkills());
        ServiceRepository services = UserRepositoryModule.create(app, api, context, gson).get();
        cache.saveSkills(services.loadServiceTypes().blockingFirst());
        assertTrue(cache.hasSkills());
        assertEquals(7, cache.loadAllSkills().size());
        assertEquals(Arrays.asList(50, 100, 200), cache.loadSkill(1).getPrices());

        signIn("13800000005");
        List<SkillData> mine = services.loadMyServices().blockingFirst();
        // The master's two services map to cached skills 2 and 4.
        assertEquals(Arrays.asList(2, 4), ids(cache.loadSkillsByIds(mine)));
        // Leaving out the master's two skills, with both other sets empty, leaves 5 of the 7.
        assertEquals(5, cache.loadSkillsExcluding(mine, Collections.emptySet(), Collections.emptySet()).size());
        // The result follows the order of the list passed in, not the order of the ids.
        assertEquals(Arrays.asList(4, 2), ids(cache.loadSkillsInOrder(Arrays.asList(mine.get(1), mine.get(0)))));
        assertFalse(cache.loadEvaluate(1).isEmpty());
    }
}
