/*
 * Tracks enablement of the icon visualizer for each adaptable. Each enabler registers with a
 * ClientSidec2aVisualizerEnablerManager: a root enabler creates its own manager, and every enabler
 * built from it through acquire shares that manager. So one setEnabled call on any of them reaches
 * all of them, and the manager passes each change event back to every registered enabler's
 * listeners. dispose unregisters the enabler; until then the manager keeps it.
 */
package com.ibm.etools.portlet.cooperative.clientSidec2a.visualizer;

import com.ibm.etools.webedit.internal.visualizer.IVisualizerEnabler;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.w3c.dom.Node;

public class ClientSidec2aVisualizerEnabler implements IVisualizerEnabler {
	
	
	private final IAdaptable adaptable;
	private final ClientSidec2aVisualizerEnablerManager manager;
	private final ListenerList listeners = new ListenerList(ListenerList.IDENTITY);
	
	protected ClientSidec2aVisualizerEnabler(IAdaptable adaptable,ClientSidec2aVisualizerEnablerManager manager) {
		this.adaptable = adaptable;
		this.manager = manager;
		this.manager.addChild(this);
	}
	
	public ClientSidec2aVisualizerEnabler(IAdaptable adaptable) {
		this(adaptable,new ClientSidec2aVisualizerEnablerManager());
	}

	
	public ClientSidec2aVisualizerEnabler(IAdaptable adaptable, IVisualizerEnabler parent) {
		// The parent must be a ClientSidec2aVisualizerEnabler; any other type fails the cast.
		this(adaptable,((ClientSidec2aVisualizerEnabler)parent).manager);
	}
	
	
	public void dispose() {
		this.manager.removeChild(this);
	}
	/**
	 * Returns the adaptable.
	 * @return IAdaptable
	 */
	public IAdaptable getAdaptable() {
		return adaptable;
	}
	
	public boolean isEnabled() {
		// The shared manager always answers true, whatever setEnabled stored.
		return this.manager.isEnabled();
	}
	
	public void setEnabled(boolean b) {
		this.manager.setEnabled(b);
	}
	
	
	
	public void addEnablementChangedListener(IPropertyChangeListener listener) {
		listeners.add(listener);
	}
	
	public void removeEnablementChangedListener(IPropertyChangeListener listener) {
		listeners.remove(listener);
	}
	
	void notifyEnablementChange(PropertyChangeEvent e) {
		// Loops over an array taken before notifying, so a listener may add or remove listeners
		// during its callback.
		Object[] listeners = this.listeners.getListeners();
		for (int i=0;i<listeners.length;i++) {
			IPropertyChangeListener l = (IPropertyChangeListener) listeners[i];
			l.propertyChange(e);
		}
	}

	/**
	 * @see IVisualizerEnabler#acquire(Node, IAdaptable)
	 */
	public IVisualizerEnabler acquire(Node node, IAdaptable target) {
			if  (target!=null){
				IVisualizerEnabler enabler = new ClientSidec2aVisualizerEnabler(target,this);
				return enabler;
			}
		return null;	
	}
	

	public IVisualizerEnabler getProxyParent() {
		return null;
	}

	public boolean isProxy() {
		return false;
	}
	
	public Object getAdapter(Class adapter) {
		return null;
	}
}
