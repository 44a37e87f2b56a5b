package com.ibm.etools.mft.uri;

/**
 * Constants shared by search roots and matches to tell workspace from plugin locations.
 */
public interface ISearchConstants {
	
	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " + //$NON-NLS-1$
	"(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users " + //$NON-NLS-1$
	"Restricted Rights - Use,duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
	"Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Variables for the type of search root or match.
	 */
	public final static int TYPE_WORKSPACE   = 1;
	/**
	 * Values must stay distinct, since getType results are compared against them.
	 */
	public final static int TYPE_PLUGINSPACE = 2;
	
}
