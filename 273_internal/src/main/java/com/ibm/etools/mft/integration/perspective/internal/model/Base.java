/*
 * Abstract tree model element that may wrap a workspace resource and exposes it through Eclipse
 * adaptation; subclasses supply the display text and may replace the default null image.
 */
package com.ibm.etools.mft.integration.perspective.internal.model;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Base model object implementation for basic functionality requirements
 */
public abstract class Base implements IAdaptable
{
  public Base()
  {
    this.fResource = null;
  }

  public Base(IResource resource)
  {
    this.fResource = resource;
  }

  public abstract String getDisplayString();

  public ImageDescriptor getImageDescriptor() {
    return null; }

  /**
   * IFile requests get the resource only when it is a file; IResource requests get any non-null
   * resource; every other class, and IFile for a non-file resource, gets null.
   */
  public Object getAdapter(Class c)
  {
    if (this.fResource instanceof org.eclipse.core.resources.IFile && c == IFile.class)
      return this.fResource; 
    if (this.fResource != null && c == IResource.class) {
      return this.fResource;
    }
    return null;
  }

  private IResource fResource;

  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2014, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
