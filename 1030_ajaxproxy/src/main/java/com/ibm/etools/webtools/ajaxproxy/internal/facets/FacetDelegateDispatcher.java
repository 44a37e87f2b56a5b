package com.ibm.etools.webtools.ajaxproxy.internal.facets;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.common.project.facet.core.IDelegate;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Class to find and run delegates to Ajax Proxy Facet facet-install and facet-uninstall extension points
 */

public abstract class FacetDelegateDispatcher implements IDelegate {

	/**
	 * Extension point read once per dispatcher instance; its configuration elements are cached in
	 * delegateElements.
	 */
	private static final String DELEGATE_EXT_PT= "com.ibm.etools.webtools.ajaxproxy.facetdelegate"; //$NON-NLS-1$

	// Element names from the extension points
	private static final String TYPE = "type"; //$NON-NLS-1$
	private static final String FACET = "facet"; //$NON-NLS-1$
	private static final String ID = "id"; //$NON-NLS-1$
	private static final String DELEGATE_CLASS = "delegateClass"; //$NON-NLS-1$
	private static final String OR = "or"; //$NON-NLS-1$

	protected IConfigurationElement []  delegateElements;
	protected List<String> interestingFacets = new ArrayList<String>();

	// Keep track of the facet and version for future use
	protected IProjectFacetVersion ajaxProxyFacetVersion =null;
	protected Object ajaxProxyConfig = null;
	
	/*
	 * Invoke the IDelegate matching the project's facets, or the default delegate if none matches.
	 * @see org.eclipse.wst.common.project.facet.core.IDelegate#execute(org.eclipse.core.resources.IProject, org.eclipse.wst.common.project.facet.core.IProjectFacetVersion, java.lang.Object, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void execute(IProject project, IProjectFacetVersion fv,
			Object config, IProgressMonitor monitor) throws CoreException {

		// Process the extension point
		if (delegateElements == null) {   
			IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
	        IExtensionPoint delegates = extensionRegistry.getExtensionPoint(DELEGATE_EXT_PT);

	        // If the extension point is missing, delegateElements stays null and
	        // findMatchingElement will fail on its length.
	        if (delegates != null) {
				delegateElements = delegates.getConfigurationElements();
			}
	        // Default the ajax version reference
	        ajaxProxyFacetVersion = fv;
	        ajaxProxyConfig = config;
		}
		
		// Check if our project supports any of the facets we're looking for
		IConfigurationElement matchingElement = findMatchingElement(project);

		if ( matchingElement != null) {
			try {
				// Each match builds a new delegate instance; a failure to create or run it is only
				// printed and the default delegate is not tried.
				IDelegate delegateExecutable = (IDelegate) matchingElement.createExecutableExtension("class"); //$NON-NLS-1$
				delegateExecutable.execute(project, fv, config, monitor);
			} catch (CoreException e) {
				e.printStackTrace();
			}
		} else {
			// If there are no matching elements execute the default delegate
			executeDefaultDelegate(project,fv,config,monitor);
		}
	}

	/*
	 * Find which configuration element matches the project setup.
	 */
	protected IConfigurationElement findMatchingElement(IProject project) {

		IConfigurationElement matchingElement = null;
					
		// Iterate through all the delegate elements and processes them
		for (int i = 0; i < delegateElements.length; i++) {
			matchingElement = processDelegate(delegateElements[i],project);
			if (matchingElement != null)
				return matchingElement;

		}
		
		return matchingElement;

	}
	
	/**
	 * Returns the child delegateClass whose type equals getDelegateType() when every <or> group
	 * has at least one facet in the project and every top-level facet is present; otherwise null.
	 */
	protected IConfigurationElement processDelegate (IConfigurationElement delegate, IProject project) {

		// Find the delegate class whose type matches this dispatcher
		IConfigurationElement [] delegateClasses = delegate.getChildren(DELEGATE_CLASS);
		IConfigurationElement delegateClass = null;
		for(IConfigurationElement delClass : delegateClasses) {
			String type = delClass.getAttribute(TYPE);
			if(type != null && type.equals(getDelegateType())) {
				delegateClass = delClass;
				break;
			}
		}

		if(delegateClass != null) {
			boolean matchFacets = true;
			boolean matchAllOrdFacets = true;
			// Check for all the first level <or> facets
			IConfigurationElement [] ordGroups = delegate.getChildren(OR);
			for(IConfigurationElement orGroup : ordGroups) {
				boolean matchThisGroup = false;
				for (IConfigurationElement facet : orGroup.getChildren(FACET)) {
					String id = facet.getAttribute(ID);
					// Every facet id seen is recorded, even from a delegate that does not match;
					// the list only grows.
					if (!interestingFacets.contains(id))
						interestingFacets.add(id);
					if (projectHasFacet(project,id,null)) {
						matchThisGroup = true;
						break;
					}
				}
				// One unmatched group rejects the whole delegate, so later groups are not checked.
				if(!matchThisGroup) {
					matchAllOrdFacets = false;
					matchFacets = false;
					break;
				}
			}
			if (matchAllOrdFacets) {
				// Iterate through the list of facet elements that are defined for this delegate
				for (IConfigurationElement facetElement : delegate.getChildren(FACET)) {
					String id = facetElement.getAttribute(ID);

					// Keep list of facets that we find interesting
					if (!interestingFacets.contains(id))
						interestingFacets.add(id);

					// All top-level facets must be present, an AND across them.
					if (!projectHasFacet(project,id,null)) {
						matchFacets = false;
						break;
					}
				} // end iteration of Element facets
				
				// Return the delegate class only if all the facets matched
				if (matchFacets) 
					return delegateClass;
				else
					return null;
			} else
				return null;
		} else
			return null;
	}

	/*
	 * Checks that the given facet ID is a defined facet and the project has the
	 * facet installed.
	 */
	private boolean projectHasFacet(IProject project, String facetID, String facetVersion) {
		// Check that the required facet is defined in the current installation
		boolean hasFacet = false;
		// A facet id unknown to this installation counts as not installed rather than an error.
		if (ProjectFacetsManager.isProjectFacetDefined(facetID)) {
			IFacetedProject facetedProject = null;
			try {
				facetedProject = ProjectFacetsManager.create(project);
			} catch (CoreException ce) {
				ce.printStackTrace();
			}

			// This should not be the case, but just to be sure
			if (facetedProject != null) {
				IProjectFacet requiredFacet = ProjectFacetsManager.getProjectFacet(facetID);
				if (requiredFacet != null) {
					// Callers here always pass null, so any version of the facet matches.
					if (facetVersion != null) {
						// Check that the exact version of the facet exists 
						IProjectFacetVersion requiredFacetVersion = requiredFacet.getVersion(facetVersion);
						if (requiredFacetVersion != null) 
							hasFacet = facetedProject.hasProjectFacet(requiredFacetVersion);
					} else {
						// Version is not important, so we don't care which version it is
						hasFacet = facetedProject.hasProjectFacet(requiredFacet);
					}
				}
			}
		} 
		return hasFacet;
		
	}	
	
	/*
	 * Returns the delegate type that this dispatcher handles.
	 */
	public abstract String getDelegateType();

	/*
	 * This method will execute the default delegate if no matching element 
	 * has been found.
	 */
	public abstract void executeDefaultDelegate(IProject project, IProjectFacetVersion fv, Object config, IProgressMonitor monitor) throws CoreException;

}
