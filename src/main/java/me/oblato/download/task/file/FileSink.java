/*
 * Okio sink that copies buffered bytes into a RandomAccessFile at its current pointer, at most
 * 8192 bytes per chunk, passing the new pointer to write(long) after each chunk.
 */
package me.oblato.download.task.file;

import java.io.IOException;
import java.io.RandomAccessFile;

import okio.Buffer;
import okio.Sink;
import okio.Timeout;

public class FileSink implements Sink {
    private final RandomAccessFile file;
    private final byte[] chunk = new byte[8192];

    public FileSink(RandomAccessFile file) {
        this.file = file;
    }

    public void write(long position) throws IOException {
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        while (byteCount > 0) {
            int read = source.read(chunk, 0, (int) Math.min(chunk.length, byteCount));
            file.write(chunk, 0, read);
            byteCount -= read;
            write(file.getFilePointer());
        }
    }

    @Override
    public void flush() throws IOException {
        // The sync blocks until the file's data has reached the storage device.
        file.getFD().sync();
    }

    @Override
    public Timeout timeout() {
        return Timeout.NONE;
    }

    @Override
    public void close() throws IOException {
        file.close();
    }
}
