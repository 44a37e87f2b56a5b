/*
 * Provides an enablement context for the jsfc visualizer that is always enabled, is never a proxy
 * and offers no adapters. It keeps the adaptable it was created with and a list of enablement
 * listeners. notifyEnablementChange passes an event to each listener registered at the moment of
 * the call.
 */
package com.ibm.etools.jsf.facelet.internal.visualizer;

import com.ibm.etools.webedit.internal.visualizer.IVisualizerEnabler;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.w3c.dom.Node;

public class JSFCVisualizerEnabler implements IVisualizerEnabler {
	
	private final IAdaptable adaptable;
	/**
	 * IDENTITY mode compares listeners by reference, so adding the same instance twice keeps one
	 * entry, while equal but distinct listeners are both kept.
	 */
	private final ListenerList listeners = new ListenerList(ListenerList.IDENTITY);
	
	public JSFCVisualizerEnabler(IAdaptable adaptable) {
		this.adaptable = adaptable;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webedit.internal.visualizer.IVisualizerEnabler#acquire(org.w3c.dom.Node,
	 *      org.eclipse.core.runtime.IAdaptable)
	 */
	public IVisualizerEnabler acquire(Node node, IAdaptable adaptable) {
		// Returns null for any node rather than a per-node enabler.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webedit.internal.visualizer.IVisualizerEnabler#addEnablementChangedListener(org.eclipse.jface.util.IPropertyChangeListener)
	 */
	public void addEnablementChangedListener(IPropertyChangeListener listener) {
		listeners.add(listener);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webedit.internal.visualizer.IVisualizerEnabler#dispose()
	 */
	public void dispose() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webedit.internal.visualizer.IVisualizerEnabler#getAdaptable()
	 */
	public IAdaptable getAdaptable() {
		return adaptable;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webedit.internal.visualizer.IVisualizerEnabler#getProxyParent()
	 */
	public IVisualizerEnabler getProxyParent() {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webedit.internal.visualizer.IVisualizerEnabler#isEnabled()
	 */
	public boolean isEnabled() {
		// This is fixed at true, and nothing in this class calls notifyEnablementChange.
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webedit.internal.visualizer.IVisualizerEnabler#isProxy()
	 */
	public boolean isProxy() {
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.webedit.internal.visualizer.IVisualizerEnabler#removeEnablementChangedListener(org.eclipse.jface.util.IPropertyChangeListener)
	 */
	public void removeEnablementChangedListener(IPropertyChangeListener listener) {
		listeners.remove(listener);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
	 */
	public Object getAdapter(Class adapter) {
		return null;
	}

	void notifyEnablementChange(PropertyChangeEvent e) {
		// getListeners returns a snapshot array, so listeners added or removed during notification
		// do not change this pass.
		Object[] array = listeners.getListeners();
		for (int i = 0; i < array.length; i++) {
			IPropertyChangeListener l = (IPropertyChangeListener) array[i];
			l.propertyChange(e);
		}
	}
}
