package com.ibm.etools.msg.validation.type;

import org.apache.xerces.impl.dv.util.Base64;

/**
 * Base64 type that delegates decoding and encoding to the Xerces Base64 helper.
 */
public class XSDBase64BinaryType extends XSDAnySimpleType
{
  public static final String copyright ="Licensed Material - Property of Acme 5724-E11, 5724-E26 "
    + "(c)Copyright Acme Corp. 2002, 2005 - All Rights Reserved."
    + " US Government Users Restricted Rights - Use,duplication or " 
    + "disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; 
  /**
   * Returns true if the literal is valid xsd:base64Binary, i.e. it can be
   * decoded.
   * 
   * @param literal
   * @return boolean
   * 
   */
  public boolean isValidLiteral(
    String literal) 
  {
    try {
      // Decode returns null for malformed input, so null and a runtime error both count as
      // invalid.
      return Base64.decode(literal) != null;
    } catch (RuntimeException e) {
      return false;
    }
  }

  /**
   * Returns a non-null object if the specified string literal represents a
   * valid XML Schema literal.
   * 
   * @param literal
   * @return Object
   * 
   */
  public Object getValue(
    String literal) 
  {
    Object value = null;
    try {
      // A literal that cannot be decoded leaves the value null rather than throwing.
      value = Base64.decode(literal);
    } catch (Exception e) {
      // ignore.
    }
    return value;
  }

  /**
   * Returns the base64 encoding of the given byte array.
   */
  public String getCanonicalLiteral(
    Object value)
  {
    // The value must be a byte array as produced by getValue; any other object fails the cast.
    return new String(Base64.encode((byte[])value));
  }
}
