package com.ibm.etools.rad.model.core;

/**
 * Own gap (held by no part): the key of an extent that indexes model objects by their id
 * (RADBaseKeyImpl).
 */
public interface RADBaseKey {

	/** Indexes the object under its id; answers the object held before under that id. */
	Object add(Object value);

	/** The id of the object. */
	Object getKey(Object key);

	/** Removes the object indexed under the id of the given one. */
	Object remove(Object key);
}
