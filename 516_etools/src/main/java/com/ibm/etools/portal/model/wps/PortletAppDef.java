package com.ibm.etools.portal.model.wps;

import com.ibm.etools.portal.model.PortletAppModel;

import org.eclipse.emf.common.util.EList;

/**
 * Root of the WPS portlet descriptor. It holds one PortletApp (feature 0) and a list of
 * ConcretePortletApps (feature 1), and it extends the shared PortletAppModel type.
 */
public interface PortletAppDef extends PortletAppModel {
	PortletApp getPortletApp();

	void setPortletApp(PortletApp value);
	
    /**
     * Returns the value of the '<em><b>Concrete Portlet Apps</b></em>' reference list.
     * @return the value of the '<em>Concrete Portlet Apps</em>' reference list.
     */
    EList getConcretePortletApps();
	
} // PortletAppDef
