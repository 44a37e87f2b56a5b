/*
 * Message strings for connector service validation, loaded by Eclipse NLS. Each public static
 * field receives the bundle entry whose key matches its name.
 */
package com.ibm.etools.mft.connector.ui.builder.utils;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS
{
  private static final String BUNDLE_NAME = "com.ibm.etools.mft.connector.ui.builder.utils.messages";

  public static String ConnectorServiceValidationError_MissingBinding;
  public static String ConnectorServiceValidationError_MissingServiceInterface1;
  public static String ConnectorServiceValidationError_MissingServiceInterface2;
  public static String ConnectorServiceValidationError_MissingServiceSchema;
  public static String ConnectorServiceValidationError_UnableToLoadService;
  public static String ConnectorServiceValidation_Processing;
  public static String ConnectorServiceValidationWarning_MissingMetadata;
  public static String ConnectorServiceValidationError_wsdlError;
  public static String ConnectorServiceValidationError_wsdlWarning;
  public static String ConnectorServiceValidationError_xsdError;
  public static String ConnectorServiceValidationError_xsdWarning;

  static
  {
    // Runs once at class load, filling each field from the properties bundle named by BUNDLE_NAME;
    // fields without a matching key get NLS's placeholder text.
    NLS.initializeMessages(BUNDLE_NAME, Messages.class);
  }

  /**
   * Private constructor: the class serves only as a holder of static fields.
   */
  private Messages()
  { }
}
