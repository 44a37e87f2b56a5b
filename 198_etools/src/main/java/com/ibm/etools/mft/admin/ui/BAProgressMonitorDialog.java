/*
 * Shows a progress dialog whose button bar stays empty while the inherited flag marks the running
 * operation as non-cancelable, so no Cancel button appears. Otherwise the inherited buttons are
 * created as usual.
 */
package com.ibm.etools.mft.admin.ui;

import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * Custom progress monitor dialog that does not show a Cancel button
 * if the operation is non-cancelable.
 */

public class BAProgressMonitorDialog
  extends ProgressMonitorDialog
{
  public static final String copyright =
    "Licensed Material - Property of IBM 5724-E11, 5724-E26 "+
    "(c)Copyright IBM Corp. 2002, 2006 - "+
    "All Rights Reserved. "+
    "US Government Users Restricted Rights - "+
    "Use,duplication or disclosure restricted by GSA ADP "+
    "Schedule Contract with IBM Corp.";

    public BAProgressMonitorDialog(Shell parent)
    {
      super(parent);
    }
    
    protected void createButtonsForButtonBar(Composite parent)
    {
      // When the flag is false nothing is created and the button bar has no buttons at all.
      if (operationCancelableState)
      {
        super.createButtonsForButtonBar(parent);
      }
    }
}
