/*
 * Pairs one MIME type object with lists of portlet mode and window state objects and adds an id
 * string.
 */
package com.ibm.etools.portal.model.app20;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Model object SupportsType of the JSRPortlet20 model.
 */
public interface SupportsType extends EObject {

	String getId();

	void setId(String value);

	MimeTypeType getMimeType();

	void setMimeType(MimeTypeType value);

	EList<PortletModeType> getPortletMode();

	EList<WindowStateType> getWindowState();
}
