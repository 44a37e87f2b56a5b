/*
 * EMF model object grouping factory settings: an id plus lists of application, faces-context,
 * lifecycle and render-kit factory entries.
 */
package com.ibm.etools.jsf.facesconfig.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Factory extends EObject {
	String getId();

	void setId(String value);

	EList getApplicationFactory();

	EList getFacesContextFactory();

	EList getLifecycleFactory();

	EList getRenderKitFactory();

}
