package com.ibm.etools.mft.admin.ui;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.model.IWorkbenchAdapter;

/**
 * A navigator-tree adapter. Most methods take no element argument, unlike IWorkbenchAdapter's, so
 * each adapter answers for the single node it wraps.
 */
public interface INavigatorAdapter extends IWorkbenchAdapter {

  /** copyright */
  static final String copyright =  "Licensed Material - Property of Example Vendor " //$NON-NLS-1$
                                 + "5724-E11, 5724-E26 " //$NON-NLS-1$
                                 + "(c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. " //$NON-NLS-1$
                                 + "US Government Users Restricted Rights - " //$NON-NLS-1$
                                 + "Use,duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
                                 + "Contract with Example Vendor."; //$NON-NLS-1$


  /**
   * Returns the Image descriptor for a navigator node object.
   * Same semantics as the IWorkbenchAdapter equivalent, but returns
   * an ImageDescriptor instead of an Image.
   */
  public ImageDescriptor getImageDescriptor();

  /**
   * Returns the label for a navigator node object.
   */
  public String getLabel();

  /**
   * Returns the child objects of a navigator node object.
   */
  public Object[] getChildren();

  /**
   * Returns true if this object has children.
   */
  public boolean hasChildren();


  /**
   *  Returns the parent of this object, if any.
   */
  public Object getParent();


  /**
   * Returns a suitable status message to display
   * when an object on the tree is selected.
   */
  public String getStatus();


}
