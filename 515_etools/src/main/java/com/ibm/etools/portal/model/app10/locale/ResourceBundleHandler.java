/*
 * Declares read and write access to one resource bundle's strings: portlet info text keyed by the
 * int constants below, and preference names, values and descriptions keyed by a name key, with
 * values also keyed by a value key. It also registers listeners, saves or removes the bundle, and
 * reports whether the bundle is modified, valid, existing or read-only.
 */
package com.ibm.etools.portal.model.app10.locale;

import java.io.IOException;

import org.eclipse.core.runtime.CoreException;

public interface ResourceBundleHandler {
	/**
	 * PortletInfo key
	 */
	public static final int TITLE = 0;
	/**
	 * Keys count up from TITLE, so TITLE is 0, SHORT_TITLE is 1 and KEYWORDS is 2.
	 */
	public static final int SHORT_TITLE = TITLE + 1;
	public static final int KEYWORDS = SHORT_TITLE + 1;

	public String getPortletInfoString(int infoKey);

	public void setPortletInfoString(int infoKey, String string);

	public String getPreferenceNameString(String nameKey);

	public void setPreferenceNameString(String nameKey, String string);

	public String getPreferenceValueString(String nameKey, String valueKey);

	public void setPreferenceValueString(
		String nameKey,
		String valueKey,
		String string);

	public String getPreferenceDescriptionString(String nameKey);

	public void setPreferenceDescriptionString(String nameKey, String string);

	public void addResourceBundleListener(
		ResourceBundleListener resourceBundleListener);

	public void removeResourceBundleListener(
		ResourceBundleListener resourceBundleListener);

	public void saveResourceBundle() throws CoreException, IOException;

	public void removeResourceBundle() throws CoreException;

	public boolean isModified();

	public boolean isValid();

	public boolean exists();

	public boolean isReadOnly();
}
