/*
 * Enablement handle for the Dojo visualizer in one editing context. Each enabler registers itself
 * with a DojoVisualizerEnablerManager when it is built. A root enabler gets a new manager, while
 * child enablers, including those from acquire, reuse their parent's manager, so the whole family
 * shares one enabled state and one stream of change events. Listeners added here are called when
 * the manager passes on a change, and dispose must be called to leave the manager's child list.
 */
package com.ibm.etools.webtools.ajax.dojo.visualizer;

import com.ibm.etools.webedit.internal.visualizer.IVisualizerEnabler;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.w3c.dom.Node;

public class DojoVisualizerEnabler implements IVisualizerEnabler {
	private final IAdaptable adaptable;
	private final DojoVisualizerEnablerManager manager;
	private final ListenerList listeners = new ListenerList(ListenerList.IDENTITY);
	
	protected DojoVisualizerEnabler(IAdaptable adaptable, DojoVisualizerEnablerManager manager){
		this.adaptable = adaptable;
		this.manager = manager;
		this.manager.addChild(this);
	}
	
	public DojoVisualizerEnabler(IAdaptable adaptable) {
		this(adaptable, new DojoVisualizerEnablerManager());
	}

	public DojoVisualizerEnabler(IAdaptable adaptable, IVisualizerEnabler parent) {
		// The cast requires the parent to be a DojoVisualizerEnabler; any other implementation
		// throws ClassCastException.
		this(adaptable, ((DojoVisualizerEnabler)parent).manager);
	}

	public void dispose(){
		this.manager.removeChild(this);
	}
	
	public IAdaptable getAdaptable(){
		return adaptable;
	}
	
	public boolean isEnabled(){
		return manager.isEnabled();
	}
	
	public void setEnabled(boolean b){
		manager.setEnabled(b);
	}
	
	public void addEnablementChangedListener(IPropertyChangeListener l) {
		listeners.add(l);
	}

	public void removeEnablementChangedListener(IPropertyChangeListener l) {
		listeners.remove(l);
	}
	
	void notifyEnablementChange(PropertyChangeEvent e){
		Object[] ls = listeners.getListeners();
		for(int i=0; i<ls.length; i++){
			((IPropertyChangeListener)ls[i]).propertyChange(e);
		}
	}
	
	public IVisualizerEnabler acquire(Node node, IAdaptable hint) {
		// A child enabler needs an adaptable, so without a hint none is created and null is
		// returned.
		if(hint != null){
			return new DojoVisualizerEnabler(hint, this);
		}
		return null;
	}
	
	public IVisualizerEnabler getProxyParent(){
		return null;
	}
	
	public boolean isProxy() {
		return false;
	}
	
	@SuppressWarnings("unchecked")
	public Object getAdapter(Class key) {
		return null;
	}
}
