/*
 * Exposes a fixed legal notice as one public constant.
 */
package com.ibm.etools.webservice.axis.samples.stockquote;

public class BuildInfo {
    /**
     * A compile-time constant of three lines separated by newlines, with no trailing newline.
     */
    public final static String copyright = 
        "Licensed Materials -- Property of Acme Widgets\n" +
        "(c) Copyright Acme Widgets, 2001,2003\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets.";
}
