/*
 * Picks the XML Schema namespace URI and the matching nillable attribute name for a schema year,
 * defaulting to 2001.
 */
package com.ibm.etools.webservice.rt.xsd;

/**
 *
 * XSD Constants. The XSD constants change with the user namespace.
 *
 */
public class XsdConstants {

  /**
   * XsdConstants constructor.
   */
  public XsdConstants() {
    this(2001);
  }

  /**
   * XsdConstants constructor.
   */
  public XsdConstants(int year) {
    super();
    // Any year other than 1999 or 2000, such as 2002 or 0, falls through to the 2001 values.
    switch (year) {
    case 1999:
      namespaceUri = XSD.U_XSD_1999;
      nillable = XSD.A_XSD_NILLABLE_1999;
      break;
    case 2000:
      namespaceUri = XSD.U_XSD_2000;
      nillable = XSD.A_XSD_NILLABLE_2000;
      break;
    default:
      namespaceUri = XSD.U_XSD_2001;
      nillable = XSD.A_XSD_NILLABLE_2001;
      break;
    }
  }

  public String getNamespaceUri() {
    return namespaceUri;
  }

  public String getNillable() {
    return nillable;
  }

  private String namespaceUri;
  private String nillable;
}
