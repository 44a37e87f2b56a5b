package com.ibm.etools.mft.builder.engine.datamanager;

import com.ibm.etools.mft.builder.engine.IDataManager;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * This singleton dictionary maintains weak references to managed instances so these
 * instance can be garbage collected if not referenced elsewhere.
 */
public class SingletonDictionary implements IDataManager {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Weak keys let an entry vanish once no caller holds an equal key; the values are
	 * WeakReferences so the map does not keep its own keys alive.
	 */
	private Map stringDictionary_ = new WeakHashMap();

	/**
	 * @see IDataManager#manageObject
	 */
	public synchronized Object manageObject(final Object object) {
		// Synchronized, so two threads passing equal objects end up with the same canonical
		// instance.
		Object value;

		// Lookup uses equals, so any equal object finds the instance stored first.
		WeakReference ref = (WeakReference) stringDictionary_.get(object);
		if (ref == null) {
			// Not in Map
			ref = new WeakReference(object);
			stringDictionary_.put(object, ref);
			value = object;
		}
		else {
			// The weakly held canonical instance may have been collected even though its map entry
			// remains.
			value = ref.get();
			if (value == null) {
				// The referenced copy in the Map has been GC'd
				stringDictionary_.remove(object);
				// The caller's object becomes the new canonical instance in place of the collected
				// one.
				ref = new WeakReference(object);
				stringDictionary_.put(object, ref);
				value = object;
			}
		}

		return value;
	}

}
