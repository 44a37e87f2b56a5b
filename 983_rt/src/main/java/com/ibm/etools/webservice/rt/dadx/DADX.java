package com.ibm.etools.webservice.rt.dadx;

import javax.xml.namespace.QName;

/**
 * IBM DADX constant identifiers.
 *
 */
public class DADX
{
  /**
   * IBM DXX Runtime DADX Namespace Uniform Resource Identifier (URI).
   */
  public static final String U_DADX = "http://schemas.ibm.com/db2/dxx/dadx";
  /**
   * W3C WSDL Namespace Uniform Resource Identifier (URI).
   */
  public static final String U_WSDL = "http://schemas.xmlsoap.org/wsdl/";

  /**
   * The DADX element.
   */
  public static final QName E_DADX = new QName(U_DADX, "DADX");
  /**
   * The operation element.
   */
  public static final QName E_OPERATION = new QName(U_DADX, "operation");
  /**
   * The parameter element.
   */
  public static final QName E_PARAMETER = new QName(U_DADX, "parameter");
  /**
   * The DAD_ref element.
   */
  public static final QName E_DAD_REF = new QName(U_DADX, "DAD_ref");
  /**
   * The collection_name element.
   */
  public static final QName E_COLLECTION_NAME = new QName(U_DADX, "collection_name");
  /**
   * The implements element.
   */
  public static final QName E_IMPLEMENTS = new QName(U_DADX, "implements");
  /**
   * The SQL_query element.
   */
  public static final QName E_SQL_QUERY = new QName(U_DADX, "SQL_query");
  /**
   * The SQL_update element.
   */
  public static final QName E_SQL_UPDATE = new QName(U_DADX, "SQL_update");
  /**
   * The SQL_call element.
   */
  public static final QName E_SQL_CALL = new QName(U_DADX, "SQL_call");
  /**
   * The XML_result element.
   */
  public static final QName E_XML_RESULT = new QName(U_DADX, "XML_result");
  /**
   * The XML_override element.
   */
  public static final QName E_XML_OVERRIDE = new QName(U_DADX, "XML_override");
  /**
   * The documentation element.
   */
  public static final QName E_DOCUMENTATION = new QName(U_WSDL, "documentation");
  /**
   * The query element.
   */
  public static final QName E_QUERY = new QName(U_DADX, "query");
  /**
   * The storeXML element.
   */
  public static final QName E_STORE_XML = new QName(U_DADX, "storeXML");
  /**
   * The SQL_override element.
   */
  public static final QName E_SQL_OVERRIDE = new QName(U_DADX, "SQL_override");
  /**
   * The retrieveXML element.
   */
  public static final QName E_RETRIEVE_XML =
    new QName(DADX.U_DADX, "retrieveXML");
  /**
   * The no_override element.
   */
  public static final QName E_NO_OVERRIDE = new QName(U_DADX, "no_override");
  /**
   * The call element.
   */
  public static final QName E_CALL = new QName(U_DADX, "call");
  /**
   * The update element.
   */
  public static final QName E_UPDATE = new QName(U_DADX, "update");
  /**
   * The DADX documentation element.
   */
  public static final QName E_DADXDOCUMENTATION = new QName(U_DADX, "documentation");
  /**
   * The result_set_metadata element (the columns of a stored procedure's result set).
   */
  public static final QName E_RESULT_SET_METADATA = new QName(U_DADX, "result_set_metadata");
  /**
   * The result_set element (a result set of a call, naming its metadata).
   */
  public static final QName E_RESULT_SET = new QName(U_DADX, "result_set");
  /**
   * The column element of result_set_metadata.
   */
  public static final QName E_COLUMN = new QName(U_DADX, "column");
}
