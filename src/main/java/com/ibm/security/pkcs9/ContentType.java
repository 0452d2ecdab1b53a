package com.ibm.security.pkcs9;

import com.bangcle.andJni.JniLib1627528834;
import com.ibm.misc.Debug;
import com.ibm.security.util.DerValue;
import com.ibm.security.util.ObjectIdentifier;

import java.io.IOException;
import java.io.OutputStream;

/**
 * This class represents the PKCS #9 ContentType attribute.
 *
 * <pre>
 * ContentType ::= OBJECT IDENTIFIER
 * </pre>
 */
public final class ContentType extends PKCS9DerObject implements Cloneable {

  /**
   * Trace calls below check this first and are skipped when it is null.
   */
  private static Debug debug = Debug.getInstance("ibmpkcs");

  // class name used for tracing
  private static String className = "com.ibm.security.pkcs9.ContentType";

  // cached hashcode
  private volatile int cachedHashVal = 0;

  /**
   * Only the constructors taking an ObjectIdentifier, or a String without a critical flag, assign
   * this in their own bodies. The critical-flag and byte-array constructors leave it untouched
   * there.
   */
  private ObjectIdentifier oid;

   /**
    * Creates a ContentType with an object identifier.
    *
    * @param oid the object identifier
    */
   public ContentType(ObjectIdentifier oid) {
      // The given reference is stored as is, with no null check, before the entry trace runs.
      this.oid = oid;
      if (debug!=null){ 
    	  debug.entry(16384L,className,"ContentType",oid);
    	  debug.exit(16384L,className,"ContentType");
      }
  }

   /**
    * Creates a ContentType with an object identifier and a name.
    *
    * @param oid the object identifier
    * @param name the name of this object identifier
    */
   public ContentType(ObjectIdentifier oid, String name) {
      super(name);
      this.oid = oid;
      if (debug!=null){ 
    	  debug.entry(16384L,className,"ContentType",oid,name);
    	  debug.exit(16384L,className,"ContentType");
      }
   }

   /**
    * Create a ContentType object from its OID
    *
    * @param  oid ContentType OID
    * @throws IOException if the OID cannot be parsed
    */
   public ContentType(String oid) throws IOException{
      if (debug!=null) {
    	  debug.entry(16384L,className,"ContentType",oid);
      }
      // Parsing follows the entry trace. A malformed OID string is traced on entry, then throws
      // IOException with no exit trace.
      this.oid = new ObjectIdentifier(oid);
      if (debug!=null) {
    	  debug.exit(16384L,className,"ContentType");
      }
   }

   /**
    * Create a ContentType object from its OID
    *
    * @param  oid ContentType OID
    * @param  name   Contenttype name
    * @throws IOException if the OID cannot be parsed
    */
   public ContentType(String oid, String name) throws IOException{
      super(name);
      if (debug!=null) { 
     	  debug.entry(16384L,className,"ContentType",oid,name);
      }
      // The order is the same here: super(name) and the entry trace run before the string is
      // parsed.
      this.oid = new ObjectIdentifier(oid);
      if (debug!=null) { 
    	  debug.exit(16384L,className,"ContentType"); 
      }
   }


   /**
    * Creates a ContentType with the actual PKCS9 identifier.
    *
    * @param  oid   ContentType OID
    * @param  critical if true, then notify the application to critical
    * @exception IOException if there is an error parsing the encoding
    */
   public ContentType(String oid, boolean critical) throws IOException {
      // Unlike ContentType(String), this constructor hands the string to the superclass and does
      // not parse it into the oid field.
      super(oid, critical);
      if (debug!=null) { 
    	  debug.entry(16384L,className,"ContentType",oid,new Boolean(critical));
    	  debug.exit(16384L,className,"ContentType");
      }
   }
 
   /**
    * Creates a ContentType with the actual PKCS9 identifier.
    *
    * @param  oid   ContentType OID
    * @param  critical  if true, then notify the application to critical
    * @param  name name of this object identifier
    * @exception IOException if there is an error parsing the encoding
    */
   public ContentType(String oid, boolean critical, String name) throws IOException {
      super(oid, critical, name);
      if (debug!=null) {
    	  Object args[] = {oid, new Boolean(critical), name};
    	  debug.entry(16384L,className,"ContentType",args);
    	  debug.exit(16384L,className,"ContentType");
      }
   }

   /**
    * Create a ContentType attribute from the DER encoding array.
    *
    * @param encoding DER array encoding
    * @exception IOException
    */
   public ContentType(byte[] encoding) throws IOException {
      // The oid field is not assigned in this body.
      super(encoding);
      if (debug!=null) {
    	  debug.entry(16384L,className,"ContentType",encoding);
    	  debug.exit(16384L,className,"ContentType");
      }
   }

   /**
    * Create a ContentType attribute from the DER encoding array and set the
    * attribute name optionally
    *
    * @param encoding DER array encoding
    * @param name the object identifier
    * @exception IOException
    */
   public ContentType(byte[] encoding, String name) throws IOException {
      super(encoding, name);
      if (debug!=null) {
    	  debug.entry(16384L,className,"ContentType",encoding,name);
    	  debug.exit(16384L,className,"ContentType");
     }
   }

   /**
    * Return a new ContentType with the same value as this one.
    *
    * @return a clone of this object
    * @see Object#clone
    */
   public Object clone() {
      return JniLib1627528834.cL(this, 747);
   }

   /**
    * Set the ContentType value using a DER value
    *
    * @param val DER-encoding of this object
    * @exception IOException on incorrect encoding
    */
   protected void decode(DerValue val) throws IOException {
      JniLib1627528834.cV(this, val, 748);
   }

   /**
    * Writes the DER encoding of this object.
    *
    * @param out DER output stream of this objects encoding 
    * @exception IOException on wrong object type
    */
   public void encode(OutputStream out) throws IOException {
      JniLib1627528834.cV(this, out, 749);
   }

   /**
    * Compares this object with another, and returns true if they are equal.
    *
    * @param obj the object to compare with this object
    * @return true if the object's values are equal
    */
   public boolean equals(Object obj) {
      return JniLib1627528834.cZ(this, obj, 750);
   }

   /**
    * Private overload. Inside this class, a call with a ContentType-typed argument binds here
    * rather than to equals(Object).
    */
   private boolean equals(ContentType contentType) {
       return JniLib1627528834.cZ(this, contentType, 759);
   }

   /**
    * Returns the PKCS9 attribute name
    *
    * @return the attribute name
    */
   public String getAttributeName() {
      return (String) JniLib1627528834.cL(this, 751);
   }

   /**
    * Returns the OID held by this ContentType
    *
    * @return the OID held by this ContentType
    */
   public ObjectIdentifier getOID() {
      return (ObjectIdentifier) JniLib1627528834.cL(this, 752);
   }

   /**
    * Returns the object identifier for this attribute
    *
    * @return  The object identifier for this attribute
    */
   public ObjectIdentifier getObjectIdentifier() {
      return (ObjectIdentifier) JniLib1627528834.cL(this, 753);
   }

   /**
    * Returns the value as a Java object.
    *
    * @return the value of this attribute
    */
   public Object getValue() {
      return JniLib1627528834.cL(this, 754);
   }

   /**
    * Returns the hashcode of this object
    *
    * @return the hashcode value
    */
    public int hashCode() {
      return JniLib1627528834.cI(this, 755);
   }

   /**
    * Indicates whether this attribute is single valued.
    *
    * @return  true, if attribute cannot carry multiple values
    */
   public boolean isSingleValued() {
      return JniLib1627528834.cZ(this, 756);
   }

   /**
    * Returns true if the attribute's value matches the passed tag.
    *
    * @param tag tag value of this ContentType object
    * @return true, if valid, false otherwise.
    */
   public boolean isTagValid(byte tag) {
      return JniLib1627528834.cZ(this, tag, 757);
   }

   /**
    * Returns the string representation of this ContentType
    *
    * @return  String representation of this ContentType
    */
   public String toString() {
      return (String) JniLib1627528834.cL(this, 758);
   }
 
}
