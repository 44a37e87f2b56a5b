package com.ibm.etools.webtools.cea.dojo.visualizer;

import com.ibm.etools.webedit.internal.visualizer.IVisualizerEnabler;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.w3c.dom.Node;

/**
 * Basic visualizer context implementation.
 * A context instance can be disabled and notify listeners on the state change. A work process can
 * acquire a dependent context instance from the original one. When the status of the original one
 * is changed, all other dependent instances will be notified at the same time.
 * 
 */
public class DojoVisualizerEnabler implements IVisualizerEnabler{
	private final IAdaptable adaptable;
	private final DojoVisualizerEnablerManager manager;
	/**
	 * IDENTITY mode compares listeners with ==, so two equal but distinct listeners are both kept.
	 */
	private final ListenerList listeners = new ListenerList(ListenerList.IDENTITY);

	public DojoVisualizerEnabler(IAdaptable adaptable) {
		this(adaptable, new DojoVisualizerEnablerManager());
	}
	/**
	 * Every enabler registers with its manager here, so each one must be disposed or the manager
	 * keeps notifying it.
	 */
	protected DojoVisualizerEnabler(IAdaptable adaptable, DojoVisualizerEnablerManager manager) {
		this.adaptable = adaptable;
		this.manager = manager;
		this.manager.addChild(this);
	}
	/**
	 * The parent must be a DojoVisualizerEnabler or the cast throws; the child shares the parent's
	 * manager and so its enabled state.
	 */
	public DojoVisualizerEnabler(IAdaptable adaptable, IVisualizerEnabler parent) {
		this(adaptable, ((DojoVisualizerEnabler)parent).manager);
	}
	public IVisualizerEnabler acquire(Node node, IAdaptable adaptable) {
		// Returns null when no adaptable is given; otherwise a child sharing this enabler's state.
		return adaptable != null ? new DojoVisualizerEnabler(adaptable, this) : null;
	}
	public void addEnablementChangedListener(IPropertyChangeListener listener) {
		listeners.add(listener);
	}
	public void dispose() {
		manager.removeChild(this);
	}
	public IAdaptable getAdaptable() {
		return adaptable;
	}
	public Object getAdapter(Class adapter) {
		return null;
	}
	public IVisualizerEnabler getProxyParent() {
		return null;
	}
	/**
	 * Enabled state lives in the shared manager, not in this instance.
	 */
	public boolean isEnabled() {
		return manager.isEnabled();
	}
	public boolean isProxy() {
		return false;
	}
	void notifyEnablementChange(PropertyChangeEvent e) {
		for (Object i : listeners.getListeners()) {
			((IPropertyChangeListener)i).propertyChange(e);
		}
	}
	public void removeEnablementChangedListener(IPropertyChangeListener listener) {
		listeners.remove(listener);
	}
	public void setEnabled(boolean enabled) {
		manager.setEnabled(enabled);
	}
}
