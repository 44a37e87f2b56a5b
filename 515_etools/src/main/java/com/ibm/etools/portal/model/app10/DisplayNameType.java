/*
 * Holds a settable text value together with a lang string as one EMF model object.
 */
package com.ibm.etools.portal.model.app10;

import org.eclipse.emf.ecore.EObject;

public interface DisplayNameType extends EObject {

	public abstract String getValue();

	public abstract void setValue(String value);

	public abstract String getLang();

	public abstract void setLang(String value);

}
