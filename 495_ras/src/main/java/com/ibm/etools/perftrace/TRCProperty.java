package com.ibm.etools.perftrace;

/** A name/value property of a TRCDefaultEvent. */
public interface TRCProperty {

	String getName();

	String getValue();
}
