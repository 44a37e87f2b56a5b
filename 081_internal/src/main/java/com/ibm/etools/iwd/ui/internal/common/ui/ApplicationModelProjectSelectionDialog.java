/*
 * Modal dialog that lets the user pick one project from a sorted workspace tree supplied by
 * IWDProjectContentProvider. The chosen project starts as the one passed in. It is preselected
 * when a top-level item's label equals that project's name, and then follows the tree selection.
 * Callers read the result with getSelectedProject.
 */
package com.ibm.etools.iwd.ui.internal.common.ui;

import com.ibm.etools.iwd.ui.Activator;
import com.ibm.etools.iwd.ui.internal.messages.Messages;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class ApplicationModelProjectSelectionDialog extends TitleAreaDialog{

	private String title;
	private String description;
	
	/**
	 * Used only to find the item to preselect; selectedProject holds the answer.
	 */
	private IResource initialSelection;
	/**
	 * Starts as the initial project, so the getter returns it even if the user never touches the
	 * tree or no item matched.
	 */
	private IProject selectedProject;
	private TreeViewer treeViewer;
		
	public ApplicationModelProjectSelectionDialog(Shell parentShell,
			String theTitle, String theDescription, IProject theInitialSelection) {
		super(parentShell);	
		setShellStyle(SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL | SWT.RESIZE);
		
		this.title = theTitle;
		this.description = theDescription;
		this.initialSelection = theInitialSelection;
		
		this.selectedProject = theInitialSelection;
	}
	
	@Override 
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(this.title);
		this.setTitle(this.title);
	}
	
	@Override
	protected Control createDialogArea(Composite parent) {
		// The title area already exists when the dialog area is built, so title, message and
		// banner can be set here.
		this.setMessage(this.description);		
		this.setTitle(this.title);	
		this.getShell().setText(this.title);
		this.setTitleImage( Activator.getDefault()
                .getImage("icons/wizban/cloud_app_banner.png")); //$NON-NLS-1$
		
		Composite composite = new Composite(parent, SWT.NONE);		
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.heightHint = 450;
		gridData.widthHint = 400;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		composite.setLayoutData(gridData);		
		
		GridLayout layout = new GridLayout();
		int marginWidth = 5;
		layout.marginTop = marginWidth;
		composite.setLayout(layout);
		
		Composite projectSelectionComposite = new Composite(composite, SWT.NONE);
		layout = new GridLayout();
		projectSelectionComposite.setLayout(layout);
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;		
		projectSelectionComposite.setLayoutData(gridData);
		
		Label projectLabel = new Label(projectSelectionComposite, SWT.NONE);
		projectLabel.setText(Messages.SELECT_A_PROJECT);
		
		treeViewer = new TreeViewer( projectSelectionComposite, SWT.BORDER );
		layout = new GridLayout();
		treeViewer.getTree().setLayout(layout);
		GridData gd = new GridData(GridData.FILL_BOTH);
		treeViewer.getTree().setLayoutData(gd);

		IWDProjectContentProvider cp = new IWDProjectContentProvider();
		treeViewer.setContentProvider(cp);
		treeViewer.setLabelProvider(WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider());
		// The default comparator sorts items by their labels; hash lookup speeds finding elements
		// in the viewer.
		treeViewer.setComparator(new ViewerComparator());
		treeViewer.setUseHashlookup(true);
		treeViewer.setInput(ResourcesPlugin.getWorkspace());

		// The cast assumes each selectable element is an IProject; an empty selection makes
		// getFirstElement return null, clearing selectedProject.
		treeViewer.addSelectionChangedListener(new ISelectionChangedListener(){
			public void selectionChanged(SelectionChangedEvent event) {
				IStructuredSelection lSelection = (IStructuredSelection) (event.getSelection());
				selectedProject = (IProject) lSelection.getFirstElement();
			}
		
		});		
		
		// Matches only top-level items, by label against the project name. Tree.select raises no
		// selection event, but selectedProject already holds this project.
		if( initialSelection != null ){
			String initialStringSelection = initialSelection.getProject().getName();
			TreeItem[] items = treeViewer.getTree().getItems();
			for( int i = 0; i < items.length; i++ ){
				TreeItem item = items[i];
				String itemString = item.getText();
				if( itemString.equals(initialStringSelection) ){
					treeViewer.getTree().select(item);
					break;
				}
			}
		}
		
		return composite;
	}
	
	/**
	 * Adds nothing to the superclass behaviour.
	 */
	@Override
	protected Control createContents(Composite parent) {
		Control control = super.createContents(parent);	
		return control;
	}
	
	/**
	 * Null if no initial project was given or the user cleared the selection.
	 */
	public IProject getSelectedProject(){
		return selectedProject;
	}
	
}
