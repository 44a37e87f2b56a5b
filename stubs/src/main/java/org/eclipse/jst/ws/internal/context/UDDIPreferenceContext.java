// Stand-in for the Eclipse Web Tools web services tools (org.eclipse.jst.ws, not served by any registry):
// the UDDI preferences for user-defined category data files.
package org.eclipse.jst.ws.internal.context;

public interface UDDIPreferenceContext
{
  /** Preference key of the column delimiter of user-defined UDDI category data. */
  public static final String PREFERENCE_UDDI_CAT_DATA_COLUMN_DELIMITER = "uddiCatDataColumnDelimiter";

  /** Preference key of the string delimiter of user-defined UDDI category data. */
  public static final String PREFERENCE_UDDI_CAT_DATA_STRING_DELIMITER = "uddiCatDataStringDelimiter";

  public void setUddiCatDataColumnDelimiter(String delimiter);
  public String getUddiCatDataColumnDelimiter();
  public void setUddiCatDataStringDelimiter(String delimiter);
  public String getUddiCatDataStringDelimiter();
}
