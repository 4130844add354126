package org.apache.a.c;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The memory transport hands back what was written to it, in order, and no more. */
public class TMemoryBufferTest {

    @Test
    public void readsBackWhatWasWritten() {
        TMemoryBuffer transport = new TMemoryBuffer(2);
        transport.write(new byte[] {9, 1, 2, 3}, 1, 3);
        transport.write(new byte[] {4, 5}, 0, 2);
        byte[] read = new byte[8];
        assertEquals(3, transport.read(read, 0, 3));
        assertEquals(2, transport.read(read, 3, 8));
        assertEquals(0, transport.read(read, 5, 8));
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 0, 0, 0}, read);
        assertEquals(5, transport.length());
    }
}
