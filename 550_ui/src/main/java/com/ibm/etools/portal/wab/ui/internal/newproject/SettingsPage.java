/*
 * Wizard page with a two-column editable table of rows and Add and Delete buttons. Its contents
 * are copied into a nested data model as a list of string maps. One TextCellEditor at a time is
 * placed over a cell by a TableEditor. It opens on a left click on a cell, on Add, or on Tab and
 * Shift+Tab, and its value is applied on Enter, on focus loss or on another click. Each applied
 * value is checked for forbidden characters: a blank value marks the page incomplete, and a
 * forbidden character shows an error, clears the text and keeps the editor open. Each accepted
 * change or deletion runs refreshModel, and createTopLevelComposite later restores rows from the
 * table that refreshModel stored.
 */
package com.ibm.etools.portal.wab.ui.internal.newproject;

import com.ibm.etools.portal.wab.ui.internal.util.SettingsPageUtil;
import com.ibm.etools.portal.wab.ui.wizard.nls.WizardMsg;
import com.ibm.etools.portal.wab.ui.wizard.nls.WizardUI;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellEditorListener;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

public class SettingsPage extends DataModelWizardPage implements ICellEditorListener, SelectionListener {

	/**
	 * Static, so it holds a table across page instances; it is loaded from
	 * SettingsPageUtil.getTable() when the page's controls are built.
	 */
	private static Table tempDataTable = null;
	private CellEditor cellEditor = null; // last active cell editor or
											// <code>null</code> if all cell
											// editors are deactivated
	private TableEditor tableEditor; // places the cell editor over the
										// edited table cell
	private Table dataTable;
	/**
	 * Per-column editor slots, created lazily in getCellEditor with editorsNum entries, one for
	 * each table column.
	 */
	protected CellEditor[] editors = null;
	protected int editorsNum = 2; // temp value for total number of editors for
									// the table

	private Button deleteButton;
	private Button newButton;

	protected TableItem prevCheckedItem = null;
	protected TableItem prevSelectedItem = null;

	public void widgetDefaultSelected(SelectionEvent event) {

	}

	public void widgetSelected(SelectionEvent event) {

	}

	/**
	 * Reflects the last value applied through applyEditorValue: false after a blank value, true
	 * after a non-blank one, and true before any edit.
	 */
	public boolean isPageComplete(){
		return pageComplete;
	}
	
	/**
	 * Lays out Add and Delete side by side in equal-width columns. Delete starts disabled and is
	 * enabled once a row exists, through doNew or by restoring rows.
	 */
	private Composite createButtonsGroup(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = true;
		composite.setLayout(layout);
		// New button
		Button newButton = new Button(composite, SWT.PUSH);
		newButton.setText(WizardUI.AddButton);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		newButton.setLayoutData(gridData);

		newButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				doNew();
			}
		});

		// Delete button
		deleteButton = new Button(composite, SWT.PUSH);
		deleteButton.setText(WizardUI.DeleteButton);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		deleteButton.setLayoutData(gridData);

		deleteButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				doDelete();
			}
		});

		deleteButton.setEnabled(false);

		return composite;
	}

	/**
	 * Adds a row with two empty cells, selects it and opens the editor on its first column. Delete
	 * is enabled because the table now has at least one row.
	 */
	public void doNew() {
		// adding empty item
		TableItem ti = new TableItem(dataTable, SWT.NONE);
		ti.setText(new String[] { "", "" }); //$NON-NLS-1$ //$NON-NLS-2$
		TableItem[] tis = new TableItem[] { ti };
		// set activation field to the "New" added item
		dataTable.setSelection(tis);
		// enable/disable buttons

		deleteButton.setEnabled(true);
		// activating cell editor
		activateCellEditor(ti, 0);
	}

	/**
	 * Searches from the column after fColumnNumber, wrapping to 0 after the last. With two
	 * columns, fColumnNumber 0 gives start 1 and fColumnNumber 1 gives start 0. Setting e.doit to
	 * false stops the default tab traversal so focus stays in the table, and the editor is opened
	 * for the chosen cell.
	 */
	private void handleTabNext(TraverseEvent e) {
		if (editors != null) {
			int start = fColumnNumber + 1 < dataTable.getColumnCount() ? fColumnNumber + 1 : 0;
			for (int i = start; i <= editors.length; i++) {
				if (getCellEditor(i) != null) {
					// get the selected table item
					TableItem[] items = dataTable.getSelection();
					if (items.length == 1) {
						fColumnNumber = i;
						fTableItem = items[0];
						e.doit = false;
						break;
					}
				}
			}
			if (!e.doit) {
				startActivationThread();
			}
		}
	}

	/**
	 * The background thread only posts to the UI thread with asyncExec, so activateCellEditor runs
	 * after the current traverse event has been handled. It reads fTableItem and fColumnNumber
	 * when it runs.
	 */
	private void startActivationThread() {
		Thread activateCellEditorThread = new Thread() {
			/*
			 * @see java.lang.Runnable#run()
			 */
			public void run() {
				Display.getDefault().asyncExec(new Runnable() {
					/*
					 * @see java.lang.Runnable#run()
					 */
					public void run() {
						activateCellEditor(fTableItem, fColumnNumber);
					}
				});
			}
		};
		activateCellEditorThread.start();
	}

	/**
	 * Mirror of handleTabNext in the other direction: with two columns, fColumnNumber 1 gives
	 * start 0 and fColumnNumber 0 wraps to the last column, 1.
	 */
	private void handleTabPrevious(TraverseEvent e) {
		if (editors != null) {
			int start = fColumnNumber - 1 >= 0 ? fColumnNumber - 1 : dataTable.getColumnCount() - 1;
			for (int i = start; i >= 0; i--) {
				if (getCellEditor(i) != null) {
					// get the selected table item
					TableItem[] items = dataTable.getSelection();
					if (items.length == 1) {
						fColumnNumber = i;
						fTableItem = items[0];
						e.doit = false;
						break;
					}
				}
			}
			if (!e.doit) {
				startActivationThread();
			}
		}
	}

	/**
	 * Any open editor is applied and closed first, so an edit in progress is committed before rows
	 * are removed.
	 */
	public void doDelete() {
		// disabling any editors that may be active
		disableCellEditor();
		int[] sels = dataTable.getSelectionIndices();
		dataTable.remove(sels);

		// model refresh
		refreshModel();

		// selecting a neighbouring table row if possible
		if (dataTable.getItemCount() > 0) {
			// Selects the row above the first removed one. For example, deleting row 3 selects row
			// 2, and deleting row 0 selects the new row 0.
			if (sels[0] - 1 < 0)
				dataTable.select(0);
			else if (sels[0] - 1 >= dataTable.getItemCount())
				dataTable.select(dataTable.getItemCount() - 1);
			else
				dataTable.select(sels[0] - 1);
		}
		// enabling/disabling buttons
		if (dataTable.getItems() != null && dataTable.getItems().length == 0)
			deleteButton.setEnabled(false);
	}

	/**
	 * Stores this table through SettingsPageUtil so its rows can be restored, converts it with
	 * createList, and sets the list as the DATA_TABLE property of the nested filter model. The
	 * creation wizard calls setTempDataTable(null) on cancel and after finish.
	 */
	private void refreshModel() {

		SettingsPageUtil.setTempDataTable(dataTable);
		List<Map<String, String>> list = SettingsPageUtil.createList(dataTable);
		IDataModel nestedModel = getDataModel().getNestedModel(
				"IWABFilterCreationDataModelProvider.NESTED_FILTER");
		nestedModel.setProperty("IWABFilterCreationDataModelProperties.DATA_TABLE",
				list);

	}

	/**
	 * Loads the cell's current text into the editor, then sizes it to at least the cell's width
	 * and attaches it over the cell. It registers this page and the focus and traverse listeners,
	 * which deactivateCellEditor removes again. If the editor has no control, it is deactivated
	 * and cellEditor is reset to null.
	 */
	private void activateCellEditor(TableItem item, int columnToEdit) {

		cellEditor = getCellEditor(columnToEdit);
		if (cellEditor == null)
			return;

		cellEditor.setValue(item.getText(columnToEdit));
		cellEditor.activate();

		Control control = cellEditor.getControl();
		if (control == null) {
			cellEditor.deactivate();
			cellEditor = null;
			return;
		}

		dataTable.showSelection();

		CellEditor.LayoutData layout = cellEditor.getLayoutData();

		tableEditor.horizontalAlignment = layout.horizontalAlignment;
		tableEditor.grabHorizontal = layout.grabHorizontal;

		tableEditor.minimumWidth = item.getBounds(columnToEdit).width;

		tableEditor.setEditor(control, item, columnToEdit);

		cellEditor.setFocus();
		cellEditor.addListener(this);
		cellEditor.getControl().addFocusListener(focusListener);
		cellEditor.getControl().addTraverseListener(traverseListener);

	}

	/**
	 * Closing on focus loss commits the edit. While hasSpecialChars is set, the editor stays open
	 * so the rejected value can be corrected.
	 */
	private FocusListener focusListener = new FocusListener() {
		public void focusGained(FocusEvent e) {
		}

		public void focusLost(FocusEvent e) {
			// disables celleditor
			if (!hasSpecialChars)
				disableCellEditor();
		}
	};

	/**
	 * No data model properties are validated by this page.
	 */
	protected String[] getValidationPropertyNames() {
		return null;
	}

	/**
	 * Set by applyEditorValue after a rejected value and cleared on the next accepted one. While
	 * true, clicks and focus loss leave the editor open, and the value is neither written to the
	 * model nor closed.
	 */
	private boolean hasSpecialChars;

	/**
	 * Returns the stored slot if set. Otherwise it builds a new TextCellEditor on the table for
	 * columns 0 and 1 and returns null for any other column in range.
	 */
	protected CellEditor getCellEditor(int columnToEdit) {
		if (editors == null)
			editors = new CellEditor[editorsNum];
		Object editor = editors[columnToEdit];
		if (editor != null)
			return (CellEditor) editor;

		switch (columnToEdit) {
		case 0:
			editor = new TextCellEditor(dataTable);
			break;

		case 1:
			editor = new TextCellEditor(dataTable);
			break;
		}
		return (CellEditor) editor;
	}

	/**
	 * Column of the cell being edited or about to be edited. It is shared by the mouse and tab
	 * handlers and the deferred activation.
	 */
	int fColumnNumber;
	private TableItem fTableItem;

	/**
	 * Called by the cell editor when a value is applied, and by the tab, focus, mouse and delete
	 * paths. It returns early when no cell is attached or no editor is open.
	 */
	public void applyEditorValue() {
		
		int columnToEdit = tableEditor.getColumn();
		if (columnToEdit < 0 || cellEditor == null)
			return;
		TableItem ti = tableEditor.getItem();
		if (ti != null) {
			String newText = (String) cellEditor.getValue();
			if(newText.trim().equals("")){
				pageComplete = false;
				getWizard().canFinish();
			}else{
				pageComplete = true;
			}
			
			// A rejected value is blanked in the cell and the editor is reopened on the same cell,
			// so the user must re-enter it.
			hasSpecialChars = hasSpecialCharacters(newText);
			if(hasSpecialChars){
				MessageDialog.openError(getShell(), WizardMsg.Filter_Special_Characters_Error, WizardMsg.Filter_Special_Characters_Error_Description);
				newText="";
				activateCellEditor(ti, columnToEdit);
			}
			// The row text is rewritten only when it differs from the cell's current text. The
			// model refresh is skipped for rejected input.
			String oldText = ti.getText(columnToEdit);
			boolean modified = (newText != oldText);
			modified = modified || (oldText == null) || !newText.equals(oldText);
			if (modified) {
				ti.setText(columnToEdit, newText);
				if (!hasSpecialChars)
					refreshModel();
			}
		}
		if(!hasSpecialChars)
			deactivateCellEditor();
	}

	/**
	 * Called when the cell editor reports a cancel; it closes the editor without writing its value
	 * to the row or the model.
	 */
	public void cancelEditor() {
		deactivateCellEditor();
	}

	public void editorValueChanged(boolean oldValidState, boolean newValidState) {
	}

	/**
	 * Disables current cell editor if it's active.
	 */
	private void disableCellEditor() {
		if (cellEditor != null) {
			if(!hasSpecialChars)
				applyEditorValue();
			deactivateCellEditor();
		}
	}

	/**
	 * Detaches the control from the table cell before releasing the editor. Calling it with no
	 * open editor only clears the TableEditor.
	 */
	private void deactivateCellEditor() {
		tableEditor.setEditor(null, null, tableEditor.getColumn());
		if (cellEditor != null) {
			cellEditor.removeListener(this);
			cellEditor.getControl().removeFocusListener(focusListener);
			cellEditor.getControl().removeTraverseListener(traverseListener);
			cellEditor.deactivate();
			cellEditor = null;
		}
	}

	/**
	 * Clicking elsewhere commits the open edit first. Only a left click on a single selected row
	 * opens a new editor, in the column whose bounds contain the click point.
	 */
	private void handleMouseDown(MouseEvent e) {
		if (!hasSpecialChars) {
			disableCellEditor();

			if (e.button != 1)
				return;

			// Selection
			TableItem[] items = dataTable.getSelection();

			// single selection activation processing
			TableItem tableItem = null;
			if (items.length == 1) {
				tableItem = items[0];
				// selecting item under cursor
				int columns = dataTable.getColumnCount();
				for (int i = 0; i < columns; i++) {
					Rectangle bounds = tableItem.getBounds(i);
					if (bounds.contains(e.x, e.y)) {
						fColumnNumber = i;
						activateCellEditor(tableItem, i);
						return;
					}
				}
			}
		}
	}

	
	/**
	 * Characters that are matched by the pattern below. All characters shown
	 * here are invalid and should not be used in the table values.
	 */
	String specialCharacters = "&!\"#$%'()*+,./\\[]{}^`:;<=>?@|";

	/**
	 * matches() must cover the whole string, so the leading and trailing .* let any one listed
	 * character appear anywhere. For example, "a/b" matches and "a-b" does not, since '-' is not
	 * in the set. Pattern.quote makes each listed character literal inside the class.
	 */
	String pattern = ".*[" + Pattern.quote(specialCharacters) + "].*";

	/**
	 * Returns true if the value contains any of the special characters,
	 * false otherwise.
	 * 
	 * @return boolean
	 */
	private boolean hasSpecialCharacters(String value) {
		boolean hasSpecialCharacters = false;
		hasSpecialCharacters = value.matches(pattern);
		return hasSpecialCharacters;
	}
	/*
	 * Traverse listener for tab key actions on list
	 */
	private TraverseListener traverseListener = new TraverseListener() {
		// The current value is applied before moving, so each Tab commits the cell being left.
		public void keyTraversed(TraverseEvent e) {
			if (e.detail == SWT.TRAVERSE_TAB_NEXT) {
				applyEditorValue();
				handleTabNext(e);
			} else if (e.detail == SWT.TRAVERSE_TAB_PREVIOUS) {
				applyEditorValue();
				handleTabPrevious(e);
			}
		}
	};

	private boolean pageComplete = true;
	
	/**
	 * Next is never offered from this page.
	 */
	public boolean canFlipToNextPage() {
		return false;
	}
	public SettingsPage(IDataModel model, String pageName) {
		super(model, pageName);
	}

	protected Composite createTopLevelComposite(Composite parent) {
		int numColumns = 1;
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = numColumns;
		layout.verticalSpacing = 10;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(data);
		composite.setLayout(layout);

		// initiating the table
		dataTable = new Table(composite, SWT.V_SCROLL | SWT.BORDER);
		dataTable.setHeaderVisible(true);
		dataTable.setLinesVisible(true);

		// Creating table
		TableColumn column1 = new TableColumn(dataTable, SWT.NONE);
		column1.setText(WizardUI.Column1_title);

		TableColumn column2 = new TableColumn(dataTable, SWT.NONE);
		column2.setText(WizardUI.Column2_title);
		column2.setWidth(column1.getWidth());

		// Creating second layout to use in the table
		GridData myLayout = new GridData();
		myLayout.grabExcessHorizontalSpace = true;
		myLayout.horizontalAlignment = GridData.FILL;
		myLayout.heightHint = 200;

		dataTable.setLayoutData(myLayout);

		dataTable.addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent event) {
				SettingsPage.this.handleMouseDown(event);
			}

			public void mouseDoubleClick(MouseEvent e) {
			}
		});

		tableEditor = new TableEditor(dataTable);
		
		// Column width is the client width less the table trim and one scroll bar width. A second
		// bar width is subtracted when the table's preferred height exceeds the client height plus
		// the header. For a width of 401, column 1 gets 200 and column 2 gets the remaining 201.
		composite.addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent e) {
				Rectangle rectangleArea = composite.getClientArea();
				Point pointSize = dataTable.computeSize(SWT.DEFAULT, SWT.DEFAULT);
				ScrollBar verticalBar = dataTable.getVerticalBar();
				int width = rectangleArea.width - dataTable.computeTrim(0, 0, 0, 0).width - verticalBar.getSize().x;
				if (pointSize.y > rectangleArea.height + dataTable.getHeaderHeight()) {
					Point vBarSize = verticalBar.getSize();
					width -= vBarSize.x;
				}
				Point oldSize = dataTable.getSize();
				if (oldSize.x >= rectangleArea.width) {
					// table is getting smaller so make the columns
					// smaller first and then resize the table to
					// match the client area width
					column1.setWidth(width / 2);
					column2.setWidth(width - column1.getWidth());
					dataTable.setSize(rectangleArea.width, rectangleArea.height);
				} else {
					// table is getting bigger so make the table
					// bigger first and then make the columns wider
					// to match the client area width
					dataTable.setSize(rectangleArea.width, rectangleArea.height);
					column1.setWidth(width / 2);
					column2.setWidth(width - column1.getWidth());
				}
			}
		});

		// initializing buttons
		Composite buttonsGroup = createButtonsGroup(composite);
		data = new GridData();
		data.horizontalSpan = numColumns;
		data.horizontalAlignment = GridData.END;
		buttonsGroup.setLayoutData(data);
		
		// Restores rows from the table stored by refreshModel, copying the text of both columns
		// into new rows of this page's table.
		tempDataTable = SettingsPageUtil.getTable();
		// initiating the data from model
		if (tempDataTable != null) {
			TableItem[] items = tempDataTable.getItems();
			int length = items.length;
			for (int i = 0; i < length; i++) {
				TableItem item = items[i];
				String elementToBeClipped = item.getText(0);
				String elementId = item.getText(1);

				// create the table item
				TableItem earlierItem = new TableItem(dataTable, SWT.NONE);
				earlierItem.setText(new String[] { elementToBeClipped, elementId });
			}
			// selecting first item
			dataTable.select(0);
			// enabling edit buttons
			if (length > 0) {
				deleteButton.setEnabled(true);
			}
			return composite;
		} else
			return composite;
	}


}
