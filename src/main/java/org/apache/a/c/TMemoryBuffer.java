/*
 * An in-memory Thrift transport: writes append to a growing byte buffer, and reads consume it
 * through a cursor that only moves forward.
 */
package org.apache.a.c;

public class TMemoryBuffer extends org.apache.thrift.transport.TTransport {
    private int position;

    private org.apache.thrift.TByteArrayOutputStream buffer;

    public TMemoryBuffer(int bufferSize) {
        this.buffer = new org.apache.thrift.TByteArrayOutputStream(bufferSize);
    }

    @Override
    public int read(byte buf[], int off, int len) {
        byte[] data = buffer.get();
        // Clamps the request to the unread bytes: with 10 written and position 6, asking for 8
        // copies 4. Once drained, it returns 0.
        if (len > buffer.len() - position) len = buffer.len() - position;
        if (len > 0) {
            System.arraycopy(data, position, buf, off, len);
            position += len;
        }
        return len;
    }

    @Override
    public void write(byte[] buf, int off, int len) {
        this.buffer.write(buf, off, len);
    }

    public int length() {
        return this.buffer.size();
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
