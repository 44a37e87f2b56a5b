package com.ibm.etools.webedit.viewer.utils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.sse.core.internal.provisional.INodeAdapter;
import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.w3c.dom.Attr;
import org.w3c.dom.Node;

/**
 * The adapter the design page sets on a page's document (found with getAdapterFor(HTMLModelChangeAdapter.class))
 * to hand changes of the page to listeners: a change of a taglib directive (jsp:directive.taglib,
 * or the xmlns attributes of a jsp:root) goes to the ITagLibChangeListeners.
 */
public class HTMLModelChangeAdapter implements INodeAdapter {
	private final List<ITagLibChangeListener> taglibListeners = new ArrayList<ITagLibChangeListener>();

	public void addListener(ITagLibChangeListener listener) {
		if (listener != null && !taglibListeners.contains(listener))
			taglibListeners.add(listener);
	}

	public void removeListener(ITagLibChangeListener listener) {
		taglibListeners.remove(listener);
	}

	public boolean isAdapterForType(Object type) {
		return type == HTMLModelChangeAdapter.class;
	}

	public void notifyChanged(INodeNotifier notifier, int eventType, Object changedFeature, Object oldValue, Object newValue, int pos) {
		if (isTaglib(notifier) || isTaglib(changedFeature) || isTaglib(oldValue) || isTaglib(newValue)) {
			ITagLibChangeListener[] listeners = taglibListeners.toArray(new ITagLibChangeListener[taglibListeners.size()]);
			for (int i = 0; i < listeners.length; i++)
				listeners[i].taglibDirectiveChanged();
		}
	}

	private static boolean isTaglib(Object o) {
		if (!(o instanceof Node))
			return false;
		Node node = (Node) o;
		if (node.getNodeType() == Node.ATTRIBUTE_NODE)
			return node.getNodeName().startsWith("xmlns:") || isTaglib(((Attr) node).getOwnerElement()); //$NON-NLS-1$
		return node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equals("jsp:directive.taglib"); //$NON-NLS-1$
	}
}
