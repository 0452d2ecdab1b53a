package com.ibm.security.x509;

import com.ibm.misc.BASE64Encoder;
import com.ibm.security.util.DerInputStream;
import com.ibm.security.util.DerOutputStream;
import com.ibm.security.util.DerValue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A SEQUENCE OF GeneralName, each kept as its DER encoding.
 */
public class GeneralNames {

    private final List<byte[]> names = new ArrayList<byte[]>();

    public GeneralNames() {
    }

    /**
     * Decodes a SEQUENCE OF GeneralName.
     *
     * @exception GeneralNamesException if the value is not one
     */
    public GeneralNames(DerValue value) throws GeneralNamesException {
        try {
            for (DerValue name : new DerInputStream(value.toByteArray()).getSequence(1)) {
                if ((name.getTag() & 0xc0) != 0x80) {
                    throw new GeneralNamesException("not a GeneralName: tag " + name.getTag());
                }
                names.add(name.toByteArray());
            }
        } catch (IOException e) {
            throw new GeneralNamesException(e.getMessage());
        }
    }

    /** Adds all the names of another GeneralNames. */
    public void addAll(GeneralNames other) {
        names.addAll(other.names);
    }

    /** Writes the names as a SEQUENCE. */
    public void encode(DerOutputStream out) {
        DerOutputStream all = new DerOutputStream();
        for (byte[] name : names) {
            all.write(name, 0, name.length);
        }
        out.write((byte) 0x30, all.toByteArray());
    }

    /** Lists each name as its tag number and its DER encoding in Base64. */
    public String toString() {
        StringBuilder s = new StringBuilder("GeneralNames:");
        for (byte[] name : names) {
            s.append(" [").append(name[0] & 0x1f).append("] ").append(new BASE64Encoder().encode(name));
        }
        return s.toString();
    }
}
