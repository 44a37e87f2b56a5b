package com.ibm.etools.webtools.managedbean.pagedata;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * 
 * holds the definition of a ManagedBeanNodeProvider read from an extension point
 *
 */
public class ManagedBeanNodeProviderDefinition {
	private IConfigurationElement element;
    private IManagedBeanNodeProvider provider;
    /**
     * Once class creation fails, later getProvider calls return null without trying again.
     */
    private boolean failed = false;
    
    /**
     * The ID of the required facets extension point attribute [String].  Contains a comma separated list of facet ids
     */
    public static final String EXT_PT_REQUIRED_FACETS = "requiredFacets"; //$NON-NLS-1$
    
	/**
	 * Constructor.
	 */
	public ManagedBeanNodeProviderDefinition(IConfigurationElement element) {
		this.element = element;
	}
	/**
	 * retrieve the IManagedBeanNodeProvider defined by this extension
	 * @return the IManagedBeanNodeProvider created
	 */
	public IManagedBeanNodeProvider getProvider(){
		// The provider class is created lazily on first request and then reused.
		if (!failed && provider == null) {
			try{
				provider = (IManagedBeanNodeProvider) element.createExecutableExtension("class"); //$NON-NLS-1$
			} catch (CoreException e) {
				failed = true;
				e.printStackTrace();
			}
		}
		return provider;
	}
	
	/**
	 * retrieve the required facet list used to decide whether to contribute
	 * the bean node provider extension point or not
	 * @return the required facets string
	 */
	public String getRequiredFacets(){
		// May be null when the attribute is absent, which the registry reader treats as no
		// requirement.
		return element.getAttribute(EXT_PT_REQUIRED_FACETS);
	}
}
