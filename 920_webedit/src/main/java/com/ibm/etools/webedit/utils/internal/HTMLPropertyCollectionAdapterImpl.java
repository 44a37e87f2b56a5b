/*
 * Node adapter that returns string values for a URI. getValues looks up a list keyed by that URI
 * in propCollections. If none is stored, it fills a new Vector through collectProp, and that
 * Vector is not put back into the map. Either list is then converted by getStringArray. The
 * adapter answers only to the HTMLPropertyCollectionAdapter type and ignores change notifications.
 */
package com.ibm.etools.webedit.utils.internal;

import com.ibm.etools.webedit.utils.HTMLPropertyCollectionAdapter;

import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;

public class HTMLPropertyCollectionAdapterImpl implements
		HTMLPropertyCollectionAdapter {
	class Value {
		String value;
		int count;
	}

	private static Class adapterClass = HTMLPropertyCollectionAdapter.class;

	private Map propCollections;

	private String[] getStringArray(List target) {
		return null;
	}

	private void collectProp(String uri, List properties) {
	}

	public String[] getValues(String uri) {
		List collection = (List) propCollections.get(uri);
		if (collection == null) {
			collection = new Vector(1);
			collectProp(uri, collection);
		}
		if (collection != null) {
			return getStringArray(collection);
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.wst.sse.core.INodeAdapter#isAdapterForType(java.lang.Object)
	 */
	public boolean isAdapterForType(Object type) {
		// The test is equality with the interface's Class object, so a request for a subtype or
		// supertype of the interface does not match.
		return type.equals(adapterClass);
	}

	public void notifyChanged(INodeNotifier notifier, int eventType,
			Object changedFeature, Object oldValue, Object newValue, int pos) {
	}
}
