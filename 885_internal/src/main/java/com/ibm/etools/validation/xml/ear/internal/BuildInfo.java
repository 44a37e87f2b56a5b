package com.ibm.etools.validation.xml.ear.internal;

public class BuildInfo {
	/**
	 * A compile-time constant built by joining string literals.
	 */
	public static final String copyright = 
"Licensed Materials -- Property of Acme\n" +
"(c) Copyright Acme Software Ltd., 2001,2005\n" +
"US Government Users Restricted Rights - Use, duplication or disclosure " +
"restricted by GSA ADP Schedule Contract with Acme.";
}
