package com.ibm.etools.webedit.internal.visualizer.impl;

import com.ibm.etools.webedit.util.Logger;

import java.util.HashMap;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.SelectionEnabler;

/**
 * Base for Visualizer part that comes from the configurationElement
 * 
 * To avoid the instantiation of the object until it is actually needed
 * to be more performant
 */
abstract class AbstractVisualizerConfigurationElement {

	/*one single CACHE to reduce instantiation by class*/
	public static HashMap hashMap = new HashMap();	

	/**
	 * Null means not yet created; NULL_OBJECT means creation was tried and failed.
	 */
	private Object object;//the final object
	/**
	 * A distinct instance that marks a failed creation, so a failure is not retried on every call.
	 */
	private Object NULL_OBJECT = new String();//to answer for null
	
	private IConfigurationElement configElement;
	
	protected AbstractVisualizerConfigurationElement(IConfigurationElement element) {
		configElement = element;
	}
	/**
	 * Returns the adaptable used to decide the enablement of this element.
	 *
	 * @return the associated adaptable
	 */
	protected abstract IAdaptable getAdaptable(); 
	
	/**
	 * Returns whether this contribution item should appear enabled for the
	 * given selection.
	 * 
	 * @return boolean whether this item should appear enabled for the
	 *   given selection.
	 */
	public boolean isEnabled() {		
		// Always null at present, so isEnabled always returns true.
		SelectionEnabler enabler = this.getSelectionEnabler();
		if (enabler != null) {
		    // The selection holds only this element's adaptable.
		    StructuredSelection selection = new StructuredSelection(this.getAdaptable());
			if (!enabler.isEnabledForSelection(selection))
				return false;
		}
		return true;
	}
	/**
	 * Answers the selection enabler if one exists.
	 * 
	 * @return SelectionEnabler
	 */
	private SelectionEnabler getSelectionEnabler() {
		return null;
	}
	/**
	 * Answers whether the associated object has already been created.
	 *
	 * @return whether the associated object has been created
	 */
	protected boolean isObjectCreated() {
	    // True even after a failed creation, because the failure marker is non-null.
	    if (object != null) return true;
		return false;
	}
	/**
	 * Returns the associated object, creating it if needed.
	 *
	 * @return the associated object or <code>null</code> if it could not be created
	 */
	protected Object getObject() {
        // Creation runs once per element until pruneObject clears the field.
        Object o = object;
		if (o == null) {
		    //create the object embedded in the config element
		    object = createObject(); 
		} 
		// The failure marker is hidden from callers and returned as null.
		return object == NULL_OBJECT ? null : object;
	}
	/**
	 * creates and returns the object embedded in the config element
	 * 
	 * @return Object
	 */
	private Object createObject() {
		// Instances are shared per configuration element in the static map, so wrappers for the
		// same element reuse one object.
		Object obj = null;
		try {
	        
			if (hashMap != null)
			    obj = hashMap.get(configElement);
			if (obj == null) {
			    // Instantiates the class named by the element's "class" attribute.
			    obj = configElement.createExecutableExtension("class"); //$NON-NLS-1$
			    hashMap.put(configElement, obj);
			}
			// The callback runs on every creation, including cache hits, so each wrapper can
			// attach its own state.
			if(obj != null)
				handleObjectCreated(obj);
		} catch (CoreException e) {
		    // A failed extension is logged and then recorded as the failure marker, not rethrown.
		    Logger.log(e);
		} 
		if (obj == null) obj = NULL_OBJECT;
		return obj;
	}
	/**
	 * Method handleObjectCreated takes care of the new object when it is created
	 * 
	 * @param obj
	 */
	protected abstract void handleObjectCreated(Object obj);
	/**
	 * To minimize the reference of the object
	 * allow the release without deleting the reference on the config Element
	 * 
	 */
	protected void pruneObject() {
	    // Clears only this wrapper's reference; the shared map still keeps the instance.
	    object = null;
	}
}
