package com.ibm.etools.subuilder.view;

import com.ibm.db2.tools.dev.dc.mri.CMResources;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

/**
 * This is a class implementing a file chooser dialog.
 */
public class FileChooserDialog {
  String fname;       // file name result
  
  /**
   * Creates FilechooserDialog for specified directory.
   * @param dir directory.
   */
  public FileChooserDialog(String dir) {
    this(dir, null);
  }
  
  /**
   * Creates FilechooserDialog for specified directory.
   * @param dir directory.
   * @param isJava true for Java/SQLJ files, false for SQL files, null for all.
   */
  public FileChooserDialog(String dir, Boolean isJava) {
    this(dir, isJava, null);
  }
  
  /**
   * Creates FilechooserDialog for specified directory and file
   * @param dir directory.
   * @param isJava true for Java/SQLJ files, false for SQL files, null for all.
   * @param rName generated routine name (default file name)
   */
  public FileChooserDialog(final String dir, final Boolean isJava, final String rName) {
    // syncExec runs the dialog on the current display's thread. It must be called from a thread
    // that has a Display, because Display.getCurrent() is null on any other thread.
    Display.getCurrent().syncExec(new Runnable() {
      public void run() {
        IWorkbench wb = PlatformUI.getWorkbench();
        Shell shell;
        if (wb.getActiveWorkbenchWindow() != null) 
          shell = wb.getActiveWorkbenchWindow().getActivePage().getWorkbenchWindow().getShell();
        else // no active window: fall back to the first one
          shell = wb.getWorkbenchWindows()[0].getShell();
        FileDialog dialog = new FileDialog(shell, SWT.OPEN);
        dialog.setText(CMResources.getString(1873));
        dialog.setFilterPath(dir);
        if (rName != null) 
          dialog.setFileName(rName);
        // A null isJava shows every source filter. True shows the Java and SQLJ filters, false
        // shows only SQL, and each list ends with "*.*".
        if (isJava == null)
          dialog.setFilterExtensions(new String[] {"*.java", "*.sql", "*.sqlj", "*.*"});
        else if (isJava) 
          dialog.setFilterExtensions(new String[] {"*.java", "*.sqlj", "*.*"});
        else
          dialog.setFilterExtensions(new String[] {"*.sql", "*.*"});

         // fname stays null when the user cancels.
         fname = dialog.open();  // blocks until selection took place
      }
    });
  }
  
   
  
  /**
   * Gets the selected file name.
   * @return file name.
   */
  public String getFilename() {
    return fname;
  }
  

}
