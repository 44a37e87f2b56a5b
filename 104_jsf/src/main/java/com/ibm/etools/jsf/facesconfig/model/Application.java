/*
 * EMF model object for an application entry: an id plus lists of action listeners, message
 * bundles, navigation and view handlers, state managers, resolvers and locale configs.
 */
package com.ibm.etools.jsf.facesconfig.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Application extends EObject {
	String getId();

	void setId(String value);

	EList getActionListener();

	EList getMessageBundle();

	EList getNavigationHandler();

	EList getViewHandler();

	EList getStateManager();

	EList getPropertyResolver();

	EList getVariableResolver();

	EList getLocaleConfig();

}
