/*
 * Resource navigator that keeps the standard view's behaviour but shows tree contents from
 * MBDAResourceNavigatorContentProvider.
 */
package com.ibm.etools.mft.admin.navigators.ui;

import com.ibm.etools.mft.admin.ui.provider.MBDAResourceNavigatorContentProvider;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.navigator.ResourceNavigator;

public class MBDAResourceNavigator extends ResourceNavigator
{
  public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)"
      + "Copyright Acme Software Ltd. 2002, 2006 - All Rights Reserved. "
      + "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP "
      + "Schedule Contract with Acme Software Ltd.";

  /*
   * @see ResourceNavigator#createViewer
   */
  protected TreeViewer createViewer(Composite parent)
  {
    TreeViewer viewer = super.createViewer(parent);
    // Setting the provider after super.createViewer replaces whichever content provider the
    // superclass installed, and the content of the tree changes with it.
    viewer.setContentProvider(new MBDAResourceNavigatorContentProvider());
    return viewer;
  }

}
