package org.apache.a.c;

public class TMemoryBuffer extends org.apache.thrift.transport.TTransport {
    private int b;

    private org.apache.thrift.TByteArrayOutputStream a;

    public TMemoryBuffer(int bufferSize) {
        this.a = new org.apache.thrift.TByteArrayOutputStream(bufferSize);
    }

    @Override
    public int read(byte buf[], int off, int len) {
        byte[] data = a.get();
        if (len > a.len() - b) len = a.len() - b;
        if (len > 0) {
            System.arraycopy(data, b, buf, off, len);
            b += len;
        }
        return len;
    }

    @Override
    public void write(byte[] buf, int off, int len) {
        this.a.write(buf, off, len);
    }

    public int length() {
        return this.a.size();
    }

    @Override
    public boolean isOpen() {
        return true;
    }

    @Override
    public void open() {
    }

    @Override
    public void close() {
    }
}
