/*
 * Container for a fixed folder name, which is also its display text, that picks an icon from the
 * plugin image registry by child count and expanded state.
 */
package com.ibm.etools.mft.integration.perspective.internal.model;

import com.ibm.etools.mft.integration.perspective.internal.Activator;

import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Model object representing a predetermined folder or directory structure
 */
public class Folder extends Container
{
  public Folder(String folder)
  {
    this.fFolder = folder;
  }

  public String getFolder()
  {
    return this.fFolder;
  }

  public String getDisplayString()
  {
    return this.fFolder;
  }

  /**
   * An empty folder gets the plain icon whatever the flag says. A folder with children is expanded
   * from construction, so it shows the expanded icon until setIsExpanded(false) is called.
   */
  public ImageDescriptor getImageDescriptor()
  {
    List children = getChildren();
    if (children == null || children.size() == 0) {
      return Activator.getDefault().getImageRegistry().getDescriptor("obj16/folder_obj.gif");
    }
    if (isExpanded()) {
      return Activator.getDefault().getImageRegistry().getDescriptor("obj16/folder_expanded.gif");
    }

    return Activator.getDefault().getImageRegistry().getDescriptor("obj16/folder_collapsed.gif");
  }

  private String fFolder;

  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2014, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
