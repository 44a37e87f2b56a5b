/*
 * EMF model object holding a Portlet's expires and shared settings as strings.
 */
package com.ibm.etools.portal.model.wps;

import org.eclipse.emf.ecore.EObject;

public interface Cache extends EObject {
    String getExpires();
    void setExpires(String impl);
    
    String getShared();
    void setShared(String impl);
} // Cache
