package com.ibm.etools.portal.model.app20;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object ExpirationCacheType of the JSRPortlet20 model.
 */
public interface ExpirationCacheType extends EObject {

	int getValue();

	void setValue(int value);

	void unsetValue();

	boolean isSetValue();
}
