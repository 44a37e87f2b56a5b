/*
 * EMF model of a supports entry: an id, one settable MIME type part, and a list of portlet modes.
 */
package com.ibm.etools.portal.model.app10;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface SupportsType extends EObject {
	String getId();

	void setId(String value);

	MimeTypeType getMimeType();

	void setMimeType(MimeTypeType value);

	EList getPortletMode();
}
