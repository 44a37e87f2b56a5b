package com.ibm.etools.perftrace;

import org.eclipse.emf.common.util.EList;

/** A named event of the log model, with child events and properties (TRCProperty). */
public interface TRCDefaultEvent {

	String getName();

	/** TRCDefaultEvent elements. */
	EList getChild();

	/** TRCProperty elements. */
	EList getProperties();
}
