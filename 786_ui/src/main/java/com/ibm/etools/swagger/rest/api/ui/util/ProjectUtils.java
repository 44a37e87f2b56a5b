package com.ibm.etools.swagger.rest.api.ui.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IJavaModel;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.jst.j2ee.project.JavaEEProjectUtilities;
import org.eclipse.jst.server.core.FacetUtil;
import org.eclipse.jst.ws.internal.common.J2EEUtils;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.server.core.IRuntimeType;

/**
 * Utility methods to compute proj list, validate proj etc
 */
public final class ProjectUtils {

	/**
	 * Returns list of projects valid for code generation, hiding utility projects from the user
	 */
	public static List<IProject> getAllValidProjects() {
		List<IProject> result = new ArrayList<IProject>();
		IProject[] projects = ProjectUtilities.getAllProjects();

		for (IProject p : projects) {
			if (isValidProject(p))
				result.add(p);
		}

		return result;
	}

	/**
	 * Returns list of valid projects targeting Liberty, hiding utility projects from the user
	 */
	public static List<IProject> getAllValidLibertyProjects() {
		List<IProject> result = new ArrayList<IProject>();
		IProject[] projects = ProjectUtilities.getAllProjects();

		for (IProject p : projects) {
			if (isLibertyProject(p))
				result.add(p);
		}

		return result;
	}

	/**
	 * Returns list of valid projects targeting tWas, hiding utility projects from the user
	 */
	public static List<IProject> getAllValidTWasProjects() {
		List<IProject> result = new ArrayList<IProject>();
		IProject[] projects = ProjectUtilities.getAllProjects();

		for (IProject p : projects) {
			if (isTWasProject(p))
				result.add(p);
		}

		return result;
	}

	/**
	 * Returns true if project is a dynamic web project of at least version 2.5
	 */
	private static boolean hasMinimumWebModuleFacet(IProject proj) {

		if (proj != null) {
			String j2eeVersion = J2EEProjectUtilities.getJ2EEProjectVersion(proj);
			// String compare, not numeric: "3.0" and "2.5" pass, but a version such as "10" sorts
			// below "2.5" and would fail.
			return JavaEEProjectUtilities.isDynamicWebProject(proj)
					&& (j2eeVersion != null && j2eeVersion.compareTo("2.5") >= 0);
		}

		return false;
	}

	/**
	 * Returns true if project is valid for code generation
	 */
	public static boolean isValidProject(IProject proj) {
		if (proj != null) {
			// BOTH accepts a Liberty or a WAS 9.0 or later runtime.
			return hasMinimumWebModuleFacet(proj) && isSpecificTargetedProject(proj,RUNTIMES.BOTH);
		}

		return false;
	}

	/**
	 * Returns true if project is valid Liberty target
	 */
	public static boolean isLibertyProject(IProject proj) {
		if (proj != null) {
			return hasMinimumWebModuleFacet(proj) && isSpecificTargetedProject(proj,RUNTIMES.LIBERTY);
		}

		return false;
	}

	/**
	 * Returns true of project is valid tWas target
	 */
	public static boolean isTWasProject(IProject proj) {
		if (proj != null) {
			return hasMinimumWebModuleFacet(proj) && isSpecificTargetedProject(proj,RUNTIMES.TWAS);
		}

		return false;
	}

	/*
	 * Check if has target Runtime
	 */
	private enum RUNTIMES { LIBERTY, TWAS, BOTH };
	/**
	 * Returns true on the first targeted runtime that matches; no targeted runtimes, missing
	 * runtime types or a facet read failure all give false.
	 */
	private static boolean isSpecificTargetedProject(IProject proj,RUNTIMES runtimeType) {
		try {
			// Project Facets
			IFacetedProject facetedProj = ProjectFacetsManager.create(proj);
			if (facetedProj != null) {
				Iterator<IRuntime> iter = facetedProj.getTargetedRuntimes().iterator();
				while (iter.hasNext()) {
					IRuntime runtime = iter.next();
					org.eclipse.wst.server.core.IRuntime facetRuntime = FacetUtil.getRuntime(runtime);
					if (facetRuntime != null) {
						IRuntimeType type = facetRuntime.getRuntimeType();
						if (type != null) {
							String runtimeId = type.getId();
							if (runtimeId != null) {
								switch (runtimeType) {
								case LIBERTY:
									// Prefix match, so any runtime type id under the Liberty id
									// counts.
									if (runtimeId.startsWith(SwaggerActionPropertyTester.LIBERTY_RUNTIME_ID))
										return true;
									break;
								case TWAS:
									if (SwaggerActionPropertyTester.isWASv90OrLaterRuntime(facetRuntime))
										return true;
									break;
								case BOTH:
									if (runtimeId.startsWith(SwaggerActionPropertyTester.LIBERTY_RUNTIME_ID) ||
										SwaggerActionPropertyTester.isWASv90OrLaterRuntime(facetRuntime))
										return true;
									break;
								}
							}
						}
					}
				}
			}
		}catch (CoreException e) {
			return false;
		}

		return false;
	}
	
	/**
	 * Compute list of accessible web 3.1 or later projects, initial project first
	 */
	public static List<IJavaProject> getAvailableWebProjects(IProject initialProject) throws JavaModelException {
		// Get all available java projects
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IJavaModel javaModel = JavaCore.create(workspace.getRoot());
		IJavaProject[] javaProjects = javaModel.getJavaProjects();
		List<IJavaProject> list = new ArrayList<IJavaProject>();

		int len = javaProjects.length;
		for (int i = 0; i < len; i++) {
			IJavaProject javaProject = javaProjects[i];

			IProject proj = javaProjects[i].getProject();
			if (proj == null || !proj.isAccessible())
				continue;

			// look for a jst.web facet of version 3.1 or later
			boolean isWeb31Project = false;
			try {
				IFacetedProject facetedProject = ProjectFacetsManager.create(proj);
				if (facetedProject != null) {
					Set<IProjectFacetVersion> projectFacets = facetedProject.getProjectFacets();
					for (IProjectFacetVersion facet : projectFacets) {
						if ("jst.web".equals(facet.getProjectFacet().getId())
								&& "3.1".compareTo(facet.getVersionString()) <= 0) {
							isWeb31Project = true;
							break;
						}
					}
				}
			} catch (Exception e) {
				// facets could not be read, treat as not a web project
			}

			if (isWeb31Project) {
				// Identity compare; the initial project goes to index 0 so it is the default
				// choice. A null initial project never matches.
				if (proj == initialProject)
					list.add(0, javaProject);
				else
					list.add(javaProject);
			}
		}
		return list;
	}

	/**
	 * Returns the java project with the same name as the given project
	 */
	public static IJavaProject getJavaProject(IProject iProject) {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IJavaModel javaModel = JavaCore.create(workspace.getRoot());
		// Looked up by name only; the handle is returned even if the project has no Java nature.
		return javaModel.getJavaProject(iProject.getName());
	}

	/**
	 * Get All valid source folders for the current web project
	 */
	public static List<String> getValidTargetPathForProject(IJavaProject javaProject) throws JavaModelException {
		List<String> validTargetPaths = new ArrayList<String>();

		// An inaccessible or non-web project yields an empty list, never null.
		if (javaProject.getProject().isAccessible() && J2EEUtils.isWebComponent(javaProject.getProject())) {
			addFragments(javaProject, validTargetPaths, null);
		}
		return validTargetPaths;
	}

	/**
	 * Get All valid source folders in the workspace for web projects
	 */
	public static List<String> getAllValidTargetPaths(IProject initialProject) throws JavaModelException {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IJavaModel javaModel = JavaCore.create(workspace.getRoot());
		IJavaProject[] javaProjects = javaModel.getJavaProjects();
		List<String> validTargetPaths = new ArrayList<String>();

		for (int i = 0; i < javaProjects.length; i++) {
			if (javaProjects[i].getProject().isAccessible() && J2EEUtils.isWebComponent(javaProjects[i].getProject())) {
				addFragments(javaProjects[i], validTargetPaths, initialProject);
			}
		}
		return validTargetPaths;
	}

	private static void addFragments(IJavaProject javaProject, List<String> validTargetPaths, IProject firstProject)
			throws JavaModelException {
		IPackageFragmentRoot[] packageFragmentRoots = javaProject.getPackageFragmentRoots();


		for (int j = 0; j < packageFragmentRoots.length; j++) {
			IPackageFragmentRoot packageFragmentRoot = packageFragmentRoots[j];
			IPath targetPath = packageFragmentRoot.getPath();
			// add source directories
			if (packageFragmentRoot.getKind() == IPackageFragmentRoot.K_SOURCE) {

				String targetPathString = targetPath.toString();

				// skip paths containing a segment that starts with '.'
				boolean hiddenDirectoryValid = false;

				// Any hidden segment, e.g. /proj/.apt_generated, excludes the whole source root.
				for (int k = 0; k < targetPath.segmentCount(); k++) {
					if (targetPath.segment(k).startsWith(".")) {
						hiddenDirectoryValid = true;
						break;
					}
				}

				if (!hiddenDirectoryValid) {
					// insert default project target location at beginning of list
					if (firstProject == null || javaProject.getProject() != firstProject) {
						validTargetPaths.add(targetPathString);
					} else {
						validTargetPaths.add(0, targetPathString);
					}
				} 
			}
		}
	}
}
