/*
 * Tests the PKCS #9 attributes by encoding each one to DER, comparing the result with bytes
 * written out by hand and decoding it back. Each test also checks the inputs that are refused:
 * wrong tags, malformed object identifiers, missing values and truncated lengths. The
 * countersignature test reads two SignerInfo encodings from the class path resources signer1.der
 * and signer2.der.
 */
package com.ibm.security.pkcs9;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.ibm.security.pkcs7.SignerInfo;
import com.ibm.security.util.DerOutputStream;
import com.ibm.security.util.DerValue;
import com.ibm.security.x509.GeneralNames;
import com.ibm.security.x509.SerialNumber;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.Arrays;

import javax.security.auth.x500.X500Principal;

import org.junit.Test;

public class Pkcs9Test {

    private static byte[] encode(PKCS9DerObject attribute) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        attribute.encode(out);
        return out.toByteArray();
    }

    private static byte[] resource(String name) throws IOException {
        // A missing resource makes getResourceAsStream return null, so the read below fails with a
        // NullPointerException.
        try (InputStream in = Pkcs9Test.class.getResourceAsStream(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int b; (b = in.read()) != -1;) {
                out.write(b);
            }
            return out.toByteArray();
        }
    }

    @Test
    public void challengePasswordRoundTrips() throws IOException {
        ChallengePassword password = new ChallengePassword("secret".toCharArray());
        byte[] der = encode(password);
        // Tag 19 is PrintableString, followed by length 6 and one byte for each char.
        assertArrayEquals(new byte[] {19, 6, 's', 'e', 'c', 'r', 'e', 't'}, der);
        ChallengePassword decoded = new ChallengePassword(der);
        assertArrayEquals("secret".toCharArray(), decoded.getPassword());
        assertEquals(password, decoded);

        // Tag 20 is TeletexString; the decoded attribute keeps this tag and writes it back
        // unchanged.
        byte[] teletex = {20, 6, 's', 'e', 'c', 'r', 'e', 't'};
        ChallengePassword fromTeletex = new ChallengePassword(teletex);
        assertEquals(20, fromTeletex.getType());
        assertArrayEquals(teletex, encode(fromTeletex));

        // Tag 12 is neither 19 nor 20, so the constructor refuses it.
        assertThrows(IllegalArgumentException.class, () -> new ChallengePassword("x".toCharArray(), (byte) 12));
        // Tag 4 is an OCTET STRING, not one of the two string tags, so decoding throws.
        assertThrows(IOException.class, () -> new ChallengePassword(new byte[] {4, 1, 's'}));
    }

    @Test
    public void contentTypeRoundTrips() throws IOException {
        ContentType type = new ContentType("1.2.840.113549.1.7.1");
        byte[] der = encode(type);
        // The first byte 0x2A is 40*1+2. 840 takes the two bytes 0x86 0x48, 113549 takes the three
        // bytes 0x86 0xF7 0x0D, and 1, 7, 1 take one byte each, for a length of 9.
        assertArrayEquals(new byte[] {6, 9, 0x2A, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xF7, 0x0D, 1, 7, 1}, der);
        ContentType decoded = new ContentType(der);
        assertEquals(type, decoded);
        assertEquals("1.2.840.113549.1.7.1", decoded.getOID().toString());

        // The first identifier has an empty arc; the second has a second arc of 40 under a first
        // arc of 1.
        assertThrows(IOException.class, () -> new ContentType("1.2..840"));
        assertThrows(IOException.class, () -> new ContentType("1.40.3"));
    }

    @Test
    public void countersignatureEncodesSignersInDerOrder() throws IOException {
        byte[] first = resource("/signer1.der");
        byte[] second = resource("/signer2.der");
        // The signers are passed in reverse order, and the expected bytes put first ahead of
        // second, so the test relies on the encoder sorting the SET into DER order.
        Countersignature signature = new Countersignature(
                new SignerInfo[] {new SignerInfo(second, null), new SignerInfo(first, null)});
        byte[] der = encode(signature);

        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        // The outer SEQUENCE has length 0x028B = 651, made of the 11-byte identifier
        // 1.2.840.113549.1.9.6 and a SET with a 4-byte header and length 0x027C = 636. Together
        // the two resources must fill those 636 bytes.
        expected.write(new byte[] {0x30, (byte) 0x82, 2, (byte) 0x8B, 6, 9, 0x2A, (byte) 0x86, 0x48,
                (byte) 0x86, (byte) 0xF7, 0x0D, 1, 9, 6, 0x31, (byte) 0x82, 2, 0x7C});
        expected.write(first);
        expected.write(second);
        assertArrayEquals(expected.toByteArray(), der);

        Countersignature decoded = new Countersignature(der);
        assertEquals(2, decoded.getSignerInfos().length);
        assertEquals(signature, decoded);
        // Offset 15 skips the 4-byte outer header and the 11-byte identifier, so decoding starts
        // at the bare SET, which decodes to the same attribute.
        assertEquals(signature, new Countersignature(Arrays.copyOfRange(der, 15, der.length)));

        // Encoding a countersignature that holds no signers throws.
        assertThrows(IOException.class, () -> encode(new Countersignature((SignerInfo[]) null)));
        // A SET that holds an INTEGER instead of a SignerInfo fails to decode.
        assertThrows(IOException.class, () -> new Countersignature(new byte[] {0x31, 3, 2, 1, 1}));
    }

    @Test
    public void essCertIdKeepsIssuerAndSerialOnlyAsAPair() throws Exception {
        byte[] hash = {1, 2, 3, 4};
        DerOutputStream name = new DerOutputStream();
        // Context tag 0xA4 is the directoryName choice of GeneralName; the next step wraps it in a
        // SEQUENCE to form GeneralNames.
        name.write((byte) 0xA4, new X500Principal("CN=Issuer").getEncoded());
        DerOutputStream names = new DerOutputStream();
        names.write((byte) 0x30, name.toByteArray());
        GeneralNames issuer = new GeneralNames(new DerValue(names.toByteArray()));
        SerialNumber serial = new SerialNumber(BigInteger.valueOf(300));

        ByteArrayOutputStream der = new ByteArrayOutputStream();
        new ESSCertID(hash, serial, issuer).encode(der);
        ESSCertID decoded = new ESSCertID(new DerValue(der.toByteArray()));
        assertArrayEquals(hash, decoded.getCertHash());
        assertEquals(serial.getNumber(), decoded.getSerialNumber().getNumber());
        ByteArrayOutputStream again = new ByteArrayOutputStream();
        decoded.encode(again);
        assertArrayEquals(der.toByteArray(), again.toByteArray());

        // Issuer and serial are kept only as a pair: if either one is null, both getters return
        // null and the encoding holds only the hash.
        ESSCertID hashOnly = new ESSCertID(hash, serial, null);
        assertNull(hashOnly.getSerialNumber());
        assertNull(new ESSCertID(hash, null, issuer).getIssuer());
        der.reset();
        hashOnly.encode(der);
        // The expected bytes are a SEQUENCE of length 6 holding an OCTET STRING of the four hash
        // bytes.
        assertArrayEquals(new byte[] {0x30, 6, 4, 4, 1, 2, 3, 4}, der.toByteArray());
    }

    @Test
    public void derLongLengthsRoundTripAndTruncationIsRefused() throws IOException {
        char[] chars = new char[300];
        Arrays.fill(chars, 'a');
        byte[] der = encode(new ChallengePassword(chars));
        // 300 chars need the long length form: 0x82 says that two length bytes follow, and 0x012C
        // is 300, so the total is 4 + 300 = 304 bytes.
        assertArrayEquals(new byte[] {19, (byte) 0x82, 1, 0x2C}, Arrays.copyOf(der, 4));
        assertEquals(304, der.length);
        assertArrayEquals(chars, new ChallengePassword(der).getPassword());

        // 303 bytes drops the last content byte and 3 bytes drops a length byte. In the
        // ContentType case the last byte 0x86 has its high bit set, so the arc is unfinished.
        assertThrows(IOException.class, () -> new ChallengePassword(Arrays.copyOf(der, 303)));
        assertThrows(IOException.class, () -> new ChallengePassword(Arrays.copyOf(der, 3)));
        assertThrows(IOException.class, () -> new ContentType(new byte[] {6, 2, 0x2A, (byte) 0x86}));
    }
}
