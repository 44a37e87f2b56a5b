package com.ibm.etools.portlet.ajaxproxy.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Cookies extends EObject{

	/**
	 * Returns the value of the '<em><b>Cookie</b></em>' containment reference
	 * list. The list contents are of type
	 * {@link com.ibm.etools.portlet.ajaxproxy.model.Cookie}. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '<em>Cookie</em>' containment reference list.
	 * @see com.ibm.etools.portlet.ajaxproxy.model.ModelPackage#getCookies_Cookie()
	 * @model containment="true"
	 * @generated
	 */
	EList<Cookie> getCookie();
}
