package com.ibm.etools.portal.internal.model.base;

import org.eclipse.emf.ecore.EObject;

/**
 * A national language string given by a key in the resource bundle named locationName.
 */
public interface NlsRef extends EObject {
	String getKey();

	void setKey(String value);

	String getLocationName();

	void setLocationName(String value);
}
