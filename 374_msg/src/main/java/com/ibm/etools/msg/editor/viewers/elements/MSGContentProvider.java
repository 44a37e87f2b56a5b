/*
 * Supplies a JFace tree viewer with MSGElementImpl nodes, asking each node for its children.
 * Children come from getRawChildren(true) for display and getRawChildren(false) for internal
 * search. Any object that is not an MSGElementImpl has no children and no parent. The only state
 * is the last viewer passed to inputChanged.
 */
package com.ibm.etools.msg.editor.viewers.elements;

import java.util.Collections;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Tree content provider for the message model elements.
 */
public class MSGContentProvider implements ITreeContentProvider {
  public static final String copyright =
      "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " //$NON-NLS-1$
          + "(c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. " //$NON-NLS-1$
          + "US Government Users Restricted Rights - Use,duplication or " //$NON-NLS-1$
          + "disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

  /**
   * Set on every inputChanged call; dispose does not clear it.
   */
  protected Viewer viewer;

  public void inputChanged(Viewer aViewer, Object oldInput, Object newInput) { viewer = aViewer; }

  /**
   * The input object acts as an ordinary parent, so the top-level items are its display children.
   */
  public Object[] getElements(Object inputElement) { return getChildren(inputElement); }

  public Object[] getChildren(Object parentElement) {
    if (parentElement instanceof MSGElementImpl) {
      return ((MSGElementImpl) parentElement).getRawChildren(true).toArray();
    }
    // default is to return empty array
    return Collections.EMPTY_LIST.toArray();
  }

  public Object[] getInternalSearchChildren(Object parentElement) {
    if (parentElement instanceof MSGElementImpl) {
      return ((MSGElementImpl) parentElement).getRawChildren(false).toArray();
    }
    // default is to return empty array
    return Collections.EMPTY_LIST.toArray();
  }

  /**
   * Builds the whole child array just to test its length, so the cost grows with the number of
   * children.
   */
  public boolean hasChildren(Object element) { return (getChildren(element).length > 0); }

  public Object getParent(Object element) {
    Object parent = null;

    if (element instanceof MSGElementImpl) {
      parent = ((MSGElementImpl) element).getParent();
    }

    return parent;
  }

  public void dispose() {
  // no-op
  }

}
