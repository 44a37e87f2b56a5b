package com.ibm.etools.perftrace;

import org.eclipse.emf.common.util.EList;

/**
 * A log record of the profiling/log model: its message, where it came from and its variables (a
 * list of TRCLogRecord). Only the members the log analyzer's formatters read.
 */
public interface TRCDefaultRecord {

	String getName();

	String getComponentName();

	String getMessageID();

	String getMessage();

	String getMillis();

	/** Printed through toString(); the model's own value type is not known here. */
	Object getSequenceNumber();

	String getSourceClassName();

	String getSourceMethodName();

	/** Printed through toString(); the model's own value type is not known here. */
	Object getSeverity();

	String getDate();

	String getProduct();

	String getVersion();

	/** TRCLogRecord elements; the one named "Array" holds the substitution values. */
	EList getVariables();
}
