/*
 * Picks the schema-instance namespace URI and its nil attribute name for a schema year, defaulting
 * to 2001.
 */
package com.ibm.etools.webservice.rt.xsd;

/**
 * Xsi Constants. The Xsi constants change with the user namespace.
 *
 */
public class XsiConstants {

  /**
   * XsiConstants constructor.
   */
  public XsiConstants() {
    this(2001);
  }

  /**
   * XsiConstants constructor.
   */
  public XsiConstants(int year) {
    super();
    // Years other than 1999 and 2000 take the 2001 values. For example, 1999 gives attribute
    // "null" and 2001 gives "nil".
    switch (year) {
    case 1999:
      namespaceUri = XSD.U_XSI_1999;
      nil = XSD.A_XSI_NIL_1999;
      break;
    case 2000:
      namespaceUri = XSD.U_XSI_2000;
      nil = XSD.A_XSI_NIL_2000;
      break;
    default:
      namespaceUri = XSD.U_XSI_2001;
      nil = XSD.A_XSI_NIL_2001;
      break;
    }
  }

  public String getNamespaceUri() {
    return namespaceUri;
  }

  public String getNil() {
    return nil;
  }

  private String namespaceUri;
  private String nil;
}
