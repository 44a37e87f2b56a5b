package com.ibm.etools.mft.uri.pluginspace;

import org.eclipse.core.resources.IFile;

/**
 * A representation of a file in the plug-in space.  Provides read-only
 * access to files stored in the plug-in space.
 */
public interface IPluginFile extends IFile {
  
  
  /**
   * Adds no methods to IFile; the read-only rule is kept by the implementing classes.
   */
  public final static String copyright =
    "Licensed Material - Property of Acme 5724-E11, 5724-E26 " +
    "(c)Copyright Acme Corp. 2002, 2003 - All Rights Reserved. " +
    "US Government Users Restricted Rights - Use," +
    "duplication or disclosure restricted by GSA ADP Schedule Contract " +
    "with Acme Corp.";
}
