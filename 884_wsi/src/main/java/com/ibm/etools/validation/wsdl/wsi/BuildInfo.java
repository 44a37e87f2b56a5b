package com.ibm.etools.validation.wsdl.wsi;

/**
 * A helper class for build info.
 */
public class BuildInfo
{
    /**
     * Kept as a public constant so the notice text stays embedded in the compiled class.
     */
    public static final String copyright = "Licensed Materials -- Property of Acme Widgets\n" +
                                           "(c) Copyright Acme Widgets, 2001,2005" +
                                           "\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets."; 
}
