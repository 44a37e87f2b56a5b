package com.ibm.etools.webedit.internal.visualizer.impl;

import com.ibm.etools.webedit.internal.visualizer.IVisualizerEnabler;
import com.ibm.etools.webedit.internal.visualizer.IVisualizerEnablerProvider;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.w3c.dom.Node;

/**
 * Delegate a enablement method to an enabler coming from an extension
 * This one redirects to the associated object based on the Configuration element.
 * The extension object is only instantiated lazily when needed.
 */
public class VisualizerEnablerWithConfigurationElement extends
		AbstractVisualizerConfigurationElement implements IVisualizerEnabler {
	/**
	 * Set by handleObjectCreated; getOriginal falls back to the null enabler.
	 */
	private IVisualizerEnabler original;//the original object when instanciated
	private final IAdaptable adaptable;
	
	/**
	 * Holds listeners added before the delegate exists, so they can be copied to it later.
	 */
	private final ListenerList listeners = new ListenerList();
	/**
	 * VisualizerEnablerWithConfigurationElement constructor comment.
	 * @param element the Configuration element
	 * @param adaptable is the class we will use to enable our wrapped enabler
	 */
	public VisualizerEnablerWithConfigurationElement(IConfigurationElement element, IAdaptable adaptable) {
		super(element);
		this.adaptable = adaptable;
	}
	/* (non-Javadoc)
	 * Method declared on AbstractVisualizerConfigurationElement.
	 */
	public IAdaptable getAdaptable() {
		return adaptable;
	}
	public synchronized void addEnablementChangedListener(IPropertyChangeListener listener) {
	    // Before creation, listeners are queued here; afterwards they go directly to the delegate.
	    if (!isObjectCreated())
	        listeners.add(listener);
	    else
	        getOriginal().addEnablementChangedListener(listener);
	}
	
	/**
	 * Does nothing; the delegate is not disposed here.
	 */
	public void dispose() {
	}

	public IVisualizerEnabler acquire(Node newClosestNonEditableAncestor, IAdaptable resolver) {
	    // Acquiring forces creation of the extension object.
	    return getOriginal().acquire(newClosestNonEditableAncestor, resolver);
	}
	
	public void removeEnablementChangedListener(IPropertyChangeListener listener) {
	    // Also forces creation, so queued listeners are copied before removal.
	    getOriginal().removeEnablementChangedListener(listener);
	}
	
	public boolean isEnabled() {
	    // Both the selection check and the delegate must agree.
	    if(!super.isEnabled())
	        return false;
	    else
	        return getOriginal().isEnabled();//let the original Object decide
	}
	
	protected IVisualizerEnabler getOriginal() {
	    if (original == null) {
	        // Creation sets original through handleObjectCreated; a failed creation leaves it
	        // null.
	        getObject();
	        if (original == null) 
	            original = IVisualizerEnabler.NULL_ENALBER;
	    }
	    return original;
	}
	
	/*
	 * Method handleObjectCreated(Object object)
	 * Handle the object when it is created
	 * It must be a IVisualizerEnablerProvider that will create the
	 * final original IVisualizerEnabler  
	 */
	protected synchronized void handleObjectCreated(Object object) {
	    // The extension class must implement IVisualizerEnablerProvider, or this cast fails.
	    IVisualizerEnablerProvider provider = (IVisualizerEnablerProvider)object;
	        //get the enabler from the extension object element
	    original = provider !=null ? provider.getContext(getAdaptable()) : IVisualizerEnabler.NULL_ENALBER;

	    //recopy the notifications being already registered.
	    Object[] list = listeners.getListeners();
        // Queued listeners are copied but not cleared, so a second creation would add them again.
        for (int i = 0; i < list.length; i++) {
            Object o = list[i];
            original.addEnablementChangedListener((IPropertyChangeListener)o);
        }
	}
	public Object getAdapter(Class adapter) {
	    // A disabled enabler adapts to nothing.
	    if(isEnabled())
	        return getOriginal().getAdapter(adapter);
	    else
	        return null;
	}
    public IVisualizerEnabler getProxyParent() {
        return getOriginal();
    }
    public boolean isProxy() {
        // Always a proxy; the parent is the delegate or the null enabler.
        return true;
    }
}
