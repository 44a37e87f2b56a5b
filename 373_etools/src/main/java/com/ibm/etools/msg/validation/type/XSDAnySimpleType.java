package com.ibm.etools.msg.validation.type;

import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;

/**
 * Base class for the XSD simple types. This class represents
 * anySimpleType, which accepts any literal.
 */
public class XSDAnySimpleType {

  public static final String  copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";  //$NON-NLS-1$

/**
 * If there are additional restrictions for the facet that are
 * specific to the attributes supported by the derived XSD 
 * type, override this method to perform this extension.
 * @param literal The literal string to be checked
 * @return An MSGDiagnostic object containing a warning or error
 * indicating why the literal is inappropriate, or null if the
 * literal is satisfactory.
 */
public MSGDiagnostic isValidLiteralExtension(String literal) {
  // Returning null means the literal passes; subclasses return a diagnostic only when a check
  // beyond the basic lexical form fails.
  return null;
}

/**
 * The implementation of this method is dependent on the subclass.
 * @param literal The literal to be checked for conformance to the facet
 * @return true if the literal conforms to the facet; false otherwise
 */
public boolean isValidLiteral(String literal) {
  // anySimpleType accepts every literal, so this never rejects; subclasses narrow it to their own
  // lexical space.
  return true;
}

/**
 * This method is overridden in several subclasses.
 * @param literal The string representation of the value
 * @return the value object for the literal; this implementation
 * returns the literal itself
 */
public Object getValue(String literal) {
  // The literal string is its own value here, so two values compare equal only when the strings
  // match.
  return literal;
}
  /**
   * Compares two literals of an ordered type. Subclasses that support
   * ordering override this method; this implementation always throws.
   *
   * @param value1 first literal (goes on LHS)
   * @param value2 second literal (goes on RHS)
   * @return the result of comparing the values of value1 and value2
   * @throws RuntimeException if comparison is not supported
   */
public int compareValues(String value1, String value2)
{
  // Callers should only invoke this on ordered types; this base type has no ordering, so it always
  // throws instead of returning a result.
  throw new RuntimeException("Not supported");
}

/**
 * Checks whether the literal is an ISO representation with
 * the year 0000, e.g., 0000-02-29Z.
 * 
 * @return true if the field is a ISO representation of a year 0000 
 */
public boolean isYear0000(String literal) {
  // Types without a year field can never carry year 0000, so the default is false.
  return false;
}
}
