package com.ibm.etools.mft.uri.pluginspace;

import org.eclipse.core.resources.IFolder;

/**
 * A representation of a folder in the plug-in space.  Provides read-only
 * access to folders stored in the plug-in space.
 */
public interface IPluginFolder extends IFolder {

  
  /**
   * Adds no methods to IFolder; the read-only rule is kept by the implementing classes.
   */
  public final static String copyright =
    "Licensed Material - Property of Acme 5724-E11, 5724-E26 " +
    "(c)Copyright Acme Corp. 2002, 2003 - All Rights Reserved. " +
    "US Government Users Restricted Rights - Use," +
    "duplication or disclosure restricted by GSA ADP Schedule Contract " +
    "with Acme Corp.";
}
