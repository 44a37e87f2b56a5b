/*
 * Approves a resource for link scanning and as a link target only when it is a file with the exact
 * extension "java" inside a faceted project that has at least one of three JSF facets. The facet
 * objects are looked up once at class load, and an id the running platform does not define becomes
 * null and is left out of the approved set, so with none defined no project qualifies.
 * containsLinks and isTargettable apply the same two checks, facet first, then extension.
 */
package com.ibm.etools.references.web.faces.internal.approver;

import com.ibm.etools.references.services.providers.AbstractResourceApprover;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class FacesResourceEnablementProvider extends AbstractResourceApprover {

	private static final String JSF_BASE_FACET_ID = "jsf.base"; //$NON-NLS-1$
	/**
	 * Checking isProjectFacetDefined first turns an unknown facet id into null rather than looking
	 * it up; the same pattern repeats for the other two ids.
	 */
	private static final IProjectFacet JSF_BASE_FACET = ProjectFacetsManager.isProjectFacetDefined(JSF_BASE_FACET_ID)? ProjectFacetsManager.getProjectFacet(JSF_BASE_FACET_ID) : null;
	private static final String JST_JSF_FACET_ID = "jst.jsf"; //$NON-NLS-1$
	private static final IProjectFacet JST_JSF_FACET = ProjectFacetsManager.isProjectFacetDefined(JST_JSF_FACET_ID)? ProjectFacetsManager.getProjectFacet(JST_JSF_FACET_ID) : null;
	private static final String JSF_IBM_FACET_ID = "jsf.ibm"; //$NON-NLS-1$
	private static final IProjectFacet JSF_IBM_FACET = ProjectFacetsManager.isProjectFacetDefined(JSF_IBM_FACET_ID)? ProjectFacetsManager.getProjectFacet(JSF_IBM_FACET_ID) : null;
	/**
	 * Holds only the facets that were defined at class load; hasFacet scans it, and an empty set
	 * makes every project fail.
	 */
	private static final Set<IProjectFacet> approvedFacets = new HashSet<IProjectFacet>();
	static {
		if (JSF_BASE_FACET != null) {
			approvedFacets.add(JSF_BASE_FACET);
		}
		if (JST_JSF_FACET != null) {
			approvedFacets.add(JST_JSF_FACET);
		}
		if (JSF_IBM_FACET != null) {
			approvedFacets.add(JSF_IBM_FACET);
		}
	}
	
	/**
	 * isJavaResource accepts a resource that matches any entry here, and "java" is the only one
	 * added.
	 */
	private static final Set<String> validJavaExtensions = new HashSet<String>();
	static {
		validJavaExtensions.add("java"); //$NON-NLS-1$
	}

	@Override
	public boolean containsLinks(IResource resource) {
		if (isFacesProject(resource.getProject()) && isJavaResource(resource)) {
			return true;
		}
		return false;
	}
	
	private boolean hasExtension(IResource resource, String testExtension) {
		// Folders and projects are never IFile, so they always fail; a file with no extension
		// gives null and also fails.
		if (resource instanceof IFile) {
			String fileExtension = resource.getFileExtension();
			if (fileExtension != null) {
				// The comparison is case-sensitive, so "Foo.JAVA" is rejected while "Foo.java"
				// passes.
				return fileExtension.equals(testExtension); 
			}
		}
		return false;
	}
	
	/**
	 * Returns true as soon as one facet in testFacets is on the project; a null project, a project
	 * without facets, an empty set or a CoreException all give false.
	 */
	private boolean hasFacet(IProject project, Set<IProjectFacet> testFacets) {
		boolean result = false;
		if (project != null) {
			try {
				if (FacetedProjectFramework.isFacetedProject(project)) {
					IFacetedProject facetedProject = ProjectFacetsManager.create(project);
					if (facetedProject != null) {
						for (IProjectFacet osgiFacet : testFacets) {
							if (facetedProject.hasProjectFacet(osgiFacet)) {
								result = true;
								break;
							}
						}
					}
				}
			} catch (CoreException ce) {
				// Ignored: the project may not be ready for access.
			} 
		}
		return result;
	}

	private boolean isFacesProject(IProject project) {
		return hasFacet(project, approvedFacets);
	}
	
	private boolean isJavaResource(IResource resource) {
		for (String testExtension : validJavaExtensions) {
			if (hasExtension(resource, testExtension)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean isTargettable(IResource resource) {
		if (isFacesProject(resource.getProject()) && isJavaResource(resource)) {
			return true;
		}
		return false;
	}

}
