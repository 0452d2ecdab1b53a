/*
 * STAND-IN for the native library com.bangcle.andJni.JniLib1627528834, which held the bodies of most
 * methods of com.ibm.security.pkcs9 and can't be had. Each number runs the body of one method,
 * written from its callers, names and javadoc. Like native code it reaches private members by
 * reflection and lets a checked IOException out to the callers that declare it.
 */
package com.bangcle.andJni;

import com.ibm.misc.BASE64Encoder;
import com.ibm.security.pkcs7.SignerInfo;
import com.ibm.security.pkcs9.ChallengePassword;
import com.ibm.security.pkcs9.ContentType;
import com.ibm.security.pkcs9.Countersignature;
import com.ibm.security.pkcs9.PKCS9DerObject;
import com.ibm.security.pkcsutil.SmudgedChars;
import com.ibm.security.util.DerOutputStream;
import com.ibm.security.util.DerValue;
import com.ibm.security.util.ObjectIdentifier;
import com.ibm.security.x509.CertificateSerialNumber;
import com.ibm.security.x509.GeneralNames;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Objects;

public final class JniLib1627528834 {

    private JniLib1627528834() {
    }

    public static Object cL(Object... args) {
        return run(args);
    }

    public static void cV(Object... args) {
        run(args);
    }

    public static boolean cZ(Object... args) {
        return (Boolean) run(args);
    }

    public static int cI(Object... args) {
        return (Integer) run(args);
    }

    public static byte cB(Object... args) {
        return (Byte) run(args);
    }

    /** Runs the body numbered by the last argument on the receiver, the first. */
    private static Object run(Object[] args) {
        try {
            return body(args[0], args.length > 2 ? args[1] : null, (Integer) args[args.length - 1]);
        } catch (InvocationTargetException e) {
            throw JniLib1627528834.<RuntimeException>sneaky(e.getCause());
        } catch (Exception e) {
            throw JniLib1627528834.<RuntimeException>sneaky(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneaky(Throwable t) throws T {
        throw (T) t;
    }

    private static Object body(Object r, Object arg, int number) throws Exception {
        switch (number) {
        // ChallengePassword
        case 730:
            ChallengePassword cp = copy(r, new ChallengePassword(new char[0]));
            char[] chars = password(r);
            set(cp, "pwd", chars == null ? null : new SmudgedChars(chars));
            wipe(chars);
            return cp;
        case 731:
            checkTag(r, (DerValue) arg);
            call(r, "setPasswordValue", ((DerValue) arg).getAsString().toCharArray());
            set(r, "type", ((DerValue) arg).getTag());
            return null;
        case 732:
            chars = password(r);
            if (chars == null) {
                throw new IOException("Password not specified.");
            }
            byte[] bytes = new byte[chars.length];
            for (int i = 0; i < chars.length; i++) {
                bytes[i] = (byte) chars[i];
            }
            wipe(chars);
            DerOutputStream out = new DerOutputStream();
            out.write((Byte) get(r, "type"), bytes);
            Arrays.fill(bytes, (byte) 0);
            write(out, arg);
            return null;
        case 733:
        case 750:
        case 761:
            return arg != null && arg.getClass() == r.getClass() && (Boolean) call(r, "equals", arg);
        case 744:
            if (arg == null || !get(r, "type").equals(get(arg, "type"))) {
                return false;
            }
            char[] mine = password(r);
            char[] theirs = password(arg);
            boolean same = Arrays.equals(mine, theirs);
            wipe(mine);
            wipe(theirs);
            return same;
        case 734:
            SmudgedChars pwd = (SmudgedChars) get(r, "pwd");
            if (pwd != null) {
                pwd.clear();
            }
            return null;
        case 735:
            return name(r, "ChallengePassword");
        case 736:
            return identifier(r, "1.2.840.113549.1.9.7");
        case 737:
        case 739:
        case 745:
            return password(r);
        case 738:
            return get(r, "type");
        case 740:
        case 755:
        case 766:
            int hash = (Integer) get(r, "cachedHashVal");
            if (hash == 0) {
                hash = valueHash(r);
                set(r, "cachedHashVal", hash);
            }
            return hash;
        case 741:
        case 756:
            return true;
        case 742:
            return (Byte) arg == 19 || (Byte) arg == 20;
        case 746:
            set(r, "pwd", new SmudgedChars((char[]) arg));
            wipe((char[]) arg);
            return null;
        case 743:
            chars = password(r);
            String s = "PKCS9 ChallengePassword:\r\n\t" + (chars == null ? "No password set." : new String(chars)) + "\r\n";
            wipe(chars);
            return s;
        // ContentType
        case 747:
            return copy(r, new ContentType((ObjectIdentifier) null));
        case 748:
            checkTag(r, (DerValue) arg);
            set(r, "oid", ((DerValue) arg).getOID());
            return null;
        case 749:
            ObjectIdentifier oid = (ObjectIdentifier) get(r, "oid");
            if (oid == null) {
                throw new IOException("OID not specified.");
            }
            out = new DerOutputStream();
            out.putOID(oid);
            write(out, arg);
            return null;
        case 759:
            return arg != null && Objects.equals(get(r, "oid"), get(arg, "oid"));
        case 751:
            return name(r, "ContentType");
        case 752:
        case 754:
            return get(r, "oid");
        case 753:
            return identifier(r, "1.2.840.113549.1.9.3");
        case 757:
            return (Byte) arg == 6;
        case 758:
            return "PKCS9 ContentType:\r\n\t" + get(r, "oid") + "\r\n";
        // Countersignature
        case 760:
            Countersignature cs = copy(r, new Countersignature((SignerInfo[]) null));
            SignerInfo[] signers = (SignerInfo[]) get(r, "signers");
            set(cs, "signers", signers == null ? null : signers.clone());
            return cs;
        case 769:
            return arg != null && Arrays.equals(signerSet(r), signerSet(arg));
        case 762:
            return name(r, "Countersignature");
        case 763:
            return identifier(r, "1.2.840.113549.1.9.6");
        case 764:
        case 765:
            return get(r, "signers");
        case 767:
            return false;
        case 768:
            return (Byte) arg == 0x30 || (Byte) arg == 0x31;
        // ESSCertID
        case 770:
            DerOutputStream seq = new DerOutputStream();
            seq.putOctetString((byte[]) get(r, "certHash"));
            GeneralNames issuer = (GeneralNames) get(r, "issuer");
            if (issuer != null) {
                DerOutputStream issuerSerial = new DerOutputStream();
                issuer.encode(issuerSerial);
                ((CertificateSerialNumber) get(r, "serialNumber")).encode(issuerSerial);
                seq.write((byte) 0x30, issuerSerial.toByteArray());
            }
            out = new DerOutputStream();
            out.write((byte) 0x30, seq.toByteArray());
            write(out, arg);
            return null;
        case 771:
            CertificateSerialNumber serial = (CertificateSerialNumber) get(r, "serialNumber");
            return serial == null ? null : serial.getSerialNumber();
        case 772:
            s = "ESSCertID:\r\n\tcertHash: "
                    + ((BASE64Encoder) get(r, "b64Encoder")).encode((byte[]) get(r, "certHash")) + "\r\n";
            if (get(r, "issuer") != null) {
                s += "\tissuer: " + get(r, "issuer") + "\r\n\t" + get(r, "serialNumber") + "\r\n";
            }
            return s;
        default:
            throw new UnsupportedOperationException("no body " + number);
        }
    }

    /** The tag check of PKCS9DerObject.decode, which the decode bodies run first. */
    private static void checkTag(Object r, DerValue value) throws IOException {
        if (!((PKCS9DerObject) r).isTagValid(value.getTag())) {
            throw new IOException("tag " + value.getTag() + " not valid.");
        }
    }

    private static String name(Object r, String fallback) throws Exception {
        Object name = get(r, "name");
        return name == null ? fallback : (String) name;
    }

    private static ObjectIdentifier identifier(Object r, String fallback) throws Exception {
        Object identifier = get(r, "identifier");
        return identifier == null ? new ObjectIdentifier(fallback) : (ObjectIdentifier) identifier;
    }

    /** A fresh clear copy of a ChallengePassword's chars, or null. */
    private static char[] password(Object r) throws Exception {
        SmudgedChars pwd = (SmudgedChars) get(r, "pwd");
        return pwd == null ? null : pwd.toCharArray();
    }

    private static void wipe(char[] chars) {
        if (chars != null) {
            Arrays.fill(chars, '\0');
        }
    }

    private static int valueHash(Object r) throws Exception {
        if (r instanceof ChallengePassword) {
            char[] chars = password(r);
            int hash = 31 * (Byte) get(r, "type") + Arrays.hashCode(chars);
            wipe(chars);
            return hash;
        }
        if (r instanceof ContentType) {
            Object oid = get(r, "oid");
            return oid == null ? 0 : oid.hashCode();
        }
        return Arrays.hashCode(signerSet(r));
    }

    /** The DER SET of a Countersignature's signers, in DER order, or null when none are set. */
    private static byte[] signerSet(Object r) throws Exception {
        SignerInfo[] signers = (SignerInfo[]) get(r, "signers");
        if (signers == null) {
            return null;
        }
        DerOutputStream[] encodings = new DerOutputStream[signers.length];
        for (int i = 0; i < signers.length; i++) {
            encodings[i] = new DerOutputStream();
            signers[i].encode(encodings[i]);
        }
        DerOutputStream set = new DerOutputStream();
        set.putOrderedSetOf((byte) 0x31, encodings);
        return set.toByteArray();
    }

    private static void write(DerOutputStream der, Object out) throws IOException {
        ((OutputStream) out).write(der.toByteArray());
    }

    /** Copies every instance field, the superclass's too, as Object.clone would. */
    private static <T> T copy(Object from, T to) throws Exception {
        for (Class<?> c = from.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    f.set(to, f.get(from));
                }
            }
        }
        return to;
    }

    private static Field field(Object o, String name) throws NoSuchFieldException {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    private static Object get(Object o, String name) throws Exception {
        return field(o, name).get(o);
    }

    private static void set(Object o, String name, Object value) throws Exception {
        field(o, name).set(o, value);
    }

    /** Calls a private method of the receiver's class with one argument. */
    private static Object call(Object o, String name, Object arg) throws Exception {
        Method m = o.getClass().getDeclaredMethod(name, arg.getClass());
        m.setAccessible(true);
        return m.invoke(o, arg);
    }
}
