package com.ibm.etools.msg.reporting.reportunit.msgflow;

import com.ibm.etools.msg.reporting.reportunit.msgflow.messages.PluginProperties;

/**
 * Type-safe constant holding a localized label; the private constructor means DETAILED is the only
 * instance, so identity comparison with DEFAULT works.
 */
public class ReportType {

  static final String COPYRIGHT = "IBM Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00a9 Copyright IBM Corp. 2008.";

  // properties
  private final String reportType;

  // Reports : detailed
  public static final ReportType DETAILED = new ReportType(PluginProperties.getString("ReportUnit_typeDetailed"));
  // default report unit type is detailed
  public static final ReportType DEFAULT = ReportType.DETAILED;

  /**
   * constructor
   * 
   * @param resources the localized name of the report type
   */
  private ReportType(String resources) {
    this.reportType = resources;
  }

  /**
   * return the type
   * 
   * @return the localized name of the report type
   */
  @Override
  public String toString() {
    return this.reportType;
  }
}
