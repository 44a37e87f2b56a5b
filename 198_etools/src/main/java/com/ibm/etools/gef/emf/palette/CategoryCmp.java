package com.ibm.etools.gef.emf.palette;

import org.eclipse.emf.common.util.EList;

/** A category that holds its groups. */
public interface CategoryCmp extends Category {

	/** The groups the category holds (Group). */
	EList getCmpGroups();
}
