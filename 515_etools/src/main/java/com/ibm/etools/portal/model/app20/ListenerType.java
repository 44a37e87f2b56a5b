/*
 * Declares a listener entry in the portlet application model: a listener class name and an id as
 * strings, plus lists of descriptions and display names.
 */
package com.ibm.etools.portal.model.app20;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Model object ListenerType of the JSRPortlet20 model.
 */
public interface ListenerType extends EObject {

	String getListenerClass();

	void setListenerClass(String value);

	String getId();

	void setId(String value);

	EList<DescriptionType> getDescription();

	EList<DisplayNameType> getDisplayName();
}
