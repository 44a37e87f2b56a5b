package com.ibm.etools.webedit.internal.visualizer.impl;

import com.ibm.etools.webedit.internal.visualizer.IVisualizerBinding;
import com.ibm.etools.webedit.internal.visualizer.IVisualizerEnabler;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IConfigurationElement;
import org.w3c.dom.Node;

/**
 * Delegate a bind method to a binding coming from an extension
 * This one redirects to the associated object based on the Configuration element.
 */
public class VisualizerBindingWithConfigurationElement extends
		AbstractVisualizerConfigurationElement implements IVisualizerBinding {

	/**
	 * Kept only after the delegate exists; before that it is forwarded to the delegate.
	 */
	private IVisualizerEnabler enabler;
	
	/**
	 * VisualizerBindingWithConfigurationElement constructor comment.
	 * @param element
	 * @param enabler
	 */
	protected VisualizerBindingWithConfigurationElement(IConfigurationElement element, IVisualizerEnabler enabler) {
		super(element);
		// At construction the delegate is not yet created, so this call creates it and pushes the
		// enabler to it.
		this.setEnabler(enabler);
	}
	/* (non-Javadoc)
	 * Method declared on AbstractVisualizerConfigurationElement.
	 */
	protected IAdaptable getAdaptable() {
		// The enabler serves as the adaptable for selection-based enablement.
		return enabler;
	}
	/*
	 * Method handleObjectCreated
     */
	protected void handleObjectCreated(Object object) {
	    // The extension class must implement IVisualizerBinding, or this cast fails.
	    IVisualizerBinding binding = (IVisualizerBinding)object;
	    binding.setEnabler(enabler);
		
	}
	
	public Binding getBinding(Node node) {
		// A disabled element yields null without touching the delegate.
		if (!super.isEnabled())
			return null;
		return getOriginal().getBinding(node);
	}

	public Binding getBinding(Node node, boolean useCache) {
		// The cache flag is ignored; lookups always go through the uncached path.
		return getBinding (node);
	}

    public void setEnabler(IVisualizerEnabler context) {
        // When the delegate exists, the value is only stored locally and not forwarded again.
        if (this.isObjectCreated()) {
        	this.enabler = context;
        } else
        	this.getOriginal().setEnabler(context);
    }
    
    private IVisualizerBinding getOriginal() {
		IVisualizerBinding binding =(IVisualizerBinding) this.getObject();
		// Falls back to the null binding when the extension could not be created.
		return binding != null ? binding:IVisualizerBinding.NULL_BINDING;
    }
}
