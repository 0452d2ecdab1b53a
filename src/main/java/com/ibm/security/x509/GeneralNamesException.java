package com.ibm.security.x509;

/**
 * Thrown when a GeneralNames encoding can't be read.
 */
public class GeneralNamesException extends Exception {

    public GeneralNamesException(String message) {
        super(message);
    }
}
