package com.ibm.etools.gef.emf.palette;

import org.eclipse.emf.common.util.EList;

/** A group that holds its entries. */
public interface GroupCmp extends Group {

	/** The entries the group holds (Entry). */
	EList getCmpEntries();
}
