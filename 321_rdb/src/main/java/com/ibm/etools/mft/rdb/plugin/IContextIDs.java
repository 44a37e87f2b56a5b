/*
 * Declares string constants. PREFIX supplies a shared dotted namespace, and
 * RDB_DEFINITION_LOCATION appends a fixed suffix to it.
 */
package com.ibm.etools.mft.rdb.plugin;

public interface IContextIDs {

	public final static String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	public final static String PREFIX = "com.ibm.etools.mft.rdb."; //$NON-NLS-1$

	/**
	 * Both operands are constants, so this is a compile-time constant, and any change to PREFIX
	 * changes this value too.
	 */
	public final static String RDB_DEFINITION_LOCATION = PREFIX + "RDBSchemaSelectionWizard"; //$NON-NLS-1$

}
