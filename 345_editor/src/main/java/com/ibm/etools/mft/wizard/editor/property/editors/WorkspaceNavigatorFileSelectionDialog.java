/*
 * Shows a workspace tree dialog from which the user picks a file whose extension is in a given
 * list. The constructor stores the extensions, installs a lazily built filter that keeps matching
 * files, and keeps folders and open projects only when they contain such a file. It also sets a
 * title and a message listing the extensions. The initial size is clamped and no help control is
 * created.
 */
package com.ibm.etools.mft.wizard.editor.property.editors;

import com.ibm.etools.mft.util.ui.wizards.ResourceTreeSelectionDialog;

import com.ibm.etools.mft.wizard.editor.internal.Messages;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;

public class WorkspaceNavigatorFileSelectionDialog extends ResourceTreeSelectionDialog {

	public static final String copyright = 
		"Licensed Materials - Property of IBM (C) Copyright IBM Corporation 2013, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 

	
	private List<String> fTargetFileExtensions;
	private ViewerFilter fViewerFilter;

	public WorkspaceNavigatorFileSelectionDialog(List<String> fileExts) {
		super(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), 1, null, null);
		
		// The extensions must be stored before the filter and message are built, since both read
		// them through getTargetFileExtensions.
		fTargetFileExtensions = fileExts;
		
		addFilter(getOrCreateViewerFilter());
		setTitle(Messages.WORKSPACE_FILE_SELECTION_DIALOG_TITLE);
    	setMessage(NLS.bind(Messages.WORKSPACE_FILE_SELECTION_DIALOG_CHOOSE_FILE_LABEL, 
    			PropertyEditorUtils.getInstance().getTargetFileExtensionsAsDisplayableString(getTargetFileExtensions())));		
	}

	/**
	 * Builds the filter on first call and caches it in fViewerFilter, so later calls return the
	 * same instance.
	 */
	protected ViewerFilter getOrCreateViewerFilter(){
		if (fViewerFilter == null){
			 fViewerFilter = new DefaultResourceFilter() {
				 
				 protected boolean filterFile(Viewer viewer, Object parent, IFile file) {
			 		return PropertyEditorUtils.getInstance().isATargetFileExtension(file.getFileExtension(), getTargetFileExtensions());
				 }
				 
				 protected boolean filterFolder(Viewer viewer, Object parent, IFolder folder) {
					 
					 return PropertyEditorUtils.getInstance().doesResourceContainATargetFile(folder, getTargetFileExtensions());
				 }
				 
				 // A null or closed project is hidden, even if it holds matching files.
				 protected boolean filterProject(Viewer viewer, Object parent, IProject proj) {
					 //If project is open & contains target files only
					 if(proj != null && proj.isOpen()){
				 		if(PropertyEditorUtils.getInstance().doesResourceContainATargetFile(proj, getTargetFileExtensions())){
				 			return true;
				 		}
					 }
					 return false;
				 }
			 };
		}
		return fViewerFilter;
	}
	
	protected List<String> getTargetFileExtensions(){
		return fTargetFileExtensions;
	}
		
	protected Point getInitialSize() {
        Point size = super.getInitialSize();
        // Width is held between 400 and 600, so 350 becomes 400 and 800 becomes 600. Height is
        // only capped at 600.
        size.x = Math.min (600, Math.max (size.x, 400));
        size.y = Math.min (size.y, 600);
        return size;
    }
	

	@Override
	protected Control createHelpControl(Composite parent) {
		// Returning null creates no help control.
		return null;
	}
}
