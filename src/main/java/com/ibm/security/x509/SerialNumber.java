package com.ibm.security.x509;

import java.math.BigInteger;

/**
 * The serial number of a certificate.
 */
public class SerialNumber {

    private final BigInteger number;

    public SerialNumber(BigInteger number) {
        this.number = number;
    }

    public BigInteger getNumber() {
        return number;
    }
}
