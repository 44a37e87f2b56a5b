// Stand-in for the Eclipse Web Tools web services tools (org.eclipse.jst.ws, not served by any registry):
// UDDI preferences held in memory, starting from Web Tools' defaults ('#' between columns, '"' around strings).
package org.eclipse.jst.ws.internal.context;

public class TransientUDDIPreferenceContext implements UDDIPreferenceContext
{
  private String columnDelimiter = "#"; //$NON-NLS-1$
  private String stringDelimiter = "\""; //$NON-NLS-1$

  public void setUddiCatDataColumnDelimiter(String delimiter) { columnDelimiter = delimiter; }
  public String getUddiCatDataColumnDelimiter() { return columnDelimiter; }
  public void setUddiCatDataStringDelimiter(String delimiter) { stringDelimiter = delimiter; }
  public String getUddiCatDataStringDelimiter() { return stringDelimiter; }
}
