/*
 * Holds the configuration elements that describe one session-wizard contribution and builds the
 * wizards and the property adapter from them when asked. Package-private setters fill the elements
 * and the priority before the public methods are used. Each create method instantiates the class
 * named by the element's class attribute through the extension registry, so every call yields a
 * new object.
 */
package com.ibm.etools.multicore.tuning.model.ui.extensions;

import com.ibm.etools.multicore.tuning.model.ui.wizards.extensions.ICollectionOptionPropertyAdapter;
import com.ibm.etools.multicore.tuning.model.ui.wizards.extensions.ISessionWizard;
import com.ibm.etools.multicore.tuning.model.ui.wizards.extensions.ISessionWizardExtension;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

public class SessionWizardExtension implements ISessionWizardExtension {

	/**
	 * Attribute on each element that names the implementation class to instantiate.
	 */
	private static final String ATTRIBUTE_CLASS ="class"; //$NON-NLS-1$
	
	private IConfigurationElement newSessionWizardElement;
	private IConfigurationElement configureSessionWizardElement;
	private IConfigurationElement propertyAdapterElement;
	/**
	 * Starts at 0 and can never go below 0, because setPriority clamps its argument.
	 */
	private	int priority = 0;
	
	void setNewSessionWizardElement(IConfigurationElement element) {
		newSessionWizardElement = element;
	}
	
	void setConfigureSessionWizardElement(IConfigurationElement element) {
		configureSessionWizardElement = element;
	}

	void setPropertyAdapterElement(IConfigurationElement element){
		propertyAdapterElement = element;
	}
	
	void setPriority(int priority){
		// Negative input is clamped, so -5 is stored as 0 while 3 is stored as 3.
		this.priority = Math.max(priority, 0);
	}
	
	int getPriority(){
		return priority;
	}
	
	/*
	 * @see com.ibm.etools.multicore.tuning.model.ui.wizards.extensions.ISessionWizardExtension#hasConfigureSessionWizard()
	 */
	@Override
	public boolean hasConfigureSessionWizard() {
		// True only when a configure element was set; check this first, because
		// createConfigureSessionWizard uses the element with no null check.
		return (configureSessionWizardElement != null) ? true : false;
	}

	/*
	 * @see com.ibm.etools.multicore.tuning.model.ui.wizards.extensions.ISessionWizardExtension#createNewSessionWizard()
	 */
	@Override
	public ISessionWizard createNewSessionWizard() throws CoreException {
		// Requires setNewSessionWizardElement to have been called; a configured class that is not
		// an ISessionWizard fails here with ClassCastException.
		return (ISessionWizard) newSessionWizardElement.createExecutableExtension(ATTRIBUTE_CLASS);
	}

	/*
	 * @see com.ibm.etools.multicore.tuning.model.ui.wizards.extensions.ISessionWizardExtension#createConfigureSessionWizard()
	 */
	@Override
	public ISessionWizard createConfigureSessionWizard()  throws CoreException {
		// Precondition: hasConfigureSessionWizard() returned true.
		return (ISessionWizard) configureSessionWizardElement.createExecutableExtension(ATTRIBUTE_CLASS);
	}

	/*
	 * @see com.ibm.etools.multicore.tuning.model.ui.wizards.extensions.ISessionWizardExtension#hasPropertyAdapter()
	 */
	@Override
	public boolean hasPropertyAdapter() {
		return (propertyAdapterElement != null) ? true : false;
	}
	
    /* 
     * @see com.ibm.etools.multicore.tuning.model.ui.wizards.extensions.ISessionWizardExtension#createPropertyAdapter()
     */
    @Override
	public ICollectionOptionPropertyAdapter createPropertyAdapter() throws CoreException {
    	// Unlike the two wizard factories, a missing adapter element returns null instead of
    	// failing.
    	if(propertyAdapterElement == null)
    		return null;
    	return (ICollectionOptionPropertyAdapter) propertyAdapterElement.createExecutableExtension(ATTRIBUTE_CLASS);	
	
    }
}
