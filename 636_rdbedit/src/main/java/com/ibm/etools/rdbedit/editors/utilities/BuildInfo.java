/*
 * Holds one public constant with the legal notice text for this package; no logic.
 */
package com.ibm.etools.rdbedit.editors.utilities;

public class BuildInfo {

	public static final String copyright = "Licensed Materials -- Property of Sample Corp\n" + //$NON-NLS-1$
		"(c) Copyright Sample Corp, " +  //$NON-NLS-1$
		"2001,2005\n" + //$NON-NLS-1$
		"US Government Users Restricted Rights - " +  //$NON-NLS-1$
		"Use, duplication or disclosure restricted by GSA ADP Schedule " +  //$NON-NLS-1$
		"Contract with Sample Corp."; //$NON-NLS-1$

}
