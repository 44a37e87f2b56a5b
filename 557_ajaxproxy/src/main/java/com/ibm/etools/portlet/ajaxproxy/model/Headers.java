package com.ibm.etools.portlet.ajaxproxy.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Headers extends EObject {

	/**
	 * Returns the value of the '<em><b>Header</b></em>' containment reference list.
	 * The list contents are of type {@link com.ibm.etools.portlet.ajaxproxy.model.Header}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Header</em>' containment reference list.
	 * @see com.ibm.etools.portlet.ajaxproxy.model.ModelPackage#getHeaders_Header()
	 * @model containment="true"
	 * @generated
	 */
	EList<Header> getHeader();

}
