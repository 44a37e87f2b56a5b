package com.ibm.etools.iseries.dds.dom.db;

import com.ibm.etools.iseries.dds.dom.Record;

import org.eclipse.emf.common.util.EList;

/**
 * Represents the DDS record level in a database OS/400 DDS file.
 */
public interface DbRecord extends Record {
	
	/**
	 * @field copyright <br>
	 * The Copyright.
	 */
	String copyright =
		" (c) Copyright Example Vendor 2005. All rights reserved."; //$NON-NLS-1$

	/**
	 * Retreives a list of lines representing the key fields.
	 */
	EList getKeys();

}
