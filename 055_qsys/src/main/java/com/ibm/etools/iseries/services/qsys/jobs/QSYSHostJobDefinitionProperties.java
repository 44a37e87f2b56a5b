package com.ibm.etools.iseries.services.qsys.jobs;

import com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties;

/**
 * Definition properties of a job on an IBM i.
 */
public class QSYSHostJobDefinitionProperties implements
		IQSYSJobDefinitionProperties {
	
    /**
     * The copyright.
     */
    public static String copyright = "(C) Copyright IBM Corp 2008.";

    /**
	 * The job accounting code.
	 */
	private String accountingCode;
	
	/**
	 * The job break message handling option.
	 */
	private String breakMessageHandling;

	/**
	 * The system pool identifier.
	 */
	private int currentSystemPool;
	
	/**
	 * The job device recovery action.
	 */
	private String deviceRecoveryAction;

	/**
	 * The job end severity.
	 */
	private int endSeverity;

	/**
	 * The job inquiry message reply property.
	 */
	private String inquiryMessageReply;

	/**
	 * The log CL programs property.
	 */
	private String logCLPrograms;
	
	/**
	 * The level at which the job will be logged.
	 */
	private String loggingLevel;

	/**
	 * The severity at which the jobs are logged.
	 */
	private int loggingSeverity;

	/**
	 * The specifies the text or attribute of the error messages the system uses as the  job log
	 */
	private String loggingText;

	/**
	 * The job message queue action property. 
	 */
	private String msgQAction;

	/**
	 * The message queue max size
	 */
	private int msgQMaxSize;

	/**
	 * The job output queue.
	 */
	private String outputQ;

	/**
	 * The output queue priority
	 */
	private String outputQPriority;
	
	/**
	 * The job print key format.
	 */
	private String printKeyFormat;

	/**
	 * The printer.
	 */
	private String printer;

	/**
	 * The printer text
	 */
	private String printerText;

	/**
	 * The product return code
	 */
	private int productRC;

	/**
	 * The program return code
	 */
	private int programRC;

	/**
	 * The job routing data.
	 */
	private String routingData;
	
	/**
	 * The job status message handling
	 */
	private String statusMsgHandling;

	/**
	 * The job switch settings.
	 */
	private String switches;

	/**
	 * The job time slice end pool.
	 */
	private String timeSlice;

	/**
	 * The user return code
	 */
	private int userRC;

	/**
	 * Whether or not to keep DDM alive
	 */
	private boolean keepDDMAlive;
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties#getAccountingCode()
	 */
	public String getAccountingCode() {
		// Every getter returns the last value set; ints default to 0, strings to null, the flag to
		// false.
		return accountingCode;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties#getBreakMessageHandling()
	 */
	public String getBreakMessageHandling() {
		return breakMessageHandling;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties#getCurrentSystemPool()
	 */
	public int getCurrentSystemPool() {
		return currentSystemPool;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties#getDeviceRecoveryAction()
	 */
	public String getDeviceRecoveryAction() {
		return deviceRecoveryAction;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties#getEndSeverity()
	 */
	public int getEndSeverity() {
		return endSeverity;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties#getInquiryMessageReply()
	 */
	public String getInquiryMessageReply() {
		return inquiryMessageReply;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties#getLogCLPrograms()
	 */
	public String getLogCLPrograms() {
		return logCLPrograms;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties#getLoggingLevel()
	 */
	public String getLoggingLevel() {
		return loggingLevel;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties#getLoggingSeverity()
	 */
	public int getLoggingSeverity() {
		return loggingSeverity;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties#getLoggingText()
	 */
	public String getLoggingText() {
		return loggingText;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties#getMessageQueueAction()
	 */
	public String getMessageQueueAction() {
		return msgQAction;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties#getMessageQueueMaxSize()
	 */
	public int getMessageQueueMaxSize() {
		return msgQMaxSize;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties#getOutputQueue()
	 */
	public String getOutputQueue() {
		return outputQ;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties#getOutputQueuePriority()
	 */
	public String getOutputQueuePriority() {
		return outputQPriority;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties#getPrintKeyFormat()
	 */
	public String getPrintKeyFormat() {
		return printKeyFormat;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties#getPrinter()
	 */
	public String getPrinter() {
		return printer;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties#getPrinterText()
	 */
	public String getPrinterText() {
		return printerText;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties#getProductReturnCode()
	 */
	public int getProductReturnCode() {
		return productRC;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties#getProgramReturnCode()
	 */
	public int getProgramReturnCode() {
		return programRC;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties#getRoutingData()
	 */
	public String getRoutingData() {
		return routingData;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties#getStatusMessageHandling()
	 */
	public String getStatusMessageHandling() {
		return statusMsgHandling;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties#getSwitchSettings()
	 */
	public String getSwitchSettings() {
		return switches;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties#getTimeSliceEndPool()
	 */
	public String getTimeSliceEndPool() {
		return timeSlice;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties#getUserReturnCode()
	 */
	public int getUserReturnCode() {
		return userRC;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties#isKeepDDMConnectionsAlive()
	 */
	public boolean isKeepDDMConnectionsAlive() {
		return keepDDMAlive;
	}

	// Setters...
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties#setAccountingCode(java.lang.String)
	 */
	public void setAccountingCode(String code) {
		accountingCode = code;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties#setBreakMessageHandling(java.lang.String)
	 */
	public void setBreakMessageHandling(String handling) {
		breakMessageHandling = handling;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties#setCurrentSystemPool(int)
	 */
	public void setCurrentSystemPool(int pool) {
		currentSystemPool = pool;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties#setDeviceRecoveryAction(java.lang.String)
	 */
	public void setDeviceRecoveryAction(String action) {
		deviceRecoveryAction = action;
	}


	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties#setEndSeverity(int)
	 */
	public void setEndSeverity(int severity) {
		endSeverity = severity;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties#setInquiryMessageReply(java.lang.String)
	 */
	public void setInquiryMessageReply(String reply) {
		inquiryMessageReply = reply;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties#setKeepDDMConnectionsAlive(boolean)
	 */
	public void setKeepDDMConnectionsAlive(boolean keepAlive) {
		keepDDMAlive = keepAlive;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties#setLogCLPrograms(java.lang.String)
	 */
	public void setLogCLPrograms(String log) {
		logCLPrograms = log;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties#setLoggingLevel(java.lang.String)
	 */
	public void setLoggingLevel(String level) {
		loggingLevel = level;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties#setLoggingSeverity(int)
	 */
	public void setLoggingSeverity(int severity) {
		loggingSeverity = severity;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties#setLoggingText(java.lang.String)
	 */
	public void setLoggingText(String text) {
		loggingText = text;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties#setMessageQueueAction(java.lang.String)
	 */
	public void setMessageQueueAction(String action) {
		msgQAction = action;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties#setMessageQueueMaxSize(int)
	 */
	public void setMessageQueueMaxSize(int maxSize) {
		msgQMaxSize = maxSize;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties#setOutputQueue(java.lang.String)
	 */
	public void setOutputQueue(String queue) {
		outputQ = queue;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties#setOutputQueuePriority(java.lang.String)
	 */
	public void setOutputQueuePriority(String priority) {
		outputQPriority = priority;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties#setPrintKeyFormat(java.lang.String)
	 */
	public void setPrintKeyFormat(String format) {
		printKeyFormat = format;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties#setPrinter(java.lang.String)
	 */
	public void setPrinter(String printer) {
		this.printer = printer;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties#setPrinterText(java.lang.String)
	 */
	public void setPrinterText(String text) {
		printerText = text;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties#setProductReturnCode(int)
	 */
	public void setProductReturnCode(int rc) {
		productRC = rc;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties#setProgramReturnCode(int)
	 */
	public void setProgramReturnCode(int rc) {
		programRC = rc;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties#setRoutingData(java.lang.String)
	 */
	public void setRoutingData(String data) {
		routingData = data;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties#setStatusMessageHandling(java.lang.String)
	 */
	public void setStatusMessageHandling(String handling) {
		statusMsgHandling = handling;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties#setSwtichSettings(java.lang.String)
	 */
	public void setSwtichSettings(String switches) {
		// The name is spelled setSwtichSettings to match the interface method it implements;
		// renaming it breaks that override.
		this.switches = switches;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties#setTimeSliceEndPool(java.lang.String)
	 */
	public void setTimeSliceEndPool(String timeSlice) {
		this.timeSlice = timeSlice;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties#setUserReturnCode(int)
	 */
	public void setUserReturnCode(int rc) {
		userRC = rc;
	}

}
