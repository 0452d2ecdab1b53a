package com.ibm.security.pkcs7;

import com.ibm.security.util.DerInputStream;
import com.ibm.security.util.DerOutputStream;
import com.ibm.security.util.DerValue;
import com.ibm.security.util.ObjectIdentifier;

import java.io.IOException;
import java.math.BigInteger;

/**
 * A PKCS #7 SignerInfo, kept as its DER encoding.
 *
 * <pre>
 *   SignerInfo ::= SEQUENCE {
 *       version                    Version,
 *       issuerAndSerialNumber      IssuerAndSerialNumber,
 *       digestAlgorithm            DigestAlgorithmIdentifier,
 *       authenticatedAttributes    [0] IMPLICIT Attributes OPTIONAL,
 *       digestEncryptionAlgorithm  DigestEncryptionAlgorithmIdentifier,
 *       encryptedDigest            EncryptedDigest,
 *       unauthenticatedAttributes  [1] IMPLICIT Attributes OPTIONAL
 *   }
 * </pre>
 */
public class SignerInfo {

    private final byte[] encoding;
    private final BigInteger version;
    private final ObjectIdentifier digestAlgorithm;
    private final ObjectIdentifier signatureAlgorithm;

    /**
     * Decodes a SignerInfo.
     *
     * @param encoding the DER encoding
     * @param provider the provider name; decoding needs none
     * @exception IOException if the encoding is not a SignerInfo
     */
    public SignerInfo(byte[] encoding, String provider) throws IOException {
        DerInputStream in = new DerInputStream(encoding);
        DerValue[] fields = in.getSequence(7);
        int i = fields.length > 3 && fields[3].getTag() == (byte) 0xA0 ? 4 : 3;
        if (fields.length < i + 2 || in.available() > 0) {
            throw new IOException("not a PKCS #7 SignerInfo");
        }
        version = fields[0].getBigInteger();
        digestAlgorithm = algorithm(fields[2]);
        signatureAlgorithm = algorithm(fields[i]);
        fields[i + 1].getOctetString();
        this.encoding = encoding.clone();
    }

    private static ObjectIdentifier algorithm(DerValue value) throws IOException {
        return new DerInputStream(value.toByteArray()).getSequence(2)[0].getOID();
    }

    /** Writes the DER encoding of this SignerInfo. */
    public void encode(DerOutputStream out) {
        out.write(encoding, 0, encoding.length);
    }

    public String toString() {
        return "\tversion: " + version + "\r\n\tdigestAlgorithm: " + digestAlgorithm
                + "\r\n\tsignatureAlgorithm: " + signatureAlgorithm + "\r\n";
    }
}
