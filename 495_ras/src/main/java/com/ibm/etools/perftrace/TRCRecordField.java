package com.ibm.etools.perftrace;

/** A name/value field of a TRCLogRecord. */
public interface TRCRecordField {

	String getName();

	String getValue();
}
