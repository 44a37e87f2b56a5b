package com.ibm.etools.portal.model.wps;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A concrete portlet application. The package numbers its two lists (ContextParams 0,
 * ConcretePortlets 1) before Uid and PortletAppName, giving 4 features in all.
 */
public interface ConcretePortletApp extends EObject {
    /**
     * Returns the value of the '<em><b>Uid</b></em>' attribute.
     * @return the value of the '<em>Uid</em>' attribute.
     * @see #setUid(String)
     */
    String getUid();
    /**
     * Uid is an unchecked String, and no uniqueness rule across applications is enforced here.
     */
    void setUid(String value);
    
    /**
     * Returns the value of the '<em><b>Portlet App Name</b></em>' attribute.
     * @return the value of the '<em>Portlet App Name</em>' attribute.
     * @see #setPortletAppName(String)
     */
    String getPortletAppName();
    void setPortletAppName(String value);
    
    /**
     * Returns the value of the '<em><b>Context Params</b></em>' reference list.
     * @return the value of the '<em>Context Params</em>' reference list.
     */
    EList getContextParams();
    
    /**
     * Returns the value of the '<em><b>Concrete Portlets</b></em>' reference list.
     * @return the value of the '<em>Concrete Portlets</em>' reference list.
     */
    EList getConcretePortlets();
      

} // ConcretePortletApp
