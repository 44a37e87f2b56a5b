/*
 * Shows an Eclipse error dialog for a status without blocking the caller. The arguments are copied
 * into static fields, and a runnable queued on the default display's UI thread reads those fields
 * when it runs and opens the dialog.
 */
package com.ibm.etools.vfd.plugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class VFDMessageDialog
{
  public static final String copyright =
       "Licensed Material - Property of Example Corp "
       + "5724-E11, 5724-E26 "
       + "(c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. "
       + "US Government Users Restricted Rights - Use,duplication or disclosure "
       + "restricted by GSA ADP Schedule Contract with Example Corp.";
    
  private static Shell shell = null;
  private static IStatus status = null;
  private static String title = null;
  private static String message = null;
  
  public static void showErrorDialog(
    Shell parent, 
    String dialogTitle, 
    String message, 
    IStatus status)
  {
    shell = parent;
    VFDMessageDialog.status = status;
    title = dialogTitle;
    VFDMessageDialog.message = message;
    
    // Display.asyncExec returns at once, so this method can be called from any thread. The dialog
    // appears only after the UI thread processes the queued runnable.
    asyncExec(
      new Runnable() 
      {
         public void run() 
         {
            ErrorDialog.openError(
              shell, 
              title, 
              VFDMessageDialog.message, 
              VFDMessageDialog.status);
         }
     });
  }
  
  public static void showErrorDialog(
    IStatus status, 
    String dialogTitle, 
    String message)
  {
    showErrorDialog(null, dialogTitle, message, status);
  }

  protected static void asyncExec(Runnable runnable)
  {
    Display.getDefault().asyncExec(runnable);
  }
}
