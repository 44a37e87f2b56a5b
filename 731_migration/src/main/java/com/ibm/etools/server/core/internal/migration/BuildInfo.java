package com.ibm.etools.server.core.internal.migration;

/**
 * Information class.
 */
public class BuildInfo {
	/**
	 * Holds the legal notice as a compile-time constant string; the class has no other members.
	 */
	public static final String copyright = 
		"Licensed Materials -- Property of Acme Vendor\n" +
		"(c) Copyright Acme Vendor Inc., 2001,2003\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor Inc.";
}
