/*
 * Converts an object identifier between its dotted text and the contents bytes of its DER
 * encoding, and keeps both forms so either can be handed out. The string constructor checks the
 * text, packs the first two arcs into one value, 40 times the first plus the second, and writes
 * each arc in base 128. The byte constructor reverses that packing. Equality and hashing compare
 * only the dotted form.
 */
package com.ibm.security.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * An ASN.1 OBJECT IDENTIFIER, such as 1.2.840.113549.1.9.3.
 */
public final class ObjectIdentifier {

    private final String dotted;
    private final byte[] contents;

    /**
     * Creates an object identifier from its dotted form.
     *
     * @param oid the arcs, separated by dots
     * @exception IOException if the string is not a valid object identifier
     */
    public ObjectIdentifier(String oid) throws IOException {
        // The pattern allows a first arc of 0 to 2, needs at least two arcs and forbids leading
        // zeros, so "1.2..840" is refused here.
        if (oid == null || !oid.matches("[0-2](\\.(0|[1-9][0-9]*))+")) {
            throw new IOException("malformed object identifier: " + oid);
        }
        String[] arcs = oid.split("\\.");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            long second = Long.parseLong(arcs[1]);
            // Under a first arc of 0 or 1 the second arc must stay below 40, or the packed value
            // would decode as another pair; "1.40.3" is refused here.
            if (arcs[0].charAt(0) < '2' && second >= 40) {
                throw new IOException("malformed object identifier: " + oid);
            }
            // For example, 1.2 packs to 42 and is written as the single byte 0x2A.
            putArc(out, 40 * (arcs[0].charAt(0) - '0') + second);
            for (int i = 2; i < arcs.length; i++) {
                putArc(out, Long.parseLong(arcs[i]));
            }
        } catch (NumberFormatException e) {
            throw new IOException("object identifier arc too large: " + oid);
        }
        dotted = oid;
        contents = out.toByteArray();
    }

    /** Creates an object identifier from the contents of its DER encoding. */
    ObjectIdentifier(byte[] contents) throws IOException {
        // A last byte with its high bit set means an arc still waits for more bytes, so the
        // encoding is cut short.
        if (contents.length == 0 || contents[contents.length - 1] < 0) {
            throw new IOException("malformed object identifier encoding");
        }
        StringBuilder s = new StringBuilder();
        long arc = 0;
        for (byte b : contents) {
            // The check comes before the shift so that seven more bits cannot overflow the long.
            if (arc > Long.MAX_VALUE >>> 7) {
                throw new IOException("object identifier arc too large");
            }
            arc = (arc << 7) | (b & 0x7f);
            if (b >= 0) {
                if (s.length() == 0) {
                    // Packed values of 80 and above all belong to first arc 2: 42 gives 1.2 and
                    // 100 gives 2.20.
                    long first = Math.min(arc / 40, 2);
                    s.append(first).append('.').append(arc - 40 * first);
                } else {
                    s.append('.').append(arc);
                }
                arc = 0;
            }
        }
        dotted = s.toString();
        this.contents = contents.clone();
    }

    private static void putArc(ByteArrayOutputStream out, long arc) {
        int n = 0;
        // Counts the 7-bit groups above the lowest one; 840 is 6*128+72, so it is written as the
        // two bytes 0x86 0x48, and only the last byte has its high bit clear.
        for (long rest = arc >>> 7; rest != 0; rest >>>= 7) {
            n++;
        }
        for (; n >= 0; n--) {
            out.write((int) (arc >>> (7 * n)) & 0x7f | (n > 0 ? 0x80 : 0));
        }
    }

    byte[] contents() {
        return contents;
    }

    public boolean equals(Object obj) {
        return obj instanceof ObjectIdentifier && dotted.equals(((ObjectIdentifier) obj).dotted);
    }

    public int hashCode() {
        return dotted.hashCode();
    }

    /** Returns the dotted form. */
    public String toString() {
        return dotted;
    }
}
