/*
 * Help context IDs for the three tabs of the monitor event dialog, each formed by appending a tab
 * suffix to the shared prefix.
 */
package com.ibm.etools.mft.ibmnodes.editors.monitoring;

public class MonitorHelpContextIDs {
	
	public static final String CONTEXT_ID_PREFIX = "com.ibm.etools.mft.ibmnodes.MonitorEvent";
	
	public static final String EVENT_DIALOG_BASICS_TAB = CONTEXT_ID_PREFIX+"BasicTab";
	public static final String EVENT_DIALOG_CORRELATION_TAB = CONTEXT_ID_PREFIX+"CorrelationTab";
	public static final String EVENT_DIALOG_TRANSACTION_TAB = CONTEXT_ID_PREFIX+"TransactionTab";	

}
