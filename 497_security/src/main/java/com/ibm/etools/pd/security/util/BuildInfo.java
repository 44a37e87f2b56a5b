package com.ibm.etools.pd.security.util;

/**
 * Easy access to build information.
 */ 

public class BuildInfo {
public static final String copyright =
	"Licensed Materials -- Property of IBM\n" + //$NON-NLS-1$
	"(c) Copyright International Business Machines Corporation, 2001,2005\n" + //$NON-NLS-1$
	"US Government Users Restricted Rights " + //$NON-NLS-1$
	"- Use, duplication or disclosure restricted by " + //$NON-NLS-1$
	"GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
}
