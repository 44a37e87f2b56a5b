/*
 * EMF model object for one portlet definition: string attributes for id, href, major and minor
 * version and name, plus single references to its Cache, Allows and Supports objects, which hold
 * the detailed settings.
 */
package com.ibm.etools.portal.model.wps;

import org.eclipse.emf.ecore.EObject;

public interface Portlet extends EObject {
    String getId();
    void setId(String impl);
    
    String getHref();
    void setHref(String impl);
    
    String getMajorVersion();
    void setMajorVersion(String impl);
    
    String getMinorVersion();
    void setMinorVersion(String impl);
    
    String getPortletName();
    void setPortletName(String impl);
    
    Cache getCache();
    void setCache(Cache impl);
    
    Allows getAllows();
    void setAllows(Allows impl);
    
    Supports getSupports();
	void setSupports(Supports impl);

} // Portlet
