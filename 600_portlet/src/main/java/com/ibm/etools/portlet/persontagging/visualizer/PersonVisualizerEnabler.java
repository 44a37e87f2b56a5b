/*
 * Enablement context for the person visualizers. A root enabler creates a
 * PersonVisualizerEnablerManager, and every enabler obtained from it through acquire shares that
 * manager and registers itself with it. Setting enablement on any enabler goes to the shared
 * manager, which pushes a change event to each registered enabler, which then calls its own
 * listeners. An enabler must be disposed to deregister it, or the manager keeps it and keeps
 * notifying it.
 */
package com.ibm.etools.portlet.persontagging.visualizer;

import com.ibm.etools.webedit.internal.visualizer.IVisualizerEnabler;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.w3c.dom.Node;

public class PersonVisualizerEnabler  implements IVisualizerEnabler {

	/**
	 * Shared by a root enabler and all enablers acquired from it, and it owns the enablement
	 * state.
	 */
	private final PersonVisualizerEnablerManager manager;
	private final IAdaptable adaptable;
	/**
	 * Compared by identity, so adding the same listener twice keeps one entry.
	 */
	private final ListenerList listeners = new ListenerList(ListenerList.IDENTITY);

	/**
	 * @param adaptable
	 * @param manager
	 */
	protected PersonVisualizerEnabler(IAdaptable adaptable, PersonVisualizerEnablerManager manager) {
		this.adaptable = adaptable;
		this.manager = manager;
		this.manager.addChild(this);
	}

	/**
	 * @param adaptable
	 */
	public PersonVisualizerEnabler(IAdaptable adaptable) {
		this(adaptable, new PersonVisualizerEnablerManager());
	}
	
	public PersonVisualizerEnabler(IAdaptable adaptable, IVisualizerEnabler parent) {
		// The parent must be a PersonVisualizerEnabler, or the cast throws ClassCastException. The
		// child reuses the parent's manager so both see the same enablement.
		this(adaptable, ((PersonVisualizerEnabler)parent).manager);
	}

	/**
	 * @see com.ibm.etools.webedit.internal.visualizer.IVisualizerEnabler#dispose()
	 */
	public void dispose() {
		this.manager.removeChild(this);
	}

	/**
	 * @see com.ibm.etools.webedit.internal.visualizer.IVisualizerEnabler#getAdapter(java.lang.Class)
	 */
	public Object getAdapter(Class adapter) {
		return null;
	}

	/**
	 * @see com.ibm.etools.webedit.internal.visualizer.IVisualizerEnabler#getAdaptable()
	 */
	public IAdaptable getAdaptable() {
		return this.adaptable;
	}

	/**
	 * @see com.ibm.etools.webedit.internal.visualizer.IVisualizerEnabler#getProxyParent()
	 */
	public IVisualizerEnabler getProxyParent() {
		return null;
	}

	/**
	 * @see com.ibm.etools.webedit.internal.visualizer.IVisualizerEnabler#isProxy()
	 */
	public boolean isProxy() {
		return false;
	}

	/**
	 * @see com.ibm.etools.webedit.internal.visualizer.IVisualizerEnabler#isEnabled()
	 */
	public boolean isEnabled() {
		return manager.isEnabled();
	}

	/**
	 * @see com.ibm.etools.webedit.internal.visualizer.IVisualizerEnabler#setEnabled(boolean)
	 */
	public void setEnabled(boolean enabled) {
		this.manager.setEnabled(enabled);
	}

	/**
	 * @see com.ibm.etools.webedit.internal.visualizer.IVisualizerEnabler#addEnablementChangedListener(org.eclipse.jface.util.IPropertyChangeListener)
	 */
	public void addEnablementChangedListener(IPropertyChangeListener listener) {
		this.listeners.add(listener);
	}

	/**
	 * @see com.ibm.etools.webedit.internal.visualizer.IVisualizerEnabler#removeEnablementChangedListener(org.eclipse.jface.util.IPropertyChangeListener)
	 */
	public void removeEnablementChangedListener(IPropertyChangeListener listener) {
		this.listeners.remove(listener);
	}

	void notifyEnablementChange(PropertyChangeEvent e) {
		// getListeners returns an array snapshot, so a listener may remove itself during
		// propagation without disturbing the loop.
		Object[] listeners = this.listeners.getListeners();
		for(int i = 0; i < listeners.length; i++) {
			((IPropertyChangeListener)listeners[i]).propertyChange(e);
		}
	}

	/**
	 * @see com.ibm.etools.webedit.internal.visualizer.IVisualizerEnabler#acquire(org.w3c.dom.Node, org.eclipse.core.runtime.IAdaptable)
	 */
	public IVisualizerEnabler acquire(Node node, IAdaptable adaptable) {

		// The node is ignored. A null adaptable yields no enabler, and any other adaptable yields
		// a child that shares this enabler's manager.
		if (adaptable != null) {
			return new PersonVisualizerEnabler(adaptable, this);
		}
		return null;
	}


}
