/*
 * Holds one provider contribution and builds its provider object lazily from the element's "class"
 * attribute, creating it at most once per definition.
 */
package com.ibm.etools.webtools.codebehind.pdm.data.registry;

import com.ibm.etools.webtools.codebehind.pdm.data.ICBDataNodeProvider;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

public class ICBNodeProviderDefinition
{
	private ICBDataNodeProvider provider;
	private IConfigurationElement element;
	private boolean failed;
	
	public ICBNodeProviderDefinition(IConfigurationElement element)
	{
		failed = false;
		this.element = element;
	}
	
	public ICBDataNodeProvider getProvider()
	{
		if (!failed && provider == null)
		{
			try
			{
				provider = (ICBDataNodeProvider)element.createExecutableExtension("class"); //$NON-NLS-1$
				
			}
			catch (CoreException e)
			{
				// Recording the failure stops later calls from retrying, so getProvider keeps
				// returning null afterwards.
				failed = true;
				e.printStackTrace();
			}			
		}
		return provider;
	}
}
