/*
 * Shows modal warning-confirm, confirm and error dialogs on the SWT UI thread, whichever thread
 * calls them. Each method wraps the dialog in a runnable and passes it to Display.syncExec, which
 * runs it on the UI thread and blocks the caller until the dialog closes. The two confirm methods
 * pass the button result back through the shared static OKPressed field and read it after syncExec
 * returns.
 */
package com.ibm.etools.mft.admin.util;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/* Class MBDAMessageDialog  -- extend MessageDialog with synchronous dialog.
 */
public class MBDAMessageDialog extends MessageDialog {
	
  public final static String copyright = "Licensed Material - Property of Example Vendor " //$NON-NLS-1$
    +"5724-E11, 5724-E26" //$NON-NLS-1$
    +" (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. " //$NON-NLS-1$
    +"US Government Users Restricted Rights - Use," //$NON-NLS-1$
    +"duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
    +"Contract with Example Vendor."; //$NON-NLS-1$
  
  /**
   * Result slot shared by both confirm methods; the UI-thread runnable writes it and the calling
   * thread reads it once syncExec returns.
   */
  static Boolean OKPressed = Boolean.FALSE; 
  
  public MBDAMessageDialog(
                           Shell parentShell,
                           String dialogTitle,
                           Image dialogTitleImage,
                           String dialogMessage,
                           int dialogImageType,
                           String[] dialogButtonLabels,
                           int defaultIndex){
     super(parentShell,dialogTitle,dialogTitleImage,dialogMessage,dialogImageType,dialogButtonLabels,defaultIndex);
  }
  
  
  /*openWarningConfirm*/
  public static boolean openWarningConfirm(final String title, final String message) {
    // Default button index; 0 selects OK, the first of the two labels below.
    final int index = 0;
    final Display display = Display.getDefault();
    // Only run() is used; the object is handed to syncExec and is never started as a thread.
    Thread runnable = new Thread() {
      public void run(){
        Window win = new MBDAMessageDialog(
                                   display.getActiveShell(),
                                   title,
                                   null,
                                   message,
                                   MessageDialog.WARNING,
                                   new String[] { IDialogConstants.OK_LABEL, 
                                                   IDialogConstants.CANCEL_LABEL },
                                   index);
        // open() blocks until the dialog closes and returns the pressed button's index, so only OK
        // at index 0 yields true and Cancel at index 1 yields false.
        OKPressed = new Boolean(win.open() == 0);
      }
      
    };
    synchronized(OKPressed){
      display.syncExec(runnable);
      // syncExec returns only after run() has finished, so this reads the value set by this call's
      // dialog.
      return OKPressed.booleanValue();
    }
  }
  /*openConfirm*/
  public static boolean openConfirm(final String title, final String message) {
    final int index = 0;
    final Display display = Display.getDefault();
    Thread runnable = new Thread() {
      public void run(){
        boolean ret = MessageDialog.openConfirm(display.getActiveShell(),title,message);
        // True only when the user confirmed the standard OK/Cancel dialog.
        OKPressed  = new Boolean(ret);
      }      
    };
    synchronized(OKPressed){
      display.syncExec(runnable);    
      return OKPressed.booleanValue();
    }
  }  
  /** openError
   *  title - Dialog title bar.
   *  message - text in the dialog.
   */   
  public static void openError(final String title, final String message) {
    final Display display = Display.getDefault();
    Thread runnable = new Thread() {
      public void run(){
        MessageDialog.openError(display.getActiveShell(),title,message);
      }      
    };
    // Blocks until the user dismisses the error dialog.
    display.syncExec(runnable);    
  }
  
}
