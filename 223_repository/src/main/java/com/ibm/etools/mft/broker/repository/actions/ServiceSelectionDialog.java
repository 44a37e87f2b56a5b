/*
 * Dialog for choosing either a workspace resource with the "service" extension, shown in the
 * inherited selection area and narrowed by select and match, or a .bar file picked from the file
 * system. createDialogArea stacks three pages in a PageBook and starts on the inherited workspace
 * page. The radio button switches to the file-system page, whose Browse button fills a read-only
 * text field. okPressed reads the radio state to decide whether the result is that path or what
 * the inherited dialog computes, while selections in the tree viewer replace the result directly.
 */
package com.ibm.etools.mft.broker.repository.actions;

import com.ibm.etools.mft.broker.repository.RepositoryMessages;
import com.ibm.etools.mft.dialog.WorkspaceSelectionDialog;

import java.util.Arrays;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.part.PageBook;

public class ServiceSelectionDialog extends WorkspaceSelectionDialog implements SelectionListener, ISelectionChangedListener {

	/**
	 * Makes the tree viewer a flat list: the top-level elements come from ArrayContentProvider (an
	 * array or collection input), and no element has children or a parent.
	 */
	public class AppOrLibContentProvider extends ArrayContentProvider implements ITreeContentProvider 
	{
		@Override
		public Object[] getChildren(Object parentElement) 
		{
			return new Object[0];
		}
		@Override
		public Object getParent(Object element) 
		{
			return null;
		}
		@Override
		public boolean hasChildren(Object element) 
		{
			return false;
		}
	}

	/**
	 * Radio button whose selection state decides in okPressed which kind of result is returned.
	 */
	private Button browseFileSystem;
	/**
	 * Holds the three pages; only one of them is visible at a time.
	 */
	private PageBook pageBook;
	private Composite workspaceProjectControl;
	private Composite workspaceFileControl;
	private Composite fileSystemControl;
	
	private Text fileText;
	private Button browseButton;
	/**
	 * Tree on the workspace-project page; selectionChanged copies its selection into the dialog
	 * result.
	 */
	private TreeViewer serviceViewer;
	
	public ServiceSelectionDialog(Shell parentShell, IContainer initialSelection,int flags) {

		super(parentShell, initialSelection, flags);
	}

	/**
	 * Only resources whose extension is exactly "service" pass; getFileExtension is case-sensitive
	 * and gives null for a name without an extension, which equals treats as no match.
	 */
	protected boolean select(IResource resource) {
		
		return "service".equals(resource.getFileExtension());
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		
		Composite outerContainer = new Composite(parent, SWT.NONE);
		GridLayout glayout = new GridLayout();
		// Margins are 7 dialog units and spacing is 4, converted through the dialog font so they
		// scale with it.
		glayout.marginHeight = convertVerticalDLUsToPixels(7);
		glayout.marginWidth = convertHorizontalDLUsToPixels(7);
		glayout.verticalSpacing = convertVerticalDLUsToPixels(4);
		glayout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
		outerContainer.setLayout(glayout);
		outerContainer.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		Composite labelContainer = new Composite(outerContainer, SWT.NONE);
		labelContainer.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		labelContainer.setLayout(new GridLayout(4,false));
				
		browseFileSystem = new Button(labelContainer,SWT.RADIO);
		browseFileSystem.setText(RepositoryMessages.browseBARsFromFileSystem);
		
		Group theGroup = new Group(outerContainer,SWT.NONE);
		theGroup.setLayoutData(new GridData(GridData.FILL_BOTH));
		theGroup.setLayout(new GridLayout());
		
		pageBook = new PageBook(theGroup, SWT.NONE);
		GridData pageBookData = new GridData(GridData.FILL_BOTH);
		// Preferred height of 400 pixels for the page area; FILL_BOTH still lets it grow with the
		// dialog.
		pageBookData.heightHint = 400;
		pageBook.setLayoutData(pageBookData);

		// The inherited workspace selection area is built with pageBook as its parent so that it
		// becomes a page the PageBook can switch.
		workspaceFileControl = (Composite)super.createDialogArea(pageBook);		
		fileSystemControl = createFileSystemControl(pageBook);
		workspaceProjectControl = createWorkspaceProjectControl(pageBook);		
		
		// The radio listener is attached only after all pages exist, so widgetSelected can always
		// show fileSystemControl.
		pageBook.showPage(workspaceFileControl);
		browseFileSystem.addSelectionListener(this);				
		
		return outerContainer;
	}
	
	protected Composite createWorkspaceProjectControl(Composite parent) {
		
		Composite container = new Composite(parent, SWT.NONE);
		container.setLayout(new GridLayout(1, false));
		Label fileLabel = new Label(container, SWT.NONE);
		fileLabel.setText(RepositoryMessages.appOrLib);
		
		serviceViewer = new TreeViewer(container, SWT.BORDER);
		serviceViewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
		serviceViewer.getTree().setLinesVisible(false);
		serviceViewer.setContentProvider(new AppOrLibContentProvider());
		serviceViewer.addSelectionChangedListener(this);
		return container;
	}

	protected Composite createFileSystemControl(Composite parent) {
		
		Composite container = new Composite(parent, SWT.NONE);
		container.setLayout(new GridLayout(3, false));
		Label fileLabel = new Label(container, SWT.NONE);
		fileLabel.setText(RepositoryMessages.bar);
		// Read-only, so the path can only be set through the Browse button.
		fileText = new Text(container, SWT.BORDER | SWT.READ_ONLY);
		fileText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		browseButton = new Button(container, SWT.NONE);
		browseButton.setText(RepositoryMessages.browse);
		browseButton.addSelectionListener(this);
		return container;
	}


	public void widgetDefaultSelected(SelectionEvent e) {
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		
		// Both the radio button and the Browse button report here, and any source other than the
		// radio is handled as the Browse button.
		if (e.getSource() == browseFileSystem)
		{
			pageBook.showPage(fileSystemControl);
		}
		else
		{
			FileDialog fdialog = new FileDialog(getShell());
			fdialog.setFilterExtensions(new String[] {"*.bar"});
			// open returns null on cancel, which leaves the previously chosen path in place.
			String file = fdialog.open();
			if (file != null) {
				fileText.setText(file);
			}
		}
	}

	@Override
	protected boolean match(String word) {
		
		// Extra filter on typed words: "Orders.SERVICE" ends in ".service" once lowercased and
		// goes on to super.match, while "Orders" returns false.
		if (word.toLowerCase().endsWith(".service"))
			return super.match(word);
		return false;
	}
	
	@Override
	protected void okPressed() {
		
		// a file chosen from the file system is returned as its path
		if (browseFileSystem.getSelection()) {
			// The result is a one-element list holding the path string, which is empty if the user
			// never browsed; super.okPressed is skipped so its own result does not overwrite this
			// one.
			setResult(Arrays.asList(new Object[]{fileText.getText()}));
			setReturnCode(Dialog.OK);
			close();
		}
		else {
			super.okPressed();
		}
	}

	@Override
	public void selectionChanged(SelectionChangedEvent event) {
		
		if (event.getSource() == serviceViewer)
		{
			// Replaces the result with every selected element in selection order; an empty
			// selection gives an empty list.
			setResult(((IStructuredSelection)event.getSelection()).toList());
		}
	}
}
