/*
 * Static helpers, keyed by one facet ID constant, that create projects with the facet, add, remove
 * and test for it, and find related projects, facet versions and presets. createProject and
 * addSCASupport first make the project faceted, then install the facet's default version with no
 * configuration object. That install runs the facet's install delegate. Lookups that take a
 * project use the single-argument create, which returns null for a project that is not faceted,
 * and they treat null as having no facet.
 */
package com.ibm.etools.sca.internal.core.project.facet;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IConstraint;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IPreset;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class FacetUtils {

	private FacetUtils() {
		super();
	}

	public static IProject createProject(String projectName, IProgressMonitor progressMonitor)
			throws CoreException {
		
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IWorkspaceRoot root = workspace.getRoot();
		
		IProject project = root.getProject(projectName);
		// Project create throws CoreException if the project already exists, so the name must be
		// unused.
		project.create(progressMonitor);
		project.open(progressMonitor);

		// The true argument converts the project into a faceted project when it is not one
		// already.
		IFacetedProject facetedProject = ProjectFacetsManager.create(project, true, progressMonitor);
		
		// Install SCA facet
		installSCAFacet(facetedProject, progressMonitor);

		return project;
	}

	/**
	 * Installs SCA capabilities on the specified project by making it a
	 * faceted project and installing the SCA facet.
	 * 
	 * @throws CoreException
	 */
	public static void addSCASupport(IProject project, IProgressMonitor progressMonitor)
			throws CoreException {

		IFacetedProject facetedProject = ProjectFacetsManager.create(project, true, progressMonitor);
		installSCAFacet(facetedProject, progressMonitor);		
	}

	public static void installSCAFacet(IFacetedProject facetedProject, IProgressMonitor progressMonitor)
			throws CoreException {

		IProjectFacet scaFacet = ProjectFacetsManager.getProjectFacet(IFacetConstants.SCA_FACET_ID);
		// Installing the default version leaves the choice of version to the facet's definition
		// rather than to callers.
		IProjectFacetVersion scaFacetVersion = scaFacet.getDefaultVersion();
		facetedProject.installProjectFacet( scaFacetVersion, null, progressMonitor );
	}

	public static void removeSCAFacet(IProject project, IProgressMonitor progressMonitor)
			throws CoreException {

		// Returns quietly when the project is not faceted, and also does nothing when the facet is
		// not installed.
		IFacetedProject facetedProject = ProjectFacetsManager.create(project);
		if(facetedProject == null) {
			return;
		}
		IProjectFacet scaFacet = ProjectFacetsManager.getProjectFacet(IFacetConstants.SCA_FACET_ID);

		IProjectFacetVersion installedVersion = facetedProject
				.getInstalledVersion(scaFacet);
		if(installedVersion != null) {
			facetedProject.uninstallProjectFacet( installedVersion, null, progressMonitor );
		}
	}

	public static boolean hasSCAFacet(IProject project) throws CoreException {
		
		IFacetedProject facetedProject = ProjectFacetsManager.create(project);
		// The facet is looked up before the null check, although it is only used for faceted
		// projects.
		IProjectFacet scaFacet = ProjectFacetsManager.getProjectFacet(IFacetConstants.SCA_FACET_ID);
		
		boolean hasSCAFacet = false;
		if(facetedProject != null) {
			hasSCAFacet = facetedProject.hasProjectFacet( scaFacet );
		}
		
		return hasSCAFacet;
	}
	
	public static List<IProject> getSCAProjects() throws CoreException {
		
		IProjectFacet scaFacet = ProjectFacetsManager.getProjectFacet(IFacetConstants.SCA_FACET_ID);

		Set<IFacetedProject> scaFacetedProjects = ProjectFacetsManager.getFacetedProjects(scaFacet);
		// The list is sized to the set, and its order follows the set's iteration order.
		List<IProject> projects = new ArrayList<>(scaFacetedProjects.size());
		
		for(IFacetedProject facetedProject : scaFacetedProjects) {
			IProject project = facetedProject.getProject();
			projects.add(project);
		}
		
		return projects;
	}

	public static List<IProjectFacetVersion> getAllFacetVersionsDependingOnSCA() {
		
		IProjectFacet scaBaseFacet = ProjectFacetsManager.getProjectFacet(IFacetConstants.SCA_FACET_ID);
		
		// Versions of every known facet are gathered into a set first, which drops duplicates, and
		// are then filtered.
		HashSet<IProjectFacetVersion> allFacetVersions  = new HashSet<>();
		Set<IProjectFacet> allFacets = ProjectFacetsManager.getProjectFacets();

		for(IProjectFacet projectFacet : allFacets) {
			Set<IProjectFacetVersion> versions = projectFacet.getVersions();
			allFacetVersions.addAll(versions);
		}
		
		LinkedList<IProjectFacetVersion> allSCAFacetVersions
			= new LinkedList<>();
		
		for(IProjectFacetVersion facetVersion : allFacetVersions) {
			IConstraint constraint = facetVersion.getConstraint();
			IConstraint.Type constraintType = constraint.getType();
			// Only a top-level REQUIRES constraint is examined, so a requirement nested inside
			// another constraint type is not matched.
			if(constraintType == IConstraint.Type.REQUIRES) {
				for(Object operand : constraint.getOperands()) {
					if(operand instanceof IProjectFacet) {
						IProjectFacet projectFacet = (IProjectFacet) operand;
						// Operands that are not IProjectFacet instances are skipped.
						if(projectFacet.equals(scaBaseFacet)) {
							allSCAFacetVersions.add(facetVersion);
						}
					}
				}
			}
		}
		
		return allSCAFacetVersions;
	}
	
	public static List<IPreset> getSCAPresets() {
		
		// Presets appear in the order the set yields them.
		List<IPreset> scaPresets = new ArrayList<>();
		Set<IPreset> allPresets = ProjectFacetsManager.getPresets();
		
		for(IPreset preset : allPresets) {
			
			if(isSCAPreset(preset)) {
				scaPresets.add(preset);
			}
		}
		
		return scaPresets;
	}
	
	/**
	 * Returns true as soon as any facet version in the preset belongs to the facet, and false for
	 * an empty preset.
	 */
	public static boolean isSCAPreset(IPreset preset) {
		
		Set<IProjectFacetVersion> facets = preset.getProjectFacets();
		for(Iterator iterator = facets.iterator(); iterator.hasNext();) {
			
			IProjectFacetVersion facetVersion = (IProjectFacetVersion) iterator
					.next();
			IProjectFacet facet = facetVersion.getProjectFacet();
			String facetID = facet.getId();
			
			if(IFacetConstants.SCA_FACET_ID.equals(facetID)) {
				return true;
			}
		}
		
		return false;
	}
}
