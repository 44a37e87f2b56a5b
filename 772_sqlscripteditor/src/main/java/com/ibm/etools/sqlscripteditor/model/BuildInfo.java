package com.ibm.etools.sqlscripteditor.model;

public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of Acme Works\n(c) Copyright Acme Works, 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Works.";
}
