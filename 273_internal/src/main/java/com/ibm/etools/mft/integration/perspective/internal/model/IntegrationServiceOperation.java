/*
 * Leaf tree element that names one operation, backed by its IFile and shown with a caller-supplied
 * image. It can also act as a goto target whose location object is the operation name.
 */
package com.ibm.etools.mft.integration.perspective.internal.model;

import com.ibm.etools.mft.util.ui.editors.IGotoLocation;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Represents an operation of an IntegrationService directory
 */
public class IntegrationServiceOperation extends Base
  implements IGotoLocation
{
  private String fOperationName;
  private ImageDescriptor fImageDescriptor;

  public IntegrationServiceOperation(IFile resource, String operationName, ImageDescriptor descriptor)
  {
    super(resource);
    this.fOperationName = operationName;
    this.fImageDescriptor = descriptor;
  }

  public String getDisplayString()
  {
    return this.fOperationName;
  }

  public ImageDescriptor getImageDescriptor()
  {
    return this.fImageDescriptor;
  }

  public Object getLocationObject()
  {
    return this.fOperationName;
  }

  /**
   * Answers IGotoLocation with itself. Because the constructor only accepts an IFile, a non-null
   * resource is returned for both IFile and IResource through the base class. Other classes get
   * null.
   */
  public Object getAdapter(Class c)
  {
    if (c == IGotoLocation.class)
      return this; 
    return super.getAdapter(c);
  }

  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2014, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
