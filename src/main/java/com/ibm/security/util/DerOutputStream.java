package com.ibm.security.util;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Writes DER values.
 */
public class DerOutputStream extends ByteArrayOutputStream {

    /** DER order of a SET OF: encodings compared as unsigned bytes, a prefix first. */
    private static final Comparator<byte[]> DER_ORDER = new Comparator<byte[]>() {
        public int compare(byte[] a, byte[] b) {
            for (int i = 0; i < a.length && i < b.length; i++) {
                if (a[i] != b[i]) {
                    return (a[i] & 0xff) - (b[i] & 0xff);
                }
            }
            return a.length - b.length;
        }
    };

    /**
     * Writes a value with its tag and definite length.
     *
     * @param tag the DER tag
     * @param contents the contents
     */
    public void write(byte tag, byte[] contents) {
        int length = contents.length;
        write(tag);
        if (length < 0x80) {
            write(length);
        } else {
            int n = length < 0x100 ? 1 : length < 0x10000 ? 2 : length < 0x1000000 ? 3 : 4;
            write(0x80 | n);
            while (n-- > 0) {
                write(length >>> (8 * n));
            }
        }
        write(contents, 0, length);
    }

    /** Writes an OBJECT IDENTIFIER. */
    public void putOID(ObjectIdentifier oid) {
        write((byte) 6, oid.contents());
    }

    /** Writes an OCTET STRING. */
    public void putOctetString(byte[] octets) {
        write((byte) 4, octets);
    }

    /** Writes an INTEGER. */
    public void putInteger(BigInteger value) {
        write((byte) 2, value.toByteArray());
    }

    /**
     * Writes a SET OF with its elements in DER order.
     *
     * @param tag the DER tag of the set
     * @param set the encoded elements
     */
    public void putOrderedSetOf(byte tag, DerOutputStream[] set) {
        byte[][] elements = new byte[set.length][];
        for (int i = 0; i < set.length; i++) {
            elements[i] = set[i].toByteArray();
        }
        Arrays.sort(elements, DER_ORDER);
        DerOutputStream all = new DerOutputStream();
        for (byte[] element : elements) {
            all.write(element, 0, element.length);
        }
        write(tag, all.toByteArray());
    }
}
