/*
 * Supplies JSF taglib URIs by delegating: the full list comes from the plugin's extension
 * registry, and the URIs installed in a given project come from WizardUtil.getInstalledTaglibs.
 */
package com.ibm.etools.jsf.internal.wizard;

import com.ibm.etools.jsf.library.extension.ITaglibUriProvider;
import com.ibm.etools.jsf.registry.ExtensionRegistry;
import com.ibm.etools.jsf.support.wizard.WizardUtil;

import java.util.List;

import org.eclipse.core.resources.IProject;

/**
 * JsfTaglibUriProvider implementation that gets this information from
 * this plugin's extension registry.
 *  
 */
public class JsfTaglibUriProvider implements ITaglibUriProvider
{

	/* (non-Javadoc)
	 * @see com.ibm.etools.jsf.library.extension.ITaglibUriProvider#getJsfTaglibUris()
	 */
	public List<String> getJsfTaglibUris()
	{
		return ExtensionRegistry.getRegistry().getJsfTaglibUris();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.jsf.library.extension.ITaglibUriProvider#getInstalledJsfTaglibUris(org.eclipse.core.resources.IProject)
	 */
	public String[] getInstalledJsfTaglibUris(IProject project)
	{
		// The result is whatever WizardUtil reports for this project; no filtering against the
		// registry list happens here.
		return WizardUtil.getInstalledTaglibs(project);
	}

}
