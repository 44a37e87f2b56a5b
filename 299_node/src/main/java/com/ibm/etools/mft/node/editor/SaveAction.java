/*
 * Regenerates the node file behind the editor's input from the editor's current spec and writes it
 * back to the workspace. The node name is the file name with its ".msgnode" suffix removed.
 * PluginNodeGenerator writes into an in-memory buffer, which then replaces the file contents. If
 * that write fails, the user is asked on the UI thread whether to force it.
 */
package com.ibm.etools.mft.node.editor;

import com.ibm.etools.mft.node.NodeToolingPlugin;
import com.ibm.etools.mft.util.WMQIConstants;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Performs the save operation.
 */
public class SaveAction extends WorkspaceModifyOperation implements WMQIConstants
{

	/** The editor. */
	private PluginNodeEditor fEditor;
  public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

    public static final String PROPERTY_QUALIFIER = "PluginNodeEditor.";
    
	/**
	 * Constructs a SaveAction object.
	 */
	protected SaveAction(PluginNodeEditor editor) {
		fEditor = editor;
	}

	protected void execute(IProgressMonitor monitor)
		throws CoreException, InvocationTargetException, InterruptedException {
			
			monitor.beginTask(NodeToolingPlugin.getString(PROPERTY_QUALIFIER + "monitor.save"), 2000);
			 
			IFile file = ((IFileEditorInput) fEditor.getEditorInput())
				.getFile();
			String nodeName = file.getName();
		
            // indexOf cuts at the first occurrence, so "Order.msgnode" becomes "Order".
            if (nodeName.endsWith(".msgnode")) //$NON-NLS-1$
            	nodeName = nodeName.substring(0,nodeName.indexOf(".msgnode")); //$NON-NLS-1$
		
			ByteArrayOutputStream outStream = new ByteArrayOutputStream(); 
			
			EditorNodeSpec spec = fEditor.getEditorSpec();

			PluginNodeGenerator generator = new PluginNodeGenerator(nodeName, spec, file);
			generator.generate(outStream);
			// Generation accounts for half of the 2000 work units.
			monitor.worked(1000);
		
			try {
				outStream.close();
			} catch (IOException e) {
			}
		
			ByteArrayInputStream inStream = new ByteArrayInputStream(outStream.toByteArray());
		
			try {
			// With force false the write fails when the workspace copy is out of sync with the
			// file system, and keep-history true records the previous contents in local history.
			file.setContents(inStream, false, true, monitor);
			} catch (CoreException e) {
				// A Yes answer (YES_ID, value 2) retries the write with force set, which
				// overwrites the file system copy.
				if (queryUpdateConflict(file) == 2)
					file.setContents(inStream, true, true, monitor);
			}
			
			monitor.done();
  }

	/**
	 * The dialog is opened through syncExec so that it runs on the display thread even when this
	 * operation runs elsewhere, and the call blocks until the dialog closes.
	 */
	int queryUpdateConflict(IResource file) {	
		String messageString = NodeToolingPlugin.getString(PROPERTY_QUALIFIER + "updateConflict.message");
		String titleString = NodeToolingPlugin.getString(PROPERTY_QUALIFIER + "updateConflict.title");

		Shell shell = fEditor.getSite().getShell();		
		final MessageDialog messageDialog = new MessageDialog(shell, titleString, null, messageString, MessageDialog.QUESTION,
			new String[] { IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL }, 0);

		Display display = shell.getDisplay();
		Runnable runnable = new Runnable() {
			public void run() {
				messageDialog.open();
			}
		};
		display.syncExec(runnable);

		// The return code is the index of the pressed button, so 0 means Yes; any other close
		// counts as No.
		if (messageDialog.getReturnCode() == 0)
			return IDialogConstants.YES_ID;

		return IDialogConstants.NO_ID;
	}
}
