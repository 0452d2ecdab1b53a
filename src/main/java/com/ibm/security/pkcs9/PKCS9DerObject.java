package com.ibm.security.pkcs9;

import com.ibm.security.util.DerValue;
import com.ibm.security.util.ObjectIdentifier;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The base of the PKCS #9 attributes: holds the attribute name and the object identifier given,
 * and decodes a DER encoding through the subclass.
 */
public abstract class PKCS9DerObject {

    /** The provider name handed on to the classes that decode nested values. */
    protected String provider;

    // the attribute name given, or null
    private String name;

    // the object identifier given, or null
    private ObjectIdentifier identifier;

    // if true, notify the application to critical
    private boolean critical;

    protected PKCS9DerObject() {
    }

    /**
     * @param name the name of the attribute
     */
    protected PKCS9DerObject(String name) {
        this.name = name;
    }

    /**
     * Decodes the attribute from its DER encoding.
     *
     * @param encoding a DER encoding
     * @exception IOException if there is an error parsing the encoding
     */
    protected PKCS9DerObject(byte[] encoding) throws IOException {
        decode(new DerValue(encoding));
    }

    /**
     * Decodes the attribute from its DER encoding and sets its name.
     *
     * @param encoding a DER encoding
     * @param name the name of the attribute
     * @exception IOException if there is an error parsing the encoding
     */
    protected PKCS9DerObject(byte[] encoding, String name) throws IOException {
        this(encoding);
        this.name = name;
    }

    /**
     * @param identifier the object identifier in dotted form
     * @param critical if true, notify the application to critical
     * @exception IOException if the identifier is malformed
     */
    protected PKCS9DerObject(String identifier, boolean critical) throws IOException {
        this.identifier = new ObjectIdentifier(identifier);
        this.critical = critical;
    }

    /**
     * @param identifier the object identifier in dotted form
     * @param critical if true, notify the application to critical
     * @param name the name of the attribute
     * @exception IOException if the identifier is malformed
     */
    protected PKCS9DerObject(String identifier, boolean critical, String name) throws IOException {
        this(identifier, critical);
        this.name = name;
    }

    /**
     * Checks the tag of the encoding; subclasses then read the value.
     *
     * @exception IOException if the tag is not valid for this attribute
     */
    protected void decode(DerValue encoding) throws IOException {
        if (!isTagValid(encoding.getTag())) {
            throw new IOException("tag " + encoding.getTag() + " not valid.");
        }
    }

    /** Writes the DER encoding of the attribute value. */
    public abstract void encode(OutputStream out) throws IOException;

    /** Returns the name of the attribute. */
    public abstract String getAttributeName();

    /** Returns the object identifier of the attribute. */
    public abstract ObjectIdentifier getObjectIdentifier();

    /** Returns the value of the attribute. */
    public abstract Object getValue();

    /** Returns whether the attribute holds a single value. */
    public abstract boolean isSingleValued();

    /** Returns whether the DER tag is valid for the attribute value. */
    public abstract boolean isTagValid(byte tag);
}
