package com.ibm.etools.portlet.persontagging.visualizer;

import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

/**
 * This class reacts to changes of text nodes inside a person tag
 * and passes them on to the enclosing node.
 */
class PAPersonBodyAdapter implements INodeAdapter {
	/**
	 * Constructor 
	 */
	public PAPersonBodyAdapter() {
		super();
	}

	public boolean isAdapterForType(Object type) {
		return type.equals(PAPersonBodyAdapter.class);
	}

	/**
	 * Only CHANGE events are handled; newValue is cast to String, so any other value type for a
	 * CHANGE would fail the cast.
	 */
	public void notifyChanged(INodeNotifier notifier, int eventType,
			Object changedFeature, Object oldValue, Object newValue,
			int pos) {
		// When the text becomes empty, forward the change to the parent node
		// so that it gets refreshed.
		if (INodeNotifier.CHANGE == eventType) {
			String text = (String) newValue;
			if (text.length() == 0) {
				
				// Assumes the text node always has a parent; the parent is refreshed so the visual
				// is rebuilt once the body is emptied.
				IDOMNode div=(IDOMNode)((IDOMNode)notifier).getParentNode();
				div.notify(eventType, changedFeature, oldValue, newValue, pos);
			}
		}
	}

}
