package org.apache.a.c;

public class b_2 extends d_2 {
    private int b;

    private org.apache.a.d_2 a;

    public b_2(int bufferSize) {
        this.a = new org.apache.a.d_2(bufferSize);
    }

    @Override
    public int a(byte buf[], int off, int len) {
        byte[] data = a.a();
        if (len > a.b() - b) len = a.b() - b;
        if (len > 0) {
            System.arraycopy(data, b, buf, off, len);
            b += len;
        }
        return len;
    }

    @Override
    public void b(byte[] buf, int off, int len) {
        this.a.write(buf, off, len);
    }

    public int p_() {
        return this.a.size();
    }
}
