package com.ibm.etools.gef.emf.utility;

import com.ibm.etools.emf.ecore.EObject;

/**
 * The old GEF model utilities' string value (a display name or description held by a
 * decorator). Written here: no part holds this version (198_etools' gef.emf.utility is the later
 * one, on org.eclipse.emf, built only into 154_etools).
 */
public interface AbstractString extends EObject {

	String getStringValue();
}
