/*
 * Declares a job's definition settings as getter and setter pairs, one pair per setting, with no
 * method that reaches the host. IQSYSJob returns an object of this type from
 * getDefinitionProperties, which can throw SystemMessageException, and takes one in
 * setDefinitionProperties, which stores it in the job object only. Most settings are Strings.
 * Counts, codes, pools and severities are ints, and DDM connection keep-alive is the one boolean.
 */
package com.ibm.etools.iseries.services.qsys.api;

/**
 * Represents the definition properties of a remote job
 */
public interface IQSYSJobDefinitionProperties
{
    public static final String copyright = "(C) Copyright Example Vendor 2008."; //$NON-NLS-1$

    public String getOutputQueue();

    public void setOutputQueue(String name);

    public String getOutputQueuePriority();

    public void setOutputQueuePriority(String priority);

    public String getPrinter();

    public void setPrinter(String name);

    public String getPrinterText();

    public void setPrinterText(String value);

    public String getPrintKeyFormat();

    public void setPrintKeyFormat(String format);

    public String getRoutingData();

    public void setRoutingData(String data);

    /**
     * The current system pool is a number, while the time-slice end pool further down is given by
     * name as a String.
     */
    public int getCurrentSystemPool();

    public void setCurrentSystemPool(int pool);

    public String getTimeSliceEndPool();

    public void setTimeSliceEndPool(String name);

    /**
     * The product, user and program return codes are plain ints, and the interface declares no
     * range or check for any of them.
     */
    public int getProductReturnCode();

    public void setProductReturnCode(int rc);

    public int getUserReturnCode();

    public void setUserReturnCode(int rc);

    public int getProgramReturnCode();

    public void setProgramReturnCode(int rc);

    public String getSwitchSettings();

    public void setSwtichSettings(String value);

    public String getBreakMessageHandling();

    public void setBreakMessageHandling(String value);

    public String getStatusMessageHandling();

    public void setStatusMessageHandling(String value);

    public String getInquiryMessageReply();

    public void setInquiryMessageReply(String value);

    public int getEndSeverity();

    public void setEndSeverity(int severity);

    public String getLogCLPrograms();

    public void setLogCLPrograms(String value);

    public String getLoggingLevel();

    public void setLoggingLevel(String value);

    public int getLoggingSeverity();

    public void setLoggingSeverity(int value);

    public String getLoggingText();

    public void setLoggingText(String value);
    
    public int getMessageQueueMaxSize();
	
    public void setMessageQueueMaxSize(int value);
    
    public String getMessageQueueAction();
	
    public void setMessageQueueAction(String value);
    
    public String getDeviceRecoveryAction();
	
    public void setDeviceRecoveryAction(String value);
    
    public boolean isKeepDDMConnectionsAlive();
	
    public void setKeepDDMConnectionsAlive(boolean value);
    
    public String getAccountingCode();
    
    public void setAccountingCode(String value);
}
