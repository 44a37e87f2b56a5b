package com.ibm.etools.portlet.ajaxproxy.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Users extends EObject {

	/**
	 * @generated
	 */
	EList<User> getUser();
}
