/*
 * Shared string constants for XML Schema documents: attribute names (A_), element names (E_),
 * namespace prefixes (P_), namespace URIs (U_) and attribute values (V_). The 1999, 2000 and 2001
 * schema namespaces each get their own URI, prefix and nil/nillable spelling. XsdConstants and
 * XsiConstants pick among these by year, and NamespaceEnvironment uses the import names when
 * writing schema imports.
 */
package com.ibm.etools.webservice.rt.xsd;

/**
 * The unsuffixed P_XSD, P_XSI, U_XSD and U_XSI hold the same values as their 2001 counterparts, so
 * either name yields the same string. For 1999 and 2000, the xsi attribute is "null" and the
 * schema attribute is "nullable". For 2001 they are "nil" and "nillable". V_UNBOUNDED and V_SKIP
 * are attribute values, not names.
 */
public class XSD {

  /**
   * A-maxOccurs
   */
  public static final String A_MAX_OCCURS = "maxOccurs";
  /**
   * A-minOccurs
   */
  public static final String A_MIN_OCCURS = "minOccurs";
  /**
   * A-name
   */
  public static final String A_NAME = "name";
  /**
   * A-nameSpace
   */
  public static final String A_NAMESPACE = "nameSpace";
  /**
   * A-processContents
   */
  public static final String A_PROCESS_CONTENTS = "processContents";
  /**
   * A-ref
   */
  public static final String A_REF = "ref";
  /**
   * A-schemaLocation
   */
  public static final String A_SCHEMA_LOCATION = "schemaLocation";
  /**
   * A-targetNamespace
   */
  public static final String A_TARGET_NAMESPACE = "targetNamespace";
  /**
   * A-xsi-nil-1999
   */
  public static final String A_XSI_NIL_1999 = "null";
  /**
   * A-xsi-nil-2000
   */
  public static final String A_XSI_NIL_2000 = "null";
  /**
   * A-xsi-nil-2001
   */
  public static final String A_XSI_NIL_2001 = "nil";
  /**
   * A-xsd-nillable-1999
   */
  public static final String A_XSD_NILLABLE_1999 = "nullable";
  /**
   * A-xsd-nillable-2000
   */
  public static final String A_XSD_NILLABLE_2000 = "nullable";
  /**
   * A-xsd-nillable-2001
   */
  public static final String A_XSD_NILLABLE_2001 = "nillable";
  /**
   * E-complexType
   */
  public static final String E_COMPLEX_TYPE = "complexType";
  /**
   * E-any
   */
  public static final String E_ANY = "any";
  /**
   * E-element
   */
  public static final String E_ELEMENT = "element";
  /**
   * E-import
   */
  public static final String E_IMPORT = "import";
  /**
   * E-schema
   */
  public static final String E_SCHEMA = "schema";
  /**
   * E-sequence
   */
  public static final String E_SEQUENCE = "sequence";
  /**
   * E-simpleType
   */
  public static final String E_SIMPLE_TYPE = "simpleType";
  /**
   * P-xsd-1999
   */
  public static final String P_XSD_1999 = "xsd-1999";
  /**
   * P-xsd-2000
   */
  public static final String P_XSD_2000 = "xsd-2000";
  /**
   * P-xsi-1999
   */
  public static final String P_XSI_1999 = "xsi-1999";
  /**
   * P-xsi-2000
   */
  public static final String P_XSI_2000 = "xsi-2000";
  /**
   * P-xsd
   */
  public static final String P_XSD = "xsd";
  /**
   * P-xsi
   */
  public static final String P_XSI = "xsi";
  /**
   * P-xsd-2001
   */
  public static final String P_XSD_2001 = "xsd";
  /**
   * P-xsi-2001
   */
  public static final String P_XSI_2001 = "xsi";
  /**
   * U-xsd-1999
   */
  public static final String U_XSD_1999 = "http://www.w3.org/1999/XMLSchema";
  /**
   * U-xsd-2000
   */
  public static final String U_XSD_2000 = "http://www.w3.org/2000/10/XMLSchema";
  /**
   * U-xsi-1999
   */
  public static final String U_XSI_1999 =
    "http://www.w3.org/1999/XMLSchema-instance";
  /**
   * U-xsi-2000
   */
  public static final String U_XSI_2000 =
    "http://www.w3.org/2000/10/XMLSchema-instance";
  /**
   * U-xsd
   */
  public static final String U_XSD = "http://www.w3.org/2001/XMLSchema";
  /**
   * U-xsi
   */
  public static final String U_XSI =
    "http://www.w3.org/2001/XMLSchema-instance";
  /**
   * U-xsd-2001
   */
  public static final String U_XSD_2001 = "http://www.w3.org/2001/XMLSchema";
  /**
   * U-xsi-2001
   */
  public static final String U_XSI_2001 =
    "http://www.w3.org/2001/XMLSchema-instance";
  /**
   * V-skip
   */
  public static final String V_SKIP = "skip";
  /**
   * V-unbounded
   */
  public static final String V_UNBOUNDED = "unbounded";

}
