/*
 * Wraps a read-only text widget in an action that either copies its selection or selects all of
 * its text, chosen by the code passed at construction; JobLogView registers one instance per code
 * as its global Copy and Select All handlers.
 */
package com.ibm.etools.iseries.rse.ui.view.job;

import com.ibm.etools.iseries.rse.ui.IIBMiConstants;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class JobLogViewAction extends SystemBaseAction implements IIBMiConstants {
  
  
  public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003."; //$NON-NLS-1$
  
  public static final int copyAction = 1;
  public static final int selectAllAction = 2;
  private Text text;
  private int action;
  
  public JobLogViewAction(Shell parent, Text tx, int act) {
    super("", parent); // will need to be set by parent //$NON-NLS-1$
    text = tx;
    action = act;
    allowOnMultipleSelection(true);
  }
  
  /**
   * @see org.eclipse.rse.ui.actions.SystemBaseAction#updateSelection(org.eclipse.jface.viewers.IStructuredSelection)
   */
  public boolean updateSelection(IStructuredSelection selection) {
    // Always enabled, whatever the selection holds, so both global handlers stay active.
    return true;
  }
  
  public void run() {
    // Any code other than 1 or 2 makes run do nothing.
    if (copyAction == action) {
      text.copy();
    } else if (selectAllAction == action) {
      text.selectAll();
    }
  }
}
