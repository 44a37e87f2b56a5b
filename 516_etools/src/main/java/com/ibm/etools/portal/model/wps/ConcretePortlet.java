package com.ibm.etools.portal.model.wps;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A concrete portlet entry. Its feature ids in PortletapplicationPackage put the Languages and
 * ConfigParams lists first (0 and 1), ahead of the attributes.
 */
public interface ConcretePortlet extends EObject {
	String getId();
	void setId(String value);

	String getHref();
	void setHref(String value);
	
	String getPortletName();
	void setPortletName(String value);

    /**
     * Returns the value of the '<em><b>Default Locale</b></em>' attribute.
     * @return the value of the '<em>Default Locale</em>' attribute.
     * @see #setDefaultLocale(String)
     */
    String getDefaultLocale();
	/**
	 * Default locale is a plain String with no link to the Languages list, so nothing here checks
	 * that a Language with that locale exists.
	 */
	void setDefaultLocale(String value);
	
    /**
     * Returns the value of the '<em><b>Languages</b></em>' reference list.
     * @return the value of the '<em>Languages</em>' reference list.
     */
    EList getLanguages();
    /**
     * Returns the value of the '<em><b>Config Params</b></em>' reference list.
     * @return the value of the '<em>Config Params</em>' reference list.
     */
    EList getConfigParams();
	
} // ConcretePortlet
