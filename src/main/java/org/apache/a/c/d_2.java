package org.apache.a.c;

/**
 * A transport of bytes: the supertype of the memory transport {@link b_2}, with the reads and writes it answers.
 */
public abstract class d_2 {

    /** reads up to {@code len} bytes into {@code buf} at {@code off}; answers how many were read */
    public abstract int a(byte[] buf, int off, int len);

    /** writes {@code len} bytes of {@code buf} from {@code off} */
    public abstract void b(byte[] buf, int off, int len);
}
