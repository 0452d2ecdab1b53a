/*
 * Holds one certificate identifier: a certificate hash plus an optional pair of issuer names and
 * serial number. It is built either by reading a DER value or from caller values for encoding.
 * Reading takes the hash octet string first, then the pair only if bytes remain. Encoding,
 * serial-number retrieval and text form are handed to an external library call with a numeric
 * selector.
 */
package com.ibm.security.pkcs9;

import com.bangcle.andJni.JniLib1627528834;
import com.ibm.misc.BASE64Encoder;
import com.ibm.misc.Debug;
import com.ibm.security.util.DerValue;
import com.ibm.security.x509.CertificateSerialNumber;
import com.ibm.security.x509.GeneralNames;
import com.ibm.security.x509.GeneralNamesException;
import com.ibm.security.x509.SerialNumber;

import java.io.IOException;
import java.io.OutputStream;

class ESSCertID {

    /**
     * Debug.
     */

    private static Debug debug = Debug.getInstance("ibmpkcs");


    /**
     * Class name.
     *
     */

    private static String className = "com.ibm.security.pkcs9.ESSCertID";


    private static BASE64Encoder b64Encoder = new BASE64Encoder();
    
    private byte[] certHash; 
    private GeneralNames issuer; 
    private CertificateSerialNumber serialNumber;

    /**
     * Constructor for reading encoded cert Ids
     */
    public ESSCertID(DerValue dval) throws IOException {
        
        // read certHash
        certHash = dval.getData().getDerValue().getOctetString();

        // read the optional fields
        if (dval.getData().available() > 0) {            
            
            // Read from the same outer data stream after the hash; its own contents hold the
            // issuer names first and then the serial number, in that order.
            DerValue dIssuerSerial = dval.getData().getDerValue();

            // read general name
            try {
                DerValue dGens = dIssuerSerial.getData().getDerValue();
                issuer = new GeneralNames(dGens);
            } catch (GeneralNamesException e ){
                // Rewraps the names failure as IOException, keeping only its message, so callers
                // handle one checked exception for any parse error.
                throw new IOException(e.getMessage());
            }

            // read serial number
            serialNumber = new CertificateSerialNumber(dIssuerSerial.getData().getDerValue());
        }

    }

    /**
     * Constructor for encoding cert Ids
     * @param certHash hash of the certificate
     * @param sn serial number of the certificate, optional
     * @param gn issuer names of the certificate, optional
     */
    public ESSCertID(byte[] certHash, SerialNumber sn, GeneralNames gn) {

        // Copies the hash so later changes to the caller's array do not alter this identifier.
        this.certHash = new byte[certHash.length];
        System.arraycopy(certHash, 0, this.certHash, 0, certHash.length);
        // The optional pair is kept only when both parts are given; if either is null, issuer and
        // serialNumber both stay null.
        if (sn != null && gn != null) {
            serialNumber = new CertificateSerialNumber(sn.getNumber());
            issuer = new GeneralNames();
            issuer.addAll(gn);
        }

    }


    /**
     * Returns the stored array itself, so changes by the caller reach this object.
     */
    public byte[] getCertHash() {
        return certHash;
    }
    public GeneralNames getIssuer() {
        return issuer;
    }

    public void encode(OutputStream out) throws IOException {
        JniLib1627528834.cV(this, out, 770);
    }
    
    public SerialNumber getSerialNumber() throws IOException {
        return (SerialNumber) JniLib1627528834.cL(this, 771);
    }
    
    public String toString() {
        return (String) JniLib1627528834.cL(this, 772);
    }

}
