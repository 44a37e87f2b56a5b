package com.ibm.etools.mft.admin.navigators.ui;

import com.ibm.etools.mft.admin.model.INavigatorAdapter;
import com.ibm.etools.mft.admin.model.MBDANavigModel;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Provides the content for a tree viewer.
 */
public abstract class NavigatorContentProvider implements ITreeContentProvider
{
  public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)"
      + "Copyright Acme Software Ltd. 2002, 2006 - All Rights Reserved. "
      + "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP "
      + "Schedule Contract with Acme Software Ltd.";

  /**
   * Gets an adapter corresponding to the type of the given element.
   *
   * @return an <code>INavigatorAdapter</code> or <code>null</code>
   */
  final protected INavigatorAdapter getAdapter(Object element)
  {
    // Elements that are not IAdaptable have no adapter, so the tree methods below answer null or
    // false for them.
    if (!(element instanceof IAdaptable))
    {
      return null;
    }
    IAdaptable adaptable = (IAdaptable) element;
    Class c = navigatorAdapterClass;
    if (c == null)
    {
      try
      {
        // The class is loaded once and kept in a static field; with a race two threads may both
        // load it, which gives the same Class. A missing class is rethrown as
        // NoClassDefFoundError.
        navigatorAdapterClass = c = Class.forName("com.ibm.etools.mft.admin.model.INavigatorAdapter");
      }
      catch (ClassNotFoundException e)
      {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    return (INavigatorAdapter) adaptable.getAdapter(c);
  }

  // cached INavigatorAdapter class, loaded on first use
  static Class navigatorAdapterClass = null;

  /**
   * Returns the child elements of the given parent element.
   *
   * @param parentElement the parent element
   * @return an array of child elements, or <code>null</code> if the element has no adapter
   */
  public Object[] getChildren(Object parentElement)
  {
    INavigatorAdapter adapter = getAdapter(parentElement);
    if (adapter != null)
    {
      // A null return is treated by the viewer as no children.
      return adapter.getChildren();
    }
    return null;
  }

  /**
   * Returns the parent for the given element.
   *
   * @param element the element
   * @return the parent element, or <code>null</code> if the element has no adapter
   */
  public Object getParent(Object element)
  {
    INavigatorAdapter adapter = getAdapter(element);
    if (adapter != null)
    {
      return adapter.getParent();
    }
    return null;
  }

  /*
   * @see IContentProvider#dispose
   */
  public void dispose()
  {
  }

  /**
   * Returns whether the given element has children
   * <br/>
   * If the element has an adapter it is asked, otherwise if 
   * the element <EMPHASIS>instanceof</EMPHASIS> MBDANavigModel
   * the answer is true otherwise it is false
   */
  public boolean hasChildren(Object element)
  {
    INavigatorAdapter adapter = getAdapter(element);
    if (adapter != null)
    {
      return adapter.hasChildren();
    }
    // A model with no adapter is reported as expandable so the viewer asks it for children.
    if (element instanceof MBDANavigModel)
    {
      return true;
    }
    return false;
  }

  /*
   * @see ITreeContentProvider#inputChanged
   */
  public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
  {
  }
}
