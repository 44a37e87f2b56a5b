/*
 * Holds a window state object, an id string and a description list as one EMF model object; the
 * returned EList is the model's own list, so callers add and remove entries in place.
 */
package com.ibm.etools.portal.model.app10;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface CustomWindowStateType extends EObject {

	public abstract WindowStateType getWindowState();

	public abstract void setWindowState(WindowStateType value);

	public abstract String getId();

	public abstract void setId(String value);

	public abstract EList getDescription();

}
