package com.ibm.etools.validation.wsdl.resolver;

/**
 * This class provides information that describes a specific build.
 */
public class BuildInfo {
    /**
     * The copyright statement for this build. 
     */
    public final static String copyright =
    "Licensed Materials -- Property of Acme Software\n" + //$NON-NLS-1$
    "(c) Copyright Acme Software, 2001,2005\n" + //$NON-NLS-1$
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$
}
