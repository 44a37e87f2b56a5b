package com.ibm.etools.msg.reporting.infrastructure.tracehandler;

import com.ibm.etools.msg.reporting.infrastructure.faulthandler.ReportingFault;

/**
 * Interface that defines the functionality a class should implement that will handle trace messages and exceptions that occur during the plugin excecution.
 * <P>
 * <b>An implementation is not as such abstract nor can it throw exceptions.</b>
 * <P>
 * 
 */
public interface ITraceHandler {

	/**
	 * Every method below must swallow its own failures, because tracing is called from error paths
	 * where a further exception would hide the first one.
	 */
	final static String COPYRIGHT = 
        "Example Vendor Confidential \r\n" + //$NON-NLS-1$
        " OCO Source Materials \r\n" + //$NON-NLS-1$
        " 5724-I66 \r\n" + //$NON-NLS-1$
        " \u00A9 Copyright Example Vendor Inc. 2004, 2011."; //$NON-NLS-1$

	/**
	 * Handles a trace object.
	 * <b> This method should never throw any exception.</b>
	 * 
	 * @param trace
	 */
	void handle(ReportingTrace trace);

	/**
	 * Indicates the method has entered. Use entering and exiting for performance
	 * reasons. A handler implementation may decide to ignore entering and exiting
	 * to avoid write overhead.
	 * <b> This method should never throw any exception.</b>
	 * 
	 * @param sourceClass
	 * @param sourceMethod
	 */
	void entering(String sourceClass, String sourceMethod);

	/**
	 * Indicates the method has exited. Use entering and exiting for performance
	 * reasons. A handler implementation may decide to ignore entering and exiting
	 * to avoid write overhead.
	 * <b> This method should never throw any exception.</b>
	 * 
	 * @param sourceClass
	 * @param sourceMethod
	 */
	void exiting(String sourceClass, String sourceMethod);

	/**
	 * Indicates that there are no more trace messages to be written by the
	 * trace handler.
	 * <b> This method should never throw any exception.</b>
	 * 
	 */
	void finish();
	
	/**
	 * Handles an exception.
	 * <b> This method should never throw any exception.</b>
	 * 
	 * @param fault
	 */
	public void handle(ReportingFault fault);
}
