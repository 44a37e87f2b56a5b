package com.ibm.etools.probekit.editor.presentation.codeassist;

/**
 * Build Information.
 */
public class BuildInfo 
{
	/**
	 * Three notice lines joined at compile time with newline separators and no trailing newline.
	 */
	public static final String copyright = "Licensed Materials -- Property of Acme Holdings\n" +
		"(c) Copyright Acme Holdings, 2001,2005\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Holdings.";
}
