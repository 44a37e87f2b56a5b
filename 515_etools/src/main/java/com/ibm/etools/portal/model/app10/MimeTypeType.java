/*
 * Wraps a single settable string value as an EMF model object.
 */
package com.ibm.etools.portal.model.app10;

import org.eclipse.emf.ecore.EObject;

public interface MimeTypeType extends EObject {

	public abstract String getValue();

	public abstract void setValue(String value);

}
