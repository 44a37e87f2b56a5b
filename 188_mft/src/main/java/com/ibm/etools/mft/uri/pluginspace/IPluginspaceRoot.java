package com.ibm.etools.mft.uri.pluginspace;

import org.eclipse.core.resources.IResource;

/**
 * The Pluginspace root. From this, all the plug-ins
 * can be found.
 */
public interface IPluginspaceRoot extends IResource {

  
  /**
   * The root is itself a resource, and each plug-in appears beneath it as a project.
   */
  public final static String copyright =
    "Licensed Material - Property of Acme 5724-E11, 5724-E26 " +
    "(c)Copyright Acme Corp. 2002, 2003 - All Rights Reserved. " +
    "US Government Users Restricted Rights - Use," +
    "duplication or disclosure restricted by GSA ADP Schedule Contract " +
    "with Acme Corp.";


  /**
   * Returns the list of projects in the pluginspace.
   * @return An array containing the projects in the pluginspace.
   */
  public IPluginProject[] getPluginProjects();
}
