package com.ibm.etools.portlet.appedit.presentation;

import com.ibm.etools.portlet.appedit20.presentation.PortletInfoManager20;

/**
 * Implemented by classes that receive the portlet info manager.
 */
public interface PortletInfoHandler {
	/**
	 * There are overloads for each manager type, and implementors receive whichever applies.
	 */
	public void setResourceBundleManager(PortletInfoManager manager);
    
    public void setResourceBundleManager(com.ibm.etools.portlet.appedit20.presentation.PortletInfoManager20 manager);
}
