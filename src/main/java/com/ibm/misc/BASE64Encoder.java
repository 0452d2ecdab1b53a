package com.ibm.misc;

import java.util.Base64;

/**
 * Encodes bytes as Base64 text.
 */
public class BASE64Encoder {

    /** Returns the bytes in Base64. */
    public String encode(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }
}
