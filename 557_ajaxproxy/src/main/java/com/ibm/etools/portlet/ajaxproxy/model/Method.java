/*
 * EMF model element with one string value, held in an Actions list.
 */
package com.ibm.etools.portlet.ajaxproxy.model;

import org.eclipse.emf.ecore.EObject;

public interface Method extends EObject{

	String getValue();

	void setValue(String value);
}
