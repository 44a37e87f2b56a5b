/*
 * Declares access to the current language and country as strings.
 */
package com.ibm.etools.portlet.appedit.internal;

public interface SupportedLocaleProvider {
	public String getCurrentLanguage();
	
	public String getCurrentCountry();
}
