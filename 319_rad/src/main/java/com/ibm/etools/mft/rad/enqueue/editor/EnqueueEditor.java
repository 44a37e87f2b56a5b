/*
 * Edits an enqueue message file in two pages backed by one EnqueueMessageModel. init binds the
 * model to the input file, loads it when the file exists and registers the editor as its listener.
 * Model change events and editorContentsChanged set the dirty flag and fire PROP_DIRTY, while a
 * save clears it. Saving writes the model to the file's local path; save-as first moves the
 * current field values into a new model bound to the chosen file.
 */
package com.ibm.etools.mft.rad.enqueue.editor;

import com.ibm.etools.mft.rad.RADMessagesUtil;
import com.ibm.etools.mft.rad.RADPlugin;
import com.ibm.etools.mft.rad.enqueue.model.EnqueueChangeEvent;
import com.ibm.etools.mft.rad.enqueue.model.EnqueueChangeListener;
import com.ibm.etools.mft.rad.enqueue.model.EnqueueMessageModel;
import com.ibm.etools.mft.rad.enqueue.model.MQHeader;

import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPartConstants;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.dialogs.SaveAsDialog;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.w3c.dom.DOMException;

public class EnqueueEditor extends MultiPageEditorPart implements EnqueueChangeListener {

	public static final String copyright = "Licensed Material - Property of Example Vendor. All Rights Reserved."; //$NON-NLS-1$

	private String title;
	/**
	 * Set by the two change callbacks and cleared only by handleDirty, which runs after a save or
	 * after a display-mode switch on a clean editor.
	 */
	private boolean dirty;
	private EnqueueMessageModel fEnqueue;
	private EnqueueEditorPageGeneral pageZero;
	private EnqueueEditorPageMQMD pageOne;	

	private RADPlugin fRADPlugin = RADPlugin.getInstance();	
	private IFile inputFile;	
	private static final String EXCEPTION_TITLE = "Enqueue.name";	
	
	

	/**
	 * Creates the pages for the EnqueueEditor.
	 */
	protected void createPages() {
	
		pageZero = new EnqueueEditorPageGeneral(getContainer(), SWT.NULL, fRADPlugin.getString("EnqueueEditor.General"), fRADPlugin.getString("EnqueueEditor.GeneralInfo"), this);                  
		setPageText(addPage(pageZero), fRADPlugin.getString("EnqueueEditor.General"));  
		
		pageOne = new EnqueueEditorPageMQMD(getContainer(), SWT.NULL, this);                  
		setPageText(addPage(pageOne), fRADPlugin.getString("EnqueueEditor.MQMD"));

	}
	
	/**
	 * Switches the display mode of the message model, keeping the editor
	 * clean if it was clean before.
	 */
	protected void modifyDisplayMode() {
		// The state is read before the switch, so if the model change makes the editor dirty
		// through enqueueChanged, an editor that was clean is reset to clean.
		boolean isDirty = isDirty();
		fEnqueue.modifyDisplayMode();
		if (!isDirty) {
			handleDirty();
		}
	}

	/**
	 * @see IWorkbenchPart#doSave(IProgressMonitor)
	 */
	public void doSave(IProgressMonitor monitor) {
		IFile file = fEnqueue.getFileHandle();
		// A file with no local file system location cannot be written by performSave, which needs
		// that path, so the user is asked for a new file instead.
		if (file.getLocation() != null) {
			// existing file
			performSave(file);
		} else {
			performSaveAs();
		}
	}
	
	/**
	 * Despite the name, this marks the editor clean and tells the workbench to refresh its dirty
	 * indicator.
	 */
	public void handleDirty() {
		dirty = false;
		handlePropertyChange(IWorkbenchPartConstants.PROP_DIRTY);
	}
	
	public void doSaveAs() {
		performSaveAs();
	}
	
	public void init(IEditorSite site, IEditorInput input)
		throws PartInitException {

		super.init(site, input);
		
		if (input instanceof IFileEditorInput) {
			inputFile = ((IFileEditorInput) input).getFile();
			fEnqueue = new EnqueueMessageModel(inputFile);
			fEnqueue.addEnqueueMessageListener(this);
			title = inputFile.getFullPath().lastSegment();
			setPartName(title);
			// A file that does not exist yet is not loaded, so the model keeps whatever state its
			// constructor gives it.
			if(inputFile.exists()){
				fEnqueue.load();
			}
		} else {
			// Only workspace file inputs are accepted; any other input aborts opening the editor.
			throw new PartInitException("Internal error in " + this.getClass().getName() + ".init(); " + "Invalid input"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	
	public boolean isSaveAsAllowed() {
		return true;
	}
	
	public boolean isDirty() {
		return dirty;
	}
	
	public void editorContentsChanged() {
		dirty = true;
		handlePropertyChange(IWorkbenchPartConstants.PROP_DIRTY);
	}	

	public void enqueueChanged(EnqueueChangeEvent event) {
		dirty = true;
		handlePropertyChange(IWorkbenchPartConstants.PROP_DIRTY);
	}
	
	public EnqueueMessageModel getEnqueueMsgModel() {
		return fEnqueue;
	}
	
	public IFile getInputFile() {
		return inputFile;
	}
	
	public void setInputFile(IFile file) {
		inputFile = file;
	}
	
	public String getInputFileName(){
		return inputFile.getName();
	}

	private void performSaveAs() {
		Shell shell = getSite().getShell();
		SaveAsDialog dlg = new SaveAsDialog(shell);
		dlg.setOriginalFile(fEnqueue.getFileHandle());
		dlg.open();
		// The result is null when the dialog is cancelled, and then nothing changes.
		IPath result = dlg.getResult();
		if (result != null) {
			title = result.lastSegment();
			setPartName(title);
			
			// Save the fields from the old model
			
			String currentQmgrName = fEnqueue.getQueueManagerName();
			// These values are read from the old model before it is replaced, because the new
			// model is built only from the target file.
			String currentQName = fEnqueue.getQueueName();
			String currentPort = fEnqueue.getPortName();
			String currentHost = fEnqueue.getHostName();
			byte[] currentMsg = fEnqueue.getMessage();	
			MQHeader currentMQMDHeader = fEnqueue.getMQHeader();	
				
			// Create the new model
				
			IWorkspace ws = ResourcesPlugin.getWorkspace();
			IFile file = ws.getRoot().getFile(result);
			fEnqueue = new EnqueueMessageModel(file);
			fEnqueue.addEnqueueMessageListener(this);
			// Only the editor and the general page are registered on the new model; pageOne is
			// not.
			fEnqueue.addEnqueueMessageListener(pageZero);

			// Set the new model with the saved fields
				
			fEnqueue.setQueueManagerName(currentQmgrName);
			fEnqueue.setQueueName(currentQName);
			fEnqueue.setPortName(currentPort);
			fEnqueue.setHostName(currentHost);
			fEnqueue.setMessage(currentMsg);
			fEnqueue.setMQMDHeader(currentMQMDHeader);
				
			// The input is switched before saving so the editor refers to the new file.
			setInput(new FileEditorInput(file));
			performSave(file);
		}
	}

	private void performSave(IFile file) {
		try {
			// If save throws, handleDirty is skipped and the editor stays dirty. refreshLocal with
			// DEPTH_ZERO updates only this resource, because the file was written through its path
			// rather than through the workspace API.
			fEnqueue.save(file.getLocation().toString());
			handleDirty();
			IProgressMonitor monitor = new NullProgressMonitor();
			file.refreshLocal(IResource.DEPTH_ZERO, monitor);
		} catch (CoreException e1) {
			RADMessagesUtil.postErrorOnException(e1,EXCEPTION_TITLE,e1.getStatus());				
		} catch (IOException e) {
			Object[] inserts1 = {file};
			Object[] inserts2 = {e.getClass().getName(), e.getMessage()};
			// The error is posted as message 832, with the file as the first insert and the
			// exception's class name and message as the second.
			RADMessagesUtil.postErrorMessage(832, inserts1, inserts2, EXCEPTION_TITLE);				
		} catch (DOMException e) {
			RADMessagesUtil.postErrorOnException(e, EXCEPTION_TITLE);
		}
	}
	
	
	
}
