/*
 * Static helpers that tell whether a project or a set of facet versions belongs to the EAR facet,
 * plus the fixed facet id and type attribute that the EAR provider uses.
 */
package com.ibm.etools.iwd.ear.core.internal.provider;

import com.ibm.etools.iwd.core.internal.debug.CoreLogger;

import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class EARProviderUtil 
{
	public final static String FACET	= "jst.ear";
	
	/**
	 * Returned by getTypeAttributeString and used as the EAR provider's type attribute.
	 */
	private static String TYPE_ATTRIBUTE_STRING = "EAR"; //$NON-NLS-1$
	
	/**
	 * A CoreException from the facet lookup is logged and reported as false.
	 */
	public static boolean isApplicableApplicationProject(IProject earProject) {
		try {
			if (!FacetedProjectFramework.hasProjectFacet(earProject, EARProviderUtil.FACET)) {
				return false;
			} else {				
				return true;
			}
		} catch (CoreException e) {
			CoreLogger.getDefault().logException(e);
		}
		return false;
	}

	/**
	 * Matches on the facet id only, so any EAR version counts; an empty set gives false.
	 */
	public static boolean isApplicableProjectFacet(Set<IProjectFacetVersion> facetSet) {
		Iterator<IProjectFacetVersion> iterator = facetSet.iterator();
		while (iterator.hasNext()) {
			IProjectFacetVersion value = iterator.next();
			IProjectFacet earFacet = value.getProjectFacet();
			if (earFacet.getId().equals(FACET)) {
				return true;
			}
		}
		return false;
	}
	
	public static String getTypeAttributeString() {
		return TYPE_ATTRIBUTE_STRING;
	}
	
	public static String getProjectFacetId() {
		return FACET;
	}
}
