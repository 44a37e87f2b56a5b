/*
 * EMF model object carrying one locale's display strings (title, short title, description and
 * keywords), each a plain string attribute, listed under a concrete portlet's languages.
 */
package com.ibm.etools.portal.model.wps;

import org.eclipse.emf.ecore.EObject;

public interface Language extends EObject {
    String getLocale();
    void setLocale(String value);
    
    String getTitle();
    void setTitle(String value);
    
    String getTitleShort();
    void setTitleShort(String value);
    
    String getDescription();
    void setDescription(String value);
    
    String getKeywords();
    void setKeywords(String value);

} // Language
