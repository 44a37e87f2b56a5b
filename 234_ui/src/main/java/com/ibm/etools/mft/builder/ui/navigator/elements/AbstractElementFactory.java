package com.ibm.etools.mft.builder.ui.navigator.elements;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.ui.model.IWorkbenchAdapter;

/**
 * Base for tree element factories. Subclasses supply the roots, and children and parents come from
 * each element's IWorkbenchAdapter.
 */
public abstract class AbstractElementFactory {
  public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  /**
   * Provides the set of root elements for this tree.
   *
   * @return a non-null array of root elements in the tree
   */
  public abstract Object[] getRootObjects();

  /**
   * Returns the children of the given element as provided by its workbench adapter.
   *
   * @param obj  the element
   *
   * @return     a non-null array of child objects of the element.
   */
  public Object[] getResourceChildren(Object obj) {
    IWorkbenchAdapter a = getWorkbenchAdapter(obj);

    // An element without an adapter is a leaf. It gets an empty array, never null.
    if (a != null)
      return a.getChildren(obj);

    return new Object[0];

  }

  /**
   * Returns the parent for this element or <code>null</code> if
   * it has no parent.
   * This value can be used to efficiently implement <code>getParent</code>
   * in the corresponding content provider class.
   *
   * @param obj the element
   * @return the parent of the element, or <code>null</code>
   */
  public Object getResourceParent(Object obj) {
    IWorkbenchAdapter a = getWorkbenchAdapter(obj);

    // An element without an adapter reports no parent.
    if (a != null)
      return a.getParent(obj);

    return null;
  }

  /**
   * Returns the workbench adapter for the given object. Will return <code>null</code>
   * if the object is not adaptable or there is no adapter available for it.
   *
   * @param object the object to lookup
   *
   * @see IWorkbenchAdapter
   */
  public IWorkbenchAdapter getWorkbenchAdapter(Object object) {
    if (!(object instanceof IAdaptable))
      return null;

    IAdaptable element = (IAdaptable) object;
    // The adapter Class is resolved once and cached. getAdapter returns null when no adapter is
    // available.
    return (IWorkbenchAdapter) element.getAdapter(workbenchAdapterClass == null ? (workbenchAdapterClass = classForName("org.eclipse.ui.model.IWorkbenchAdapter")) : workbenchAdapterClass);
  }

  static Class workbenchAdapterClass;
  /**
   * A ClassNotFoundException becomes a NoClassDefFoundError that keeps only the message.
   */
  static Class classForName(String name) {
    try {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
