package com.ibm.etools.jsf.validation.internal.constants;

/**
 * Extended Jsf taglib URIs
 * 
 */
public interface JsfTaglibsExtended {

}
