/*
 * Writes the node being edited to a workspace file as a workspace operation. execute rejects a
 * missing target, then saveToFile takes the label from the file name and generates the node's
 * content into memory. It then either overwrites the existing file or creates it along with any
 * missing parent folders. When an overwrite fails, queryUpdateConflict asks the user on the UI
 * thread whether to force it, and the editor supplies both the model and the shell for that
 * dialog.
 */
package com.ibm.etools.mft.node.editor;

import com.ibm.etools.mft.node.NodeToolingStrings;
import com.ibm.etools.mft.node.UDNUIUtils;
import com.ibm.etools.mft.util.WMQIConstants;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.ContainerGenerator;

/**
 * This operation saves the plugin node being edited to a file
 */
public class SaveAsAction extends WorkspaceModifyOperation implements WMQIConstants {

  public static final String copyright = "Licensed Material - Property of Northwind Software 5724-E11, 5724-E26 (c)Copyright Northwind Software 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software."; //$NON-NLS-1$

  private PluginNodeEditor fEditor;

  private IFile fFile; // save to file

  protected SaveAsAction(PluginNodeEditor editor, IFile file) {
    super();

    this.fEditor = editor;
    this.fFile = file;
  }

  protected void execute(IProgressMonitor monitor)
    throws CoreException, InvocationTargetException, InterruptedException {

    // A null target stops the operation before anything is generated or written, and it is
    // reported as an interruption rather than a CoreException.
    if (fFile == null)
      throw new InterruptedException();

    monitor.beginTask(NodeToolingStrings.PluginNodeEditor_monitor_save, 2000);

    saveToFile(monitor, fFile);

    monitor.done();
  }

  protected void saveToFile(IProgressMonitor monitor, IFile file)
    throws CoreException {
    monitor.beginTask("", 3000);

    // Get the model
    EditorNodeSpec model = fEditor.getEditorSpec();
    // Save the label
    String label = file.getName();
    // Only a trailing .msgnode extension is stripped, so MyNode.msgnode gives the label MyNode,
    // while a name without that suffix is used whole.
    if (label.endsWith(".msgnode"))
      label = label.substring(0, label.lastIndexOf(".msgnode"));
    model.setLabel(label);
    // Generate the plugin node code
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    // The whole generated output is buffered in memory first, so the same bytes can go to either
    // the update path or the create path below.
    new PluginNodeGenerator(label, model, file).generate(baos);
    monitor.worked(1000);
    try {
      baos.close();
    } catch (IOException ioe) {
    }
    InputStream stream = new ByteArrayInputStream(baos.toByteArray());

    // Save the model
    if (fFile.exists()) {
      // If UDNUIUtils.validateEdit reports false, the save stops here and the file keeps its old
      // contents.
      if (!UDNUIUtils.validateEdit(new IFile[] {fFile})) {
        return;
      }

      try {
        // The first attempt does not force the write and keeps local history. A failing write
        // drops into the conflict prompt, and only the answer 2 (Yes) retries with force set.
        fFile.setContents(stream, false, true, new SubProgressMonitor(monitor, 2000));
      } catch (CoreException e) {
        if (queryUpdateConflict(fFile) == 2)
          fFile.setContents(stream, true, true, monitor);
      }
    } else {
      // Create the target's container
      new ContainerGenerator(fFile.getParent().getFullPath()).generateContainer(new SubProgressMonitor(monitor, 1000));

      // Parent folders are generated first because creating a file under a container that does not
      // exist fails.
      fFile.create(stream, false, new SubProgressMonitor(monitor, 1000));
    }

    monitor.done();
  }

  /*
   * Asks whether the file should be overwritten when its contents conflict.
   * Returns 2 to overwrite, 3 otherwise.
   */
  int queryUpdateConflict(IResource resource) {
    String message = NodeToolingStrings.PluginNodeEditor_updateConflict_message;
    String title = NodeToolingStrings.PluginNodeEditor_updateConflict_title;

    Shell shell = fEditor.getSite().getShell();

    final MessageDialog dialog =
      new MessageDialog(
        shell,
        title,
        null,
        message,
        MessageDialog.QUESTION,
        new String[] {IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL },
        0);

    // syncExec runs the dialog on the display thread and blocks until the user answers, so the
    // return code is ready on the next line. The Yes button is index 0, and any other return code
    // yields 3.
    shell.getDisplay().syncExec(new Runnable() {
      @Override
      public void run() {
        dialog.open();
      }
    });

    if (dialog.getReturnCode() == 0)
      return 2;

    return 3;
  }

  public IFile getFile() {
    return fFile;
  }
}
