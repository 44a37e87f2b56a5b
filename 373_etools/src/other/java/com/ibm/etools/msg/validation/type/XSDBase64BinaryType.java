/*
 * Validates and converts base64Binary literals with the Xerces Base64 codec. A literal is valid
 * when decoding yields a non-null byte array, getValue returns those bytes or null, and
 * getCanonicalLiteral re-encodes bytes to text.
 */
package com.ibm.etools.msg.validation.type;

import org.apache.xerces.impl.dv.util.Base64;

public class XSDBase64BinaryType extends XSDAnySimpleType {

  public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

  public boolean isValidLiteral(String literal) {
    try {
      // A null result from decode counts as invalid and falls through to the final return false.
      if (Base64.decode(literal) != null) {
        return true;
      }
    }
    catch (RuntimeException e) {
      return false;
    }

    return false;
  }

  public Object getValue(String literal) {
    try {
      return Base64.decode(literal);
    }
    catch (Exception e) {
      return null;
    }
  }
  public String getCanonicalLiteral(Object value) {
    byte b[] = (byte[])value;
    return new String(Base64.encode(b));
  }

  
}
