/*
 * Walks one consultation end to end with a single ConsultRepository reused across accounts. The
 * public list loads before anyone signs in. Customer 13800000006 then submits a question on
 * consult 24. Master 13800000002 takes it and answers, and the customer rates the answer. Each
 * call acts as the account that signed in last, as the changing results show.
 */
package me.oblato.ryze.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import me.oblato.ryze.data.model.Order2;
import me.oblato.ryze.data.model.OrderInfo;
import me.oblato.ryze.data.module.ConsultModule;
import me.oblato.ryze.data.module.OrderModule;
import me.oblato.ryze.data.status.AnswerStatus;

import org.junit.Test;

public class ConsultRepositoryTest extends LocalServerTest {

    @Test
    public void customerAsksMasterAnswersCustomerEvaluates() {
        ConsultRepository consults = ConsultModule.create(app, api, gson).get();
        assertFalse(consults.loadConsults().blockingFirst().chanceList.isEmpty());

        signIn("13800000006");
        int id = consults.getConsult(24).blockingFirst().getOrderId();
        // loadOrderCharges(id, 1) is run on the order before submitConsult sends the question.
        OrderModule.create(app, api, context, gson).get().loadOrderCharges(id, 1).blockingAwait();
        Order2 question = new Order2();
        question.setSex(1);
        question.setBirthDate("1993-01-01 12:00");
        question.setNumbers(Arrays.asList(1, 2, 3));
        consults.submitConsult(id, question, "工作顺利吗").blockingAwait();
        assertEquals(id, consults.loadMessages(0).blockingFirst().get(0).getOrderId());

        signIn("13800000002");
        assertTrue(consults.loadOffers(0).blockingFirst().stream().anyMatch(offer -> offer.getId() == id));
        // After closeConsult, the order heads the master's replies list, and its detail carries
        // the customer's note.
        consults.closeConsult(id).blockingAwait();
        assertEquals(id, consults.loadReplies(0).blockingFirst().get(0).getOrderId());
        assertEquals("工作顺利吗", consults.getConsultDetail(id).blockingFirst().getNote());
        consults.waitAnswer(id, "近期工作运平稳", Collections.singletonList("a.png")).blockingAwait();

        signIn("13800000006");
        OrderInfo answered = consults.getConsultSummary(id).blockingFirst();
        // After waitAnswer, the status is COMPLETE with the reply text; a comment with score 10
        // moves it to COMMENTED, and the text then shows first on consult 24's page.
        assertEquals(AnswerStatus.COMPLETE.getCode(), answered.getStatus());
        assertEquals("近期工作运平稳", answered.getReply());
        consults.comment(id, 10, "很准", false).blockingAwait();
        assertEquals(AnswerStatus.COMMENTED.getCode(), consults.getConsultSummary(id).blockingFirst().getStatus());
        assertEquals("很准", consults.loadConsultPage(24, 0).blockingFirst().get(0).getContent());
    }
}
