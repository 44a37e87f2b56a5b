/*
 * Writes the node regenerated from the editor's spec to a target file chosen for Save As. execute
 * rejects a missing target and then calls saveToFile. saveToFile renames the spec's label to the
 * new file name, generates the node into memory, and then either overwrites an existing file
 * (asking the user when the write fails) or creates the missing parent folders and a new file. The
 * conflict prompt works the same way as the plain save.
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
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.dialogs.ContainerGenerator;

/**
 * Performs the save as operation.
 */
public class SaveAsAction extends WorkspaceModifyOperation implements WMQIConstants
{

	/** The editor. */
	private PluginNodeEditor fEditor;
	/** The file being saved as. */
	private IFile fFile;
  public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";
    
    public static final String PROPERTY_QUALIFIER = "PluginNodeEditor.";

	/**
	 * Constructs a SaveAsAction object.
	 */
	protected SaveAsAction(PluginNodeEditor editor, IFile file) {
		fEditor = editor;
		fFile = file;
	}

	protected void execute(IProgressMonitor monitor)
		throws CoreException, InvocationTargetException, InterruptedException {
		// With no target file, an InterruptedException ends the operation, and callers treat it as
		// a cancellation.
		if (fFile == null) {
			throw new InterruptedException();
		}
		
		monitor.beginTask(NodeToolingPlugin.getString(PROPERTY_QUALIFIER + "monitor.save"), 2000);
			
		saveToFile(monitor, fFile);
		
		monitor.done();

	}

	/**
	 * The name and generator use the file parameter, while the write goes to fFile; execute passes
	 * fFile, so the two match there.
	 */
	protected void saveToFile(IProgressMonitor monitor, IFile file) throws CoreException {
		
		// A second task of 3000 units starts on the same monitor: 1000 for generation and 2000 for
		// the write or create.
		monitor.beginTask("", 3000);
						
		EditorNodeSpec spec = fEditor.getEditorSpec();		
		String nodeName = file.getName();		
		if (nodeName.endsWith(".msgnode")) { //$NON-NLS-1$
			// lastIndexOf strips only the final suffix, so "a.msgnode.msgnode" becomes
			// "a.msgnode". The new name is stored in the editor's shared spec as its label.
			nodeName = nodeName.substring(0, nodeName.lastIndexOf(".msgnode")); //$NON-NLS-1$
		}
		spec.setLabel(nodeName);
		
		ByteArrayOutputStream outStream = new ByteArrayOutputStream(); 
		PluginNodeGenerator generator = new PluginNodeGenerator(nodeName, spec, file);
		generator.generate(outStream);
		monitor.worked(1000);
		
		try {
			outStream.close();
		} catch (IOException e) {
		}
	
		ByteArrayInputStream inStream = new ByteArrayInputStream(outStream.toByteArray());
		if (fFile.exists()) {
			try {
			fFile.setContents(inStream, false, true, new SubProgressMonitor(monitor, 2000));
			} catch (CoreException e) {
				// As in the plain save, Yes (value 2) retries with force set, overwriting the
				// out-of-sync copy.
				if (queryUpdateConflict(fFile) == 2)
					fFile.setContents(inStream, true, true, monitor);
			}
		}
		else {
		    // ContainerGenerator creates any missing folders along the parent path before the file
		    // is created, and create with force false fails if the file system already holds a
		    // file there.
		    ContainerGenerator mkDirs = new ContainerGenerator(fFile.getParent().getFullPath());
		    mkDirs.generateContainer(new SubProgressMonitor(monitor, 1000));
		    fFile.create(inStream, false, new SubProgressMonitor(monitor, 1000));	   
		}
	    monitor.done();
	}

	/**
	 * The dialog is opened on the display thread with syncExec and blocks until it closes; button
	 * index 0 maps to YES_ID and anything else to NO_ID.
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

		if (messageDialog.getReturnCode() == 0)
			return IDialogConstants.YES_ID;

		return IDialogConstants.NO_ID;
	}

	/**
	 * Returns the fFile.
	 * @return IFile
	 */
	public IFile getFile() {
		// This is the target fixed at construction; it is null if none was given.
		return fFile;
	}
}
