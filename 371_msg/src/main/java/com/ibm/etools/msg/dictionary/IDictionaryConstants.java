package com.ibm.etools.msg.dictionary;

public interface IDictionaryConstants {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * This identifier is the same string as this package's name.
	 */
	public static final String PLUGIN_ID = "com.ibm.etools.msg.dictionary"; //$NON-NLS-1$

}
