package com.ibm.etools.portlet.cheatsheet;

import com.ibm.etools.portlet.cheatsheet.nls.CheatsheetUI;

import org.eclipse.core.resources.IFile;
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
 * The SelectWebPageDialog class extends a JFace Dialog and contains a TreeViewer for selection of Html files
 */
public class SelectWebPageDialog extends Dialog implements ISelectionChangedListener 
{
	private IFile selection;
	private TreeViewer treeViewer;
	
	/**
	 * Constructor
	 * @param parent
	 */	
	public SelectWebPageDialog(Shell parent) 
	{
		super(parent);
		// open() waits until the dialog closes, so a caller can read getSelectedFile() right after
		// open returns.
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
	 * Get the Html file select label
	 * @return String
	 */	
	protected String getLabelText() {
		return CheatsheetUI.cheatsheet_webpageSelect_text; 
	}

	/**
	 * Get the Html file select title
	 * @return String
	 */	
	protected String getTitleText() {
		return CheatsheetUI.cheatsheet_webpageSelect_title;
	}
	
	/**
	 * Create the Html file select content provider.
	 * @return ITreeContentProvider
	 */	
	protected ITreeContentProvider createContentProvider()
	{
		return new SelectWebPageListContentProvider();
	}
	
	/**
	 * Create the Html file select tree viewer.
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
			// Preselecting the project does not count as a valid choice, since a project is not an
			// IFile and the listener is added only after this.
			localTree.setSelection( new StructuredSelection(projectContext) );
		}		
		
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
			Object selElement = ((IStructuredSelection)sel).getFirstElement();
			// Any IFile is accepted here; narrowing to web pages is left to what the content
			// provider shows.
			if (selElement instanceof IFile)
		    {
				setValidSelection( (IFile)selElement );
		    }
			else
			{
		    	setInvalidSelection();
		    }  	
		}
	}
	
	/**
	 * Flags the user selection as valid.
	 * @param selection the selected file object
	 */	
	private void setValidSelection(IFile selection)
	{
   	    this.selection = selection;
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
	 * Get the Html file for the user's selection.
	 * @return IFile
	 */	
	public IFile getSelectedFile() 
	{
		// Null until a file is picked, and null again if the user then picks something that is not
		// a file.
		return selection;
	}
}
