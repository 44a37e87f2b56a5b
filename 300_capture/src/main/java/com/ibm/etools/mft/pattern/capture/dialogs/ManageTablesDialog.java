package com.ibm.etools.mft.pattern.capture.dialogs;

import com.ibm.etools.mft.pattern.capture.Editor;
import com.ibm.etools.mft.pattern.capture.Messages;
import com.ibm.etools.mft.pattern.capture.designer.ImageResources;
import com.ibm.etools.mft.pattern.support.ui.designer.ResourceManager;
import com.ibm.etools.mft.pattern.support.ui.designer.SWTResourceManager;
import com.ibm.etools.mft.pattern.capture.editor.ParametersPage;
import com.ibm.etools.mft.pattern.capture.editor.PatternBuilderEditor;
import com.ibm.etools.mft.pattern.capture.editor.utility.TableUtility;
import com.ibm.etools.mft.pattern.support.ValidationUtility;
import com.ibm.patterns.capture.ColumnType;
import com.ibm.patterns.capture.ColumnsType;
import com.ibm.patterns.capture.GroupType;
import com.ibm.patterns.capture.Groups;
import com.ibm.patterns.capture.ParameterTargetType;
import com.ibm.patterns.capture.ParameterTargets;
import com.ibm.patterns.capture.ParameterType;
import com.ibm.patterns.capture.Parameters;
import com.ibm.patterns.capture.PatternTableType;
import com.ibm.patterns.capture.PatternTables;
import com.ibm.patterns.capture.PatternType;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.custom.ControlEditor;
import org.eclipse.swt.custom.TableCursor;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Enable manipulation of table definitions
 * 
 * This dialog enables new table definitions to be created, existing tables
 * renamed, removed or duplicated. Table properties of display names, identifier
 * and width can all be edited (validation is performed when Enter is pressed
 * in the edited cell). Any table not used by a parameter can be removed.
 * 
 */

public class ManageTablesDialog extends Dialog {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2010, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	// column constants
	private static final int COLUMN_DISPLAY_NAME_INDEX = 0;
	private static final int COLUMN_ID_INDEX = 1;
	private static final int COLUMN_WIDTH_INDEX = 2;

	// the dialog result, indicating if changes are to be saved
	private boolean result;

	// selected table or null
	private String patternTableName;

	private PatternType pattern;

	// dialog shell
	private Shell shlManageTables;

	// widgets
	private Combo comboDisplayName;
	private Composite composite;
	private Button btnOk;
	private Button btnCancel;
	private Table table;
	private TableColumn tblclmnDisplayName;
	private TableColumn tblclmnId;
	private Label lblTableName;
	private Tree treeParameters;
	private TableColumn tblclmnWidth;
	private Button btnAddColumn;
	private Button btnRemoveColumn;
	private Button btnAddNewTable;
	private Button btnRemoveTable;
	private Group group;
	private Label lblUsedByParameters;
	private Label lblYouCannotRemoveHelpText;
	private Button btnDuplicate;
	private Button btnRename;

	private PatternBuilderEditor captureEditor;

	private ParametersPage page;

	private PatternTables patternTables;

	// the dialog's parent shell
	private Shell shell;

	private Label lblTheDisplayNameHelpText;

	private Label lblBanner;

	private Text txtBannerTitle;

	private Text txtBannerPrompt;

	private Group grpOptions;

	private Text txtEnteredHelp;

	private Browser browser;

	private Label lblEnterHtmlText;

	private Label lblMandatoryHelpText;

	private Button btnMandatory;

	// simple table cursor to select items in table
	private TableCursor cursor;

	// editor for the cursor
	private ControlEditor editor;

	/**
	 * Constructor of ManageTablesDialog.
	 */
	public ManageTablesDialog(Shell parent, int style,
			PatternBuilderEditor captureEditor, ParametersPage page,
			String patternTableName) {
		super(parent);
		shell = parent;
		this.patternTableName = patternTableName;
		this.page = page;
		this.captureEditor = captureEditor;
		this.pattern = captureEditor.getPattern();

		// create a copy of the tables for displaying in the dialog (including
		// column information)
		EcoreUtil.Copier copier = new EcoreUtil.Copier();
		// The dialog edits a deep copy of the pattern's tables, so Cancel leaves the pattern
		// untouched; only OK swaps the copy in.
		this.patternTables = (PatternTables) copier.copy(this.pattern
				.getPatternTables());
		// Without copyReferences, references between copied objects would still point into the
		// original model rather than at their copies.
		copier.copyReferences();
	}

	/**
	 * open dialog
	 * 
	 * @return result - boolean answer indicating OK or CANCEL
	 */
	public boolean open() {
		createContents();
		shlManageTables.pack();

		shlManageTables.open();
		shlManageTables.setText(Messages.getString("ManageTablesDialog.text")); //$NON-NLS-1$

		Display display = getParent().getDisplay();

		// Runs a local event loop so open() blocks until the shell is disposed by OK, Cancel or
		// the window close, which leaves result false.
		while (!shlManageTables.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}

		return result;
	}

	/**
	 * Create the controls on the dialog.
	 */
	private void createContents() {
		// set the dialog style and position
		shlManageTables = new Shell(getParent(),
				SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);

		// set the dialog size
		shlManageTables.setSize(1041, 832);
		shlManageTables
				.setImage(ResourceManager
						.getPluginImage(
								"com.ibm.etools.mft.pattern.capture.ui", "icons/table.gif")); //$NON-NLS-1$ //$NON-NLS-2$

		// create a composite to hold all controls, fill the shell
		composite = new Composite(shlManageTables, SWT.NONE);
		composite.setBounds(0, 0, 1000, 800);

		// table prompt
		txtBannerPrompt = new Text(composite, SWT.NONE);
		txtBannerPrompt.setText(Messages
				.getString("ManageTablesDialog.txtBannerPrompt.text")); //$NON-NLS-1$
		txtBannerPrompt.setBounds(20, 35, 970, 19);

		// Banner title
		txtBannerTitle = new Text(composite, SWT.NONE);
		txtBannerTitle.setFont(SWTResourceManager.getFont("Tahoma", 10,
				SWT.BOLD));
		txtBannerTitle.setText(Messages
				.getString("ManageTablesDialog.txtBannerTitle.text")); //$NON-NLS-1$
		txtBannerTitle.setBounds(10, 10, 980, 19);

		// image banner
		lblBanner = new Label(composite, SWT.NONE);
		lblBanner.setLocation(0, 0);
		lblBanner.setSize(1000, 60);
		lblBanner.setBackground(SWTResourceManager.getColor(SWT.COLOR_WHITE));

		// OK button
		btnOk = new Button(composite, SWT.NONE);
		btnOk.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(final SelectionEvent event) {

				result = true;
				// store the edited tables in the pattern
				captureEditor.getPattern().setPatternTables(patternTables);

				// Lets the parameters page refresh itself so it reflects the replaced tables.
				page.onChangePage();

				shlManageTables.close();

			}
		});
		btnOk.setBounds(822, 763, 81, 27);
		btnOk.setText(Messages.getString("ManageTablesDialog.btnOk.text")); //$NON-NLS-1$
		shlManageTables.setDefaultButton(btnOk);

		// CANCEL button
		btnCancel = new Button(composite, SWT.NONE);
		btnCancel.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(final SelectionEvent event) {
				result = false;
				shlManageTables.close();
			}
		});
		btnCancel.setBounds(909, 763, 81, 27);
		btnCancel.setText(Messages
				.getString("ManageTablesDialog.btnCancel.text")); //$NON-NLS-1$

		// table of available columns for the table referred to
		table = new Table(composite, SWT.BORDER | SWT.FULL_SELECTION);
		table.setBounds(10, 178, 846, 159);

		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		tblclmnDisplayName = new TableColumn(table, SWT.LEFT);
		tblclmnDisplayName.setToolTipText(Messages
				.getString("ManageTablesDialog.tblclmnDisplayName.toolTipText")); //$NON-NLS-1$
		tblclmnDisplayName.setWidth(300);
		tblclmnDisplayName.setText(Messages
				.getString("ManageTablesDialog.tblclmnDisplayName.text")); //$NON-NLS-1$
		tblclmnDisplayName.setMoveable(true);

		tblclmnId = new TableColumn(table, SWT.LEFT);
		tblclmnId.setToolTipText(Messages
				.getString("ManageTablesDialog.tblclmnId.toolTipText")); //$NON-NLS-1$
		tblclmnId.setWidth(175);
		tblclmnId.setText(Messages.getString("ManageTablesDialog.tblclmnId.text")); //$NON-NLS-1$
		tblclmnId.setMoveable(true);

		tblclmnWidth = new TableColumn(table, SWT.LEFT);
		tblclmnWidth.setToolTipText(Messages
				.getString("ManageTablesDialog.tblclmnWidth.toolTipText")); //$NON-NLS-1$
		tblclmnWidth.setWidth(90);
		tblclmnWidth.setText(Messages
				.getString("ManageTablesDialog.tblclmnWidth.text")); //$NON-NLS-1$
		tblclmnWidth.setMoveable(true);

		// display a tree showing parameters which use this table
		treeParameters = new Tree(composite, SWT.BORDER);
		treeParameters.setBounds(10, 653, 980, 104);

		// add column button
		btnAddColumn = new Button(composite, SWT.NONE);
		btnAddColumn
				.setToolTipText(Messages
						.getString("ManageTablesDialog.btnAddColumn.toolTipText")); //$NON-NLS-1$
		btnAddColumn.setBounds(862, 198, 128, 27);
		btnAddColumn.setText(Messages
				.getString("ManageTablesDialog.btnAddColumn.text")); //$NON-NLS-1$
		btnAddColumn.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(final SelectionEvent event) {
				// add a default column to the end of the selected table
				String key = Integer.toString(comboDisplayName
						.getSelectionIndex());
				// Combo data is keyed by the selection index as a string, set up in
				// populateDialog; index -1 gives key "-1", which has no entry, so the lookup
				// yields null.
				PatternTableType patternTable = (PatternTableType) comboDisplayName
						.getData(key);
				addDefaultColumn(patternTable);
				displayTableColumns();
				setLastItemTableSelection();
			}
		});

		// remove column button
		btnRemoveColumn = new Button(composite, SWT.NONE);
		btnRemoveColumn.setEnabled(false);
		btnRemoveColumn
				.setToolTipText(Messages
						.getString("ManageTablesDialog.btnRemoveColumn.toolTipText")); //$NON-NLS-1$
		btnRemoveColumn.setBounds(862, 231, 128, 27);
		btnRemoveColumn.setText(Messages
				.getString("ManageTablesDialog.btnRemoveColumn.text")); //$NON-NLS-1$
		btnRemoveColumn.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(final SelectionEvent event) {

				int index = table.getSelectionIndex();
				if (index >= 0) {
					// remove the selected column from the table
					ColumnType selectedColumn = (ColumnType) (table
							.getItem(index)).getData();
					// The column is removed through its containing ColumnsType list, so it leaves
					// the table copy that the combo entry refers to.
					EList columns = ((ColumnsType) selectedColumn.eContainer())
							.getColumn();

					columns.remove(selectedColumn);
				}
				displayTableColumns();

				// select the next column
				if (index >= table.getItemCount()) {
					index--;
				}
				setTableSelection(index);
			}
		});

		// create group for controlling tables
		group = new Group(composite, SWT.NONE);
		group.setBounds(10, 112, 980, 60);

		btnAddNewTable = new Button(group, SWT.NONE);
		btnAddNewTable
				.setToolTipText(Messages
						.getString("ManageTablesDialog.btnAddNewTable.toolTipText")); //$NON-NLS-1$
		btnAddNewTable.setBounds(453, 18, 125, 27);
		btnAddNewTable.setText(Messages
				.getString("ManageTablesDialog.btnAddNewTable.text")); //$NON-NLS-1$
		btnAddNewTable.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(final SelectionEvent event) {

				// get a name from the user
				// Validates user input on OK
				TableNameValidator validator = new TableNameValidator(
						captureEditor.getPattern(), comboDisplayName);

				// prompt for new table to be added at the end of the table list
				InputDialog dialogNT = new InputDialog(shell,
						Editor.tableTitle, Editor.tablePrompt, "", validator); //$NON-NLS-1$

				// add new table if OK pressed
				if (dialogNT.open() == Window.OK) {
					String displayName = dialogNT.getValue();
					// create new table and store in pattern model after
					// updating display name
					PatternTableType patternTable = TableUtility
							.createDefaultTable();
					patternTable.setDisplayName(displayName);

					// create a default column
					addDefaultColumn(patternTable);

					// The table is added to the end of the list, which is why the combo's last
					// item is selected right after repopulating.
					patternTables.getPatternTable().add(patternTable);

					// update combo to show new entry
					populateDialog();
					// reselect the new item as the current selection
					comboDisplayName.select(comboDisplayName.getItemCount() - 1);
					// display the table
					displayTableColumns();

				}
			}
		});

		// remove table button
		btnRemoveTable = new Button(group, SWT.NONE);
		btnRemoveTable
				.setToolTipText(Messages
						.getString("ManageTablesDialog.btnRemoveTable.toolTipText")); //$NON-NLS-1$
		btnRemoveTable.setBounds(584, 18, 125, 27);
		btnRemoveTable.setText(Messages
				.getString("ManageTablesDialog.btnRemoveTable.text")); //$NON-NLS-1$
		btnRemoveTable.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(final SelectionEvent event) {

				String key = Integer.toString(comboDisplayName
						.getSelectionIndex());
				PatternTableType patternTable = (PatternTableType) comboDisplayName
						.getData(key);
				// A null entry means nothing is selected or no tables exist, so there is nothing
				// to remove.
				if (patternTable != null) {
					// remove the table entry from the list
					patternTables.getPatternTable().remove(patternTable);
					// refresh the dialog fields
					populateDialog();

					// ensure first item is selected
					comboDisplayName.select(0);
					displayTableColumns();
				}
			}
		});

		lblTableName = new Label(group, SWT.NONE);
		lblTableName.setBounds(10, 25, 147, 19);
		lblTableName.setText(Messages
				.getString("ManageTablesDialog.lblTableName.text")); //$NON-NLS-1$

		// combo listing the tables by display name
		comboDisplayName = new Combo(group, SWT.READ_ONLY);
		comboDisplayName.setBounds(163, 22, 284, 21);
		comboDisplayName.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(final SelectionEvent event) {
				displayTableColumns();
			}
		});

		// duplicate table button
		btnDuplicate = new Button(group, SWT.NONE);
		btnDuplicate
				.setToolTipText(Messages
						.getString("ManageTablesDialog.btnDuplicate.toolTipText")); //$NON-NLS-1$
		btnDuplicate.setBounds(846, 18, 124, 27);
		btnDuplicate.setText(Messages
				.getString("ManageTablesDialog.btnDuplicate.text")); //$NON-NLS-1$
		btnDuplicate.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(final SelectionEvent event) {

				String key = Integer.toString(comboDisplayName
						.getSelectionIndex());
				PatternTableType patternTable = (PatternTableType) comboDisplayName
						.getData(key);

				// duplicate the selected table
				PatternTableType duplicate = TableUtility
						.copyPatternTable(patternTable);

				// ensure new table display name is unique, use the original
				// name with an incrementing number added
				int num = 1;
				// The duplicate gets the original name plus "_" and the first free number, e.g.
				// "Orders" becomes "Orders_1", or "Orders_2" when "Orders_1" is taken.
				String startName = patternTable.getDisplayName() + "_"; //$NON-NLS-1$
				// Uniqueness is checked against the pattern's tables, not against the edited copy,
				// so names added in this dialog are not seen by this loop.
				while (TableUtility.getTableByDisplayName(pattern, startName
						+ num) != null) {
					num++;
				}
				duplicate.setDisplayName(startName + num);

				// update pattern tree
				patternTables.getPatternTable().add(duplicate);

				// refresh combo
				populateDialog();
				// select the added item
				comboDisplayName.select(comboDisplayName.getItemCount() - 1);

				// show the new contents on the dialog
				displayTableColumns();
			}
		});

		// header for tree display
		lblUsedByParameters = new Label(composite, SWT.NONE);
		lblUsedByParameters.setBounds(10, 624, 980, 23);
		lblUsedByParameters.setText(Messages
				.getString("ManageTablesDialog.lblUsedByParameters.text")); //$NON-NLS-1$

		// help text explaining when a table cannot be removed
		lblYouCannotRemoveHelpText = new Label(composite, SWT.WRAP);
		lblYouCannotRemoveHelpText.setBounds(10, 578, 980, 40);
		lblYouCannotRemoveHelpText
				.setText(Messages
						.getString("ManageTablesDialog.lblYouCannotRemoveHelpText.text")); //$NON-NLS-1$

		// initialize the controls for displaying and controlling table cursor
		createTableEditor();

		// rename button
		btnRename = new Button(group, SWT.NONE);
		btnRename
				.setToolTipText(Messages
						.getString("ManageTablesDialog.btnRename.toolTipText")); //$NON-NLS-1$
		btnRename.setBounds(715, 18, 125, 27);
		btnRename.setText(Messages
				.getString("ManageTablesDialog.btnRename.text")); //$NON-NLS-1$
		btnRename.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(final SelectionEvent event) {

				String key = Integer.toString(comboDisplayName
						.getSelectionIndex());

				// prompt for a new table name
				InputDialog dialogNT = new InputDialog(shell,
						Editor.tableRenameTitle, Editor.tableRenamePrompt,
						comboDisplayName.getText(), new EnumerationNameValidator(captureEditor
								.getPattern(), comboDisplayName));
				// rename table if OK pressed
				if (dialogNT.open() == Window.OK) {
					// The key is captured before the dialog opens so the same table is updated and
					// reselected after populateDialog rebuilds the combo.
					String displayName = dialogNT.getValue();

					// update the display name of the selected table
					((PatternTableType) comboDisplayName.getData(key))
							.setDisplayName(displayName);

					// refresh the tables
					populateDialog();
					// reselect the renamed table
					comboDisplayName.select(Integer.parseInt(key));
					displayTableColumns();
				}
			}
		});

		// group box provides help text for table column entries
		grpOptions = new Group(composite, SWT.NONE);
		grpOptions.setText(Messages
				.getString("ManageTablesDialog.grpOptionsHelpText.text")); //$NON-NLS-1$
		grpOptions.setBounds(10, 343, 980, 229);

		// user enters help text in this field
		txtEnteredHelp = new Text(grpOptions, SWT.BORDER | SWT.MULTI
				| SWT.H_SCROLL | SWT.V_SCROLL | SWT.WRAP);
		txtEnteredHelp.setBounds(10, 108, 477, 111);

		browser = new Browser(grpOptions, SWT.NONE);
		browser.setBounds(493, 108, 477, 111);

		// show the entered help text as HTML and store it on the selected column
		txtEnteredHelp.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Every keystroke stores the text as the selected column's help text and previews
				// it as HTML in the browser.
				if (txtEnteredHelp.getText() != null) {
					String text = txtEnteredHelp.getText();
					browser.setText(text);
					TableItem[] tableItems = table.getSelection();
					// With no row selected, the text is only previewed and is not stored on any
					// column.
					if (tableItems.length > 0) {
						ColumnType column = (ColumnType) tableItems[0]
								.getData();
						column.setHelpText(text);
					}
				}
			}
		});

		// help text for HTML entry
		lblEnterHtmlText = new Label(grpOptions, SWT.WRAP);
		lblEnterHtmlText.setBounds(10, 62, 960, 40);
		lblEnterHtmlText
				.setText(Messages
						.getString("ManageTablesDialog.lblEnterHtmlText.text")); //$NON-NLS-1$

		// checkbox to mark the selected column as mandatory
		btnMandatory = new Button(grpOptions, SWT.CHECK);
		btnMandatory.setBounds(10, 25, 225, 16);
		btnMandatory.setText(Messages
				.getString("ManageTablesDialog.btnMandatory.text")); //$NON-NLS-1$
		btnMandatory.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(final SelectionEvent event) {
				TableItem[] tableItems = table.getSelection();
				if (tableItems.length > 0) {
					ColumnType column = (ColumnType) tableItems[0].getData();
					column.setMandatory(btnMandatory.getSelection());
				}
			}
		});

		// help text for this field
		lblMandatoryHelpText = new Label(grpOptions, SWT.WRAP);
		lblMandatoryHelpText.setBounds(241, 27, 729, 19);
		lblMandatoryHelpText
				.setText(Messages
						.getString("ManageTablesDialog.lblMandatoryHelpText.text")); //$NON-NLS-1$

		// header text for display name combo
		lblTheDisplayNameHelpText = new Label(composite, SWT.WRAP);
		lblTheDisplayNameHelpText.setBounds(10, 66, 793, 40);
		lblTheDisplayNameHelpText
				.setText(Messages
						.getString("ManageTablesDialog.lblTheDisplayNameHelpText.text")); //$NON-NLS-1$

		// Tab order follows the layout rather than creation order, because the controls are
		// created in a different sequence.
		group.setTabList(new Control[] { comboDisplayName, btnAddNewTable, btnRemoveTable, btnRename, btnDuplicate });
		composite.setTabList(new Control[] { group, table, btnAddColumn, btnRemoveColumn, grpOptions, treeParameters, btnOk, btnCancel });
		grpOptions.setTabList(new Control[] { txtEnteredHelp });

		// fill with existing tables from the model
		populateDialog();

		// ensure first selected
		comboDisplayName.select(0);

		// display the selected table or by default the first one
		if (patternTableName != null) {
			// On a read-only combo, setText selects the matching item if one exists.
			comboDisplayName.setText(patternTableName);
		}
		displayTableColumns();
	}

	/**
	 * set selection to the last item in the table
	 */
	private void setLastItemTableSelection() {
		// With an empty table this passes -1, and getItem(-1) throws.
		setTableSelection(table.getItemCount() - 1);
	}

	/**
	 * Select a column item in the table
	 * 
	 * @param index
	 */
	private void setTableSelection(final int index) {
		// The index must be a valid row; getItem throws for an index out of range.
		TableItem tableItem = table.getItem(index);
		setTableSelection(tableItem, true);

	}

	/**
	 * Select an item in the table
	 * 
	 * @param tableItem
	 */
	private void setTableSelection(final TableItem tableItem,
			boolean focusTable) {

		// select the item and make visible if required
		table.setFocus();
		// The cursor is moved only when the selection did not come from the cursor itself, which
		// avoids moving it back to the first cell.
		if (focusTable) {
			cursor.setSelection(tableItem, 0);
			cursor.setVisible(true);
		}
		table.setSelection(tableItem);

		// ensure the add button is available if only one column remains, the
		// remove button becomes insensitive
		btnAddColumn.setEnabled(true);
		btnRemoveColumn.setEnabled(false);
		// At least one column must remain on a table, so remove is enabled only when two or more
		// rows exist.
		if (table.getItemCount() > 1) {
			btnRemoveColumn.setEnabled(true);
		}
		// show column values
		ColumnType ct = (ColumnType) tableItem.getData();
		// Selecting a row fires the help text modify listener, which writes this same value back
		// to the column.
		txtEnteredHelp.setText(ct.getHelpText());
		txtEnteredHelp.setEnabled(true);
		btnMandatory.setSelection(ct.isMandatory());
		btnMandatory.setEnabled(true);

	}

	private void createTableEditor() {
		// create the table cursor
		cursor = new TableCursor(table, SWT.NONE);
		editor = new ControlEditor(cursor);
		editor.grabHorizontal = true;
		editor.grabVertical = true;

		// add a selection listener listener to select whole row
		cursor.addSelectionListener(new SelectionAdapter() {
			// when a cell has been selected - select row
			public void widgetSelected(final SelectionEvent event) {
				TableItem row = cursor.getRow();

				// make sure selection is active
				setTableSelection(row, false);
			}

			// when hitting return or double clicking the cursor
			@Override
			public void widgetDefaultSelected(final SelectionEvent event) {
				// The editing Text is parented on the cursor and sized by the ControlEditor to
				// cover the cell.
				final Text text = new Text(cursor, SWT.NONE);

				TableItem row = cursor.getRow();
				int column = cursor.getColumn();
				text.setText(row.getText(column));		
				
				// Esc, loss of focus or a failed check leaves this value in the cell.
				final String originalText = row.getText(column);
								
				// add a keyboard listener to check for Return and Esc
				text.addKeyListener(new KeyAdapter() {

					public void keyPressed(final KeyEvent event) {
						// Return validates and commits the entry before the editor is disposed;
						// Esc discards it.
						if (event.character == SWT.CR) {
							checkEntry(cursor, text, originalText);
							text.dispose();
							
						} else if (event.character == SWT.ESC) {
							text.dispose();
						}
					}
				});

				// add focus listener so text disappears if focus moves from
				// table
				text.addFocusListener(new FocusAdapter() {
					public void focusLost(final FocusEvent event) {

						text.dispose();
					}
				});

				// set the focus to the text control to enable user input
				editor.setEditor(text);
				text.setFocus();
			}
		});

		// key listener to hide the cursor while ctrl or shift is pressed
		cursor.addKeyListener(new KeyAdapter() {

			public void keyPressed(final KeyEvent event) {
				// Hides the cursor during Ctrl or Shift combinations so the table's own multi-key
				// selection handling shows through.
				if ((event.keyCode == SWT.CTRL || event.keyCode == SWT.SHIFT) || 
						((event.stateMask & SWT.CTRL) != 0)	|| ((event.stateMask & SWT.SHIFT) != 0)) {
					cursor.setVisible(false);
				}
			}
		});

		// listen for the user clicking on the cursor
		cursor.addMouseListener(new MouseAdapter() {
			// when the cursor is activated make a text entry control and make
			// visible
			public void mouseDown(final MouseEvent event) {
				final Text text = new Text(cursor, SWT.NONE);
				TableItem row = cursor.getRow();
				int column = cursor.getColumn();
				text.setText(row.getText(column));
				final String originalText = row.getText(column);
				// add a keyboard listener to check for Return and Esc
				text.addKeyListener(new KeyAdapter() {
					public void keyPressed(final KeyEvent event) {
						if (event.character == SWT.CR) {							
							checkEntry(cursor, text, originalText);
							text.dispose();
						} else if (event.character == SWT.ESC) {
							text.dispose();
						}
					}
				});
				
				// add focus listener so text disappears if focus moves from
				// table
				text.addFocusListener(new FocusAdapter() {
					public void focusLost(final FocusEvent event) {

						text.dispose();
					}
				});
				
				// set the focus to the text control to enable user input
				editor.setEditor(text);
				text.setFocus();
			}

		});

		// add listener to make the cursor visible when a key is released on
		// the table
		table.addKeyListener(new KeyAdapter() {
			// when a key is released
			public void keyReleased(final KeyEvent event) {
				// releasing a key while ctrl or shift is held does not result
				// in a make visible action
				if (event.keyCode == SWT.CTRL
						&& (event.stateMask & SWT.SHIFT) != 0) {
					return;
				}
				if (event.keyCode == SWT.SHIFT
						&& (event.stateMask & SWT.CTRL) != 0) {
					return;
				}

				// Any other key released while Ctrl or Shift is held leaves the cursor hidden; the
				// cursor reappears only on a plain key release.
				if (event.keyCode != SWT.CTRL
						&& (event.stateMask & SWT.CTRL) != 0) {
					return;
				}
				if (event.keyCode != SWT.SHIFT
						&& (event.stateMask & SWT.SHIFT) != 0) {
					return;
				}

				// if a valid row is selected then make it visible
				TableItem[] selection = table.getSelection();
				TableItem currentSelection;
				// With no selection, the top visible row is used; on an empty table getItem
				// throws.
				if (selection.length == 0) {
					int topIndex = table.getTopIndex();
					currentSelection = table.getItem(topIndex);
				} else {
					currentSelection = selection[0];
				}
				table.showItem(currentSelection);

				cursor.setSelection(currentSelection, 0);
				cursor.setVisible(true);
				cursor.setFocus();
				
			}

		});
	}
	
	/**
	 * Checks run in this order: empty display name, then invalid identifier, then duplicates via
	 * the model update. The first failure restores the cell and shows its own error.
	 */
	private void checkEntry(TableCursor cursor, Text originalEntry, String originalText) {
		final TableItem row = cursor.getRow();
		int rowIndex;
		
		// get particular cell that has been selected
		rowIndex = cursor.getColumn();

		//check if cell is display name and has been deleted
		if (rowIndex == COLUMN_DISPLAY_NAME_INDEX && originalEntry.getText().length() < 1) {
			// restore the original text and return
			row.setText(rowIndex, originalText);
			outputInvalidEntryError();
			return;
		}

		//check if a cell has been changed to be a non valid identifier
		if (rowIndex == COLUMN_ID_INDEX && !ValidationUtility.isValidIdentifier(originalEntry.getText())) {
			// restore the original text and return
			row.setText(rowIndex, originalText);
			outputInvalidValueError();
			return;
		}
		
		//validate parameter entry passes
        if ( !updateModelFromTable( cursor, originalEntry ) )
        {
        	//validation has failed, so restore the text value to the cell
            row.setText( rowIndex, originalText );
            outputDuplicateError();
            
            return;
        }
        
		// update current row to the temporary text entry
		row.setText(rowIndex, originalEntry.getText());
		
	}
	
	/**
	 * Display table names and column info for the selected table
	 * 
	 * @param patternTable Tree item that points to a PatternTableType
	 */
	private void displayTableColumns(PatternTableType patternTable)  {		
		// Rows are inserted at position i, so the table order matches the model's column order.
		EList columns = patternTable.getColumns().getColumn();
		for (int i = 0; i < columns.size(); i++) {
			ColumnType columnType = (ColumnType) columns.get(i);
			TableItem item = new TableItem(table, i);
			
			// show an empty width if not set
			String width = columnType.getWidth();
			// A missing width is shown as an empty cell; TableItem.setText does not accept null.
			if (width ==null)
				width="";
			
			item.setText(COLUMN_WIDTH_INDEX, width);
			item.setText(COLUMN_DISPLAY_NAME_INDEX, columnType.getDisplayName());
			item.setText(COLUMN_ID_INDEX, columnType.getColumnId());
			// store the column information for the row
			item.setData(columnType);
		}	
		// remove is only available when more than one column exists
		btnAddColumn.setEnabled(true);
		btnRemoveColumn.setEnabled(false);
		if (columns.size() > 1) {
			btnRemoveColumn.setEnabled(true);
		}

		table.redraw();
		table.update();

		// ensure first is selected
		setTableSelection(0);
	}
	
	/**
	 * display the selected table columns
	 */
	private void displayTableColumns() {
		// clear previous entries from the table
		table.removeAll();
		// The combo's selection index decides which table is shown, so the combo must be filled
		// and selected before this runs.
		table.clearAll();
		table.redraw();
		
		btnAddColumn.setEnabled(false);
		btnRemoveColumn.setEnabled(false);
		btnMandatory.setEnabled(false);
		txtEnteredHelp.setEnabled(false);
		btnMandatory.setSelection(false);
		txtEnteredHelp.setText(""); //$NON-NLS-1$
		browser.setText(""); //$NON-NLS-1$

		// get the currently selected table
		String key = Integer.toString(comboDisplayName.getSelectionIndex());
		PatternTableType patternTable = (PatternTableType) comboDisplayName
				.getData(key);
		
		if (patternTable !=null){
			displayTableColumns(patternTable);
		}
		
		// Called even when no table is selected, so the parameter tree is cleared.
		displayParametersUsingTable(patternTable);

	}

	/**
	 * Display the parameters that use the table
	 * 
	 * @param selectedTable
	 */
	private void displayParametersUsingTable(
			PatternTableType selectedTable) {

		treeParameters.clearAll(true);
		treeParameters.removeAll();
		treeParameters.redraw();
		
		if (selectedTable == null) {
			return;
		}

		TreeItem groupTreeItem;
		TreeItem patternParameterTreeItem;
		TreeItem targetTreeItem;
		boolean display = false;
		
		Groups groups = captureEditor.getPattern().getGroups(); 
		for (int i = 0; i < groups.getGroup().size(); i++) {
			GroupType group = (GroupType) groups.getGroup().get(i);
			// get parameters for each group
			Parameters parameters = group.getParameters();

			String tableId = selectedTable.getTableId();

			groupTreeItem = null;
			// display parameters
			for (int j = 0; j < parameters.getParameter().size(); j++) {
				// only display a parameter if it uses this table
				ParameterType parameter = (ParameterType) parameters.getParameter().get(j);
				// A parameter uses a table when its schema type equals the table's identifier.
				if (parameter.getSchema().getType().equals(tableId)) {
					display = true;

					// only add the group if it has qualifying parameters
					if (groupTreeItem == null) {
						groupTreeItem = new TreeItem(treeParameters, 0);
						groupTreeItem.setData(group);
						groupTreeItem.setText(group.getDisplayName());
						groupTreeItem.setImage(ImageResources.getGroupImage());

					}

					patternParameterTreeItem = new TreeItem(groupTreeItem, 0);
					patternParameterTreeItem.setData(parameter);
					patternParameterTreeItem.setText(parameter.getDisplayName());
					patternParameterTreeItem.setImage(ImageResources.getParameterImage(parameter));

					// add targets for the parameter
					ParameterTargets targets = parameter.getParameterTargets();

					// process targets for parameter
					for (int target = 0; target < targets.getParameterTarget().size(); target++) {

						ParameterTargetType parameterTarget = (ParameterTargetType) targets
								.getParameterTarget().get(target);
						String tid = parameterTarget.getTargetId();
						targetTreeItem = new TreeItem(patternParameterTreeItem, 0);
						targetTreeItem.setData(parameterTarget);
						targetTreeItem.setText(tid);
						targetTreeItem.setImage(ImageResources.getTargetImage());
						targetTreeItem.setExpanded(true);
					}

					patternParameterTreeItem.setExpanded(true);

				}
			}
			if (groupTreeItem != null) {
				groupTreeItem.setExpanded(true);
			}
		}
		// a table in use by a parameter cannot be removed
		if (display)
			btnRemoveTable.setEnabled(false);

	}

	/**
	 * populate the dialog
	 */
	private void populateDialog() {
		// clear previous entries from the combo box
		comboDisplayName.clearSelection();
		comboDisplayName.removeAll();
		comboDisplayName.redraw();

		int key = 0;
		// The list itself is stored as the combo's default data; index entries are stored under
		// keys "0", "1", ... matching the combo item positions.
		comboDisplayName.setData( patternTables.getPatternTable());
		for (int i = 0; i < patternTables.getPatternTable().size(); i++) {
			PatternTableType type = (PatternTableType) patternTables
					.getPatternTable().get(i);
			comboDisplayName.add(type.getDisplayName());
			comboDisplayName.setData(Integer.toString(key), type);
			key++;
		}

		// update widget states
		boolean enable = true;
		// With no tables, the actions that need a selected table are disabled.
		if (key == 0)
			enable = false;
		btnRemoveTable.setEnabled(enable);
		btnRename.setEnabled(enable);
		btnDuplicate.setEnabled(enable);
		btnMandatory.setEnabled(enable);
		txtEnteredHelp.setEnabled(enable);
		
		// display the current table if not null
		displayTableColumns();

	}
	
	/**
	 * Create a default column on the specified table
	 * 
	 * @param patternTable the pattern table type
	 */
	private void addDefaultColumn(PatternTableType patternTable) {
		int num = 1;
		String startName = Editor.tableDefaultDisplayName;
		// Picks the lowest number whose default display name is not already used, e.g. if names 1
		// and 2 exist, the new column uses 3.
		while (true) {
			String nameCheck = startName + Integer.toString(num);
			if  (!checkForDuplicateDisplayName(patternTable, nameCheck, true)) {
				break; }
			num++;
		}
 
		// add the default column to the table
		ColumnType column = TableUtility.createDefaultColumn();
		// The identifier uses the same number but is not checked for uniqueness, so it can match
		// an existing column identifier.
		column.setColumnId(Editor.tableColumnId	+ Integer.toString(num));
		column.setDisplayName(Editor.tableDefaultDisplayName + Integer.toString(num));
		patternTable.getColumns().getColumn().add(column);
	}

	/**
	 * update the model with the changed table value
	 * 
	 * @param cursor
	 *            table cursor
	 * @param text
	 *            value entered by user
	 */
	private boolean updateModelFromTable( TableCursor cursor, Text text )
	{
		final TableItem row = cursor.getRow();
		int rowIndex;
		
		// get particular cell that has been selected
		rowIndex = cursor.getColumn();

		// get current selected column
		ColumnType selectedColumn = (ColumnType) row.getData();

		// save the update by setting data in the model
		PatternTableType patternTable = (PatternTableType) (selectedColumn.eContainer()).eContainer();

		// ensure no two columns have the same name
		if (rowIndex == COLUMN_DISPLAY_NAME_INDEX) {
			String displayName = text.getText();
			if (!checkForDuplicateDisplayName(patternTable, displayName, false)) {
				selectedColumn.setDisplayName(displayName);
				return true;
			}
		
		// column id must be unique on the table
		} else if (rowIndex == COLUMN_ID_INDEX) {
			// Identifiers are stored trimmed, while display names are stored exactly as entered.
			String columnId = text.getText().trim();
			if (!checkForDuplicateColumnId(patternTable, columnId)) {
				selectedColumn.setColumnId(columnId);
				return true;
			}

			// special treatment of width - allow to be null
		} else if (rowIndex == COLUMN_WIDTH_INDEX) {
			String width = text.getText().trim();
			
			// width is cleared in the model if user input is empty
			selectedColumn.setWidth(null);
			if (width.length() > 0) {
				selectedColumn.setWidth(width);
			}
			return true;
		} 

		// Reached only when a duplicate was found, which leads to the duplicate error.
		return false;
	}

	/**
	 * Check current pattern table for any columns with the display name already
	 * defined
	 * @param patternTable the pattern table type
	 * @param newName the new column display name
	 * @param newTable indicates whether the table is new the index should not be included in the check
	 * @return true for duplicate entry found
	 */
	private boolean checkForDuplicateDisplayName(PatternTableType patternTable,
			String newName, boolean newTable) {

		// current selected row
		int selectedTableRow = table.getSelectionIndex();

		EList columns = patternTable.getColumns().getColumn();

		// ensure no duplicates
		for (int i = 0; i < columns.size(); i++) {
			ColumnType column = (ColumnType) columns
					.get(i);
			String columnDisplayName = column.getDisplayName();
			// new table so we don't exclude the index row
			if (newTable) {
				if (columnDisplayName.equals(newName)) {
					return true;
				}
			}
			// for column changes we do not compare the current row
			else if ((selectedTableRow != i)
					&& (columnDisplayName.equals(newName))) {
				return true;
			}

		}
		return false;
	}
	
	/**
	 * Check current pattern table for any columns with the identifier already
	 * defined
	 * 
	 * @param patternTable the pattern table type
	 * @param newName the new column identifier
	 * @return true for duplicate entry found
	 */
	private boolean checkForDuplicateColumnId(PatternTableType patternTable,	String newName) {
		// current selected row
		int selectedTableRow = table.getSelectionIndex();

		// ensure no duplicates
		EList columns = patternTable.getColumns().getColumn();
				
		for (int i = 0; i < columns.size(); i++) {
			ColumnType column = (ColumnType) columns.get(i);
			// Identifiers are compared with exact, case-sensitive equality after the caller trims
			// the new value.
			if ( (selectedTableRow != i ) &&   ( (column.getColumnId()).equals(newName)) ) {
				return true;
			}
		}
		// no duplicates
		return false;
	}

	private void outputDuplicateError() {
		MessageDialog.openError(shell, Editor.tableDuplicatesTitle,	Editor.tableDuplicatesPrompt);
		table.setFocus();
	}
	
	private void outputInvalidEntryError() {
		MessageDialog.openError(shell, Editor.invalidDisplayNameTitle,	Editor.invalidDisplayNameMessage);
		table.setFocus();
	}
	
	private void outputInvalidValueError() {
		MessageDialog.openError(shell, Editor.invalidValueTitle,	Editor.invalidValueMessage);
		table.setFocus();
	}
}
