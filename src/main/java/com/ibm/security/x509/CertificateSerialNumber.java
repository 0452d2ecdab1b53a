package com.ibm.security.x509;

import com.ibm.security.util.DerOutputStream;
import com.ibm.security.util.DerValue;

import java.io.IOException;
import java.math.BigInteger;

/**
 * A certificate serial number, encoded as an INTEGER.
 */
public class CertificateSerialNumber {

    private final SerialNumber serial;

    public CertificateSerialNumber(BigInteger number) {
        serial = new SerialNumber(number);
    }

    /**
     * Decodes a serial number.
     *
     * @exception IOException if the value is not an INTEGER
     */
    public CertificateSerialNumber(DerValue value) throws IOException {
        this(value.getBigInteger());
    }

    /** Writes the serial number as an INTEGER. */
    public void encode(DerOutputStream out) {
        out.putInteger(serial.getNumber());
    }

    public SerialNumber getSerialNumber() {
        return serial;
    }

    public String toString() {
        return "SerialNumber: " + serial.getNumber();
    }
}
