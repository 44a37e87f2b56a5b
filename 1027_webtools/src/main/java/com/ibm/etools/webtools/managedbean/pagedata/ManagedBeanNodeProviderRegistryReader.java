/*
 * Reads the node provider definitions registered under an extension point and picks those whose
 * required facets a project has. getRegistry hands out one shared instance, getNodeProviders reads
 * the registry on first use through processDefinitions, and then it tests each definition with
 * hasAllRequiredFacets. Definitions only wrap their configuration elements, so no provider class
 * is created here.
 */
package com.ibm.etools.webtools.managedbean.pagedata;

import com.ibm.icu.util.StringTokenizer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * 
 * Registry for IManagedBeanNodeProviders
 *
 */
public class ManagedBeanNodeProviderRegistryReader {
	private static String EXT_PT_ID_NODEPROVIDER="com.ibm.etools.webtools.pagedataview.javabean.codebehind.IManagedBeanNodeProvider"; //$NON-NLS-1$

	/**
	 * Filled only by processDefinitions; null means the registry has not been read yet, which
	 * getNodeProviders uses as its trigger to read it.
	 */
	private List<ManagedBeanNodeProviderDefinition> nodeProviders;
	private static ManagedBeanNodeProviderRegistryReader theInstance;

	/**
	 * Constructor.
	 */
	private ManagedBeanNodeProviderRegistryReader() {
	}
	/**
	 * retrieve the current instance of this class
	 * @return instance
	 */
	public static ManagedBeanNodeProviderRegistryReader getRegistry() {
		if (theInstance == null) {
			theInstance = new ManagedBeanNodeProviderRegistryReader();
		}
		return theInstance;
	}
	/**
	 * process any node providers
	 *
	 */
	public void processDefinitions(){
		// An existing list is kept, so entries found by a later call are appended to it rather
		// than replacing it.
		if (nodeProviders == null) {
			nodeProviders = new ArrayList<ManagedBeanNodeProviderDefinition>(2);		
		}
		IExtensionRegistry pluginRegistry = Platform.getExtensionRegistry();
		IExtensionPoint updaters = pluginRegistry.getExtensionPoint(EXT_PT_ID_NODEPROVIDER);
		if (updaters != null) {
			IConfigurationElement [] elements = updaters.getConfigurationElements();
			for (IConfigurationElement element : elements) {
				// Only children named nodeprovider, in any letter case, become definitions; other
				// element names under the extension point are ignored.
				if (element.getName().equalsIgnoreCase("nodeprovider")) { //$NON-NLS-1$
					ManagedBeanNodeProviderDefinition langDef = new ManagedBeanNodeProviderDefinition(element);
					nodeProviders.add(langDef);
				}
			}
		}
	}
	
	/**
	 * Retrieve the list of NodeProviders whose required facets are fulfilled for the given project.
	 */
	public List<ManagedBeanNodeProviderDefinition> getNodeProviders(IProject project) {
		if ( nodeProviders == null ) {
			processDefinitions();
		}
		// A new list is built on each call, so callers can change it without touching the cached
		// definitions.
		ArrayList<ManagedBeanNodeProviderDefinition> validProviders = new ArrayList<ManagedBeanNodeProviderDefinition>(1);
		
		for (ManagedBeanNodeProviderDefinition def : nodeProviders)
		{
			boolean hasAllRequiredFacets = hasAllRequiredFacets(project,def);
			
			if (hasAllRequiredFacets)
			{
				validProviders.add(def);
			}
		}
		return validProviders;
	}
	
	private boolean hasAllRequiredFacets(IProject project,
			ManagedBeanNodeProviderDefinition def) {
		boolean hasAllRequiredFacets = true;
		IFacetedProject facetedProject = null;
		// A definition with no requiredFacets attribute applies to every project, a null one
		// included.
		if (def.getRequiredFacets() != null)
		{
			if ( (facetedProject == null) && project != null) {
                try {
                    facetedProject = ProjectFacetsManager.create(project);
                } catch (CoreException e) {
                    e.printStackTrace();
                }
            }
			
			// If the project is null or could not be made a faceted project, the result stays true
			// and no facet is checked.
			if (facetedProject != null)
			{
				StringTokenizer values = new StringTokenizer(def.getRequiredFacets(), ","); //$NON-NLS-1$
				while (hasAllRequiredFacets && values.hasMoreTokens())
				{
					// For a value of "a, b" the tokens trim to "a" and "b"; the loop ends at the
					// first facet the project lacks.
					String facetID = values.nextToken().trim();
					IProjectFacet requiredFacet = ProjectFacetsManager.getProjectFacet(facetID);
					// A facet id for which the lookup returns null is not counted against the
					// project.
					if (requiredFacet != null && 
						!facetedProject.hasProjectFacet(requiredFacet))
					{
						hasAllRequiredFacets = false;
					}
				}
			}
		}
		return hasAllRequiredFacets;
	}
}
