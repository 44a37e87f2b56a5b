package com.ibm.etools.msg.reporting.infrastructure.wizard.pages;

import com.ibm.etools.msg.reporting.infrastructure.ReportingManager;
import com.ibm.etools.msg.reporting.infrastructure.fonthandling.DocumentationStyleContentProvider;
import com.ibm.etools.msg.reporting.infrastructure.fonthandling.DocumentationStyleElement;
import com.ibm.etools.msg.reporting.infrastructure.fonthandling.FontHandler;
import com.ibm.etools.msg.reporting.infrastructure.messages.Messages;
import com.ibm.etools.msg.reporting.infrastructure.wizard.ReportWizardBean;
import com.ibm.etools.msg.reporting.infrastructure.wizard.utils.ReportWizardUtils;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

/**
 * This dialog lets the user view, add and remove the fonts available for
 * documentation.
 */
public class FontManagementDialog extends Dialog {

	static final String COPYRIGHT = "Confidential \r\n Source Materials \r\n (C) Copyright Example Corp.";

	// Constant values that are used to set the layout of this dialog.
	private final int MARGIN_WIDTH = 10;
	private final int MARGIN_HEIGHT = 10;

	private Shell shell = null;
	private DocumentationStyleContentProvider fontContentProvider = null;
	private ReportWizardBean wizardBean = null;
	private Button removeButton = null;
	private Button cancelButton = null;
	private Table table;
	/**
	 * The column indexes below must stay within this count, since they index both
	 * displayColumnNames and the table columns.
	 */
	static final int NUMBER_COLNUM = 2; // Font & Font Style
	static final int COLUMN_1 = 0;
	static final int COLUMN_2 = 1;
	/**
	 * Filled by the instance initializer below, which runs before the constructor body calls
	 * create(), so the column headers are set before createTable reads them.
	 */
	private String[] displayColumnNames = new String[NUMBER_COLNUM];

	{
		displayColumnNames[COLUMN_1] = Messages.FontManagementDialog_tableColumn0;
		displayColumnNames[COLUMN_2] = Messages.FontManagementDialog_tableColumn1;
	}

	/**
	 * Class Constructor
	 */
	public FontManagementDialog(Shell shell, ReportWizardBean wizardBean) {
		super(shell);
		this.wizardBean = wizardBean;
		this.shell = shell;
		// create() is called from the constructor so the button bar exists before the next line;
		// getButton(CANCEL_ID) returns null until the buttons are made, and the listeners only
		// touch cancelButton when it is not null.
		create();
		// Cached so the add and remove listeners can disable Cancel once the user has made a
		// change through them; after that the dialog can only be closed with the remaining
		// buttons.
		cancelButton = this.getButton(IDialogConstants.CANCEL_ID);
	}

	/**
	 * Create the Dialog area
	 * 
	 * @param parent -
	 *            the parent composite
	 * @return Control
	 */
	public Control createDialogArea(Composite parent) {

		parent.getShell().setText(Messages.FontManagementDialog_title);

		GridData gridDataFiller = new GridData(GridData.FILL_HORIZONTAL);

		// NOTE - using this to fill in an empty row.
		Label separator = new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
		separator.setLayoutData(gridDataFiller);

		// Create our composite of this area
		Composite composite = new Composite(parent, SWT.NONE);
		// Two columns: the table in the first, the add and remove buttons in the second.
		GridLayout gridLayout = new GridLayout(2, false);
		gridLayout.marginWidth = MARGIN_WIDTH;
		gridLayout.marginHeight = MARGIN_HEIGHT;
		composite.setLayout(gridLayout);
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalAlignment = GridData.FILL;
		composite.setLayoutData(gridData);
		composite.setToolTipText(Messages.Tooltip_FontManagement);

		createMainSection(composite);

		separator = new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
		separator.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		return composite;
	}

	/**
	 * Create the main section which includes a list of fonts, and the add and
	 * remove buttons.
	 * 
	 * @param composite - the parent composite.
	 */
	private void createMainSection(Composite composite) {

		GridData gridData = null;

		Label label = new Label(composite, SWT.NONE);
		gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalAlignment = GridData.FILL;
		// Spans both columns so the label sits above the table and the buttons.
		gridData.horizontalSpan = 2;
		label.setLayoutData(gridData);
		label.setText(Messages.FontManagementDialog_label);

		// Add fonts to table
		fontContentProvider = new DocumentationStyleContentProvider();
		// The provider hands back Object[]; each entry is cast to DocumentationStyleElement, so
		// any other type would throw ClassCastException here.
		Object[] elements = fontContentProvider.getElements();
		DocumentationStyleElement[] fontElements = new DocumentationStyleElement[elements.length];
		for (int i = 0; i < elements.length; i++)
			fontElements[i] = (DocumentationStyleElement) elements[i];

		this.createTable(composite, fontElements);

		// Add and Remove buttons
		Button addButton = new Button(composite, SWT.NONE);
		gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessVerticalSpace = false;
		gridData.verticalAlignment = GridData.BEGINNING;
		addButton.setLayoutData(gridData);
		ReportWizardUtils.setDefaultButtonSize(addButton);
		addButton.setText(Messages.FontManagementDialog_addButton);
		addButton.addSelectionListener(addButtonListener);
		addButton.setToolTipText(Messages.Tooltip_FontManagementAddFont);
		IWorkbench workbench = PlatformUI.getWorkbench();
		workbench.getHelpSystem().setHelp(addButton, "com.ibm.etools.msg.reporting.infrastructure.wdoc0071");

		removeButton = new Button(composite, SWT.NONE);
		gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessVerticalSpace = false;
		gridData.verticalAlignment = GridData.BEGINNING;
		removeButton.setLayoutData(gridData);
		ReportWizardUtils.setDefaultButtonSize(removeButton);
		removeButton.setText(Messages.FontManagementDialog_removeButton);
		// Stays disabled until a removable font is selected in the table.
		removeButton.setEnabled(false); // initially set the remove button disabled.
		removeButton.addSelectionListener(removeButtonListener);
		removeButton.setToolTipText(Messages.Tooltip_FontManagementRemoveFont);
		workbench.getHelpSystem().setHelp(removeButton, "com.ibm.etools.msg.reporting.infrastructure.wdoc0072");
	}

	/**
	 * Create the table which includes fonts and their styles, and its column
	 * headers.
	 * 
	 * @param parent - the parent composite.
	 */
	void createTable(Composite parent, DocumentationStyleElement[] fontElements) {

		// Width of the whole shell, not of the parent's client area, despite the name.
		int clientAreaWidth = parent.getShell().getSize().x;

		table = new Table(parent, SWT.SINGLE | SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER | SWT.FULL_SELECTION
				| SWT.HIDE_SELECTION);
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.FILL;
		// Spans two rows so the add and remove buttons stack in the second column beside the
		// table.
		gridData.verticalSpan = 2;
		// The shell width is read before the dialog is sized, so the hint depends on whatever size
		// the shell has at this point. Dividing first truncates, for example a width of 650 gives
		// (650 / 100) * 45 = 270, not 292.
		gridData.widthHint = (clientAreaWidth / 100) * 45;
		gridData.heightHint = 130;
		table.addSelectionListener(tableSelectionListener);
		table.setLayoutData(gridData);
		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		table.setToolTipText(Messages.Tooltip_FontManagementAvailableFonts);
		IWorkbench workbench = PlatformUI.getWorkbench();
		workbench.getHelpSystem().setHelp(table, "com.ibm.etools.msg.reporting.infrastructure.wdoc0070");

		TableColumn column = null;
		column = new TableColumn(table, SWT.LEFT, COLUMN_1);
		column.setText(displayColumnNames[COLUMN_1]);
		column.setWidth(120);
		column = new TableColumn(table, SWT.LEFT, COLUMN_2);
		column.setText(displayColumnNames[COLUMN_2]);
		column.setWidth(200);

		for (int i = 0; i < fontElements.length; i++) {
			TableItem tableItem = new TableItem(table, SWT.FULL_SELECTION | SWT.BORDER | SWT.SINGLE);
			tableItem.setData(fontElements[i]);
			tableItem.setText(COLUMN_1, fontElements[i].getFontName());
			tableItem.setText(COLUMN_2, fontElements[i].getCommaSeparatedFontStyles());
		}

	}

	/** Add Listener */
	private SelectionListener addButtonListener = new SelectionListener() {
		public void widgetDefaultSelected(SelectionEvent arg0) {
		}

		public void widgetSelected(SelectionEvent arg0) {

			// Once a font is added the change is not undone by cancelling, so Cancel is switched
			// off before the adding dialog opens, even if that dialog is then cancelled.
			if (cancelButton != null) {
				cancelButton.setEnabled(false);
			}

			Shell shell = getShell();
			FontAddingDialog dialog = new FontAddingDialog(shell, wizardBean);

			// Only an OK result rebuilds the table; a cancelled adding dialog leaves it unchanged.
			if (dialog.open() == Window.OK) {
				refreshTableContent();
			}
		}
	};

	/**
	 * Table Item Selection Listener This determines if the remove button is enabled
	 */
	private SelectionListener tableSelectionListener = new SelectionListener() {

		public void widgetDefaultSelected(SelectionEvent arg0) {
		}

		public void widgetSelected(SelectionEvent arg0) {
			// An empty selection leaves the remove button in its previous state.
			TableItem[] items = table.getSelection();
			for (int j = 0; j < items.length; j++) {
				DocumentationStyleElement fe = (DocumentationStyleElement) items[j].getData();
				// The table is SWT.SINGLE, so at most one item is selected and the last one seen
				// decides the button state. Default fonts can never be removed from here.
				if (fe.isFOPDefaultFont()) {
					removeButton.setEnabled(false); // do not allow the default font to be removed.
				} else {
					removeButton.setEnabled(true); // allow font to be removed.
				}
			}

		}
	};

	/**
	 * This listener is used to determine which font/s the user wants to delete and
	 * then displays appropriate messages to the user that gives them more details
	 * on what it is they're going to remove
	 */
	private SelectionListener removeButtonListener = new SelectionListener() {

		public void widgetDefaultSelected(SelectionEvent arg0) {
		}

		public void widgetSelected(SelectionEvent arg0) {

			// Disabled as soon as Remove is pressed, before any confirmation, so it stays off even
			// if every removal is declined.
			if (cancelButton != null) {
				cancelButton.setEnabled(false);
			}

			// get the fonts currently selected in the table
			TableItem[] items = table.getSelection();

			// if there are no selected items, then do nothing.
			// else, remove the appropriate font/s
			for (int j = 0; j < items.length; j++) {
				DocumentationStyleElement fe = (DocumentationStyleElement) items[j].getData();
				FontHandler fh = new FontHandler();

				String title = Messages.FontManagementDialog_removeTitle;
				String message = NLS.bind(Messages.FontManagementDialog_removeFontMessage, fe.getFontName());

				// display the appropriate message
				// if the user says yes, then carry out the action
				if (MessageDialog.openConfirm(shell, title, message)) {
					// The table is rebuilt only when the removal reports success; on failure the
					// entry stays visible and the failure is written to the trace.
					if (fh.removeFontMetrics(fe.getFontName())) {
						refreshTableContent();
					} else {
						// Inside the anonymous listener, this.getClass() names the listener class,
						// not the dialog.
						ReportingManager.handleTrace(1000, this.getClass().getName(), "Remove Pressed",
								"removeFontMetrics() failed.\r\n" + fe.getFontName()); //$NON-NLS-1$
					}
				}
			}
		}
	};

	/**
	 * This method ensures that any changes done are shown in the table.
	 */
	private void refreshTableContent() {
		// remove all the items and refetch the fonts.
		table.removeAll();
		// now refresh the table contents with the new fonts.
		fontContentProvider = new DocumentationStyleContentProvider();
		Object[] elements = fontContentProvider.getElements();
		DocumentationStyleElement fontElements[] = new DocumentationStyleElement[elements.length];
		for (int i = 0; i < elements.length; i++)
			fontElements[i] = (DocumentationStyleElement) elements[i];

		// Add the item data.
		for (int k = 0; k < fontElements.length; k++) {
			// Row filling here must match createTable: the element is stored as item data because
			// the selection and remove listeners cast getData() back to DocumentationStyleElement.
			TableItem tableItem = new TableItem(table, SWT.FULL_SELECTION | SWT.BORDER | SWT.SINGLE);
			tableItem.setData(fontElements[k]);
			tableItem.setText(COLUMN_1, fontElements[k].getFontName());
			tableItem.setText(COLUMN_2, fontElements[k].getCommaSeparatedFontStyles());

		}
	}
}
