/*
 * A dialog for choosing one workspace file whose extension is in a given list. It shows the
 * workspace root in a fully expanded tree. A filter keeps files with a matching extension, plus
 * any container that holds one. For application or library projects it also keeps a project whose
 * referenced projects hold one, and it always keeps the virtual folders. A selection listener
 * enables OK only when the chosen element resolves to a matching file and records that file in
 * fSelection, which getSelection and getSelectionAsString return after the dialog closes.
 */
package com.ibm.etools.mft.wizard.editor.property.editors;

import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.navigator.TreeLabelProvider;
import com.ibm.etools.mft.navigator.resource.ResourceSorter;
import com.ibm.etools.mft.navigator.resource.element.lib.IVirtualContainer;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderOtherResources;
import com.ibm.etools.mft.navigator.resource.viewer.ResourceTreeContentProvider;
import com.ibm.etools.mft.wizard.editor.internal.Messages;

import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;

public class WorkspaceFileSelectionDialog extends Dialog {
    
	public static final String copyright = 
		"Licensed Materials - Property of IBM (C) Copyright IBM Corporation 2013, 2015 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 
	
	private List<String> fTargetFileExtensions;
	
	/**
	 * Holds the last matching file. A later non-matching selection disables OK but does not
	 * overwrite this field.
	 */
	private IFile fSelection;
	private TreeViewer fSourceFileViewer;

	protected WorkspaceFileSelectionDialog(Shell parentShell, List<String> targetFileExtensions) {
		super(parentShell);
		fTargetFileExtensions = targetFileExtensions;
	}	
	
	protected boolean isATargetFileExtension(String fileExt) {
		return PropertyEditorUtils.getInstance().isATargetFileExtension(fileExt, fTargetFileExtensions);
	}
	
	protected String getTargetFileExtensionsAsDisplayableString() {
		return PropertyEditorUtils.getInstance().getTargetFileExtensionsAsDisplayableString(fTargetFileExtensions);
	}
	
	public IFile getSelection() {
		return fSelection;
	}

	/**
	 * Returns the workspace-relative full path (for example "/P/dir/a.txt"), or null if no
	 * matching file was ever selected.
	 */
	public String getSelectionAsString() {
		String s = null;
		if(fSelection != null){
			s = fSelection.getFullPath().toString();
		}
		return s;
	}
	
    protected boolean isResizable() {
        return true;
    }
    
    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        
    	shell.setText(Messages.WORKSPACE_FILE_SELECTION_DIALOG_TITLE);
    	
    }

    /**
     * Width is clamped to 400–600 and height capped at 600. For example, a default of 350x700
     * becomes 400x600, and 800x300 becomes 600x300.
     */
    protected Point getInitialSize() {
        Point size = super.getInitialSize();
        size.x = Math.min (600, Math.max (size.x, 400));
        size.y = Math.min (size.y, 600);
        return size;
    }
    
    protected Control createDialogArea(Composite parent) {
    	Composite dialogArea = (Composite) super.createDialogArea(parent);

    	Label label = new Label(dialogArea, SWT.NONE);
    	label.setText(NLS.bind(Messages.WORKSPACE_FILE_SELECTION_DIALOG_CHOOSE_FILE_LABEL, getTargetFileExtensionsAsDisplayableString()));
    	    	
    	createFileSelectionTreeViewer(dialogArea);
    	    	
    	return dialogArea;
    } 
    
    protected void createFileSelectionTreeViewer(Composite parentComposite){
    	// SWT.SINGLE ensures the selection has at most one element, so getFirstElement in the
    	// listener is the whole selection.
    	Tree tree = new Tree(parentComposite, SWT.SINGLE | SWT.BORDER);
    	fSourceFileViewer = new TreeViewer(tree);
    	fSourceFileViewer.setAutoExpandLevel(AbstractTreeViewer.ALL_LEVELS);
    	fSourceFileViewer.setContentProvider(new ResourceTreeContentProvider());
    	fSourceFileViewer.setLabelProvider(new TreeLabelProvider());
    	fSourceFileViewer.setSorter(new ResourceSorter(0));
    	fSourceFileViewer.addFilter(new ViewerFilter() {
			
			public boolean select(Viewer viewer, Object parentElement, Object element) {
				
		 		// Resolves the element to an IFile directly or through its adapter. A file is
		 		// shown only when isTargetFile accepts it, and no container checks follow.
		 		IFile tgtFile = null;
		 		if (element instanceof IFile)
		 			tgtFile = (IFile)element;
		 		else if (element instanceof IAdaptable) {
		 			if (((IAdaptable)element).getAdapter(IFile.class) instanceof IFile)
		 				tgtFile = (IFile)((IAdaptable)element).getAdapter(IFile.class);
		 		} 
		 		if (tgtFile != null)  {
		 			return PropertyEditorUtils.getInstance().isTargetFile(tgtFile, fTargetFileExtensions);
		 		}

		 		IContainer container = null;
		 		
		 		if (element instanceof IContainer) {
		 			container = (IContainer)element;
		 		} else if (element instanceof IAdaptable) {
		 			if (((IAdaptable)element).getAdapter(IContainer.class) instanceof IContainer)
		 				container = (IContainer)((IAdaptable)element).getAdapter(IContainer.class); 		
		 		} 
		 		
		 		if(container != null) {
		 			// A container stays visible when it holds a target file somewhere inside it.
		 			boolean select = PropertyEditorUtils.getInstance().doesResourceContainATargetFile(container, fTargetFileExtensions);
		 			
		 			/*
		 			 *  Resolve references: find if any other imported projects contain target files and select them if that's the case
		 			 */
		 			//look for target files in referenced projects also
		 			if (select == false && (container instanceof IProject)) {
		 				// A project with no matches of its own is still shown if it is an
		 				// application or library project and any referenced project holds a target
		 				// file. The loop stops at the first referenced project that does.
		 				IProject proj = (IProject)container;

		 				//if the current project is not a library or app project, then ignore it...
		 				if(WorkspaceHelper.isApplicationProject(proj) || WorkspaceHelper.isLibraryProject(proj)){
		 					Collection<IProject> referencedProjects = WorkspaceHelper.getAllReferencedProjects(proj);
		 					if (referencedProjects != null) {
		 						for (IProject proj2 : referencedProjects) {
		 							select = PropertyEditorUtils.getInstance().doesResourceContainATargetFile(proj2, fTargetFileExtensions);
		 							if (select)
		 								break;
		 						} 
		 					}
		 				}
		 			}
		 
		 			return select;
		 		} else if (element instanceof IVirtualContainer){
		 	 		/*
		 	 		 * Show all virtual containers;
		 	 		 * -- the element data is not of type 'IResource'
		 	 		 */
		 			return true;
				}
		 
		 		// Virtual folders of other resources are always shown; any element that is not a
		 		// file, container or one of the virtual types is hidden.
		 		if (element instanceof VirtualFolderOtherResources) {
		 			return true;
		 		}
		 		return false;
			}
		});
    	
    	fSourceFileViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				if(event.getSelection() instanceof StructuredSelection)
				{
					StructuredSelection sel = (StructuredSelection) event.getSelection();
					
					/*
					 * Get the selected IFile (if any)...
					 */
					IFile tgtFile = null;
					// If the adapter returns null, tgtFile stays null and OK is disabled below.
					if (sel.getFirstElement() instanceof IFile)
						tgtFile = (IFile)sel.getFirstElement();
					else if (sel.getFirstElement() instanceof IAdaptable) 
						tgtFile = (IFile)((IAdaptable)sel.getFirstElement()).getAdapter(IFile.class);
					
					/*
					 * Enable "OK" button if it is a TARGET file...
					 */
					if(tgtFile != null && isATargetFileExtension(tgtFile.getFileExtension()) == true) {
						fSelection = tgtFile;
						WorkspaceFileSelectionDialog.this.getButton(IDialogConstants.OK_ID).setEnabled(true);
					} else {
						WorkspaceFileSelectionDialog.this.getButton(IDialogConstants.OK_ID).setEnabled(false);
					}

				}
				else
					WorkspaceFileSelectionDialog.this.getButton(IDialogConstants.OK_ID).setEnabled(false);
			}
		});
    	

		// Input is set after the filter and listener are attached, so the first fill of the tree
		// is already filtered.
		fSourceFileViewer.setInput(ResourcesPlugin.getWorkspace().getRoot());
		GridData tgtPanelGridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		// A height hint of 200 gives the tree a usable start size while the grab-and-fill GridData
		// lets it grow with the resizable dialog.
		tgtPanelGridData.heightHint = 200;
    	tree.setLayoutData(tgtPanelGridData);	
    }
 
}
