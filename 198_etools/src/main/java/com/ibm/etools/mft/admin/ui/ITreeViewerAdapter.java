/*
 * Declares one accessor through which an implementing object exposes a JFace TreeViewer to its
 * callers.
 */
package com.ibm.etools.mft.admin.ui;

import org.eclipse.jface.viewers.TreeViewer;

public interface ITreeViewerAdapter {

  /** copyright */
  static final String copyright =  "Licensed Material - Property of Example Vendor " //$NON-NLS-1$
                                  + "5724-E11, 5724-E26 " //$NON-NLS-1$
                                  + "(c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. " //$NON-NLS-1$
                                  + "US Government Users Restricted Rights - " //$NON-NLS-1$
                                  + "Use,duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
                                  + "Contract with Example Vendor."; //$NON-NLS-1$

  /**
   * Callers receive the viewer itself, so they can work with its tree, selection and contents
   * directly.
   */
  public TreeViewer getTreeViewer();

}
