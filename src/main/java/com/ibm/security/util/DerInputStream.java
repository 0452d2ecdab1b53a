package com.ibm.security.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads DER values one after another from an array of bytes.
 */
public class DerInputStream {

    private final byte[] buf;
    private int pos;

    /**
     * Creates a stream over DER encoded data.
     *
     * @param data the DER values, one after another
     */
    public DerInputStream(byte[] data) {
        buf = data;
    }

    /** Returns the number of bytes not read yet. */
    public int available() {
        return buf.length - pos;
    }

    /**
     * Reads the next DER value.
     *
     * @exception IOException if the value is truncated or its length is not definite
     */
    public DerValue getDerValue() throws IOException {
        if (available() < 2) {
            throw new IOException("truncated DER value");
        }
        byte tag = buf[pos++];
        if ((tag & 0x1f) == 0x1f) {
            throw new IOException("multi-byte DER tags are not supported");
        }
        int length = buf[pos++] & 0xff;
        if (length > 0x7f) {
            int n = length & 0x7f;
            if (n == 0 || n > 3 || available() < n) {
                throw new IOException("bad or truncated DER length");
            }
            for (length = 0; n > 0; n--) {
                length = (length << 8) | (buf[pos++] & 0xff);
            }
        }
        if (length > available()) {
            throw new IOException("truncated DER value");
        }
        pos += length;
        return new DerValue(tag, Arrays.copyOfRange(buf, pos - length, pos));
    }

    /** Reads a SEQUENCE and returns its elements; the count is only a hint. */
    public DerValue[] getSequence(int count) throws IOException {
        return elements(0x30);
    }

    /** Reads a SET and returns its elements; the count is only a hint. */
    public DerValue[] getSet(int count) throws IOException {
        return elements(0x31);
    }

    private DerValue[] elements(int tag) throws IOException {
        DerInputStream in = new DerInputStream(getDerValue().expect(tag));
        List<DerValue> values = new ArrayList<DerValue>();
        while (in.available() > 0) {
            values.add(in.getDerValue());
        }
        return values.toArray(new DerValue[values.size()]);
    }
}
