package com.ibm.etools.model2.base.facet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * 
 * Utility methods for dealing with Project Facets and Aliases.
 */
public final class ProjectFacetUtil {

  /**
   * Falls back to an empty array when the workspace or its root is unavailable, so callers can
   * always loop without a null check.
   */
  private static IProject[] getAllProjects() {
    final IWorkspace workspace = ResourcesPlugin.getWorkspace();
    if (workspace != null) {
      final IWorkspaceRoot rootWorkspace = workspace.getRoot();

      if (rootWorkspace != null) {
        return rootWorkspace.getProjects();
      }
    }

    return new IProject[0];
  }

  /**
   * Returns a list of <code>IProject</code>s that include the specified
   * facetId.
   * 
   * @param facetId
   *            The id of the facet to search for
   * @return A list of projects that are <code>IResource.accessible</code>.
   */
  public static List getAllProjectsWithFacet(final String facetId) {
    // An empty workspace, an unknown facet id or no matching project all end in the shared
    // immutable empty list, so callers must not add to the result.
    IProject[] projects = ProjectFacetUtil.getAllProjects();
    if (projects.length > 0) {
      final IProjectFacet facet = ProjectFacetUtil.getProjectFacet(facetId);
      if (facet != null) {
        List potentialProjects = new ArrayList();
        for (int i = 0; i < projects.length; i++) {
          IProject project = projects[i];
          // Closed or missing projects are skipped before the faceted lookup, so every returned
          // project is accessible.
          if (project.isAccessible()) {
            IFacetedProject facetedProject = ProjectFacetUtil
                .getFacetedProject(project);
            if (facetedProject != null
                && facetedProject.hasProjectFacet(facet)) {
              potentialProjects.add(project);
            }
          }
        }
        // A non-empty result is a new mutable list, while an empty one is the immutable shared
        // list.
        if (!potentialProjects.isEmpty()) {
          return potentialProjects;
        }
      }
    }
    return Collections.EMPTY_LIST;
  }

  /**
   * Returns the <code>IFacetedProject</code> for the project
   * 
   * @param project
   * @return <code>IFacetedProject</code> or null
   */
  public static IFacetedProject getFacetedProject(IProject project) {
    // A project that cannot be read as faceted yields null instead of an exception, so every
    // caller here checks for null.
    try {
      return ProjectFacetsManager.create(project);
    } catch (final CoreException e) {
//    	 ignore
    }
    return null;
  }

  /**
   * getFacetVersion
   * 
   * @param aFacet
   * @param version
   * @return <code>IProjectFacetVersion</code> or null. Never throws
   *         IllegalArgumentException if version not known.
   */
  public static IProjectFacetVersion getFacetVersion(
      final IProjectFacet aFacet, final String version) {
    // Catches any exception, including the IllegalArgumentException for an unknown version, so an
    // unknown version string gives null.
    try {
      return aFacet.getVersion(version);
    } catch (final Exception e) {
//    	 ignore
    }
    return null;
  }

  /**
   * Collects the target facet versions of every registry alias whose source facet is installed at
   * exactly the alias's source version; entries with an unknown target facet or version are
   * skipped.
   */
  private static Set getFacetVersionAliases(final IFacetedProject aFacetedProject) {
    HashSet aliases = new HashSet();
    // Check to see if project has any aliases.
    final FacetAliasesRegistry registry = FacetAliasesRegistry.getInstance();
    final List registryEntries = registry.getAliases();
    for (Iterator it = registryEntries.iterator(); it.hasNext();) {
      FacetAliasesRegistry.Entry registryEntry = (FacetAliasesRegistry.Entry) it
          .next();
      IProjectFacetVersion aliasProjectFacet = ProjectFacetUtil
          .getInstalledFacetVersion(aFacetedProject, registryEntry.facetId);
      // Versions must match as exact strings, so an alias for source version "2.0" does not apply
      // when "2.1" is installed.
      if (aliasProjectFacet != null
          && aliasProjectFacet.getVersionString().equals(
              registryEntry.facetVersion)) {
        IProjectFacet targetFacet = ProjectFacetUtil
            .getProjectFacet(registryEntry.facetIdRef);
        if (targetFacet != null) {
          IProjectFacetVersion targetFacetVersion = ProjectFacetUtil
              .getFacetVersion(targetFacet, registryEntry.facetVersionRef);
          if (targetFacetVersion != null) {
            aliases.add(targetFacetVersion);
          }
        }
      }
    }
    return aliases;
  }

  /**
   * Get the set of <code>IProjectFacetVersion</code>s.
   * 
   * @param aFacet
   * @param versionExpression
   * @return Set of facets. Empty set if none.
   */
  public static Set getFacetVersions(IProjectFacet aFacet,
      String versionExpression) {
    // An invalid version expression or unknown facet gives the shared immutable empty set instead
    // of an exception.
    try {
      return aFacet.getVersions(versionExpression);
    } catch (final Exception e) {
//    	 ignore
    }
    return Collections.EMPTY_SET;
  }

  /**
   * Returns the installed <code>IFacetedProject</code> version for the
   * specified facet. Does not look-up by aliases.
   * 
   * @param aProject
   * @param facetId
   * @return <code>IProjectFacetVersion</code> or null
   * @see #getInstalledFacetVersionAliased(IFacetedProject, String)
   */
  public static IProjectFacetVersion getInstalledFacetVersion(
      IFacetedProject aProject, final String facetId) {
    final IProjectFacet requestedFacet = ProjectFacetUtil
        .getProjectFacet(facetId);
    if (requestedFacet != null) {
      // A null result means the facet is known but not installed in this project.
      return aProject.getInstalledVersion(requestedFacet);
    }
    return null;
  }

  /**
   * Returns the installed <code>IFacetedProject</code> version for the
   * specified facet. Does not look-up by aliases.
   * 
   * @param aProject
   * @param facetId
   * @return <code>IProjectFacetVersion</code> or null
   * @see #getInstalledFacetVersionAliased(IFacetedProject, String)
   */
  public static IProjectFacetVersion getInstalledFacetVersion(
      IProject aProject, final String facetId) {
    final IFacetedProject aFacetedProject = ProjectFacetUtil
        .getFacetedProject(aProject);
    if (aFacetedProject != null) {
      return ProjectFacetUtil.getInstalledFacetVersion(aFacetedProject,
          facetId);
    }
    return null;
  }

  /**
   * Returns the installed <code>IFacetedProject</code> version for the
   * specified facet, including aliases.
   * 
   * @param aFacetedProject
   * @param facetId
   * @return <code>IProjectFacetVersion</code> or null if not found
   */
  public static IProjectFacetVersion getInstalledFacetVersionAliased(
      final IFacetedProject aFacetedProject, String facetId) {
    IProjectFacet targetFacet = ProjectFacetUtil.getProjectFacet(facetId);
    if (targetFacet != null) {
      // A direct install of the requested facet wins over any alias, so aliases are only consulted
      // when the facet itself is absent.
      IProjectFacetVersion targetSubFacet = aFacetedProject
          .getInstalledVersion(targetFacet);
      if (targetSubFacet != null) {
        // found a match with the specified facetId
        return targetSubFacet;
      }

      // Check to see if project has any aliases for the facet.
      final FacetAliasesRegistry registry = FacetAliasesRegistry.getInstance();
      // Only entries whose reference id is this facet are expected here, as the assertion below
      // checks; the first matching alias in registry order wins.
      final List registryEntries = registry.getAliases(facetId);
      Iterator i = registryEntries.iterator();
      while (i.hasNext()) {
        FacetAliasesRegistry.Entry registryEntry = (FacetAliasesRegistry.Entry) i
            .next();
        assert (registryEntry.facetIdRef.equals(facetId));
        IProjectFacetVersion aliasProjectFacet = ProjectFacetUtil
            .getInstalledFacetVersion(aFacetedProject, registryEntry.facetId);
        if (aliasProjectFacet != null
            && aliasProjectFacet.getVersionString().equals(
                registryEntry.facetVersion)) {
          IProjectFacetVersion targetFacetVersion = ProjectFacetUtil
              .getFacetVersion(targetFacet, registryEntry.facetVersionRef);
          if (targetFacetVersion != null) {
            return targetFacetVersion;
          }
        }
      }
    }
    return null;
  }

  /**
   * <p>
   * Returns the installed <code>IFacetedProject</code> version for the
   * specified facet, including aliases.
   * </p>
   * 
   * @param aProject
   * @param facetId
   * @return <code>IProjectFacetVersion</code> or null if not found
   */
  public static IProjectFacetVersion getInstalledFacetVersionAliased(
      IProject aProject, String facetId) {
    IFacetedProject aFacetedProject = ProjectFacetUtil
        .getFacetedProject(aProject);
    if (aFacetedProject != null) {
      return ProjectFacetUtil.getInstalledFacetVersionAliased(
          aFacetedProject, facetId);
    }
    return null;
  }

  /**
   * Gets and returns a <code>Set</code> of <code>IProjectFacetVersion</code>s
   * installed for a project. Includes any aliases.
   * 
   * @param aFacetedProject
   * @return A set of the installed facets or empty set
   */
  public static Set getInstalledFacetVersionsAliased(IFacetedProject aFacetedProject) {
    //Include any aliases
    Set aliasFacets = getFacetVersionAliases(aFacetedProject);
    //add installed facets
    Collection installedFacets = aFacetedProject.getProjectFacets();
    // Added after the aliases into one set, so a version that is both installed and aliased
    // appears once; the returned set is a new mutable HashSet.
    aliasFacets.addAll(installedFacets);
    return aliasFacets;
  }

  /**
   * Gets and returns a <code>Set</code> of <code>IProjectFacetVersion</code>s
   * installed for a project. Includes any aliases.
   * 
   * @param aWorkbenchProject
   * @return A set of the installed facets or empty set
   * @see #getInstalledFacetVersionAliased(IFacetedProject, String)
   */
  public static Set getInstalledFacetVersionsAliased(
      IProject aWorkbenchProject) {
    IFacetedProject facetedProject = ProjectFacetUtil
        .getFacetedProject(aWorkbenchProject);
    if (facetedProject != null) {
      return getInstalledFacetVersionsAliased(facetedProject);
    }
    // Non-faceted projects get the immutable empty set, unlike the mutable set returned for
    // faceted ones.
    return Collections.EMPTY_SET;
  }

  /**
   * getProjectFacet
   * 
   * @param facetId
   * @return <code>IProjectFacet</code> or null if not found
   */
  public static IProjectFacet getProjectFacet(String facetId) {
    try {
      // An unknown id throws IllegalArgumentException, which is turned into null so callers can
      // test for a missing facet.
      return ProjectFacetsManager.getProjectFacet(facetId);
    } catch (final IllegalArgumentException e) {
//    	 ignore
    }
    return null;
  }

}
