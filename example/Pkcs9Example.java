import com.ibm.security.pkcs7.SignerInfo;
import com.ibm.security.pkcs9.ChallengePassword;
import com.ibm.security.pkcs9.ContentType;
import com.ibm.security.pkcs9.Countersignature;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Encodes and decodes a ChallengePassword, a ContentType and a Countersignature of the
 * SignerInfo file named as the argument, and prints each.
 */
public class Pkcs9Example {

    public static void main(String[] args) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new ChallengePassword("example password".toCharArray()).encode(out);
        System.out.print(new ChallengePassword(out.toByteArray()));

        out.reset();
        new ContentType("1.2.840.113549.1.7.1").encode(out);
        System.out.print(new ContentType(out.toByteArray()));

        SignerInfo signer = new SignerInfo(Files.readAllBytes(Paths.get(args[0])), null);
        out.reset();
        new Countersignature(signer).encode(out);
        System.out.print(new Countersignature(out.toByteArray()));
    }
}
