package com.ibm.etools.iseries.dds.dom.db;

import org.eclipse.emf.common.util.EList;

/**
 * Represents the DDS Record level in a logical OS/400 DDS file.
 */
public interface LfRecord extends DbRecord {
	
	
	/**
	 * @field copyright <br>
	 * The Copyright.
	 */
	String copyright =
		" (c) Copyright Example Vendor 2005. All rights reserved."; //$NON-NLS-1$
	/**
	 * Retreives a list of lines representing the S/O fields.
	 */
	EList getSelectOmits();
	
	/**
	 * Retreives a list of lines representing the join specifications for the
	 * DB record.
	 */
	EList getJoins();
	

}
