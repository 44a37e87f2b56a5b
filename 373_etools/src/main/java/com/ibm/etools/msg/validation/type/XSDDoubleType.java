/*
 * Checks and converts xsd:double literals through Java's Double parser. A literal is valid exactly
 * when the Double constructor accepts it, getValue returns that Double or null, and compareValues
 * orders two literals with Double.compareTo.
 */
package com.ibm.etools.msg.validation.type;

public class XSDDoubleType extends XSDAnySimpleType {

  public static final String  copyright  = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";  //$NON-NLS-1$

  public boolean isValidLiteral(String literal) {
    try {
      // Unparsable text raises NumberFormatException, which is a RuntimeException, so it lands in
      // the catch below and yields false.
      new Double(literal);
      return true;
    }
    catch (RuntimeException e) {
      return false;
    }

  }

  public Object getValue(String literal) {
    try {
      return new Double(literal);
    }
    catch (Exception e) {
      return null;
    }
  }
  public String getCanonicalLiteral(Object value) {
    return value.toString();
  }

  public int compareValues(String value1, String value2) {
    return ((Comparable)(Double)getValue(value1)).compareTo(getValue(value2));

  }

}
