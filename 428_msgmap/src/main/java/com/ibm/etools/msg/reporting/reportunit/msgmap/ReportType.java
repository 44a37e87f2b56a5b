package com.ibm.etools.msg.reporting.reportunit.msgmap;

import com.ibm.etools.msg.reporting.reportunit.msgmap.messages.PluginProperties;

/**
 * Define the report types.
 */
public class ReportType {
    
    static final String COPYRIGHT = "Example Corp Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \ufffd Copyright Example Corp 2009, 2011.";  // $NON-NLS-1$

    /**
     * Detailed report type
     */
    public final static ReportType DETAILED = new ReportType(PluginProperties.getString("ReportUnit_typeDetailed")); //$NON-NLS-1$

    /**
     * Default report type is the "Detailed" one
     */
    public final static ReportType DEFAULT = ReportType.DETAILED;

    /**
     * String representation of the report type
     */
    private final String reportType;

    /**
     * Constructor.
     * @param kindString the string representation
     */
    private ReportType(String kindString)
    {
    	reportType = kindString;
    }

    @Override
    public String toString()
    {
        return reportType;
    }
}
