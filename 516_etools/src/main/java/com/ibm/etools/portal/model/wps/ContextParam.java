/*
 * EMF model object for one string name/value pair, shaped like ConfigParam but listed under a
 * concrete portlet app.
 */
package com.ibm.etools.portal.model.wps;

import org.eclipse.emf.ecore.EObject;

public interface ContextParam extends EObject {
	String getParamName();
	
	void setParamName(String value);
	
	String getParamValue();
    
    void setParamValue(String value);

} // ContextParam
