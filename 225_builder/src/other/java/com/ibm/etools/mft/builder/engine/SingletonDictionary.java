package com.ibm.etools.mft.builder.engine;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Hands back one shared instance for equal values, so repeated strings or integers share memory.
 */
public class SingletonDictionary implements IDataManager {
	public static final String copyright = 
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft Ltd. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

	private Map stringDictionary_;

public SingletonDictionary () {
	super();

	// Both the key and the held reference are weak, so an entry may vanish once no caller holds an
	// equal value.
	stringDictionary_ = new WeakHashMap();
}

public synchronized Object manageObject(Object v) {
	// Lookup is by equals, so the instance returned may be a different object from v.
	WeakReference r = (WeakReference) stringDictionary_.get(v);
	if (r == null) {
		// null implies no reference right now, put the weak reference in there.
		r = new WeakReference(v);
		stringDictionary_.put(v, r);
		return v;
	}

	Object value = r.get();
	// The key was still present but its referent was collected; v takes over as the shared
	// instance.
	if (value == null) {
		// the value has been gc'd, so we are safe to remove it
		// from the map and then reinsert a new weak reference
		stringDictionary_.remove(v);
		
		r = new WeakReference(v);
		stringDictionary_.put(v, r);
		
		value = v;
	} else { 
		// we have found a live instance, return it as the singleton
	}

	return value;
}

}
