/*
 * EMF model object for one string name/value pair, kept in a concrete portlet's config-param list.
 */
package com.ibm.etools.portal.model.wps;

import org.eclipse.emf.ecore.EObject;

public interface ConfigParam extends EObject {
    String getParamName();
    void setParamName(String value);
    
    String getParamValue();
    void setParamValue(String value);
    

} // ConfigParam
