/*
 * Holds shared string constants for building SOAP messages and HTTP replies: XML Schema and SOAP
 * namespace URIs with their usual prefixes, element and declaration text, content-type header
 * values, message style names and engine names. Every field is a public static final String set to
 * a constant expression, so the values are fixed at compile time and may be inlined into the
 * classes that use them.
 */
package com.ibm.etools.webservice.rt.util;

public class Constants {
  
  // W3C schema version 2001
  public final static String URI_2001_SCHEMA_XSD = "http://www.w3.org/2001/XMLSchema";
  
  // Some common XML Schema preifx values
  public final static String NS_PREFIX_SCHEMA_XSI = "xsi";
  public final static String NS_PREFIX_SCHEMA_XSD = "xsd";
  
  // The prefixes that are used for encoding rules
  public final static String NS_PREFIX_SOAP_ENC = "SOAP-ENC";
  public final static String NS_PREFIX_SOAP_ENV = "SOAP-ENV";
  
  // SOAP encoding namespace URI
  public final static String NS_URI_SOAP_ENC = "http://schemas.xmlsoap.org/soap/encoding/";
  
  public final static String URIS_SOAP_ENC = "";
  public final static String URIS_SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";
  
  /**
   * The default URIs repeat the values of the envelope, encoding and 2001 schema constants above,
   * and add the schema-instance namespace that goes with the xsi prefix.
   */
  public final static String URI_DEFAULT_SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";
  public final static String URI_DEFAULT_SOAP_ENC = "http://schemas.xmlsoap.org/soap/encoding/";
  public final static String URI_DEFAULT_SCHEMA_XSD = "http://www.w3.org/2001/XMLSchema";
  public final static String URI_DEFAULT_SCHEMA_XSI = "http://www.w3.org/2001/XMLSchema-instance";
    
  // String objects
  public final static String RESPONSE_SUFFIX = "Response";
  public final static String ELEM_RETURN = "return";
  /**
   * The declaration ends with a carriage return and line feed, so any text written after it starts
   * on a new line.
   */
  public final static String XML_DECL = "<?xml version='1.0' encoding='UTF-8'?>\r\n";
  public final static String NS_PRE_XMLNS = "xmlns";
  public final static String NS_URI_XMLNS = "http://www.w3.org/2000/xmlns/";
  
  public final static String HEADERVAL_DEFAULT_CHARSET = "iso-8859-1";
  public final static String HEADERVAL_CHARSET_UTF8 = "utf-8";
  public final static String HEADERVAL_CONTENT_TYPE = "text/xml";
  /**
   * Built from the two constants above, this yields text/xml;charset=utf-8 with no space after the
   * semicolon.
   */
  public final static String HEADERVAL_CONTENT_TYPE_UTF8 =
    HEADERVAL_CONTENT_TYPE + ";charset=" + HEADERVAL_CHARSET_UTF8;
  public final static String HEADERVAL_CONTENT_TYPE_MULTIPART_PRIMARY = "multipart";
  public final static String HEADERVAL_MULTIPART_CONTENT_SUBTYPE = "related";
  /**
   * The primary type and subtype joined with a slash give multipart/related.
   */
  public final static String HEADERVAL_CONTENT_TYPE_MULTIPART =
    HEADERVAL_CONTENT_TYPE_MULTIPART_PRIMARY
      + "/"
      + HEADERVAL_MULTIPART_CONTENT_SUBTYPE;
  
  public final static String DOCUMENT_STYLE = "document";
  public final static String RPC_STYLE = "RPC";
  
  public final static String APACHE_SOAP_ENGINE = "apache-soap";
  public final static String APACHE_AXIS_ENGINE = "apache-axis";
  public final static String WORF_SERVICE_OBJ = "WORFService";
}
