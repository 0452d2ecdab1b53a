package com.ibm.security.pkcsutil;

import java.security.SecureRandom;
import java.util.Arrays;

/**
 * Holds secret chars masked in memory: each char is kept XORed with a random mask, never in the
 * clear.
 */
public final class SmudgedChars {

    private static final SecureRandom random = new SecureRandom();

    private final char[] mask;
    private final char[] masked;

    /**
     * Keeps a masked copy of the chars; the caller wipes its own array.
     *
     * @param chars the secret chars
     */
    public SmudgedChars(char[] chars) {
        mask = new char[chars.length];
        masked = new char[chars.length];
        for (int i = 0; i < chars.length; i++) {
            mask[i] = (char) random.nextInt(0x10000);
            masked[i] = (char) (chars[i] ^ mask[i]);
        }
    }

    /** Returns a fresh clear copy of the chars, for the caller to wipe after use. */
    public char[] toCharArray() {
        char[] chars = new char[masked.length];
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (masked[i] ^ mask[i]);
        }
        return chars;
    }

    /** Wipes the chars. */
    public void clear() {
        Arrays.fill(mask, '\0');
        Arrays.fill(masked, '\0');
    }
}
