/*
 * Turns a counter or message into a fixed-length decimal pass code. The input is hashed with a
 * keyed function, four bytes are read at an offset taken from the hash's last byte, and the sign
 * bit is cleared. The value is then reduced modulo 10 raised to the code length and left-padded
 * with zeros.
 */
package me.oblato.net.otp;

import java.io.ByteArrayInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import javax.crypto.Mac;

/**
 * A time-based-one-time-password (TOTP) generator.
 */
public class PasscodeGenerator {

    /**
     * Index n holds 10^n, so codeLength indexes it directly; 10^9 is the largest power of ten that
     * fits in an int.
     */
    private static final int[] powersOfTen = {1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000, 1000000000};

    private final HashFunction hasher;
    private final int codeLength;

    /**
     * Creates a generator with a given keyed hash function.
     */
    public PasscodeGenerator(HashFunction hasher, int codeLength) {
        if (codeLength < 0 || codeLength > 9) {
            throw new IllegalArgumentException("PassCodeLength must be between 1 and 9 digits.");
        }
        this.hasher = hasher;
        this.codeLength = codeLength;
    }

    public PasscodeGenerator(final Mac mac, int codeLength) {
        this(new HashFunction() {
            @Override
            public byte[] hash(byte[] input) {
                return mac.doFinal(input);
            }
        }, codeLength);
    }

    /**
     * Reads four bytes from terminalIndex as a big-endian int. The offset is at most 15, so a hash
     * of 19 bytes or more always has room.
     */
    private int dynamicTruncate(byte[] b, int terminalIndex) {
        DataInput input = new DataInputStream(
                new ByteArrayInputStream(b, terminalIndex, b.length - terminalIndex));

        try {
            return input.readInt();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private String padToLength(int code) {
        String hotp = Integer.toString(code);
        int prefixLength = hotp.length();
        while (prefixLength < codeLength) {
            hotp = "0" + hotp;
            ++prefixLength;
        }
        return hotp;
    }

    public String generateForCounter(long counter) {
        // The counter is encoded as 8 big-endian bytes, ByteBuffer's default order.
        return generate(ByteBuffer.allocate(8).putLong(counter).array());
    }

    public String generate(byte[] message) {
        byte[] hash = hasher.hash(message);
        int offsetBits = hash[hash.length - 1] & 0xf;
        int truncated = dynamicTruncate(hash, offsetBits);
        truncated &= 0x7FFFFFFF;
        // With codeLength 8 this keeps the last eight decimal digits, and padToLength then turns
        // 1234567 into 01234567.
        truncated %= powersOfTen[codeLength];
        return padToLength(truncated);
    }

    interface HashFunction {
        byte[] hash(byte[] input);
    }
}
