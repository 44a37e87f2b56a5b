package com.ibm.etools.iseries.remotebuild.internal;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.runtime.CoreException;

/**
 * A marker for an iSeries remote build project. Checking that
 * a projects has this nature tells us that the project can
 * be built using remote build.
 */
public class RBNature implements IProjectNature
{
  public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

  // Private state.
  private IProject project;

  // ------------------------------------------------------------------ //
  // Constructors and queries.                                          //
  // ------------------------------------------------------------------ //

  public RBNature()
  {
    super();
  }

  // ------------------------------------------------------------------ //
  // IProjectNature methods.                                            //
  // ------------------------------------------------------------------ //

  public void configure() throws CoreException
  {
  }

  /**
   * configure and deconfigure both do nothing, so adding or removing the nature changes nothing
   * else in the project. Its presence is the whole signal.
   */
  public void deconfigure() throws CoreException
  {
  }

  /**
   * The platform calls this after creating the nature, and getProject returns null until then.
   */
  public void setProject(IProject project)
  {
    this.project = project;
  }

  public IProject getProject()
  {
    return project;
  }
}
