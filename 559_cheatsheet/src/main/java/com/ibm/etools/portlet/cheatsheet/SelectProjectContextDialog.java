package com.ibm.etools.portlet.cheatsheet;

import com.ibm.etools.portlet.cheatsheet.nls.CheatsheetUI;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * The SelectProjectContextDialog class extends a JFace Dialog and contains a TreeViewer for selection of an Eclipse Project
 */
public class SelectProjectContextDialog extends Dialog implements ISelectionChangedListener 
{
	private IProject selection;
	private TreeViewer treeViewer;
	
	/**
	 * Constructor
	 * @param parent
	 */	
	public SelectProjectContextDialog(Shell parent) 
	{
		super(parent);
		// open() waits until the dialog closes, so a caller can read getSelectedProject() right
		// after open returns.
		setBlockOnOpen(true);
	}

	/**
	 * Creates the dialog area
	 * @param parent
	 * @return Control
	 */	
	protected Control createDialogArea(Composite parent) 
	{
		// The shell already exists when the dialog area is built, so the title is set here and not
		// in the constructor.
		getShell().setText(getTitleText());
		Composite container = new Composite(parent, SWT.NONE);
		GridLayout gl = new GridLayout();
		gl.marginWidth = 5;
		gl.marginHeight = 5;		
		container.setLayout(gl);
		
		GridData gd = new GridData(GridData.FILL_BOTH);
		// The 300 by 300 hints give the dialog its starting size; FILL_BOTH lets it grow with the
		// shell.
		gd.widthHint = 300;
		gd.heightHint = 300;		
		container.setLayoutData(gd);
		
		Label textLabel = new Label(container,SWT.WRAP);
		textLabel.setText(getLabelText());
				    	
    	treeViewer = createTreeViewer(container);
    	treeViewer.getTree().setLayoutData(new GridData(GridData.FILL_BOTH));
		return container;
	}
	
	protected ITreeContentProvider contentProvider;
	/**
	 * The provider is made once and cached, so a subclass that sets contentProvider before the
	 * tree is built makes createContentProvider() be skipped.
	 */
	private ITreeContentProvider getContentProvider(){
		if(contentProvider == null){
			contentProvider = createContentProvider();
		}
		return contentProvider;
	}
	
	/**
	 * Get the Project select label.
	 * @return String
	 */	
	protected String getLabelText() {
		return CheatsheetUI.cheatsheet_projectSelect_text; 
	}

	/**
	 * Get the Project select title.
	 * @return String
	 */	
	protected String getTitleText() {
		return CheatsheetUI.cheatsheet_projectSelect_title;
	}
	
	/**
	 * Create the project select content provider.
	 * @return ITreeContentProvider
	 */	
	protected ITreeContentProvider createContentProvider()
	{
		return new SelectProjectListContentProvider();
	}
	
	/**
	 * Create the project select tree viewer.
	 * @param parent The parent <code>Composite</code>
	 * @return TreeViewer
	 */	
	protected TreeViewer createTreeViewer(Composite parent)
	{
		TreeViewer localTree = new TreeViewer(parent);
		localTree.setContentProvider(getContentProvider());
		localTree.setLabelProvider(new WorkbenchLabelProvider()); 
	    localTree.setInput(ResourcesPlugin.getWorkspace().getRoot());		
	    
	    IProject projectContext = CreatePortletAppCheatSheetContextManager.getProjectContext();
	    if (projectContext != null){
	    	localTree.setSelection( new StructuredSelection(projectContext) );
	    	// Unlike the file dialogs, the preselected context project is kept as the result,
	    	// because the listener is not yet added to report it.
	    	selection = projectContext;
	    }		
		
		// Adding the listener after the initial selection keeps setSelection from calling
		// getButton before the OK button exists.
		localTree.addSelectionChangedListener( this );
		
		return localTree;		
	}
	
	/**
	 * Event listener for selection changed events.
	 * @param event the selection change event
	 */	
	public void selectionChanged(SelectionChangedEvent event) 
	{
		ISelection sel = event.getSelection();
		if (sel instanceof IStructuredSelection)
		{
			// Only the first element counts; an empty selection gives null, which is handled as
			// invalid.
			Object selElement = ((IStructuredSelection)sel).getFirstElement();
			if (selElement instanceof IProject)
		    {
				setValidSelection( (IProject)selElement );
		    }
			else
			{
		    	setInvalidSelection();
		    }  	
		}
	}
	
	/**
	 * Flags the user selection as valid.
	 * @param project the selected Project object
	 */	
	private void setValidSelection(IProject project)
	{
   	    selection = project;
		// getButton returns the button made after the dialog area, so this works only for events
		// after the dialog is fully built.
		getButton(IDialogConstants.OK_ID).setEnabled(true);
	}
	
	/**
	 * Flags the user selection as invalid.
	 */	
	private void setInvalidSelection() 
	{
		selection = null;
   	    getButton(IDialogConstants.OK_ID).setEnabled(false);
	}
	
	/**
	 * Get the Project for the user's selection.
	 * @return IProject
	 */	
	public IProject getSelectedProject() 
	{
		// Holds the context project if there was one and the user changed nothing; null after a
		// pick that is not a project.
		return selection;
	}
	
	/**
	 * Determines whether or not the Project contains a portlet component type.
	 * @param project
	 * @return boolean
	 */	
	public boolean isAPortletProject(IProject project) {
		return CheatSheetUtil.hasPortletComponent(project);
	}
}
