/*
 * Opens the source member behind each selected WebFacing element in the external codeedit editor.
 * run walks the selection and passes each IWebFacingElement to openFile, which builds a command
 * line from the DDS file's system, library, source file and member names and starts it as a
 * separate process.
 */
package com.ibm.etools.webfacing.ui.actions;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.model.IDDSFile;
import com.ibm.etools.webfacing.core.model.IDDSRecord;
import com.ibm.etools.webfacing.core.model.IWebFacingElement;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.SelectionListenerAction;

public class LvlChkAction extends SelectionListenerAction
{

 private static final String copyRight = new String("(C) Copyright Example Software Ltd 1999-2003 all rights reserved");

  /**
   * The id of this action.
   */
  public static final String ID = "com.ibm.eclipse.workbench.OpenFileAction";
  /**
   * Creates a new instance of the source consistency action.
   */
  public LvlChkAction() {
    super("Source Consistency");
    setToolTipText("Check source consistency");
  }
  protected boolean ensureFileLocal(IFile file)
  {
    return true;
  }
  /**
   * Return the ID of this action.
   */
  public String getID() {
    return ID;
  }
  /**
   * Opens the source member of the element in the external codeedit editor,
   * run in a separate process.
   * @param element the DDS file or record to be opened.
   */
  protected void openFile(Object element) {
    String command;
    try {
      String operatingSystem = System.getProperty("os.name");

      // On these two systems the command goes through start; the exact match on os.name means any
      // other value, including other Windows releases, uses codeedit directly.
      if (operatingSystem.equals("Windows 95") || operatingSystem.equals("Windows 98")) {
        command = "start codeedit ";
      } else {
        command = "codeedit ";
      }
      if (element instanceof IDDSFile) {
        IDDSFile file = (IDDSFile) element;
        // The resulting form is codeedit <system>library/srcfile(member); for example system SYS,
        // library LIB, source file QDDSSRC and member M give "codeedit <SYS>LIB/QDDSSRC(M)". An
        // element that is neither a file nor a record leaves just "codeedit " with no target.
        command = command.concat(new StringBuffer("<").append(file.getAs400Name()).append(">").toString());
        command = command.concat(file.getLibraryName());
        command = command.concat(new StringBuffer("/").append(file.getSrcpfName()).toString());
        command = command.concat(new StringBuffer("(").append(file.getMemberName()).append(")").toString());
      } else if (element instanceof IDDSRecord) {
        IDDSRecord record = (IDDSRecord) element;
        // A record is opened through its parent DDS file, so it opens the whole member and not the
        // record alone.
        IDDSFile file = (IDDSFile)record.getParent();
        command = command.concat(new StringBuffer("<").append(file.getAs400Name()).append(">").toString());
        command = command.concat(file.getLibraryName());
        command = command.concat(new StringBuffer("/").append(file.getSrcpfName()).toString());
        command = command.concat(new StringBuffer("(").append(file.getMemberName()).append(")").toString());
      }
      WFTrace.logInfo(new StringBuffer("command string =").append(command).append(":").toString());

      // Runtime.exec(String) splits the command on whitespace, so the whole
      // <system>library/srcfile(member) part reaches codeedit as one argument only when none of
      // the names contains a space.
      Runtime.getRuntime().exec(command);
    } catch (Exception e) {
      // Any failure, including an exec error, is shown to the user in a dialog instead of being
      // logged.
      MessageDialog.openError(WebFacingPlugin.getPlugin().getWorkbench().getActiveWorkbenchWindow().getShell(), "Problems Opening Editor", e.getMessage());
    }
  }
  /**
   * Implementation of method defined on <code>IAction</code>.
   * Opens each selected WebFacing element.
   */
  public void run() {
    Iterator iter = getStructuredSelection().iterator();
    while (iter.hasNext()) {
      Object o = iter.next();
            if(o instanceof IWebFacingElement) {
              openFile(o);
            }
    }    
    
  }
  /**
   * Delegates to the <code>SelectionListenerAction</code> implementation.
   */
  public boolean updateSelection(IStructuredSelection s) {
    return super.updateSelection(s);
  }
}
