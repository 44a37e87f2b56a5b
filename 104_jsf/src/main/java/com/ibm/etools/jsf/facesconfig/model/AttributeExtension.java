/*
 * EMF model object for an attribute extension: an id and a contents list.
 */
package com.ibm.etools.jsf.facesconfig.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface AttributeExtension extends EObject {
	String getId();

	void setId(String value);

	EList getContents();

}
