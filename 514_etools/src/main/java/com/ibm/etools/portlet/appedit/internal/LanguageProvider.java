/*
 * Declares language selection and content refresh; the default label is the localized unspecified
 * string.
 */
package com.ibm.etools.portlet.appedit.internal;

import com.ibm.etools.portlet.appedit.nls.PortletAppEditUI;

public interface LanguageProvider {
	public final String defaultLangLabel = PortletAppEditUI._UI__unspecified_;
	
	public String getSelectedLang();
	
	public void selectLang(String lang);
	
	public void updateContents();
	
}
