/*
 * Node adapter for text inside a person tag. When a CHANGE event sets that text to an empty
 * string, it re-sends the same notification to the parent element, so adapters on the parent also
 * see that the body was cleared.
 */
package com.ibm.etools.portlet.peopleawareness.vct;

import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

class PAPersonBodyAdapter implements INodeAdapter {
	/**
	 * Constructor for PAPersonBodyAdapter.
	 */
	public PAPersonBodyAdapter() {
	}

	/**
	 * @see org.eclipse.wst.sse.core.internal.provisional.INodeAdapter#isAdapterForType(Object)
	 */
	public boolean isAdapterForType(Object type) {
		// The adapter is looked up by its own class, so only requests for PAPersonBodyAdapter
		// match.
		return type.equals(PAPersonBodyAdapter.class);
	}

	/**
	 * @see org.eclipse.wst.sse.core.internal.provisional.INodeAdapter#notifyChanged(org.eclipse.wst.sse.core.internal.provisional.INodeNotifier, int, java.lang.Object, java.lang.Object, java.lang.Object, int)
	 */
	public void notifyChanged(INodeNotifier notifier, int eventType, Object changedFeature, Object oldValue, Object newValue, int pos) {
		// Other event types are ignored; for CHANGE, newValue is expected to be a String.
		if (INodeNotifier.CHANGE == eventType) {
			String val = (String) newValue;
			if (val.length() == 0) {
				// The parent receives the original arguments unchanged.
				IDOMNode node = (IDOMNode) ((IDOMNode) notifier).getParentNode();
				node.notify(eventType, changedFeature, oldValue, newValue, pos);
			}
		}
	}
}
