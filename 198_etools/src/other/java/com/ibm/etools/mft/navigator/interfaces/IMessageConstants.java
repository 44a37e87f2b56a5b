/*
 * Collects file-name constants: single extensions, one full file name, and lists of extensions for
 * two families of source files.
 */
package com.ibm.etools.mft.navigator.interfaces;

public interface IMessageConstants {
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Inc. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";//$NON-NLS-1$
	
	/**
	 * Extensions are stored without a leading dot, and interface fields are implicitly public
	 * static final.
	 */
	static final String MXSD_FILE_EXTENSION = "mxsd"; //$NON-NLS-1$
	/**
	 * A complete file name, used alongside the bare extension that follows.
	 */
	static final String MESSAGE_SET_FILE = "messageSet.mset"; //$NON-NLS-1$
	static final String MESSAGE_SET_FILE_EXTENSION = "mset"; //$NON-NLS-1$
	static final String MESSAGE_CATEGORY_FILE_EXTENSION = "category"; //$NON-NLS-1$
	static final String XSD_FILE_EXTENSION = "xsd"; //$NON-NLS-1$
	static final String WSDL_FILE_EXTENSION = "wsdl"; //$NON-NLS-1$
	static final String DTD_FILE_EXTENSION = "dtd"; //$NON-NLS-1$
	
	/**
	 * Each array groups every extension that belongs to one family.
	 */
	static final String[] COBOL_FILE_EXTENSIONS = {"ccp", "cbl", "cob", "cpy"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	static final String[] C_FILE_EXTENSIONS = {"h", "c", "ccs"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
}
