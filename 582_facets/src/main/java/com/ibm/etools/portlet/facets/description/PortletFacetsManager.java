/*
 * Offers static helpers that ask the facet framework about a server runtime. They find which facet
 * versions the runtime supports, which of a set of facets sits last in dependency order, and
 * whether and how many portlet API group members it supports. Each helper scans registered facets
 * or group members and asks the runtime about each one; no state is kept between calls.
 */
package com.ibm.etools.portlet.facets.description;

import com.ibm.etools.portlet.facets.IPortletFacetConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.wst.common.project.facet.core.IFacetedProject.Action;
import org.eclipse.wst.common.project.facet.core.IGroup;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public class PortletFacetsManager {

	public static IProjectFacetVersion[] getAllProjectFacetsSupportedByRuntime(IRuntime runtime) {
		List ret = new ArrayList();
		
		Set facets = ProjectFacetsManager.getProjectFacets();
		Iterator itr = facets.iterator();

		while (itr.hasNext()) {
			IProjectFacet facet = (IProjectFacet)itr.next();
			
			Set versions = facet.getVersions();
	
			Iterator itr2 = versions.iterator();
			while (itr2.hasNext()) {
				IProjectFacetVersion version = (IProjectFacetVersion)itr2.next();

				// Every version of every registered facet is tested, not just portlet facets.
				if (runtime.supports(version)) {
					ret.add(version);
				}
				
			}
			
		}
		
		// An empty result is returned as null rather than an empty array, so callers must check
		// for null.
		if (ret.size() > 0) {
			return (IProjectFacetVersion[])ret.toArray(new IProjectFacetVersion[0]);
		}
		return null;
	}

	
	public static IProjectFacetVersion getTopFacet(IProjectFacetVersion[] facets, Set base) {
		if (facets == null || facets.length == 0) {
			return null;
		} else if (facets.length == 1) {
			return facets[0];
		}
		
		// Sort install actions by dependency order; the last one is the top facet
		List actions = new ArrayList(facets.length);
		for (int i = 0; i < facets.length; i++) {
			// Each facet is wrapped in an install action with no configuration, so the framework
			// can order them.
			actions.add(new Action(Action.Type.INSTALL, facets[i], null));
		}
		
		// base is passed to the sort as the set of facets the actions start from.
		ProjectFacetsManager.sort(base, actions);

		// The last action after sorting is returned. For example, given facets A and B where B
		// depends on A, the sort puts B last and B is returned.
		return ((Action)actions.get((actions.size() - 1))).getProjectFacetVersion();
	
	}

	
	public static boolean isPortletEnabledRuntime(IRuntime runtime) {
		IGroup apiGroup = ProjectFacetsManager.getGroup(IPortletFacetConstants.GROUP_PORTLET_API);
		
		Set apiFacets = apiGroup.getMembers();

		Iterator itr = apiFacets.iterator();
		while (itr.hasNext()) {
			IProjectFacetVersion facet = (IProjectFacetVersion)itr.next();
			
			// Stops at the first supported member; getNumberOfSupportedPortletAPIs walks the same
			// group but counts all matches.
			if (runtime.supports(facet)) {
				return true;
			}
			
		}
		
		return false;
	}

	
	public static int getNumberOfSupportedPortletAPIs(IRuntime runtime) {
		int supportedPortletAPIs = 0;
		
		IGroup apiGroup = ProjectFacetsManager.getGroup(IPortletFacetConstants.GROUP_PORTLET_API);
		
		Set apiFacets = apiGroup.getMembers();
		Iterator itr = apiFacets.iterator();
		while (itr.hasNext()) {
			IProjectFacetVersion facet = (IProjectFacetVersion)itr.next();
			
			if (runtime.supports(facet)) {
				// For example, a runtime supporting two API group members yields 2. A result of 0
				// corresponds to isPortletEnabledRuntime returning false.
				supportedPortletAPIs++;
			}
			
		}
		
		return supportedPortletAPIs; 
	}

}
