package com.ibm.etools.msg.validation.type;

import org.apache.xerces.impl.dv.util.HexBin;

/**
 * xs:hexBinary represents arbitrary hex-encoded binary data. <br/>
 * <br/>
 * The value space of hexBinary is the sequences of binary octets. <br/>
 * The lexical space of hexBinary consists of hexadecimal digits. <br/>
 * <br/>
 * Each binary octet is encoded as a character tuple, consisting of two hexadecimal digits ([0-9a-fA-F]), where the first digit of the tuple represents the four most significant bits of the octet, <br/>
 * and the second digit represents the four least significant bits of the octet.<br/>
 */
public class XSDHexBinaryType extends XSDAnySimpleType {

  public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

  public XSDHexBinaryType() {
    super();
  }

  /** 
   * Is the specified string a valid lexical representation of this type?
   * @param  literal - 
   * @return boolean - 
   */
  public boolean isValidLiteral(String literal) {
    try {
      // Invalid input can give either null or a runtime exception; both are reported as invalid.
      return HexBin.decode(literal) != null;
    }
    catch (RuntimeException e) {
      return false;
    }
  }

  /** 
   * Returns an object representing the lexical entity
   * @return Object - The object value represented by the literal.
   * @param  literal - the literal from which the value must be obtained
   */
  public Object getValue(String literal) {
    try {
      // Any failure gives null rather than an exception.
      return HexBin.decode(literal);
    }
    catch (Exception e) {
      return null;
    }
  }

  public String getCanonicalLiteral(Object value) {
    // value must be the byte[] from getValue. A value of another type throws ClassCastException.
    return new String(HexBin.encode((byte[])value));
  }
	
}
