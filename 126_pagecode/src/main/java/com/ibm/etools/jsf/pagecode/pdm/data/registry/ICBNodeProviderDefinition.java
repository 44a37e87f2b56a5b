/*
 * Wraps one extension configuration element, creates its provider object from the "class"
 * attribute on first request, and caches it.
 */
package com.ibm.etools.jsf.pagecode.pdm.data.registry;

import com.ibm.etools.jsf.pagecode.pdm.data.ICBDataNodeProvider;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

public class ICBNodeProviderDefinition {
    
	private IConfigurationElement element;
	private ICBDataNodeProvider provider;
	private boolean failed = false; 
	
	public ICBNodeProviderDefinition(IConfigurationElement element) {
		super();
		this.element = element;
	}

	public ICBDataNodeProvider getProvider(){
		if (!failed && provider == null) {
			try {
				provider = (ICBDataNodeProvider)element.createExecutableExtension("class"); //$NON-NLS-1$
			} catch (CoreException e) {
				// After one failed creation, getProvider returns null on every later call without
				// trying again.
				failed = true;
				e.printStackTrace();
			}
		}
		return provider;
	}
	

}
