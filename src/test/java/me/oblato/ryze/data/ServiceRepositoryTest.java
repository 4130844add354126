/*
 * Checks ServiceRepository against the skills the server is seeded with. The first test covers the
 * seven service types, search by skill and label, detail, review page and lookup by name. The
 * second has a master apply for skill 7 and then edit it. The third has a master switch an
 * approved service off and reorder the approved ones. services() builds a new repository from the
 * same modules on each call, so anything that carries from step to step is held on the server and
 * in the session.
 */
package me.oblato.ryze.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import me.oblato.ryze.data.model.SkillData;
import me.oblato.ryze.data.model.SkillEditModel;
import me.oblato.ryze.data.model.UserSkill;
import me.oblato.ryze.data.module.UserRepositoryModule;

import org.junit.Test;

public class ServiceRepositoryTest extends LocalServerTest {

    private ServiceRepository services() {
        return UserRepositoryModule.create(app, api, context, gson).get();
    }

    /**
     * Page 0 with the skill, 0, -1 and a set of labels; because the labels go into a HashSet,
     * duplicates collapse.
     */
    private List<UserSkill> search(int skill, String... labels) {
        return services().searchServices(0, skill, 0, -1, new HashSet<>(Arrays.asList(labels)), null).blockingFirst();
    }

    @Test
    public void browsesServicesOfASkill() {
        assertEquals(7, services().loadServiceTypes().blockingFirst().size());
        assertEquals(2, search(1).get(0).getUserId());
        // A label no service carries gives an empty list, not an error.
        assertTrue(search(1, "桃花").isEmpty());
        assertEquals("婚恋情感", services().getServiceDetail(1).blockingFirst().getSkillName());
        assertEquals(10, services().loadServicePage(1, 0).blockingFirst().get(0).getScore());
        assertEquals(1, services().getServiceByName("2").blockingFirst().getSkillId());
    }

    @Test
    public void masterAppliesForASkillAndEditsIt() {
        signIn("13800000005");
        SkillEditModel draft = new SkillEditModel();
        draft.setCover("cover.png");
        draft.setPrice(100);
        draft.setIntro("健康调理");
        draft.setLabel(Collections.singletonList("养生"));
        services().submitService(7, draft).blockingAwait();
        // The applied skill appears in the user's own list with type 0.
        assertTrue(services().loadMyServices().blockingFirst().stream().anyMatch(s -> s.getSkillId() == 7 && s.getType() == 0));

        // The same draft becomes an edit of skill 7 once its edit flag is set to that id.
        draft.setEditFlag(7);
        draft.setIntro("孕育指导");
        services().updateService(draft).blockingAwait();
        assertEquals("孕育指导", services().getServiceSettings(7).blockingFirst().getIntro());
    }

    @Test
    public void masterTakesAServiceOfflineAndReordersThem() {
        signIn("13800000002");
        List<SkillData> approved = services().loadServiceCategories().blockingFirst();
        assertEquals(Arrays.asList(1, 5), Arrays.asList(approved.get(0).getSkillId(), approved.get(1).getSkillId()));
        SkillData first = approved.get(0);
        // Closing the first approved skill and saving it with createService removes the master's
        // offer from a skill-1 search.
        first.setOpen(false);
        services().createService(first).blockingAwait();
        assertFalse(search(1).stream().anyMatch(s -> s.getUserId() == 2));

        // The ids are given in the new order, 5 before 1, and the next load follows it.
        services().saveServiceOrder(Arrays.asList(5, 1)).blockingAwait();
        assertEquals(5, services().loadServiceCategories().blockingFirst().get(0).getSkillId());
    }
}
