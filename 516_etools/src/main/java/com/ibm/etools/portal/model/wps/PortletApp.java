package com.ibm.etools.portal.model.wps;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * The portlet application inside PortletAppDef. Feature ids are Portlets 0, Uid 1, MajorVersion 2,
 * MinorVersion 3 and PortletAppName 4, so the feature count is 5.
 */
public interface PortletApp extends EObject {
    /**
     * Returns the value of the '<em><b>Uid</b></em>' attribute.
     * @return the value of the '<em>Uid</em>' attribute.
     * @see #setUid(String)
     */
    String getUid();
    void setUid(String value);
    
    /**
     * Returns the value of the '<em><b>Major Version</b></em>' attribute.
     * @return the value of the '<em>Major Version</em>' attribute.
     * @see #setMajorVersion(String)
     */    
    String getMajorVersion();
    /**
     * Like Portlet, the version parts are Strings with no numeric check.
     */
    void setMajorVersion(String value);
    
    /**
     * Returns the value of the '<em><b>Minor Version</b></em>' attribute.
     * @return the value of the '<em>Minor Version</em>' attribute.
     * @see #setMinorVersion(String)
     */
    String getMinorVersion();
    void setMinorVersion(String value);
    
    /**
     * Returns the value of the '<em><b>Portlet App Name</b></em>' attribute.
     * @return the value of the '<em>Portlet App Name</em>' attribute.
     * @see #setPortletAppName(String)
     */
    String getPortletAppName();
    void setPortletAppName(String value);
    
    /**
     * Returns the value of the '<em><b>Portlets</b></em>' reference list.
     * @return the value of the '<em>Portlets</em>' reference list.
     */
    EList getPortlets();

} // PortletApp
