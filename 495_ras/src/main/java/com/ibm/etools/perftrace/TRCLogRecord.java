package com.ibm.etools.perftrace;

import org.eclipse.emf.common.util.EList;

/** A named variable of a log record, with its sub-records and its fields (TRCRecordField). */
public interface TRCLogRecord {

	String getName();

	/** TRCLogRecord elements. */
	EList getSubRecord();

	/** TRCRecordField elements. */
	EList getRecordFields();
}
