/*
 * Resizable modal dialog that shows the items of fCollectionList in a multi-select table and
 * returns the items chosen when OK is pressed. Subclasses fill fCollectionList before the dialog
 * opens, because createTable hands that list to the table as input. The OK button is enabled only
 * while the table has a selection, through selectionChanged. okPressed stores the result of
 * getFinalSelectionList, which subclasses can override, and callers read it with getSelectionList
 * after the dialog closes. The widget factory is created on first use and disposed in close.
 */
package com.ibm.etools.msg.editor.actions.dialogs;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.ui.EditorWidgetFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.ProgressMonitorPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.help.WorkbenchHelp;

public class AddListDialog extends Dialog implements ISelectionChangedListener {
	static final public String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor"; //$NON-NLS-1$

	protected Button fOKButton;

	protected String fTitle;

	protected Composite fMainControls;

	/**
	 * The table's input is the list object held here when createTable runs; assigning a new list
	 * afterwards does not change the table.
	 */
	protected List fCollectionList;

	protected TableViewer fTableViewer;

	protected ILabelProvider fLabelProvider;

	/**
	 * Starts as an empty list and stays empty if the dialog is cancelled; it is replaced only on
	 * OK.
	 */
	private List fSelection;

	private EditorWidgetFactory fWidgetFactory;
	private ProgressMonitorPart fProgressMonitorPart;

	public class ListProvider implements IStructuredContentProvider {
		public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor"; //$NON-NLS-1$

		/*
		 * (non-Javadoc)
		 * 
		 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(Object)
		 */
		public Object[] getElements(Object inputElement) {
			// Only a java.util.List input gives rows; null or any other input gives an empty
			// table.
			if (inputElement != null && inputElement instanceof java.util.List) {
				return ((java.util.List) inputElement).toArray();
			}
			return new Object[0];
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}

	public AddListDialog(String title, ILabelProvider labelProvider) {
		// The dialog is parented to the active workbench shell, and SWT.RESIZE is added to the
		// default shell style.
		super(WorkbenchUtil.getActiveWorkbenchShell());
		setShellStyle(getShellStyle() | SWT.RESIZE);
		fTitle = title;
		fLabelProvider = labelProvider;
		fSelection = new ArrayList();
		fCollectionList = new ArrayList();
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		if (fTitle != null) {
			newShell.setText(fTitle);
		}
	}

	protected void createButtonsForButtonBar(Composite parent) {
		fOKButton = createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
		// OK starts disabled because nothing is selected when the dialog opens.
		fOKButton.setEnabled(false);

		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	}

	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		// SWT.MULTI lets the user select several rows at once.
		createTable(composite, SWT.MULTI);

		GridLayout pmlayout = new GridLayout();
		pmlayout.numColumns = 1;
		// Kept hidden here; a subclass can show it and report progress while OK is being
		// processed.
		fProgressMonitorPart = new ProgressMonitorPart(composite, pmlayout, -1);
		fProgressMonitorPart.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fProgressMonitorPart.setVisible(false);
		org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, getHelpContextID());
		return getTableViewer().getTable();
	}

	/**
	 * Returns a helpcontext id.
	 */
	public String getHelpContextID() {
		return ""; //$NON-NLS-1$
	}

	public void createTable(Composite parent, int style) {

		Composite composite = getWidgetFactory().createComposite(parent, SWT.NONE, 1);
		GridData data = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(data);

		// Create the table.
		Table table = null;

		// Read-only, scrollable and bordered table; the style passed in decides single or multiple
		// selection.
		table = new Table(composite, style | SWT.READ_ONLY | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		fTableViewer = new TableViewer(table);
		table = fTableViewer.getTable();

		// Registering the dialog as listener is what links OK enablement to the table selection.
		getTableViewer().addSelectionChangedListener(this);

		getTableViewer().setContentProvider(new ListProvider());

		// Set the table layout.
		GridLayout layout3 = new GridLayout();
		layout3.marginHeight = 0;
		layout3.marginWidth = 0;
		fTableViewer.getTable().setLayout(layout3);

		// Set the sizing of the table.

		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.heightHint = 100;
		// The table asks for 15 character rows by 50 characters, converted to pixels with the
		// dialog font metrics.
		gd.heightHint = convertHeightInCharsToPixels(15);
		gd.widthHint = convertWidthInCharsToPixels(50);
		getTableViewer().getTable().setLayoutData(gd);

		getTableViewer().setLabelProvider(fLabelProvider);
		getTableViewer().setInput(fCollectionList);
	}

	public ProgressMonitorPart getProgressMonitorPart() {
		return fProgressMonitorPart;
	}

	public TableViewer getTableViewer() {
		return fTableViewer;
	}

	protected void okPressed() {
		// A subclass override may return null; it is swapped for an empty list so getSelectionList
		// returns a list after OK.
		fSelection = getFinalSelectionList();
		if (fSelection == null) {
			fSelection = new ArrayList();
		}
		super.okPressed();
	}

	protected List getFinalSelectionList() {
		return WorkbenchUtil.getSelectionList(getTableViewer().getSelection());
	}

	public List getSelectionList() {
		return fSelection;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(org.eclipse.jface.viewers.SelectionChangedEvent)
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		// Only events from this dialog's table change the OK button.
		if (event.getSource() == getTableViewer()) {
			if (getTableViewer().getSelection().isEmpty()) {
				fOKButton.setEnabled(false);
			} else {
				fOKButton.setEnabled(true);
			}
		}
	}

	public EditorWidgetFactory getWidgetFactory() {
		// Created lazily, so the factory exists both while building the table and after a reopen
		// following close.
		if (fWidgetFactory == null) {
			fWidgetFactory = new EditorWidgetFactory(false);
		}
		return fWidgetFactory;
	}

	public boolean close() {
		// The factory is disposed and cleared so the next getWidgetFactory call creates a fresh
		// one.
		getWidgetFactory().dispose();
		fWidgetFactory = null;
		return super.close();

	}
}
