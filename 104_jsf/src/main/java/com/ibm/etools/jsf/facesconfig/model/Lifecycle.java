/*
 * EMF model object for a lifecycle entry: an id and a list of phase listeners.
 */
package com.ibm.etools.jsf.facesconfig.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Lifecycle extends EObject {
	String getId();

	void setId(String value);

	EList getPhaseListener();

}
