package com.ibm.etools.mft.admin.ui;

import org.eclipse.jface.viewers.ISelectionChangedListener;

/**
 * Interface for selection change listeners on trees
 */
public interface IStructuredViewerWrapper extends ISelectionChangedListener {

  /** copyright */
  static final String copyright =  "Licensed Material - Property of Example Vendor " //$NON-NLS-1$
                                  + "5724-E11, 5724-E26 " //$NON-NLS-1$
                                  + "(c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. " //$NON-NLS-1$
                                  + "US Government Users Restricted Rights - " //$NON-NLS-1$
                                  + "Use,duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
                                  + "Contract with Example Vendor."; //$NON-NLS-1$

  /**
   * Initialize the viewer, getting the contents,
   * label providers and providing the hook
   * to enable the selection listener on the
   * tree
   */
  public void initViewer();

  /**
   * Add a selection change listener to the tree
   * @param listener The listener
   */
  public void addSelectionChangedListener(ISelectionChangedListener listener);

}
