package com.ibm.security.util;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;

/**
 * A DER value: its tag and its contents, with a definite length.
 */
public class DerValue {

    private final byte tag;
    private final byte[] contents;
    private final DerInputStream data;

    /**
     * Decodes one whole DER value.
     *
     * @param encoding the DER encoding
     * @exception IOException if the encoding is malformed or truncated, or bytes follow it
     */
    public DerValue(byte[] encoding) throws IOException {
        DerInputStream in = new DerInputStream(encoding);
        DerValue value = in.getDerValue();
        if (in.available() > 0) {
            throw new IOException("extra data after the DER value");
        }
        tag = value.tag;
        contents = value.contents;
        data = value.data;
    }

    DerValue(byte tag, byte[] contents) {
        this.tag = tag;
        this.contents = contents;
        data = new DerInputStream(contents);
    }

    /** Returns the tag of this value. */
    public byte getTag() {
        return tag;
    }

    /** Returns one stream over the contents, the same one at every call. */
    public DerInputStream getData() {
        return data;
    }

    /** Returns the whole DER encoding of this value. */
    public byte[] toByteArray() {
        DerOutputStream out = new DerOutputStream();
        out.write(tag, contents);
        return out.toByteArray();
    }

    /** Returns the contents of an OCTET STRING. */
    public byte[] getOctetString() throws IOException {
        return expect(4).clone();
    }

    /** Returns the value of an OBJECT IDENTIFIER. */
    public ObjectIdentifier getOID() throws IOException {
        return new ObjectIdentifier(expect(6));
    }

    /** Returns the value of an INTEGER. */
    public BigInteger getBigInteger() throws IOException {
        if (expect(2).length == 0) {
            throw new IOException("empty INTEGER");
        }
        return new BigInteger(contents);
    }

    /** Returns the text of a PrintableString (tag 19) or a TeletexString (tag 20). */
    public String getAsString() throws IOException {
        if (tag != 19 && tag != 20) {
            throw new IOException("DER tag " + tag + " is not a string");
        }
        return new String(contents, StandardCharsets.ISO_8859_1);
    }

    byte[] expect(int expected) throws IOException {
        if (tag != (byte) expected) {
            throw new IOException("DER tag " + expected + " expected, " + tag + " found");
        }
        return contents;
    }
}
