/*
 * Constant resource keys for translated text: default names for the CWF, XMLWF and TDS formats,
 * and errors for invalid C and COBOL file names.
 */
package com.ibm.etools.msg.msgmodel.utilities;

/**
 * Resource keys of the NL messages used by the message model utilities.
 */
public interface IMSGUtilitiesNLConstants
{
  public static final String copyright =
    "Licensed Material - Property of Northwind Labs 5724-E11, 5724-E26 (c)Copyright Northwind Labs 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,"
      + "duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.";

  /**
   * Each value is a lookup key, not display text, so changing a value also means renaming the
   * matching entry in the resource bundle.
   */
  public static final String DEFAULT_CWF_NAME =
    "MSGModel.DefaultCWFName";
  public static final String DEFAULT_XMLWF_NAME =
    "MSGModel.DefaultXMLWFName";
  public static final String DEFAULT_TDS_NAME =
    "MSGModel.DefaultTDSName";
  public static final String INVALID_C_FILENAME =
    "MSGModel.InvalidCFileName";
  public static final String INVALID_COBOL_FILENAME =
    "MSGModel.InvalidCOBOLFileName";
}
