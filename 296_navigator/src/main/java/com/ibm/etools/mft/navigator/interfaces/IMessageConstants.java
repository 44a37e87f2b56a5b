/*
 * Holds the file names and extensions the navigator uses to recognise message set, schema, WSDL,
 * DTD, COBOL and C resources. Extensions are stored without a leading dot, which is the form
 * IResource.getFileExtension returns.
 */
package com.ibm.etools.mft.navigator.interfaces;

public interface IMessageConstants {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	public static final String MXSD_FILE_EXTENSION = "mxsd"; //$NON-NLS-1$
	
	/**
	 * The full file name ends in MESSAGE_SET_FILE_EXTENSION, so this file can be found either by
	 * its exact name or by its extension.
	 */
	public static final String MESSAGE_SET_FILE = "messageSet.mset"; //$NON-NLS-1$
	public static final String MESSAGE_SET_FILE_EXTENSION = "mset"; //$NON-NLS-1$
	public static final String MESSAGE_CATEGORY_FILE_EXTENSION = "category"; //$NON-NLS-1$

	public static final String XSD_FILE_EXTENSION = "xsd"; //$NON-NLS-1$
	public static final String WSDL_FILE_EXTENSION = "wsdl"; //$NON-NLS-1$
	public static final String DTD_FILE_EXTENSION = "dtd"; //$NON-NLS-1$
	/**
	 * Several extensions belong to one language, so callers test whether a value is in the array
	 * rather than comparing it with one string.
	 */
	public static final String[] COBOL_FILE_EXTENSIONS = {"ccp", "cbl", "cob", "cpy"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	public static final String[] C_FILE_EXTENSIONS = {"h", "c", "ccs"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

}
