/*
 * JFace label provider that takes text and images from the INavigatorAdapter an element returns
 * through IAdaptable.getAdapter. Subclasses can override getNavigatorAdapter. Images are made
 * lazily from the adapter's descriptor and cached by descriptor, so equal descriptors share one
 * Image until dispose releases them all. An element without an adapter gets empty text and a null
 * image.
 */
package com.ibm.etools.mft.admin.navigators.ui;

import com.ibm.etools.mft.admin.model.INavigatorAdapter;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class NavigatorLabelProvider implements ILabelProvider
{
  public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)"
      + "Copyright Acme Software Ltd. 2002, 2006 - All Rights Reserved. "
      + "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP "
      + "Schedule Contract with Acme Software Ltd.";

  /* mapping from ImageDescriptor to Image */
  protected Map imageTable;

  /**
   * Gets an adapter corresponding to the type of the given element.
   * 
   * @return an <code>INavigatorAdapter</code> or <code>null</code>
   */
  protected INavigatorAdapter getNavigatorAdapter(Object element)
  {
    if (element instanceof IAdaptable)
    {
      IAdaptable adaptable = (IAdaptable) element;
      // The Class object is loaded once by name and kept in a static field shared by all
      // instances. If the class is missing, the error is rethrown as NoClassDefFoundError.
      Class c = navigatorAdapterClass;
      if (c == null)
      {
        try
        {
          navigatorAdapterClass = c = Class.forName("com.ibm.etools.mft.admin.model.INavigatorAdapter");
        }
        catch (ClassNotFoundException e)
        {
          throw new NoClassDefFoundError(e.getMessage());
        }
      }
      // getAdapter can return null, in which case getText returns an empty string and getImage
      // returns null.
      return (INavigatorAdapter) adaptable.getAdapter(c);
    }
    else
    {
      return null;
    }
  }

  // cached INavigatorAdapter class, loaded on first use
  static Class navigatorAdapterClass = null;

  /*
   * @see ILabelProvider#getImage
   */
  public Image getImage(Object element)
  {
    INavigatorAdapter navigatorAdapter = getNavigatorAdapter(element);
    if (navigatorAdapter != null)
    {
      ImageDescriptor descriptor = navigatorAdapter.getImageDescriptor();
      if (imageTable == null)
      {
        // The table is created on the first image request, with an initial capacity of 20.
        imageTable = new Hashtable(20);
      }
      Image image = (Image) imageTable.get(descriptor);
      if (image == null)
      {
        // The new Image is an SWT resource owned by this provider, and it lives until dispose.
        image = descriptor.createImage();
        imageTable.put(descriptor, image);
      }
      return image;
    }
    else
    {
      return null;
    }
  }

  /*
   * @see ILabelProvider#getText
   */
  public String getText(Object element)
  {
    INavigatorAdapter navigatorAdapter = getNavigatorAdapter(element);
    if (navigatorAdapter != null)
    {
      return navigatorAdapter.getLabel();
    }
    else
    {
      return ""; //$NON-NLS-1$
    }
  }

  /*
   * @see IBaseLabelProvider#addListener
   */
  public void addListener(ILabelProviderListener listener)
  {
  }

  /*
   * @see IBaseLabelProvider#dispose
   */
  public void dispose()
  {
    if (imageTable != null)
    {
      for (Iterator i = imageTable.values().iterator(); i.hasNext();)
      {
        ((Image) i.next()).dispose();
      }
      // The table is cleared to null so a later getImage starts a new table and does not return
      // images that have been disposed.
      imageTable = null;
    }
  }

  /*
   * @see IBaseLabelProvider#isLabelProperty(Object, String)
   */
  public boolean isLabelProperty(Object element, String property)
  {
    // Returning false tells viewers that no property change requires this element's label to be
    // updated.
    return false;
  }

  /*
   * @see IBaseLabelProvider#removeListener(ILabelProviderListener)
   */
  public void removeListener(ILabelProviderListener listener)
  {
  }

}
