package org.apache.a.c;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The memory transport hands back what was written to it, in order, and no more. */
public class MemoryTransportTest {

    @Test
    public void readsBackWhatWasWritten() {
        b_2 transport = new b_2(2);
        transport.b(new byte[] {9, 1, 2, 3}, 1, 3);
        transport.b(new byte[] {4, 5}, 0, 2);
        byte[] read = new byte[8];
        assertEquals(3, transport.a(read, 0, 3));
        assertEquals(2, transport.a(read, 3, 8));
        assertEquals(0, transport.a(read, 5, 8));
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 0, 0, 0}, read);
        assertEquals(5, transport.p_());
    }
}
