/*
 * Declares a model object pairing a window state with an id and a list of descriptions.
 */
package com.ibm.etools.portal.model.app20;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Model object CustomWindowStateType of the JSRPortlet20 model.
 */
public interface CustomWindowStateType extends EObject {

	String getId();

	void setId(String value);

	EList<DescriptionType> getDescription();

	WindowStateType getWindowState();

	void setWindowState(WindowStateType value);
}
