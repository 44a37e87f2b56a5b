/*
 * Adds an Import button to a workspace tree selection dialog, so a file from outside the workspace
 * can be copied into the folder or project picked in the tree. The button is enabled only while
 * the first selected element is a folder or a project. Its state is recomputed each time the base
 * dialog updates its OK status. Pressing it opens a native file dialog filtered by the given
 * extensions. The chosen file is then written into the selected container under its own name,
 * creating the workspace file or replacing its contents, and the new file is selected in the tree.
 */
package com.ibm.etools.jsf.library.internal.ui.editor.dialogs;

import com.ibm.etools.jsf.library.internal.nls.Messages;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;

public class ExtendedElementTreeSelectionDialog extends ElementTreeSelectionDialog implements SelectionListener {
   
	private Button importBtn;
	/**
	 * Filter patterns handed unchanged to FileDialog.setFilterExtensions; null when the
	 * three-argument constructor is used.
	 */
	private String[] filterExtensions = null;
	

	public ExtendedElementTreeSelectionDialog(Shell parent, ILabelProvider labelProvider, ITreeContentProvider contentProvider) {
		// Passes null extensions, so the import file dialog gets no extension filter from this
		// class.
		this(parent, labelProvider, contentProvider, null);
	}
	
	public ExtendedElementTreeSelectionDialog(Shell parent, ILabelProvider labelProvider, ITreeContentProvider contentProvider, String[] extensions) {
	    super(parent, labelProvider, contentProvider);
		this.filterExtensions = extensions;
	}
	
	protected Control createDialogArea(Composite parent) {
		
		Composite composite = (Composite)super.createDialogArea(parent);
		
		importBtn = new Button(composite, SWT.PUSH);
		importBtn.setText(Messages.JSFLibrary_ExtendedElementTreeSelectionDialog_Import); 
		importBtn.addSelectionListener(this);
		// Starts disabled because nothing is selected yet; enableControls turns it on once a
		// folder or project is chosen.
		importBtn.setEnabled(false);
		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.etools.jsf.library.SelectFileOrFolder"); 		 				

		return composite;
	}
	
	
	private void enableControls(){
		// Only the first selected element counts: a folder or project enables Import, while files
		// and other objects disable it.
		IStructuredSelection selection = (IStructuredSelection)getTreeViewer().getSelection();
		if(selection!=null){
			Object obj = selection.getFirstElement();
			if(obj instanceof IFolder || obj instanceof IProject){
				importBtn.setEnabled(true);
			}else{
				importBtn.setEnabled(false);
			}
		}else{				
			importBtn.setEnabled(false);
		}
	
	}
	
	/*
	 *  (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		// Default selection, such as pressing Enter on the button, runs the same import as a
		// click.
		widgetSelected(e);
		
	}

	/*
	 *  (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		if(e.getSource()==importBtn){	

			String filePath = null;
        	FileDialog dialog = new FileDialog(getShell(), SWT.OPEN);
        	dialog.setFilterExtensions(filterExtensions);
        	// open returns null when the user cancels, and then nothing is copied.
        	filePath = dialog.open();
        	
        	if(filePath!=null){
        		copyFile(filePath);
        	}
		}		
	}

	/**
	 * The target name is the last segment of the chosen path, so "C:\libs\a.jar" becomes a.jar
	 * inside the selected folder or at the project root. The selection is read again here, not
	 * taken from the button state.
	 */
	private void copyFile(String filePath){	
		File file = new File(filePath);
		IStructuredSelection selection = (IStructuredSelection)getTreeViewer().getSelection();
		String newFileName = file.getName();
		
		if(selection!=null){
			Object obj = selection.getFirstElement();
			if(obj instanceof IFolder){
				IFolder newFolder = (IFolder)obj;
				IFile newFile = newFolder.getFile(newFileName);
				try {
					FileInputStream fis = new FileInputStream(file);
					if(!newFile.exists()){
						// force is true, so the file is created even if the workspace is out of
						// sync with the file system.
						newFile.create(fis, true, null);						
					}else{
						// Overwrites an existing file of the same name with force true and
						// keepHistory false, so no local history entry is kept for the old
						// contents.
						newFile.setContents(fis, true, false, null);
					}
					// The second argument true reveals the new file, expanding the tree to it.
					getTreeViewer().setSelection(new StructuredSelection(newFile), true);
						
					fis.close();
				} catch (IOException e) {
				} catch (CoreException e) {
				}					
			}else if(obj instanceof IProject){
				IProject project = (IProject)obj;
				// Same as the folder branch, but the file lands directly in the project root.
				IFile newFile = project.getFile(newFileName);							
				try {
					FileInputStream fis = new FileInputStream(file);
					if(!newFile.exists()){
						newFile.create(fis, true, null);
						
					}else{
						newFile.setContents(fis, true, false, null);
					}
					getTreeViewer().setSelection(new StructuredSelection(newFile), true);
						
					fis.close();
				} catch (IOException e) {
				} catch (CoreException e) {
				}					
			}
		}

	}	
	
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.dialogs.ElementTreeSelectionDialog#updateOKStatus()
	 */
	protected void updateOKStatus() {
		// The base status update runs first, and the Import button state follows the same
		// selection change.
		super.updateOKStatus();
		enableControls();
	}	
}
