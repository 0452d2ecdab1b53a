package com.ibm.security.pkcs9;

import com.bangcle.andJni.JniLib1627528834;
import com.ibm.misc.Debug;
import com.ibm.security.pkcsutil.SmudgedChars;
import com.ibm.security.util.DerValue;
import com.ibm.security.util.ObjectIdentifier;

import java.io.IOException;
import java.io.OutputStream;

/**
 *
 * <p>
 * This class represents the PKCS #9 ChallengePassword attribute, used for a
 * PKCS #10 Certification Request.
 *
 * <p>
 * The clear text password is passed in and held as a char array.
 *
 * <pre>
 *   ChallengePassword ::=
 *   DirectoryString { pkcs-9-ub-challenge-password }
 * </pre>
 */
public final class ChallengePassword extends PKCS9DerObject implements Cloneable {

	/**
	 * Trace calls below check this first and are skipped when it is null.
	 */
	private static Debug debug = Debug.getInstance("ibmpkcs");

	// class name used for tracing
	private static String className = "com.ibm.security.pkcs9.ChallengePassWord";

	/**
	 * DER string tag for the password. 19 is PrintableString and is the default. 20 is
	 * TeletexString. The tag-taking constructors accept only these two values. It has no field
	 * initializer, which would run after the superclass constructor and undo the tag that decoding
	 * stores; the constructors that don't decode set it themselves.
	 */
	private byte type;
	private volatile int cachedHashVal = 0;
	private SmudgedChars pwd;

	/**
	 * Creates a ChallengePassword from an array of bytes containing a partially
	 * decoded DER challenge password attribute.
	 *
	 * @param encoding
	 *            a DER challenge password
	 * @exception IOException
	 *                if there is an error parsing the encoding
	 */
	public ChallengePassword(byte[] encoding) throws IOException {
		// Decoding in the superclass constructor sets pwd and type to the tag that was read.
		super(encoding);
		if (debug != null) {
			debug.entry(16384L, className, "ChallengePassword", encoding);
			debug.exit(16384L, className, "ChallengePassword");
		}
	}

	/**
	 * Creates a ChallengePassword from an array of bytes containing a partially
	 * decoded DER challenge password attribute and also set the attribute name.
	 *
	 * @param encoding
	 *            a DER challenge password
	 * @param name
	 *            the object identifier
	 * @exception IOException
	 *                if there is an error parsing the encoding
	 */
	public ChallengePassword(byte[] encoding, String name) throws IOException {
		super(encoding, name);
		if (debug != null) {
			debug.entry(16384L, className, "ChallengePassword", encoding, name);
			debug.exit(16384L, className, "ChallengePassword");
		}
	}

	/**
	 * Creates a ChallengePassword attribute with a PrintableString password.
	 *
	 * @param newpwd
	 *            the challenge password string
	 */
	public ChallengePassword(char[] newpwd) {
		// A null newpwd throws NullPointerException at the clone below, after the entry trace has
		// run.
		if (debug != null) {
			debug.entry(16384L, className, "ChallengePassword", newpwd);
		}
		// clone the parameter to prevent outside changes
		setPasswordValue(newpwd.clone());
		// This constructor always ends with PrintableString.
		type = 19;
		if (debug != null) {
			debug.exit(16384L, className, "ChallengePassword");
		}
	}

	/**
	 * Creates a ChallengePassword with a password string and the name of this
	 * object identifier.
	 *
	 * @param newpwd
	 *            the challenge password string
	 * @param name
	 *            the object identifier
	 */
	public ChallengePassword(char[] newpwd, String name) {

		super(name);
		if (debug != null) {
			debug.entry(16384L, className, "ChallengePassword", newpwd, name);
		}
		// clone the parameter to prevent outside changes
		setPasswordValue(newpwd.clone());

		type = 19;
		if (debug != null) {
			debug.exit(16384L, className, "ChallengePassword");
		}
	}

	/**
	 * Creates a ChallengePassword with the actual PKCS9 identifier.
	 *
	 * @param identifier
	 *            the object identifier
	 * @param critical
	 *            if true, notify the application to critical
	 * @exception IOException
	 *                if there is an error parsing the encoding
	 */
	public ChallengePassword(String identifier, boolean critical) throws IOException {
		super(identifier, critical);
		type = 19;
		if (debug != null) {
			debug.entry(16384L, className, "ChallengePassword", identifier, new Boolean(critical));
			debug.exit(16384L, className, "ChallengePassword");
		}
	}

	/**
	 * Creates a ChallengePassword with the actual PKCS9 identifier.
	 *
	 * @param identifier
	 *            the object identifier
	 * @param critical
	 *            if true, notify the application to critical
	 * @param name
	 *            the name of this object identifier
	 * @exception IOException
	 *                if there is an error parsing the encoding
	 */
	public ChallengePassword(String identifier, boolean critical, String name) throws IOException {
		super(identifier, critical, name);
		type = 19;
		if (debug != null) {
			Object args[] = { identifier, new Boolean(critical), name };
			debug.entry(16384L, className, "ChallengePassword", args);
			debug.exit(16384L, className, "ChallengePassword");
		}
	}

	/**
	 * Creates a ChallengePassword attribute with a password and a DER string
	 * tag.
	 *
	 * @param newpwd
	 *            the challenge password string
	 * @param type
	 *            the DER string tag, 20 or 19
	 */
	public ChallengePassword(char[] newpwd, byte type) {
		if (debug != null) {
			debug.entry(16384L, className, "ChallengePassword", newpwd, new Byte(type));
		}
		// clone the parameter to prevent outside changes
		setPasswordValue(newpwd.clone());
		// The tag is checked only after the password copy has been stored. An invalid tag still
		// throws, so no object with a bad tag is ever returned. Any byte other than 19 or 20 is
		// rejected, for example 12.
		if ((type != 20) && (type != 19)) {
			if (debug != null) {
				debug.exit(16384L, className, "ChallengePassword", "tag " + type + " not valid.");
			}
			// The exit trace above records the same message before the throw, so traces show the
			// rejected tag.
			throw new IllegalArgumentException("tag " + type + " not valid.");
		}
		this.type = type;
		if (debug != null) {
			debug.exit(16384L, className, "ChallengePassword");
		}
	}

	/**
	 * Creates a ChallengePassword with a password string, type and the name of
	 * this object identifier.
	 *
	 * @param newpwd
	 *            the challenge password
	 * @param type
	 *            the DER string tag, 20 or 19
	 * @param name
	 *            the object identifier
	 */
	public ChallengePassword(char[] newpwd, byte type, String name) {
		// The rules match the two-argument form. A null newpwd throws at the clone, and the tag
		// check follows the password copy.
		super(name);
		if (debug != null) {
			Object args[] = { newpwd, new Byte(type), name };
			debug.entry(16384L, className, "ChallengePassword", args);
		}
		// clone the parameter to prevent outside changes
		setPasswordValue(newpwd.clone());
		if ((type != 20) && (type != 19)) {
			if (debug != null) {
				debug.exit(16384L, className, "ChallengePassword", "tag " + type + " not valid.");
			}
			throw new IllegalArgumentException("tag " + type + " not valid.");
		}
		this.type = type;
		if (debug != null) {
			debug.exit(16384L, className, "ChallengePassword");
		}
	}

	/** Return a new challenge password with the same value as this one. */
	public Object clone() {
		return JniLib1627528834.cL(this, 730);
	}

	/** Set the DER value of this object from the encoding. */
	protected void decode(DerValue encoding) throws IOException {
		JniLib1627528834.cV(this, encoding, 731);
	}

	/**
	 * Write the DER form for this object to the output stream.
	 */
	public void encode(OutputStream out) throws IOException {
		JniLib1627528834.cV(this, out, 732);
	}

	/**
	 * Compares this object with another, and returns true if they are equal.
	 */
	public boolean equals(Object obj) {
		return JniLib1627528834.cZ(this, obj, 733);
	}

	/**
	 * Private overload. Inside this class, a call whose argument is statically a ChallengePassword
	 * binds here, not to equals(Object).
	 */
	private boolean equals(ChallengePassword obj) {
		return JniLib1627528834.cZ(this, obj, 744);
	}

	/** Called when the object is garbage collected. */
	protected void finalize() {
		JniLib1627528834.cV(this, 734);
	}

	/** Return the name of the attribute. */
	public String getAttributeName() {
		return (String) JniLib1627528834.cL(this, 735);
	}

	/** Return the object identifier for the challenge password attribute. */
	public ObjectIdentifier getObjectIdentifier() {
		return (ObjectIdentifier) JniLib1627528834.cL(this, 736);
	}

	/**
	 * Returns the value of the password as an array of chars.
	 *
	 * @return the password array
	 */
	public char[] getPassword() {
		return (char[]) JniLib1627528834.cL(this, 737);
	}

	/** Return the DER encoding tag used when writing the password. */
	public byte getType() {
		return JniLib1627528834.cB(this, 738);
	}

	private char[] getPasswordValue() {
		return (char[]) JniLib1627528834.cL(this, 745);
	}

	/** Returns the value of the password. */
	public Object getValue() {
		return JniLib1627528834.cL(this, 739);
	}

	/** {@inheritDoc} */
	public int hashCode() {
		return JniLib1627528834.cI(this, 740);
	}

	/** Returns whether only a single challenge password may be set. */
	public boolean isSingleValued() {
		return JniLib1627528834.cZ(this, 741);
	}

	/**
	 * Return true if the DER encoding tag for this password is valid.
	 * 
	 * @param tag
	 *            a PKCS #9 DER tag
	 */
	public boolean isTagValid(byte tag) {
		return JniLib1627528834.cZ(this, tag, 742);
	}

	/**
	 * Every constructor passes a clone here, never the caller's own array.
	 */
	private void setPasswordValue(char[] newpwd) {
		JniLib1627528834.cV(this, newpwd, 746);
	}

	/**
	 * Return a string representation of the challenge password.
	 */
	public String toString() {
		return (String) JniLib1627528834.cL(this, 743);
	}
}
