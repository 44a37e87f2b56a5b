package com.ibm.etools.sca.internal.ejb.ui.common.controls;

import com.ibm.etools.sca.internal.ejb.core.model.EJBProject;
import com.ibm.etools.sca.internal.ejb.core.model.EJBRoot;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jst.javaee.ejb.EntityBean;
import org.eclipse.jst.javaee.ejb.MessageDrivenBean;
import org.eclipse.jst.javaee.ejb.SessionBean;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;

/**
 *
 * This class is the implementation of the dialog that prompts the user to select
 * an EJB.
 *
 * @see {@link org.eclipse.jface.dialogs.TitleAreaDialog}
 *
 */
public class EJBSelectionDialog extends TitleAreaDialog {
	/////////////////////////
	// PRIVATE VARIABLES ///
	///////////////////////

	/** Reference to the projects treeViewer */
	private TreeViewer treeViewer;

	/** Reference to the selected bean within its treeViewer */
	private Object selection;

	/** Reference to an EJBProject (.. .jar) */
	private EJBProject project;

	/**
	 * Project the EJB tree is built from; passed unchanged to EJBRoot.
	 */
	private IProject rootProject;

	//////////////////////
	// CONSTRUCTOR /////
	////////////////////

	public EJBSelectionDialog(Shell parentShell, IProject rootProject) {
		super(parentShell);
		this.rootProject = rootProject;
	}

	////////////////////////
	// PROTECTED METHODS ///
	//////////////////////

	/**
	 * Overrides
	 * =========
	 *    Invoked to configure the shell.
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(CommonMessages.EJBSelectionDialog_0);
	}

	/**
	 * Overrides
	 * =========
	 *   Returns the initial size of the dialog.
	 */
	protected Point getInitialSize() {
		return new Point(500, 500);
	}

	/**
	 * Overrides
	 * =========
	 *   Creates and returns the contents of the upper part of the dialog (above the
	 *   button bar).
	 *
	 * @see org.eclipse.jface.dialogs.TitleAreaDialog#createDialogArea(Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		setTitle(CommonMessages.EJBSelectionDialog_1);
		setMessage(CommonMessages.EJBSelectionDialog_2);
		Composite composite = (Composite) super.createDialogArea(parent);

		Composite container = new Composite(composite, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		container.setLayout(layout);
		container.setLayoutData(new GridData(GridData.FILL_BOTH));

		Tree tree = new Tree(container, SWT.BORDER | SWT.SINGLE);
		GridData data = new GridData(GridData.FILL_BOTH);
		tree.setLayoutData(data);
		tree.setFont(parent.getFont());

		treeViewer = new TreeViewer(tree);

		treeViewer.setContentProvider(new EJBContentProvider());
		treeViewer.setLabelProvider(new EJBLabelProvider());

		// Create EJBRoot object and set it as the Tree Views input

		EJBRoot root = new EJBRoot(rootProject);
		treeViewer.setInput(root);

		treeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				handleSelectionChanged();
			}

		});

		Composite expandButtonsComposite = new Composite(container, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 2;
		expandButtonsComposite.setLayout(layout);

		Button expandAllButton = new Button(expandButtonsComposite, SWT.PUSH);
		Button collapseAllButton = new Button(expandButtonsComposite, SWT.PUSH);

		expandAllButton.setText(CommonMessages.EJBSelectionDialog_3);
		collapseAllButton.setText(CommonMessages.EJBSelectionDialog_4);

		expandAllButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				treeViewer.expandAll();
			}
		});

		collapseAllButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				treeViewer.collapseAll();
			}
		});

		return container;
	}

	/**
	 * Overrides
	 * =========
	 *   Creates the button bar for this dialog.
	 *
	 * @see org.eclipse.jface.dialogs.Dialog#createButtonBar(Composite)
	 */
	protected Control createButtonBar(Composite parent) {
		// The OK button exists only after the superclass builds the button bar, so it can be
		// disabled here and not in createDialogArea.
		Control buttonBar = super.createButtonBar(parent);

		// Initially OK will have to be disabled
		enableOk(false);

		return buttonBar;
	}

	//////////////////////////
	// EVENT HANDLING ///
	////////////////////

	/**
	 * Handles the event thats triggered whenever a selection change occurs.
	 */
	private void handleSelectionChanged() {
		boolean isChecked = true;

		// Get the current viewer selection
		IStructuredSelection sel = (IStructuredSelection) treeViewer
				.getSelection();

		// Get the first selected element and check whether it is a bean
		Object currentElement = sel.getFirstElement();

		// Only session, entity and message-driven beans count as a choice; project and folder
		// nodes, or an empty selection (null), keep OK disabled.
		if ((!(currentElement instanceof SessionBean))
				&& (!(currentElement instanceof EntityBean))
				&& (!(currentElement instanceof MessageDrivenBean))) {
			isChecked = false;

		}

		// Enable the OK button only when a bean is selected.
		enableOk(isChecked);
	}

	/**
	 * Overrides
	 * =========
	 *   Invoked when the user clicks the OK button, closes the dialog, extracts
	 *   any data contained in the dialog and store for later use.
	 */
	protected void okPressed() {
		// Retrieve the current selection
		IStructuredSelection sel = (IStructuredSelection) treeViewer
				.getSelection();
		// okPressed runs only while OK is enabled, i.e. while a bean is selected, so the first
		// element is a bean.
		selection = sel.getFirstElement();
		// Hold onto the Project that contains the selection
		project = (EJBProject) treeViewer.getTree().getSelection()[0]
				.getParentItem().getParentItem().getData();

		// Invoke default implementation
		super.okPressed();
	}

	/**
	 * Overrides
	 * =========
	 *   Makes the dialog shell resizable.
	 */
	protected void setShellStyle(final int newShellStyle) {
		// SWT.RESIZE is added to whatever style the caller asks for, so the dialog can always be
		// resized.
		super.setShellStyle(newShellStyle | SWT.RESIZE);
	}

	/////////////////////////////
	// PRIVATE CONVENIENCE METHODS ///
	/////////////////////////

	/**
	 * Enables/disables the OK button depending on whether a bean is selected.
	 *
	 * @param isEnabled
	 *            'true' if the dialog is in the state where it can be submitted
	 *            or not.
	 */
	private void enableOk(boolean isEnabled) {
		// Returns null before the button bar is created, so this must not run earlier than
		// createButtonBar.
		Button okButton = getButton(IDialogConstants.OK_ID);
		okButton.setEnabled(isEnabled);
	}

	///////////////////////
	// PUBLIC METHODS ///
	/////////////////////

	/**
	 * Returns a reference to the bean selected by the user within the viewer
	 * tree.
	 *
	 * @return Reference to the bean selected by the user within the tree.
	 */
	public Object getSelection() {
		// Null until OK has been pressed; callers must check the open() result first.
		return selection;
	}

	/**
	 * Returns a handle to the project that holds the bean returned by
	 * getSelection.
	 *
	 * @return A handle to the project containing the selected bean.
	 */
	public EJBProject getProject() {
		// Like getSelection, set only when the dialog closes with OK.
		return project;
	}
}
