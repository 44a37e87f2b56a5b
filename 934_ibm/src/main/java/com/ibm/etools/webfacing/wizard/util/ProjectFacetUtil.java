/*
 * Wraps the Eclipse faceted-project lookups so that failures come back as null instead of
 * exceptions. The project overload first turns the project into a faceted project, then resolves
 * the facet id, then asks for the installed version. A null at any step ends the chain with a null
 * result.
 */
package com.ibm.etools.webfacing.wizard.util;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public final class ProjectFacetUtil
{

  public static final String copyRight = new String(
      "(C) Copyright Example Corporation 2012 all rights reserved"); //$NON-NLS-1$

  public static IFacetedProject getFacetedProject(IProject project)
  {
    IFacetedProject fp = null;

    try
    {
      // A CoreException from create is swallowed here, so fp stays null and callers must handle a
      // null return.
      fp = ProjectFacetsManager.create(project);
    }
    catch (CoreException e)
    {}
    return fp;
  }

  public static IProjectFacetVersion getInstalledFacetVersion(
      IFacetedProject fp, String fid)
  {
    IProjectFacetVersion fv = null;

    IProjectFacet pf = getProjectFacet(fid);
    // An unknown facet id yields a null facet, so the version is not looked up and null is
    // returned; fp itself must be non-null.
    if (pf != null)
      fv = fp.getInstalledVersion(pf);
    return fv;
  }

  
  public static IProjectFacetVersion getInstalledFacetVersion(
      IProject project, String fid)
  {
    IProjectFacetVersion fv = null;
    IFacetedProject fp = getFacetedProject(project);
    if (fp != null)
    {
      fv = getInstalledFacetVersion(fp, fid);
    }
    return fv;
  }

  
  public static IProjectFacet getProjectFacet(String fid)
  {
    IProjectFacet result = null;
    try
    {
       // The IllegalArgumentException is caught so that an unrecognised id returns null rather
       // than propagating.
       result = ProjectFacetsManager.getProjectFacet(fid);
    }
    catch (IllegalArgumentException e)
    {
      // Probably an invalid fid
    }
    return result;
  }

  
}
