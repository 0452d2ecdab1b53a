package com.ibm.security.pkcs9;

import com.bangcle.andJni.JniLib1627528834;
import com.ibm.misc.Debug;
import com.ibm.security.pkcs7.SignerInfo;
import com.ibm.security.util.DerInputStream;
import com.ibm.security.util.DerOutputStream;
import com.ibm.security.util.DerValue;
import com.ibm.security.util.ObjectIdentifier;

import java.io.IOException;
import java.io.OutputStream;

/**
 * This class represents the PKCS #9 Countersignature attribute.
 *
 * <p>
 * This class identifies an object contains SignerInfo objects.
 *
 * <p>Decoding accepts either a SET of SignerInfo or the following form:
 * <pre>
 *   Countersignature ::= SEQUENCE {
 *       contentType       ContentType,
 *       signerInfo        SET of SignerInfo
 *   }
 * </pre>
 */
public final class Countersignature extends PKCS9DerObject implements Cloneable {

  private static Debug debug = Debug.getInstance("ibmpkcs");

  // class name used for tracing
  private static String className = "com.ibm.security.pkcs9.CounterSignature";

  // cached hashcode
  private volatile int cachedHashVal = 0;

  /**
   * This stays null until a SignerInfo constructor or decode sets it. While it is null, encode
   * throws IOException and toString prints a placeholder.
   */
  private SignerInfo[] signers;

   /**
    * Creates a Countersignature with a single SignerInfo element.
    *
    * @param signer a SignerInfo to countersign with
    */
   public Countersignature(SignerInfo signer) {
      // The single signer is wrapped as a one-element array. A null signer becomes a null entry,
      // and encode then fails with NullPointerException.
      signers = new SignerInfo[] {signer};
      if (debug!=null){ 
    	  debug.entry(16384L,className,"CounterSignature",signer);
    	  debug.exit(16384L,className,"CounterSignature");
      }
   }

   /**
    * Creates a Countersignature with a timestamp requester SignerInfo.
    *
    * @param signer the timestamp requester SignerInfo to countersign with
    * @param name the name of this object identifier
    */
   public Countersignature(SignerInfo signer, String name) {
      super(name);
      if (debug!=null) { 
    	  debug.entry(16384L,className,"CounterSignature",signer,name);
    	  debug.exit(16384L,className,"CounterSignature");
      }
      signers = new SignerInfo[] {signer};        
   }

   /**
    * Creates a Countersignature with the actual PKCS9 identifier.
    *
    * @param oid the object identifier
    * @param critical if true, then notify the application to critical
    * @exception IOException if there is an error parsing the encoding
    */
   public Countersignature(String oid, boolean critical) throws IOException {
      super(oid, critical);
      if (debug!=null) { 
    	  debug.entry(16384L,className,"CounterSignature",oid,new Boolean(critical));
    	  debug.exit(16384L,className,"CounterSignature");
      }
   }
 
   /**
    * Creates a Countersignature with the actual PKCS9 identifier.
    *
    * @param oid  the object identifier
    * @param critical   if true, then notify the application to critical
    * @param name      the name of this object identifier
    * @exception IOException if there is an error parsing the encoding
    */
   public Countersignature(String oid, boolean critical, String name) throws IOException {
      super(oid, critical, name);
      if (debug!=null) {
    	  Object args[] = {oid, new Boolean(critical), name};
    	  debug.entry(16384L,className,"CounterSignature",args);
    	  debug.exit(16384L,className,"CounterSignature");
      }
   }

   /**
    * Create a Countersignature attribute from the DER encoding array.
    *
    * @param encoding DER array encoding
    * @exception IOException
    */
   public Countersignature(byte[] encoding) throws IOException {
      super(encoding);
      if (debug!=null) {
    	  debug.entry(16384L,className,"CounterSignature",encoding);
    	  debug.exit(16384L,className,"CounterSignature");
      }
   }

   /**
    * Create a Countersignature attribute from the DER encoding array and set the
    * attribute name optionally
    *
    * @param encoding DER array encoding
    * @param name the object identifier
    * @exception IOException
    */
   public Countersignature(byte[] encoding, String name) throws IOException {
      super(encoding, name);
      if (debug!=null) {
    	  debug.entry(16384L,className,"CounterSignature",encoding,name);
    	  debug.exit(16384L,className,"CounterSignature");
     }
   }

   /**
    * Creates a Countersignature with an array of SignerInfo elements
    *
    * @param signers an array of SignerInfo objects to countersign with
    */
   public Countersignature(SignerInfo[] signers) {
      // The array is kept as passed, not copied. An empty array encodes as an empty SET, while
      // null makes encode throw IOException.
      this.signers = signers;
      if (debug!=null) {
    	  debug.entry(16384L,className,"CounterSignature",signers);
    	  debug.exit(16384L,className,"CounterSignature");
      }
   }

   /**
    * Creates a Countersignature with an array of timestamp requester SignerInfos.
    *
    * @param signers the array of timestamp requester SignerInfos to countersign with
    * @param name the name of this object identifier
    */
   public Countersignature(SignerInfo[] signers, String name) {
      super(name);
      this.signers = signers;
      if (debug!=null) { 
    	  debug.entry(16384L,className,"CounterSignature",signers,name);
    	  debug.exit(16384L,className,"CounterSignature");
      }
   }


   /**
    * Writes the DER encoding of an array of timestamp requester SignerInfo objects.
    *
    * @param out DER-encoded stream
    * @exception IOException if signers is null
    */
   public void encode(OutputStream out) throws IOException {
      if (debug!=null) debug.entry(16384L,className,"encode",out);
      // Null signers raises IOException. An empty array is accepted and produces an empty SET.
      if (signers == null) {
    	if (debug!=null) debug.text(16384L,className,"encode","SignerInfo objects not specified.");
        throw new IOException("SignerInfo objects not specified.");
      }
      DerOutputStream derOut = new DerOutputStream();
      DerOutputStream temp = new DerOutputStream();
      // The output layout is SEQUENCE { OID, SET OF SignerInfo }, which is the form decode accepts
      // under tag 48.
      temp.putOID(getObjectIdentifier());
      
      DerOutputStream[] val = new DerOutputStream[signers.length];
      for (int i=0; i<signers.length; i++) {
         val[i] = new DerOutputStream();
         signers[i].encode(val[i]);
      }
      // 0x31 is the SET tag. The ordered variant keeps elements sorted by encoding as DER
      // requires, so the output order can differ from the array order.
      temp.putOrderedSetOf((byte)0x31, val);
      // 0x30 wraps the OID and the SET in a SEQUENCE. With two signers the result is 30 L { 06 L
      // oid, 31 L { signer A, signer B } }.
      derOut.write((byte)0x30, temp.toByteArray());
      out.write(derOut.toByteArray());
      if (debug!=null) debug.exit(16384L,className,"encode");
   }

   /**
    * Returns a printable representation the Countersignature attribute.
    *
    * @return a string representation of a Countersignature attribute
    */
   public String toString() {
      String s = "PKCS9 Countersignature:\r\n";
      // Null and empty arrays print the same line, so the text does not tell them apart.
      if (signers ==null || signers.length==0) {
        s += "\tNo SignerInfo values set.\r\n";
      } else {
        for (int i=0; i<signers.length; i++) {
            s += "SignerInfo["+i+"]:\r\n"; 
            s += signers[i].toString();
        } 
      }
      return s;
   }
   
   /**
    * Set the DER value of this object from the encoding.
    *
    * @param decoding in DER-encoded stream
    */
   protected void decode (DerValue decoding) throws IOException {

      // The superclass decode runs first, before the entry trace. If it throws, signers keeps its
      // previous value.
      super.decode(decoding);

      if (debug!=null) {
    	  debug.entry(16384L,className,"decode",decoding);
      }

      DerValue[] signerValues;
      // 48 is 0x30, a SEQUENCE of content type and signer set. Any other tag is read as a bare SET
      // of SignerInfo.
      if (decoding.getTag() == 48) {
         // SEQUENCE of content type and the SET of SignerInfo
         DerInputStream derIn = new DerInputStream(decoding.toByteArray());
         DerValue[] outerSequence = derIn.getSequence(2);
         // Only element 1 is read, and the content type at index 0 is not checked. A sequence with
         // one element throws ArrayIndexOutOfBoundsException.
         signerValues = (new DerInputStream(outerSequence[1].toByteArray())).getSet(1);
      } else {
        DerInputStream derIn = new DerInputStream(decoding.toByteArray());
        signerValues = derIn.getSet(1);
      }
      
      // This replaces any previous signers. An empty set yields a zero-length array.
      signers = new SignerInfo[signerValues.length];

      // Each signer is parsed from its own encoding using the provider field inherited from the
      // superclass.
      for (int i=0; i<signerValues.length; i++)
          signers[i] = new SignerInfo(signerValues[i].toByteArray(), provider);
      
      if (debug!=null) {
    	  debug.exit(16384L,className,"decode");
      }
      
   }

   /**
    * Return a new Countersignature attribute with the same value as this one.
    *
    * @return a clone of the this Countersignature attribute
    */
  public Object clone() {
      return JniLib1627528834.cL(this, 760);
   }

   /**
    * Compares this object with another, and returns true if they are equal.
    *
    * @param obj the object to compare with this object
    * @return true if the object's values are equal
    */
   public boolean equals(Object obj) {
      return JniLib1627528834.cZ(this, obj, 761);
   }

   /**
    * Private overload. Inside this class, a call with a Countersignature-typed argument binds here
    * rather than to equals(Object).
    */
   private boolean equals(Countersignature attrib) {
        return JniLib1627528834.cZ(this, attrib, 769);
   }

   /**
    * Return the name of the attribute.
    */
   public String getAttributeName() {
      return (String) JniLib1627528834.cL(this, 762);
   }

   /**
    * Returns the object identifier for Countersignature type
    */
   public ObjectIdentifier getObjectIdentifier() {
      return (ObjectIdentifier) JniLib1627528834.cL(this, 763);
   }

   /**
    * Get the SignerInfo array of this object.
    */
   public SignerInfo[] getSignerInfos() {
      return (SignerInfo[]) JniLib1627528834.cL(this, 764);
   }

    /**
     * Returns the Countersignature as an object.
     *
     * @return the Countersignature value
     */
    public Object getValue() {
      return JniLib1627528834.cL(this, 765);
   }

  /**
    * Returns the hashcode of this object
    *
    * @return the hashcode value
    */
   public int hashCode() {
      return JniLib1627528834.cI(this, 766);
   }

   /**
    * Indicates whether the Countersignature attribute is single valued.
    *
    * @return true if this Countersignature attribute contains only a single value.
    */
   public boolean isSingleValued() {
      return JniLib1627528834.cZ(this, 767);
   }
  
   /**
    * Return true if the DER encoding tag for this attribute is valid.
    * 
    * @param tag a PKCS #9 DER tag
    * @return true if the tag is valid
    */
   public boolean isTagValid(byte tag) {
      return JniLib1627528834.cZ(this, tag, 768);
   }
}
