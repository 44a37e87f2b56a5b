/*
 * Container for one namespace string, labelled with a fixed placeholder when the namespace is null
 * or empty, that picks its icon by child count and expanded state.
 */
package com.ibm.etools.mft.integration.perspective.internal.model;

import com.ibm.etools.mft.integration.perspective.internal.Activator;

import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Namespace model object
 */
public class Namespace extends Container
{
  public Namespace(String namespace)
  {
    this.fNamespace = namespace;
  }

  public String getNamespace()
  {
    return this.fNamespace;
  }

  public String getDisplayString()
  {
    // Null and "" both show as "(default namespace)", while getNamespace still returns the raw
    // null or empty value.
    if (this.fNamespace == null || this.fNamespace.equals(""))
      return "(default namespace)";
    return this.fNamespace;
  }

  public ImageDescriptor getImageDescriptor()
  {
    // No children gives the plain namespace icon. Otherwise the expanded flag, true from
    // construction, picks the expanded or collapsed icon.
    List children = getChildren();
    if (children == null || children.size() == 0) {
      return Activator.getDefault().getImageRegistry().getDescriptor("obj16/namespace.gif");
    }
    if (isExpanded()) {
      return Activator.getDefault().getImageRegistry().getDescriptor("obj16/namespace_expanded.gif");
    }

    return Activator.getDefault().getImageRegistry().getDescriptor("obj16/namespace_collapsed.gif");
  }

  private String fNamespace;

  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2014, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
