package org.apache.a;

import java.io.ByteArrayOutputStream;

/**
 * A growing byte buffer whose bytes can be read in place: the buffer of the memory transport {@link org.apache.a.c.b_2}.
 */
public class d_2 extends ByteArrayOutputStream {

    public d_2(int size) {
        super(size);
    }

    /** the buffer itself, valid up to {@link #b()} */
    public byte[] a() {
        return buf;
    }

    /** how many bytes were written */
    public int b() {
        return count;
    }
}
