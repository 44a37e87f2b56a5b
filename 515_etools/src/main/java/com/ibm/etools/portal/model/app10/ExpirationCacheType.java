/*
 * Holds an unsettable int value; isSetValue tells a stored zero apart from no value.
 */
package com.ibm.etools.portal.model.app10;

import org.eclipse.emf.ecore.EObject;

public interface ExpirationCacheType extends EObject {

	public abstract int getValue();

	public abstract void setValue(int value);

	public abstract void unsetValue();

	public abstract boolean isSetValue();

}
