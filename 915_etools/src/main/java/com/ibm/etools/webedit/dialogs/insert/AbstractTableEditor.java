/*
 * Builds and runs an SWT table editor for rows of name/value attribute data, with an optional
 * third "selected" column, inside an insert dialog. createArea builds the title label, the table,
 * a rebuilt-on-show context menu and the button row, then fills rows from an Iterator of
 * IInsertElement. Mouse clicks, context-menu actions and buttons all go to the do* methods. Each
 * do* method first commits any open cell edit through disableCellEditor, then changes rows, then
 * calls enableButtons to recompute the enable flags. Cell editing shares one TableEditor with
 * per-column CellEditors built lazily, and Tab/Shift+Tab moves the editor between columns through
 * a deferred re-activation. prevCheckedItem and prevSelectedItem are shared by several methods to
 * keep a single checked row or single "selected" row when the multiple modes are off.
 * columnWidths, columnTitles and listTitle are read directly by createArea, so subclasses must
 * assign them before calling it.
 */
package com.ibm.etools.webedit.dialogs.insert;

import com.ibm.etools.webedit.utils.ComboDataType;
import com.ibm.etools.webedit.utils.HTML40AttrValueMap;
import com.ibm.etools.webedit.utils.IInsertElement;

import java.util.Hashtable;
import java.util.Iterator;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ICellEditorListener;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * Implements the edit-action target so context-menu actions call back into the do* methods, and
 * ICellEditorListener so the active cell editor reports apply and cancel here.
 */
abstract class AbstractTableEditor implements IInsertDlgTableEditActionTarget, ICellEditorListener {
	// target the context menu.
	private static final String ATABLEEDITOR_CONTEXT_MENU_ID = "AbstractTableEditor"; //$NON-NLS-1$

	/**
	 * Key under which each row keeps the data object of its IInsertElement; swap carries it over
	 * to the recreated items.
	 */
	protected static final String IE_DATA = "InsertElementData"; //$NON-NLS-1$

	protected Table dataTable;
	protected Button newButton;
	protected Button deleteButton;
	protected Button upperButton;
	protected Button lowerButton;
	/**
	 * Consumed once by initTable; after createArea has run it is exhausted.
	 */
	protected Iterator initialData = null;

	// multiple
	protected boolean multiple = false;
	/**
	 * When false, at most one row's third column shows the "specified" value;
	 * avoidMultipleSelected and setMultipleChoice enforce this.
	 */
	protected boolean multipleSelected = false;
	protected TableItem prevCheckedItem = null; // The only checked item when multiple check is off
	protected TableItem prevSelectedItem = null;

	/**
	 * Lazily filled by getCellEditor with one slot per editable column; a slot stays null for a
	 * column with no editor.
	 */
	protected CellEditor[] editors = null;

	private IPartContainer olc;
	/**
	 * Created in createArea; every method that places or reads the cell editor assumes createArea
	 * has already run.
	 */
	private TableEditor tableEditor = null;
	/**
	 * The currently open editor, or null; a non-null value is what makes disableCellEditor commit
	 * anything.
	 */
	private CellEditor cellEditor = null;

	/**
	 * List of actions the context menu can handle
	 */
	protected Hashtable fActions = new Hashtable();

	/**
	 * Records whether the table was created with SWT.CHECK.
	 */
	protected boolean styleCheck = false;

	// Actions can execute
	protected boolean enableDel = false;
	protected boolean enableUp = false;
	protected boolean enableDown = false;

	/**
	 * When true, rows carry a third column, new rows start as "not specified" and the context menu
	 * offers the set-selected action.
	 */
	protected boolean enableSelected = false;

	protected boolean itemChecked = false;
	protected boolean itemSelectedChecked = false;

	/**
	 * Number of editable columns and of cells swap copies; with the default 2, column 2 opens no
	 * editor unless a subclass raises it to 3.
	 */
	protected int editorsNum = 2;
	
	/**
	 * Commits and closes the edit when the editor control loses focus, so clicking elsewhere never
	 * drops typed text.
	 */
	private FocusListener focusListener = new FocusListener() {
		public void focusGained(FocusEvent e) {
		}
		
		public void focusLost(FocusEvent e) {
			disableCellEditor();
		}
	};
	
	/**
	 * Tab and Shift+Tab commit the current value before choosing the next column; other traversals
	 * are left to SWT.
	 */
	private TraverseListener traverseListener = new TraverseListener() {
		public void keyTraversed(TraverseEvent e) {
			switch (e.detail) {
				case SWT.TRAVERSE_TAB_NEXT:
					applyEditorValue();
					handleTabNext(e);
					break;
				case SWT.TRAVERSE_TAB_PREVIOUS:
					applyEditorValue();
					handleTabPrevious(e);
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Column of the last editor opened; tab navigation starts from it and the deferred activation
	 * reads it.
	 */
	int fColumnNumber;
	/**
	 * Row captured for the deferred activation started by the tab handlers.
	 */
	private TableItem fTableItem;

	/**
	 * Actions on the context menu.
	 */
	protected String opEditName;
	protected String opEditValue = ""; //$NON-NLS-1$
	protected String opSetSelected = ""; //$NON-NLS-1$
	protected String opMoveUp;
	protected String opMoveDown;
	protected String opDelete;
	protected String opNew;

	protected String listTitle;

	// combo box for selected
	protected SelectedType selectedData = new SelectedType();

	/**
	 * columnWidths fixes the number of columns; when columnTitles is shorter, the remaining
	 * columns get no title.
	 */
	protected int columnWidths[] = null;
	protected String columnTitles[] = null;

	/**
	 * combo box backet for selected.
	 */
	protected class SelectedType extends ComboDataType {

		/**
		 * Registers two entries, each pairing a display string with its key.
		 */
		protected void initData() {
			super.initTable(2);
			add(HTML40AttrValueMap.getDisplayString("selected.specified"), "selected.specified"); //$NON-NLS-1$ //$NON-NLS-2$
			add(HTML40AttrValueMap.getDisplayString("selected.notspecified"), "selected.notspecified"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		/**
		 * Maps the display text back to its key; null or any text that is not the "specified"
		 * entry counts as false.
		 */
		boolean isTrue(String displayString) {
			String v = getValueString(displayString);
			if (v == null || !v.equals("selected.specified")) //$NON-NLS-1$
				return false;

			return true;
		}
	}

	protected AbstractTableEditor(IPartContainer olc) {
		this(olc, null);
	}

	protected AbstractTableEditor(IPartContainer olc, Iterator initialData) {
		this.olc = olc;
		this.initialData = initialData;
	}
	
	/**
	 * Opens an editor only for columns below editorsNum. The value is set before activation, the
	 * layout and the cell width are copied to the TableEditor, and the listeners are attached
	 * last; deactivateCellEditor removes them in the same set.
	 */
	private void activateCellEditor(TableItem item, int columnToEdit) {
		if (columnToEdit >= 0 && columnToEdit < editorsNum) {
			cellEditor = getCellEditor(columnToEdit);
			if (cellEditor == null)
				return;
	
			cellEditor.setValue(item.getText(columnToEdit));
			cellEditor.activate();
			Control control = cellEditor.getControl();
			// Without a control there is nothing to place, so the activation is undone and
			// cellEditor stays null, meaning no edit is open.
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
	}
	
	/**
	 * Called through ICellEditorListener and by the focus, tab and disable paths. It writes the
	 * editor's value into the cell the TableEditor is placed on and then always closes the editor.
	 * A negative column means no editor is placed, and nothing happens.
	 */
	public void applyEditorValue() {
		int columnToEdit = tableEditor.getColumn();
		if (columnToEdit >= 0 && cellEditor != null) {
			TableItem ti = tableEditor.getItem();
			if (ti != null) {
				String newText = (String) cellEditor.getValue();
				String oldText = ti.getText(columnToEdit);
				boolean modified = (newText != oldText || oldText == null || !newText.equals(oldText));
				if (modified) {
					ti.setText(columnToEdit, newText);
					// Editing the third column in single-choice mode removes the "specified" value
					// from the previously tracked row.
					if (columnToEdit == 2 && !multipleSelected)
						avoidMultipleSelected(ti);
				}
			}
			deactivateCellEditor();
		}
	}

	/**
	 * If the specified item is checked, then make another item is unchecked. If not, do nothing.
	 */
	private void avoidMultipleCheck(TableItem ti) {
		// Only a newly checked row matters; unchecking leaves prevCheckedItem as it was.
		if (ti.getChecked()) {
			if (prevCheckedItem != null && !prevCheckedItem.equals(ti))
				prevCheckedItem.setChecked(false);
			prevCheckedItem = ti;
		}
	}

	/**
	 * If the given item is selected, then make another item is unselected. If not, do nothing.
	 */
	private void avoidMultipleSelected(TableItem ti) {
		if (isSelected(ti)) {
			if (prevSelectedItem != null && !prevSelectedItem.equals(ti))
				setSelected(prevSelectedItem, false);
			prevSelectedItem = ti;
		}
	}

	/**
	 * Discards the typed value: the editor closes without writing to the cell.
	 */
	public void cancelEditor() {
		deactivateCellEditor();
	}

	/**
	 * Returns the horizontal pixel value of a given number of horizontal dialog units. Horizontal dialog units are based on the width of the current font. One horizontal dialog unit is one
	 * quarter of the average character width.
	 * 
	 * @return the horizontal pixel
	 */
	protected int convertHorizontalDLUsToPixels(int dlus) {
		return olc.horizontalDLUsToPixels(dlus);
	}

	/**
	 * Returns the vertical pixel value of a given number of vertical dialog units. Vertical dialog units are based on the height of the current font. One vertical dialog unit is one
	 * eighth of the average character height.
	 * 
	 * @return the vertical pixel
	 */
	protected int convertVerticalDLUsToPixels(int dlus) {
		return olc.verticalDLUsToPixels(dlus);
	}

	/**
	 * Create the action for the context menu.
	 */
	protected InsertDlgTableEditAction createAction(String key, int id) {
		// The id passed here tells the action which operation to call; internalMenuAboutToShow
		// uses 1 edit name, 2 edit value, 8 set selected, 3 up, 4 down, 5 delete and 6 new.
		InsertDlgTableEditAction action = new InsertDlgTableEditAction(key, id);
		action.setTarget(this);
		return action;
	}

	/**
	 * Create the table area.
	 */
	public Composite createArea(Composite parent) {
		// Default layout: a visible header and no check boxes.
		return createArea(parent, true, false);
	}

	/**
	 * Create the table area.
	 */
	public Composite createArea(Composite parent, boolean showHeader, boolean check) {
		// The order matters: the columns exist before initTable adds rows, the TableEditor exists
		// before any click can open an editor, and enableButtons runs last because it reads the
		// buttons.
		styleCheck = check;

		int numColumns = 1;

		Composite composite = new Composite(parent, SWT.NONE);
		GridData gridData;
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		layout.numColumns = numColumns;
		composite.setLayout(layout);

		Label label = new Label(composite, SWT.NONE);
		label.setText(listTitle);
		gridData = new GridData();
		gridData.horizontalSpan = numColumns;
		label.setLayoutData(gridData);

		int style = SWT.BORDER | SWT.V_SCROLL | SWT.FULL_SELECTION;

		// Adds a check box to each row, which doCheck and the single-check logic work on.
		if (check)
			style |= SWT.CHECK;

		dataTable = new Table(composite, style);
		dataTable.setHeaderVisible(showHeader);
		dataTable.setLinesVisible(true);

		for (int i = 0; i < columnWidths.length; i++) {
			TableColumn tableColumn = new TableColumn(dataTable, SWT.NONE);
			tableColumn.setWidth(columnWidths[i]);
			if (i < columnTitles.length)
				tableColumn.setText(columnTitles[i]);
		}

		gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		// Fixes the table height at 48 vertical dialog units, converted for the current font.
		gridData.heightHint = convertVerticalDLUsToPixels(48);
		gridData.horizontalAlignment = GridData.FILL;
		dataTable.setLayoutData(gridData);

		// init data
		initTable();

		// selection listener
		dataTable.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				listItemSelected(e);
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				listDefalutSelected(e);
			}
		});

		dataTable.addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent event) {
				handleMouseDown(event);
			}
			
			public void mouseDoubleClick(MouseEvent event) {
				
			}
		});

		tableEditor = new TableEditor(dataTable);

		MenuManager manager = new MenuManager(ATABLEEDITOR_CONTEXT_MENU_ID, ATABLEEDITOR_CONTEXT_MENU_ID);
		// The menu is emptied on every show, so internalMenuAboutToShow re-adds the actions with
		// freshly computed enablement each time.
		manager.setRemoveAllWhenShown(true);
		manager.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager mgr) {
				internalMenuAboutToShow(mgr);
			}
		});

		Menu menu = manager.createContextMenu(dataTable);
		dataTable.setMenu(menu);

		// buttons
		Composite buttonsGroup = createButtonsGroup(composite);
		gridData = new GridData();
		gridData.horizontalSpan = numColumns;
		gridData.horizontalAlignment = GridData.END;
		buttonsGroup.setLayoutData(gridData);
		// No row is selected yet, so delete, up and down start disabled.
		enableButtons();

		return composite;
	}

	/**
	 * Create the buttons(new,delete,up,down).
	 */
	protected Composite createButtonsGroup(Composite parent) {
		// One row of four equal-width buttons; each button only forwards to its matching *Pressed
		// method.
		Composite composite = new Composite(parent, SWT.NONE);
		GridData gridData;

		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = olc.verticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		layout.horizontalSpacing = olc.horizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		layout.numColumns = 4;
		layout.makeColumnsEqualWidth = true;
		composite.setLayout(layout);

		// New
		newButton = new Button(composite, SWT.PUSH);
		newButton.setText(opNew);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		newButton.setLayoutData(gridData);
		newButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				newPressed();
			}
		});

		// Delete
		deleteButton = new Button(composite, SWT.PUSH);
		deleteButton.setText(opDelete);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		deleteButton.setLayoutData(gridData);
		deleteButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				deletePressed();
			}
		});

		// Upper
		upperButton = new Button(composite, SWT.PUSH);
		upperButton.setText(opMoveUp);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		upperButton.setLayoutData(gridData);
		upperButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				upPressed();
			}
		});

		// Lower
		lowerButton = new Button(composite, SWT.PUSH);
		lowerButton.setText(opMoveDown);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		lowerButton.setLayoutData(gridData);
		lowerButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				downPressed();
			}
		});

		return composite;
	}

	protected Composite createSortButtonsGroup(Composite parent) {
		// Replaces upperButton and lowerButton with stacked arrow buttons, so enableButtons then
		// drives these arrows.
		Composite composite = new Composite(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.verticalSpacing = 0;
		layout.horizontalSpacing = olc.horizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		layout.numColumns = 1;
		layout.makeColumnsEqualWidth = true;
		composite.setLayout(layout);

		
		// Upper
		upperButton = new Button(composite, SWT.ARROW | SWT.UP);
		upperButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				upPressed();
			}
		});

		// Lower
		lowerButton = new Button(composite, SWT.ARROW | SWT.DOWN);
		lowerButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				downPressed();
			}
		});

		return composite;
	}

	/**
	 * Deactivate cell editor.
	 */
	private void deactivateCellEditor() {
		// Detaches the control from the table first, then unhooks the same three listeners
		// activateCellEditor added, so a closed editor never fires back into this class.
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
	 * Delete button is pressed.
	 */
	protected void deletePressed() {
		doDelete();
	}

	/**
	 * Disable cell editor. Do nothing if an editor is disabled.
	 */
	private void disableCellEditor() {
		// Commit-then-close; every do* method calls it first so a pending edit is saved before
		// rows move, vanish or get a new editor.
		if (cellEditor != null) {
			applyEditorValue();
			deactivateCellEditor();
		}
	}

	/*
	 * @see IInsertDlgTableEditActionTarget#doCheck()
	 */
	public void doCheck() {
		disableCellEditor();
		TableItem[] items = dataTable.getSelection();
		// Toggles only when exactly one row is selected; in single-check mode a newly checked row
		// unchecks the previous one.
		if (items.length == 1) {
			items[0].setChecked(!items[0].getChecked());
			if (!multiple) 
				avoidMultipleCheck(items[0]);
		}
	}

	/*
	 * @see IInsertDlgTableEditActionTarget#doDelete()
	 */
	public void doDelete() {
		// Clears the tracking references for rows about to be removed, so they never point at
		// disposed items.
		disableCellEditor();
		int[] sels = dataTable.getSelectionIndices();
		for (int i = 0; i < sels.length; i++) {
			if (dataTable.getItem(sels[i]).equals(prevCheckedItem))
				prevCheckedItem = null;
			if (dataTable.getItem(sels[i]).equals(prevSelectedItem))
				prevSelectedItem = null;
		}
		dataTable.remove(sels);
		if (dataTable.getItemCount() > 0) {
			// The selection moves to the row above the first removed index, clamped to the table.
			// For example, removing index 3 selects 2, and removing index 0 selects the new row 0.
			if ((sels[0] - 1) < 0)
				dataTable.select(0);
			else if ((sels[0] - 1) >= dataTable.getItemCount())
				dataTable.select(dataTable.getItemCount() - 1);
			else
				dataTable.select(sels[0] - 1);
		}

		enableButtons();
	}

	/*
	 * @see IInsertDlgTableEditActionTarget#doEditName()
	 */
	public void doEditName() {
		// Opens the name editor on column 0 of the single selected row.
		disableCellEditor();
		TableItem[] items = dataTable.getSelection();
		if (items.length == 1) {
			TableItem tableItem = items[0];
			fColumnNumber = 0;
			activateCellEditor(tableItem, 0);
		}
	}

	/*
	 * @see IInsertDlgTableEditActionTarget#doEditValue()
	 */
	public void doEditValue() {
		// Opens the value editor on column 1 of the single selected row.
		disableCellEditor();
		TableItem[] items = dataTable.getSelection();
		if (items.length == 1) {
			TableItem tableItem = items[0];
			fColumnNumber = 1;
			activateCellEditor(tableItem, 1);
		}
	}

	/*
	 * @see IInsertDlgTableEditActionTarget#doMoveDown()
	 */
	public void doMoveDown() {
		// Works only with one selected row that is not the last. For example, with 5 rows and
		// index 2 selected, rows 2 and 3 swap and index 3 becomes selected.
		disableCellEditor();
		int[] sels = dataTable.getSelectionIndices();

		if (sels.length != 1)
			return;
		if (sels[0] >= dataTable.getItemCount() - 1)
			return;

		swap(sels[0], sels[0] + 1);

		dataTable.setSelection(sels[0] + 1);
		enableButtons();
	}

	/*
	 * @see IInsertDlgTableEditActionTarget#doMoveUp()
	 */
	public void doMoveUp() {
		// Works only with one selected row below the top; swap always receives the lower index
		// first, as it requires.
		disableCellEditor();
		int[] sels = dataTable.getSelectionIndices();

		if (sels.length != 1)
			return;
		if (sels[0] < 1)
			return;

		swap(sels[0] - 1, sels[0]);

		// select swapped item
		dataTable.setSelection(sels[0] - 1);
		enableButtons();
	}

	/*
	 * @see IInsertDlgTableEditActionTarget#doNew()
	 */
	public void doNew() {
		// Appends an empty row, with "not specified" in the third cell when enableSelected is set,
		// selects only that row and opens the name editor on it at once.
		disableCellEditor();
		dataTable.deselectAll();

		TableItem ti = new TableItem(dataTable, SWT.NONE);

		if (!enableSelected)
			ti.setText(new String[] { "", "" }); //$NON-NLS-1$ //$NON-NLS-2$
		else
			ti.setText(new String[] { "", "", selectedData.getDisplayString("selected.notspecified") });//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		TableItem[] tis = { ti };
		dataTable.setSelection(tis);

		enableButtons();
		fColumnNumber = 0;
		activateCellEditor(ti, 0);
	}

	/**
	 * Down button is pressed.
	 */
	protected void downPressed() {
		doMoveDown();
	}

	/*
	 * @see ICellEditorListener#editorValueChanged(boolean,
	 *      boolean)
	 */
	public void editorValueChanged(boolean oldValidState, boolean newValidState) {
		
	}

	/**
	 * Update the enablity of buttons.
	 */
	protected void enableButtons() {
		// newButton is never disabled; the other three follow the flags that setCanExecute has
		// just computed.
		setCanExecute();
		deleteButton.setEnabled(enableDel);
		upperButton.setEnabled(enableUp);
		lowerButton.setEnabled(enableDown);
	}

	/**
	 * Returns the cell editor for the given column, creating it on first use.
	 */
	protected CellEditor getCellEditor(int columnToEdit) {
		// The array is allocated on first use with editorsNum slots, so columnToEdit must stay
		// below editorsNum. Columns 0 and 1 get text editors and column 2 gets the combo; the
		// result is cached per column.
		if (editors == null)
			editors = new CellEditor[editorsNum];
		Object editor = editors[columnToEdit];
		if (editor != null)
			return (CellEditor) editor;

		switch (columnToEdit) {
			case 0 :
				editor = new TextCellEditor(dataTable);
				break;
			case 1 :
				editor = new TextCellEditor(dataTable);
				break;
			case 2 :
				Object[] objects = selectedData.getDisplayStringList().toArray();
				String[] labels = new String[objects.length];
				for (int i = 0; i < objects.length; i++) {
					labels[i] = (String) objects[i];
				}

				// This combo accepts free text. doGetValue returns the typed text when no list
				// entry is picked. doSetValue shows a non-empty value that is not in the list as
				// plain text; otherwise it selects the entry by index, and an empty value passes
				// index -1.
				editor = new ComboBoxCellEditor(dataTable, labels) {
					protected Object doGetValue() {
						CCombo comboBox = (CCombo) getControl();
						int index = comboBox.getSelectionIndex();
						if (index == -1) {
							return comboBox.getText();
						} else {
							return comboBox.getItem(index);
						}
					}

					protected void doSetValue(Object value) {
						if (value instanceof String) {
							CCombo comboBox = (CCombo) getControl();
							int index = comboBox.indexOf(value.toString());
							String v = value.toString();
							if (index < 0 && v.length() > 0) {
								comboBox.setText(v);
							} else {
								super.doSetValue(new Integer(index));
							}
						} else {
							super.doSetValue(value);
						}
					}
					protected Control createControl(Composite parent) {
						CCombo comboBox = (CCombo)super.createControl(parent);
						return comboBox;
					}
				};
				break;
		}
		editors[columnToEdit] = (CellEditor) editor;
		return (CellEditor) editor;
	}

	/**
	 * Returns the parent shell.
	 */
	protected Shell getShell() {
		return olc.getShell();
	}

	/**
	 * Handle mouse down event.
	 */
	private void handleMouseDown(MouseEvent event) {
		// Any open edit is committed first, for every button, so a right-click context action sees
		// the saved text. Only the left button opens the editor, in the column whose bounds
		// contain the click on the single selected row.
		disableCellEditor();
		if (event.button != 1)
			return;

		// check selection
		TableItem[] items = dataTable.getSelection();
		if (items.length == 1) {
			TableItem tableItem = items[0];
			int columns = dataTable.getColumnCount();
			for (int i = 0; i < columns; i++) {
				Rectangle bounds = tableItem.getBounds(i);
				if (bounds.contains(event.x, event.y)) {
					fColumnNumber = i;
					activateCellEditor(tableItem, i);
					break;
				}
			}
		}
	}

	/**
	 * Initialize the table with the parameter of Iterator.
	 */
	protected void initTable() {
		// Each element becomes one row holding its "name" and "value" attributes, and its data is
		// stored under IE_DATA; the iterator is left exhausted.
		if (initialData == null)
			return;

		while (initialData.hasNext()) {
			IInsertElement ie = (IInsertElement) initialData.next();

			String stringLine[] = new String[2];
			stringLine[0] = ie.getAttribute("name"); //$NON-NLS-1$
			stringLine[1] = ie.getAttribute("value"); //$NON-NLS-1$

			TableItem ti = new TableItem(dataTable, SWT.NONE);
			ti.setText(stringLine);
			ti.setData(IE_DATA, ie.getData());
		}
	}

	/**
	 * Fill the context menu with the actions.
	 */
	protected void internalMenuAboutToShow(IMenuManager mgr) {

		// Actions are cached in fActions keyed by their label text, so each label creates its
		// action once. The edit, set-selected and delete actions follow enableDel, meaning exactly
		// one selected row; up and down follow their own flags; new is always enabled.
		setCanExecute();
		InsertDlgTableEditAction action = null;

		Object existing = fActions.get(opEditName);
		if (existing == null) {
			action = createAction(opEditName, 1);
			fActions.put(opEditName, action);
		} else {
			action = (InsertDlgTableEditAction) existing;
		}
		action.setEnabled(enableDel);
		mgr.add(action);

		existing = fActions.get(opEditValue);
		if (existing == null) {
			action = createAction(opEditValue, 2);
			fActions.put(opEditValue, action);
		} else {
			action = (InsertDlgTableEditAction) existing;
		}
		action.setEnabled(enableDel);
		mgr.add(action);

		if (enableSelected) {
			String menuText = opSetSelected;
			existing = fActions.get(menuText);
			if (existing == null) {
				action = createAction(menuText, 8);
				fActions.put(menuText, action);
			} else {
				action = (InsertDlgTableEditAction) existing;
			}
			action.setEnabled(enableDel);
			mgr.add(action);
		}

		existing = fActions.get(opMoveUp);
		if (existing == null) {
			action = createAction(opMoveUp, 3);
			fActions.put(opMoveUp, action);
		} else {
			action = (InsertDlgTableEditAction) existing;
		}
		action.setEnabled(enableUp);
		mgr.add(action);

		existing = fActions.get(opMoveDown);
		if (existing == null) {
			action = createAction(opMoveDown, 4);
			fActions.put(opMoveDown, action);
		} else {
			action = (InsertDlgTableEditAction) existing;
		}
		action.setEnabled(enableDown);
		mgr.add(action);

		existing = fActions.get(opDelete);
		if (existing == null) {
			action = createAction(opDelete, 5);
			fActions.put(opDelete, action);
		} else {
			action = (InsertDlgTableEditAction) existing;
		}
		action.setEnabled(enableDel);
		mgr.add(action);

		existing = fActions.get(opNew);
		if (existing == null) {
			action = createAction(opNew, 6);
			fActions.put(opNew, action);
		} else {
			action = (InsertDlgTableEditAction) existing;
		}
		mgr.add(action);
	}

	/**
	 * List default selected event.
	 */
	public void listDefalutSelected(SelectionEvent e) {
	}

	/**
	 * List item selected event.
	 */
	protected void listItemSelected(SelectionEvent e) {
		// In single-check mode a selection event on a row applies the one-checked-row rule to that
		// row, then the buttons are refreshed.
		if (!multiple && e.item instanceof TableItem) {
			TableItem ti = (TableItem) e.item;
			avoidMultipleCheck(ti);
		}
		enableButtons();
	}

	/**
	 * New button is pressed.
	 */
	protected void newPressed() {
		doNew();
	}

	/**
	 * Update the select items can execute.
	 */
	protected void setCanExecute() {
		// update enable
		int[] sels = dataTable.getSelectionIndices();
		// Only a single selection enables anything. For example, with 3 rows and index 2 selected,
		// delete and up are enabled and down is not. With zero or several rows selected all three
		// are false, and itemChecked keeps its last value.
		if (sels.length == 1) {
			enableDel = true;
			enableUp = (sels[0] != 0);
			enableDown = (sels[0] != dataTable.getItemCount() - 1);
			itemChecked = dataTable.getItem(sels[0]).getChecked();
			if (enableSelected)
				itemSelectedChecked = isSelected(dataTable.getItem(sels[0]));
			else
				itemSelectedChecked = false;
		} else {
			enableDel = false;
			enableUp = false;
			enableDown = false;
		}
	}

	/**
	 * Set the option list is multi or not.
	 */
	public void setMultipleCheck(boolean multiple) {
		// Turning the mode off keeps the first checked row in table order, unchecks the rest and
		// tracks the kept row; turning it on drops the tracking.
		this.multiple = multiple;
		if (!multiple) {
			boolean found1st = false;
			TableItem ti[] = dataTable.getItems();
			for (int i = 0; i < ti.length; i++) {
				if (ti[i].getChecked()) {
					if (found1st)
						ti[i].setChecked(false);
					else {
						found1st = true;
						prevCheckedItem = ti[i];
					}
				}
			}
		} else {
			prevCheckedItem = null;
		}
	}

	/**
	 * Set the options list is multi or not.
	 */
	public void setMultipleChoice(boolean multiple) {
		// Same rule as setMultipleCheck, applied to the third column: the first "specified" row in
		// table order is kept and the later ones are set to "not specified".
		multipleSelected = multiple;
		if (!multipleSelected) {
			boolean found1st = false;
			TableItem ti[] = dataTable.getItems();
			for (int i = 0; i < ti.length; i++) {
				if (isSelected(ti[i])) {
					if (found1st)
						setSelected(ti[i], false);
					else {
						found1st = true;
						prevSelectedItem = ti[i];
					}
				}
			}
		} else {
			prevSelectedItem = null;
		}
	}

	/**
	 * Switch items
	 */
	protected void swap(int index1, int index2) {
		// Both items are disposed and recreated at their indices with their texts, check states
		// and IE_DATA exchanged, and the tracking references are rebound to the new items. index1
		// must be below index2: for rows A B C D, swap(1,2) disposes B and C to leave A D, inserts
		// C at 1 and then B at 2, giving A C B D. Only the first editorsNum cells are copied.
		TableItem ti1 = dataTable.getItem(index1);
		TableItem ti2 = dataTable.getItem(index2);

		// keep prevSelectedItem
		int sel = 0;
		// sel remembers which of the two rows was the tracked "selected" row (1 or 2) so the
		// reference can follow its contents to the new item.
		if (!multiple && prevSelectedItem != null) {
			if (prevSelectedItem.equals(ti1)) {
				sel = 1;
				prevSelectedItem = null;
			} else if (prevSelectedItem.equals(ti2)) {
				sel = 2;
				prevSelectedItem = null;
			}
		}

		// save contents of ti1
		String[] values1 = new String[editorsNum];
		for (int i = 0; i < editorsNum; i++) {
			values1[i] = ti1.getText(i);
		}
		boolean checked1 = ti1.getChecked();
		// keep prevCheckedItem
		if (!multiple && checked1 && prevCheckedItem != null && prevCheckedItem.equals(ti1))
			prevCheckedItem = null;
		Object data1 = ti1.getData(IE_DATA);

		ti1.dispose();

		// save contents of ti2
		String[] values2 = new String[editorsNum];
		for (int i = 0; i < editorsNum; i++) {
			values2[i] = ti2.getText(i);
		}
		boolean checked2 = ti2.getChecked();
		// keep prevCheckedItem
		if (!multiple && checked2 && prevCheckedItem != null && prevCheckedItem.equals(ti2))
			prevCheckedItem = null;
		Object data2 = ti2.getData(IE_DATA);

		ti2.dispose();

		// put contents of ti2 at index1
		ti1 = new TableItem(dataTable, SWT.NONE, index1);
		ti1.setText(values2);
		ti1.setChecked(checked2);
		// keep prevCheckedItem
		if (!multiple && checked2)
			prevCheckedItem = ti1;
		// keep prevSelectedItem
		if (sel == 2)
			prevSelectedItem = ti1;
		ti1.setData(IE_DATA, data2);

		// put contents of ti1 at index2
		ti2 = new TableItem(dataTable, SWT.NONE, index2);
		ti2.setText(values1);
		ti2.setChecked(checked1);
		ti2.setData(IE_DATA, data1);
		// keep prevCheckedItem
		if (!multiple && checked1)
			prevCheckedItem = ti2;
		// keep prevSelectedItem
		if (sel == 1)
			prevSelectedItem = ti2;
	}

	/**
	 * Up button is pressed.
	 */
	protected void upPressed() {
		doMoveUp();
	}
	
	/**
	 * Opens the combo editor on column 2; it shows only when editorsNum is above 2.
	 */
	public void doEditSelected() {
		disableCellEditor();
		TableItem[] items = dataTable.getSelection();
		if (items.length == 1) {
			TableItem tableItem = items[0];
			fColumnNumber = 2;
			activateCellEditor(tableItem, 2);
		}
	}

	public void setMultipleSelected(boolean multiple) {
		// Same effect as setMultipleChoice.
		multipleSelected = multiple;
		if (!multipleSelected) {
			boolean found1st = false;
			TableItem ti[] = dataTable.getItems();
			for (int i = 0; i < ti.length; i++) {
				if (isSelected(ti[i])) {
					if (found1st)
						setSelected(ti[i], false);
					else {
						found1st = true;
						prevSelectedItem = ti[i];
					}
				}
			}
		} else {
			prevSelectedItem = null;
		}
	}

	private boolean isSelected(TableItem ti) {
		// Judges by the display text in column 2, so a row counts as selected only when that text
		// maps back to the "specified" key.
		String str = ti.getText(2);
		if (selectedData.isTrue(str)) {
			return true;
		}
		return false;
	}

	private void setSelected(TableItem ti, boolean set) {
		// Writes the localized display string for the key, not the key itself, so isSelected can
		// map it back.
		String str = (set) ? "selected.specified" : "selected.notspecified"; //$NON-NLS-1$ //$NON-NLS-2$
		str = selectedData.getDisplayString(str);
		ti.setText(2, str);
	}

	/**
	 * Move the cell editor to the next editable column on tab.
	 */
	private void handleTabNext(TraverseEvent e) {
		// Starts at the column after the current one and wraps to 0 past the last column; for
		// example, with 2 columns and fColumnNumber 0 it tries column 1. Setting doit false keeps
		// focus from leaving the table, and the editor reopens afterwards.
		if (editors != null) {
			int start = (fColumnNumber + 1 < dataTable.getColumnCount()) ? fColumnNumber + 1 : 0;
			for (int i = start; i <= editors.length; i++) {
				if (getCellEditor(i) != null) {
					TableItem[] items = dataTable.getSelection();
					if (items.length == 1) {
						fColumnNumber = i;
						fTableItem = items[0];
						e.doit = false;
						break;
					}
				}
			}
			if (!e.doit)
				startActivationThread();
		}
	}
	
	/**
	 * Move the cell editor to the previous editable column on shift+tab.
	 */
	private void handleTabPrevious(TraverseEvent e) {
		if (editors != null) {
			// Starts at the column before the current one and wraps to the last column from column
			// 0, then searches downward for a column with an editor.
			int start = (fColumnNumber - 1 >= 0) ? fColumnNumber - 1 : dataTable.getColumnCount() - 1;
			for (int i = start; i >= 0; i--) {
				if (getCellEditor(i) != null) {
					TableItem[] items = dataTable.getSelection();
					if (items.length == 1) {
						fColumnNumber = i;
						fTableItem = items[0];
						e.doit = false;
						break;
					}
				}
			}
			if (!e.doit)
				startActivationThread();
		}
	}
	
	/**
	 * Start activetion thread
	 */
	private void startActivationThread() {
		// The editor was just closed inside this traverse event, so reopening is posted through
		// asyncExec to run on the UI thread after the event completes; the thread only posts the
		// runnable. fTableItem and fColumnNumber are read when the runnable runs.
		Thread thread = new Thread() {
			public void run() {
				Display.getDefault().asyncExec(new Runnable() {
					public void run () {
						activateCellEditor(fTableItem, fColumnNumber);
					}
				});
			}
		};
		thread.start();
	}

	public String getOpEditName() {
		return opEditName;
	}


	/**
	 * The op* labels serve both as action text and as fActions keys, so they must be non-null
	 * before the context menu first shows, and each must be distinct to get its own action.
	 */
	public void setOpEditName(String opEditName) {
		this.opEditName = opEditName;
	}


	public String getOpEditValue() {
		return opEditValue;
	}


	public void setOpEditValue(String opEditValue) {
		this.opEditValue = opEditValue;
	}


	public String getOpSetSelected() {
		return opSetSelected;
	}


	public void setOpSetSelected(String opSetSelected) {
		this.opSetSelected = opSetSelected;
	}


	public String getOpMoveUp() {
		return opMoveUp;
	}


	public void setOpMoveUp(String opMoveUp) {
		this.opMoveUp = opMoveUp;
	}


	public String getOpMoveDown() {
		return opMoveDown;
	}


	public void setOpMoveDown(String opMoveDown) {
		this.opMoveDown = opMoveDown;
	}


	public String getOpDelete() {
		return opDelete;
	}


	public void setOpDelete(String opDelete) {
		this.opDelete = opDelete;
	}


	public String getOpNew() {
		return opNew;
	}


	public void setOpNew(String opNew) {
		this.opNew = opNew;
	}


	public String getListTitle() {
		return listTitle;
	}


	/**
	 * Used as the label text in createArea, so it must be set before the area is built.
	 */
	public void setListTitle(String listTitle) {
		this.listTitle = listTitle;
	}

}
