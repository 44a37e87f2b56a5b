package com.ibm.etools.wdt.server.core.security;

import com.ibm.etools.wdt.server.core.security.events.AbstractSecurityEvent;
import com.ibm.etools.wdt.server.core.security.events.ContentChangedEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Tree node that fires a ContentChangedEvent to its listeners on each child change and registers
 * itself as a listener on every child it adds.
 */
public class SecurityElement implements ISecurityEventListener {
	private List<SecurityElement> children = null;
	private List<ISecurityEventListener> listeners = new ArrayList<ISecurityEventListener>();

	public List<SecurityElement> getChildren() {
		if (children == null)
			children = new ArrayList<SecurityElement>();
		return children;
	}

	public void setChildren(List<SecurityElement> children) {
		this.children = children;
	}

	public void addChild(SecurityElement child) {
		if (children == null)
			children = new ArrayList<SecurityElement>();
		children.add(child);
		fire(new ContentChangedEvent(this));
		// The event fires before the parent listens to the child, so the parent never hears its
		// own addition through the child.
		child.registerListener(this);
	}

	public void removeChild(SecurityElement child) {
		if (children == null)
			children = new ArrayList<SecurityElement>();
		children.remove(child);
		fire(new ContentChangedEvent(this));
		child.removeListener(this);
		// Removing a child also disposes it, which recursively removes and disposes that child's
		// whole subtree.
		child.dispose();
	}

	/**
	 * Disposes the security element
	 */
	public void dispose() {
		if (children != null) {
			// iterate over a copy since removeChild modifies the children list
			Iterator<SecurityElement> iterator = new ArrayList<SecurityElement>(children).iterator();
			while (iterator.hasNext()) {
				removeChild(iterator.next());
			}
		}
	}

	/**
	 * Adds a ISecurityEventListener to the security element
	 * 
	 * @param listener
	 */
	public void registerListener(ISecurityEventListener listener) {
		// A listener is kept at most once, so repeated registration never delivers an event twice.
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	/**
	 * Removes a ISecurityEventListener from the security element
	 * 
	 * @param listener
	 */
	public void removeListener(ISecurityEventListener listener) {
		if (listeners.contains(listener))
			listeners.remove(listener);
	}

	/**
	 * Fires the specified event to all listeners
	 * 
	 * @param event
	 *            event to fire to listeners
	 */
	public void fire(AbstractSecurityEvent event) {
		// Listeners run against a copy, so a handler may register or remove listeners during
		// delivery.
		List<ISecurityEventListener> listenerCopy = new ArrayList<ISecurityEventListener>(listeners);
		Iterator<ISecurityEventListener> iterator = listenerCopy.iterator();
		while (iterator.hasNext()) {
			ISecurityEventListener listener = iterator.next();
			listener.handleSecurityEvent(event);
		}
	}

	public boolean hasChildren() {
		return !getChildren().isEmpty();
	}

	@Override
	public void handleSecurityEvent(AbstractSecurityEvent event) {
		// Do not handle any events by default

	}

}
