/*
 * EMF model element with one string value, held in a MimeTypes list.
 */
package com.ibm.etools.portlet.ajaxproxy.model;

import org.eclipse.emf.ecore.EObject;

public interface MimeType extends EObject{

	java.lang.String getValue();

	void setValue(java.lang.String value);
}
