/*
 * Fixed set of report kinds with one instance, DETAILED; DEFAULT refers to that same object, and
 * toString returns the label that ESQLReportUnit matches against.
 */
package com.ibm.etools.msg.reporting.reportunit.esql;

import com.ibm.etools.msg.reporting.reportunit.esql.messages.PluginProperties;

public class ReportType {

  static final String        COPYRIGHT = "Acme Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n (C) Copyright Acme Ltd 2006, 2011."; //$NON-NLS-1$

  private final String reportType;

  /**
   * If the properties key is missing, the label becomes "!ReportUnit_typeDetailed!".
   */
  public static final ReportType DETAILED = new ReportType(PluginProperties.getString("ReportUnit_typeDetailed")); //$NON-NLS-1$
  public static final ReportType DEFAULT  = DETAILED;

  private ReportType(final String type) {
    reportType = type;
  }

  /**
   * @return A non-null value
   */
  @Override
  public String toString() {
    return reportType;
  }
}
