/*
 * Relays the structured model's node notifications to two sets of listeners. Taglib listeners hear
 * only that a taglib changed. When model listeners exist, each notification is turned into
 * attribute or child callbacks, bracketed by beginNotification and endNotification. Both lists are
 * copied to arrays before dispatch.
 */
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
	/**
	 * Neither list holds null or duplicates; listeners are called in the order they were added.
	 */
	private final List<ITagLibChangeListener> taglibListeners = new ArrayList<ITagLibChangeListener>();
	private final List<IHTMLModelChangeListener> modelListeners = new ArrayList<IHTMLModelChangeListener>();

	public void addListener(ITagLibChangeListener listener) {
		if (listener != null && !taglibListeners.contains(listener))
			taglibListeners.add(listener);
	}

	public void removeListener(ITagLibChangeListener listener) {
		taglibListeners.remove(listener);
	}

	public void addListener(IHTMLModelChangeListener listener) {
		if (listener != null && !modelListeners.contains(listener))
			modelListeners.add(listener);
	}

	public void removeListener(IHTMLModelChangeListener listener) {
		modelListeners.remove(listener);
	}

	public boolean isAdapterForType(Object type) {
		return type == HTMLModelChangeAdapter.class;
	}

	public void notifyChanged(INodeNotifier notifier, int eventType, Object changedFeature, Object oldValue, Object newValue, int pos) {
		// Any one of the four objects can mark the change. For example, setting an xmlns:c
		// attribute on a jsp:root arrives as an Attr in changedFeature.
		if (isTaglib(notifier) || isTaglib(changedFeature) || isTaglib(oldValue) || isTaglib(newValue)) {
			// A listener may add or remove listeners inside its callback, because iteration runs
			// over this copy and not over the live list.
			ITagLibChangeListener[] listeners = taglibListeners.toArray(new ITagLibChangeListener[taglibListeners.size()]);
			for (int i = 0; i < listeners.length; i++)
				listeners[i].taglibDirectiveChanged();
		}
		if (!modelListeners.isEmpty())
			notifyModelListeners(notifier, eventType, changedFeature, oldValue, newValue);
	}

	/** Node changes to the model listeners: attribute set/removed, child added/removed. */
	private void notifyModelListeners(INodeNotifier notifier, int eventType, Object changedFeature, Object oldValue, Object newValue) {
		IHTMLModelChangeListener[] listeners = modelListeners.toArray(new IHTMLModelChangeListener[modelListeners.size()]);
		Node node = (notifier instanceof Node) ? (Node) notifier : null;
		for (int i = 0; i < listeners.length; i++) {
			// Every listener gets both begin and end even when the event matches no case below,
			// such as a text change.
			listeners[i].beginNotification();
			if (eventType == INodeNotifier.CHANGE && changedFeature instanceof Attr) {
				String name = ((Attr) changedFeature).getName();
				// An attribute CHANGE whose new value is null is taken as a removal.
				if (newValue == null)
					listeners[i].attributeRemoved(node, name);
				else
					listeners[i].attributeChanged(node, name);
			} else if (eventType == INodeNotifier.ADD && newValue instanceof Node) {
				listeners[i].nodeAdded((Node) newValue);
			} else if (eventType == INodeNotifier.REMOVE && oldValue instanceof Node) {
				listeners[i].nodeRemoved((Node) oldValue);
			}
			listeners[i].endNotification();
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
