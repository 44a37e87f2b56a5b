/*
 * Holds the namespace URIs of five JSF tag libraries and a short prefix for each one.
 */
package com.ibm.etools.siteedit.internal.external.constants;

/**
 * Class for the Java Server Faces tag library descriptions
 */
public interface JsfTaglibs {
    public static final String URI_CORE =  "http://java.sun.com/jsf/core";
    public static final String URI_HTML =  "http://java.sun.com/jsf/html";
	public static final String URI_EXTENDED = "http://www.ibm.com/jsf/html_extended";
    public static final String URI_ODC =  "http://www.ibm.com/jsf/BrowserFramework";
    public static final String URI_EXTENDEDRUNTIME = "http://www.ibm.com/jsf/rte";
    
    /**
     * Each PREFIX_ constant pairs with the URI_ constant that has the same suffix. For example,
     * PREFIX_HTML "h" goes with URI_HTML.
     */
    public static final String PREFIX_CORE =  "f";
    public static final String PREFIX_HTML =  "h";
    public static final String PREFIX_EXTENDED =  "hx";
    public static final String PREFIX_ODC =  "odc";
    public static final String PREFIX_EXTENDEDRUNTIME = "r";
}
