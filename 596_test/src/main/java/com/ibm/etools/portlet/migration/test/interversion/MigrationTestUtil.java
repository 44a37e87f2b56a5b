/*
 * Helpers that the migration tests call in order: first importProject for the project, then
 * getFacets on the returned project to build it and read its installed facet versions.
 */
package com.ibm.etools.portlet.migration.test.interversion;

import com.ibm.etools.portlet.test.util.TestUtil;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Set;
import java.util.zip.ZipException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class MigrationTestUtil {

 	// No import is performed; always returns null.
 	public static IProject importProject(String fileName, String projectName, IProgressMonitor monitor)
 	  throws IOException, CoreException, InvocationTargetException, InterruptedException {

 		return null;
 	}

	/**
	 * Builds the project with TestUtil.build before reading its facets.
	 * ProjectFacetsManager.create with true converts the project to a faceted project if it is not
	 * one already, so getProjectFacets returns the set of installed IProjectFacetVersion objects
	 * the tests iterate.
	 */
	public static Set getFacets(final IProject project, String fileName, String projectName, IProgressMonitor monitor) throws ZipException, IOException, InvocationTargetException, InterruptedException, CoreException {

		TestUtil.build(project);
		IFacetedProject facetedProject = ProjectFacetsManager.create(project,true,monitor);
		Set facets = facetedProject.getProjectFacets();

		return facets;
	}
}
