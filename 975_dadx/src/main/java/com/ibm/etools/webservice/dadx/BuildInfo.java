package com.ibm.etools.webservice.dadx;

/**
 * Holds only a constant string, so the class is never instantiated.
 */
public class BuildInfo 
{
	public static final String copyright = "Licensed Materials -- Property of Acme\n" +
														"(c) Copyright Acme, 2001,2005\n" +
														"US Government Users Restricted Rights - Use, duplication or disclosure " +
														"restricted by GSA ADP Schedule Contract with Acme.";
}
