/*
 * Holds the project facet ID used to detect jQuery-enabled projects.
 */
package com.ibm.etools.portlet.wizard.jQuery.util;

public interface IjQueryConstants {
	public final static String JQUERY_FACET_ID="portlet.jQuery";
}
