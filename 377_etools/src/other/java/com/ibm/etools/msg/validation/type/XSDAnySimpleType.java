package com.ibm.etools.msg.validation.type;

import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;

/**
 * Base type for the XML Schema simple types; each method gives the anySimpleType behaviour and
 * subclasses override the ones their datatype needs.
 */
public class XSDAnySimpleType
{
  public static final String copyright ="Licensed Material - Property of Acme 5724-E11, 5724-E26 "
    + "(c)Copyright Acme Corp. 2002, 2005 - All Rights Reserved."
    + " US Government Users Restricted Rights - Use,duplication or " 
    + "disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
  
  /**
   * Returns null if the specified literal is valid for the datatype; otherwise,
   * returns a non-null diagnostic.
   * 
   * @param literal
   * @return a MSGDiagnostic
   * 
   */
  public MSGDiagnostic isValidLiteralExtension(
    String literal) 
  {
    // Null means the literal passes, so a type that adds no checks beyond isValidLiteral reports
    // nothing here.
    return null;
  }
  
  /**
   * Returns true if the literal is valid in accordance with the XML Schema
   * specification.
   * 
   * @param literal
   * @return boolean
   * 
   */
  public boolean isValidLiteral(
    String literal) 
  {
    // The xsd:anySimpleType datatype accepts any literal; therefore, always
    // returns true.
    return true;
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
    // The literal itself is the value, so this never returns null for a non-null literal.
    return literal;
  }
  
  /**
   * Compares two string literals according to the XML Schema specification.
   * Not supported by this type; subclasses override as necessary.
   * 
   * @param literal1
   * @param literal2
   * @return int
   */
  public int compareValues(
    String literal1,
    String literal2) 
  {
    // Callers must check the type first; calling this on a type that does not override it always
    // throws.
    throw new RuntimeException("Not supported");
  }
  
  /**
   * Returns a boolean indicating if the specified literal is a DatetimeType
   * literal with a 0 year value. The return value will be false for
   * non-DateTimeType literals.
   * 
   * @param literal
   * @return boolean
   * 
   */
  public boolean isYear0000(
    String literal) 
  {
    // Only types with a year field can have a year 0000, so the base answer is false.
    return false;
  }
  
}
