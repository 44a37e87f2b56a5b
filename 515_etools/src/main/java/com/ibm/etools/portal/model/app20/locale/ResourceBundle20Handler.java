package com.ibm.etools.portal.model.app20.locale;

/**
 * One locale's resource bundle of a JSR 286 portlet (JSR 286 counterpart of app10's ResourceBundleHandler).
 */
public interface ResourceBundle20Handler {
	public static final int TITLE = 0;
	public static final int SHORT_TITLE = TITLE + 1;
	public static final int KEYWORDS = SHORT_TITLE + 1;

	/** The bundle's value of javax.portlet.title / short-title / keywords for TITLE / SHORT_TITLE / KEYWORDS. */
	public String getPortletInfoString(int infoKey);

	/** Whether the bundle's properties file was found. */
	public boolean exists();

	/** Sets the value of a portlet info key (null removes it) and tells the listeners. */
	public void setPortletInfoString(int infoKey, String string);

	/** Whether the handler holds changes not yet saved. */
	public boolean isModified();

	public void addResourceBundleListener(ResourceBundle20Listener resourceBundleListener);

	public void removeResourceBundleListener(ResourceBundle20Listener resourceBundleListener);
}
