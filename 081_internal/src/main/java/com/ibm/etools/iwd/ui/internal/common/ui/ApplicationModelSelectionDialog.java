/*
 * Lets the user pick one application model file from a workspace tree that hides everything else.
 * The nested content provider limits the workspace to projects that have application models. It
 * shows each such project with only its model folder, and lists under that folder the model files
 * that ApplicationModelUtil reports for the project. A selection listener records the chosen IFile
 * and turns the OK button and error message on or off. Callers read the result through
 * getSelectedApplicationModel once the dialog has closed.
 */
package com.ibm.etools.iwd.ui.internal.common.ui;

import com.ibm.etools.iwd.core.internal.json.ApplicationModelUtil;
import com.ibm.etools.iwd.ui.Activator;
import com.ibm.etools.iwd.ui.internal.messages.Messages;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Dialog for selecting the application model file.
 */
public class ApplicationModelSelectionDialog extends TitleAreaDialog {

	/**
	 * File selected when the dialog opens, tree viewer and the chosen file
	 */
	private IFile initialFile;
	private TreeViewer treeViewer;
	/**
	 * Set only when an IFile is selected, so choosing a folder or project afterwards keeps the
	 * earlier file here even though OK is then disabled; null if no file was ever selected.
	 */
	private IFile selectedFile;
	
	/**
	 * Constructor
	 * 
	 * @param parentShell
	 */
	public ApplicationModelSelectionDialog(Shell parentShell, IFile theFile) {
		super(parentShell);
		// May be null, in which case nothing is preselected in the tree.
		this.initialFile = theFile;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.dialogs.TitleAreaDialog#configureShell(org.eclipse.
	 * swt.widgets.Shell)
	 */
	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(Messages.APPLICATION_SELECTION_TITLE);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets
	 * .Composite)
	 */
	@Override
	protected Control createDialogArea(Composite parent) {

		setMessage(Messages.APPLICATION_SELECTION_DESCRIPTION);
		setTitle(Messages.APPLICATION_SELECTION_TITLE);
		getShell().setText(Messages.APPLICATION_SELECTION_TITLE);
		setTitleImage(Activator.getDefault().getImage("icons/wizban/cloud_app_banner.png"));
		

		// Main composite
		Composite mainComposite = (Composite) super.createDialogArea(parent);
		// Override the width/height/style
		GridData gData = (GridData) mainComposite.getLayoutData();
		// Fixes the preferred height of the dialog area at 300 pixels; the width still comes from
		// the default layout data set by the superclass.
		gData.heightHint = 300;

		// Top level composite
		Composite topComposite = new Composite(mainComposite, SWT.NONE);
		topComposite.setLayout(new GridLayout());
		topComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL
				| GridData.VERTICAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL
				| GridData.GRAB_VERTICAL));

		// Main label
		Label label = new Label(topComposite, SWT.NONE);
		label.setText(Messages.SELECT_APPLICATION_MODEL);

		treeViewer = new TreeViewer(topComposite);
        Tree tree = treeViewer.getTree();
        tree.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL
                | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL));
        
        treeViewer.setContentProvider(new ApplicationModelContentProvider());
        treeViewer.setLabelProvider(WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider());
        // With the workspace as input, the provider's IWorkspace branch builds the top level, so
        // only projects holding application models appear.
        treeViewer.setInput(ResourcesPlugin.getWorkspace());
        
        if(this.initialFile != null) {
        	// Passing true also reveals the element, expanding its project and folder so the file
        	// is visible.
        	treeViewer.setSelection(new StructuredSelection(this.initialFile), true);
        }
        treeViewer.addSelectionChangedListener(new ISelectionChangedListener()  {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				ISelection iSel = treeViewer.getSelection();
				// Only the first element counts; an empty selection yields null, which fails the
				// IFile check and leaves selectedFile unchanged.
				Object selectedElement = ((TreeSelection) iSel).getFirstElement();
				if(selectedElement instanceof IFile) {
					selectedFile = (IFile) selectedElement;
				}
			
				// Runs on every change, including folder or project selections, so OK and the
				// error message always reflect the current selection.
				updateOkState();
			}
        	
        });
		return mainComposite;
	}
	
    /**
     * OK stays enabled unless the first selected element is not a file. For example, selecting a
     * project gives enabled false and shows the not-selected error, and an empty selection (first
     * element null) does the same. The OK button must already exist here; this is called only from
     * the selection listener, after the dialog is open.
     */
    private void updateOkState() {
        Button okButton = getButton(IDialogConstants.OK_ID);
        boolean enabled = true;
        if(treeViewer != null && treeViewer.getTree() != null && treeViewer.getTree().getSelection() != null) {
	        ISelection si = treeViewer.getSelection();
			Object selectedElement = ((TreeSelection) si).getFirstElement();
			if(!(selectedElement instanceof IFile)) {
				enabled = false;
			}
        }
        	okButton.setEnabled(enabled);
        	if(enabled) {
        		setErrorMessage(null);
        	} else {
        		setErrorMessage(Messages.APPLICATION_MODEL_NOT_SELECTED);
        	}
    }

    
    /**
     * Returns the last file selected through the tree, or null if the user never selected one.
     */
    public IFile getSelectedApplicationModel() {
    	return this.selectedFile;
    }

    /**
     * Reshapes the workbench tree into three levels: projects holding models, the model folder in
     * each, and the model files.
     */
    private static class ApplicationModelContentProvider extends WorkbenchContentProvider {
    	   @Override
           public Object[] getChildren(Object element) {
    	       if (element instanceof IWorkspace) {
    		       // only projects that contain application models
    		       Object[] projects = super.getChildren(element);
    		       List<IProject> projectsWithAppModel = new ArrayList<IProject>();
    		       for (int i = 0; i < projects.length; i++) {
    		    	   Object o = projects[i];
    		    	   if(o instanceof IProject) {
    		    		   IProject p = (IProject)o;
    		    		   // Projects with no application model are dropped, so a workspace
    		    		   // without any yields an empty tree.
    		    		   if(ApplicationModelUtil.applicationModelsExists(p)) {
    		    			   projectsWithAppModel.add(p);
    		    		   }
    		    	   }
    		       }
    		       Object[] objectArray = new Object[projectsWithAppModel.size()];
    		       for(int i =0; i<projectsWithAppModel.size(); i++) {
    		    	   objectArray[i] = projectsWithAppModel.get(i);
    		       }
    		       return objectArray;
    	       } else if (element instanceof IProject) {
    	    	       IProject p = (IProject)element;
    	    	       // For a project without models this check fails and the call falls through
    	    	       // to super.getChildren, giving its normal members.
    	    	       if (ApplicationModelUtil.applicationModelsExists(p)){
    	    	            // application model folder
    	    	    	   String appModelFolder = ApplicationModelUtil.getApplicationModelFolder(p);
    	    	    	   // A folder handle relative to the project; this line does not check
    	    	    	   // that the folder exists.
    	    	    	   IFolder f = p.getFolder(appModelFolder);
    	    	           Object[] objectArray = new Object[1];
    	    	           objectArray[0] = f;
    	    	           return objectArray;
    	    	       } 
    	       } else if (element instanceof IFolder) {
    	    	   // Lists the models of the folder's whole project, whichever folder was
    	    	   // expanded; under this provider only the model folder reaches here.
    	    	   IProject p = ((IFolder) element).getProject();
    	    	   List<IPath> appModels = ApplicationModelUtil.getProjectApplicationModels(p);
    	    	   Object[] objectArray = new Object[appModels.size()];
    	    	   for(int i=0; i<appModels.size(); i++) {
    	    		   IPath path = appModels.get(i);
    	    		   // Each path is resolved from the workspace root, so the util must return
    	    		   // workspace-relative full paths.
    	    		   objectArray[i] = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
    	    	   }
    	    	   return objectArray;
    	       }
    	       // Files and any other elements get the default workbench children.
    	       return super.getChildren(element);
           }
   }
}
