package com.ibm.etools.portlet.cooperative.clientSidec2a.visualizer;

import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

/**
 * The adapter for the Text node of Client Side Cooperative Portlet 
 */
class ClientSidec2aBodyAdapter implements INodeAdapter {
	

	public ClientSidec2aBodyAdapter() {
		super();
	}
  
	public boolean isAdapterForType(Object type) {
		// Only requests keyed by this exact class get this adapter; subclasses or interfaces do
		// not match.
		return type.equals(ClientSidec2aBodyAdapter.class);
	}

	/**
	 * Forwards an emptied text value to the parent node.
	 */
	public void notifyChanged(INodeNotifier notifier, int eventType, Object changedFeature, Object oldValue, Object newValue, int pos) {
		// we listen on the Text node; event type 1 is a value change
		if (1 == eventType) {
			String text = (String)newValue;
			if (text.length() == 0) {
				// An emptied text node re-sends the same event on its parent, so the enclosing tag
				// sees the change as if its own content changed.
				IDOMNode div = (IDOMNode)((IDOMNode) notifier).getParentNode();
				div.notify(eventType,changedFeature, oldValue, newValue,pos);

			}
		}
	}

}
