package com.ibm.etools.mft.uri.pluginspace;

import org.eclipse.core.resources.IProject;

/**
 * A representation of a project in the plug-in space.  Provides read-only
 * access to projects stored in the plug-in space.
 */
public interface IPluginProject extends IProject {

  
  /**
   * Adds no methods to IProject; the read-only rule is kept by the implementing classes.
   */
  public final static String copyright =
    "Licensed Material - Property of Acme 5724-E11, 5724-E26 " +
    "(c)Copyright Acme Corp. 2002, 2003 - All Rights Reserved. " +
    "US Government Users Restricted Rights - Use," +
    "duplication or disclosure restricted by GSA ADP Schedule Contract " +
    "with Acme Corp.";
}
