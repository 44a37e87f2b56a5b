package com.ibm.etools.jsf.client.vct.attrview;

import com.ibm.etools.jsf.client.nls.ResourceHandler;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellEditorListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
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
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * A tool that allows direct editing
 * of a table in the Properties view.<br>
 * Each of the columns in a row can be edited.
 * 
 */
public abstract class ODCDirectTableEditor extends ODCAttrPage
	implements ICellEditorListener, SelectionListener {

	private static final String ID_MM_TABLE = "ODCDirectTableEditor MM_TABLE"; //$NON-NLS-1$

	//Parent container
	Composite fParent;
	//Column widths, specified as ratios
	int[] fWidths;
	//Column titles
	String[] fTitles;
	//The table
	protected Table fTable;
	//Add button
	protected Button fAddButton;
	//Remove button
	protected Button fRemoveButton;
	//Move up button
	protected Button fUpButton;
	//Move down button
	protected Button fDownButton;
		
	//All choices
	static final String[] SELECTED_CHOICES =
		new String[] { "True", "False" }; //$NON-NLS-1$ //$NON-NLS-2$

	//Editor for table cells
	protected TableEditor fTableEditor;
	//Editors for all of the columns
	protected CellEditor[] fCellEditors;
	//The current cell editor in operation	
	protected CellEditor fCurrentCellEditor = null;
	//The current row being edited
	protected int currentSelection;

	//Listeners to the cell editor controls:
	private FocusListener fFocusListener = new FocusAdapter() {
		public void focusLost(FocusEvent e) {
			disableCellEditor();
		}
	};

	private TraverseListener fTraverseListener = new TraverseListener() {
		public void keyTraversed(TraverseEvent e) {
			handleKeyTraversed(e);
		}
	};
	/**
	 * Create the ODCDirectTableEditor.<br>
	 * 
	 * @param parent the parent composite.
	 */
	public ODCDirectTableEditor(Composite parent) {
		super(parent);
	}
	/**
	 * Builds the table with one column per title and wires resizing, mouse, selection and context
	 * menu handling. titles and widths are expected to be the same length and non-empty, since the
	 * last column is indexed as titles.length - 1.
	 */
	protected void createTable(
		Composite parent,
		String[] titles,
		int[] widths) {
		fParent = parent;
		fTitles = titles;
		fWidths = widths;

		GridData data = new GridData();
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		data.horizontalAlignment = GridData.FILL;
		data.verticalAlignment = GridData.FILL;
		data.horizontalSpan = 3;
		//Create the table.
		fTable = new Table(fParent, (SWT.SINGLE | SWT.FULL_SELECTION | SWT.BORDER));
		fTable.setLayoutData(data);
		fTable.setHeaderVisible(true);
		fTable.setLinesVisible(true);
		//Create the table columns.
		TableColumn[] columns = new TableColumn[titles.length];
		for (int i = 0; i < titles.length; i++) {
			columns[i] = new TableColumn(fTable, SWT.NONE);
			columns[i].setText(titles[i]);
		}

		//Pack each column so that it is the width
		//of the largest item in the column:
		for (int i = 0; i < titles.length; i++) {
			fTable.getColumn(i).pack();
		}
		fTable.setSize(fTable.computeSize(SWT.DEFAULT, SWT.DEFAULT));
		final Point initialTableSize = fTable.getSize();
		
		//Resize listener
		fParent.addControlListener(new ControlAdapter() {
			public void controlResized(ControlEvent e) {

				Rectangle area = fParent.getClientArea();
				Point preferredSize = fTable.computeSize(SWT.DEFAULT, SWT.DEFAULT);

				// Usable width is the client area less both borders; the vertical bar width is
				// taken off below when rows overflow.
				int width = area.width - fTable.getBorderWidth() * 2;
				Point originalTableSize = fTable.getSize();
				int correctionFactor = 0;
				// correctionFactor is always 0, so this leaves initialTableSize unchanged.
				initialTableSize.x += correctionFactor;
				
				if (preferredSize.y > originalTableSize.y) {
					//Find the width of the vertical bar in the table
					//and subtract
					//if the height has changed
					if (!initialTableSize.equals(originalTableSize)) {
						int vBarWidth = fTable.getVerticalBar().getSize().x;
						width -= vBarWidth;
					}
				}

				// totalWidths is the sum of the ratio values; a sum of zero makes the division
				// below throw.
				int totalWidths = 0;
				for (int i = 0; i < fWidths.length; i++) {
					totalWidths += fWidths[i];
				}

				//If the width has changed, make table this width:
				if (originalTableSize.x <= area.width) {
					fTable.setSize(area.width, area.height);
				}
				int diff = 0;
				// Integer division truncates per unit before multiplying: width 305 with ratios
				// {1,2} gives 305/3 = 101, so the first column is 101.
				for (int i = 0; i < fTitles.length - 1; i++) {
					columns[i].setWidth(
						(width / totalWidths) * fWidths[i]);
					diff += columns[i].getWidth();
				}
				// The last column takes the remainder so the columns add up to the full width; in
				// the example above it gets 305 - 101 = 204.
				columns[fTitles.length - 1].setWidth(width - diff);
				//Shrink the table to the client area
				//if it was wider than the parent
				if (originalTableSize.x > area.width) {
					fTable.setSize(area.width, area.height);
				}
			}
		});

		//Clicking a cell activates its cell editor;
		//subclasses may override handleMouseDown()
		fTable.addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent event) {
				handleMouseDown(event);
			}
		});

		fTable.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleTableSelected(e);
			}
		});

		// One TableEditor is shared by all cells; only one cell editor control is placed at a
		// time.
		fTableEditor = new TableEditor(fTable);

		//create CellEditors
		createCellEditors();

		MenuManager menuMgr =
			new MenuManager(ID_MM_TABLE, ID_MM_TABLE);
		// The menu is emptied before each display so fillContextMenu rebuilds it to match the
		// current selection.
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				fillContextMenu(manager);
			}
		});
		Menu menu = menuMgr.createContextMenu(fTable);
		fTable.setMenu(menu);
	};

	/**
	 * Builds Add, Remove, Up and Down buttons in a non-wrapping row, right-aligned across three
	 * grid columns. This also replaces fParent.
	 */
	protected void createButtons(Composite parent) {
		fParent = parent;

		//Create the panel for the controlling buttons
		Canvas buttonPanel = new Canvas(fParent, SWT.NONE);

		RowLayout buttonPanelLayout = new RowLayout();
		buttonPanelLayout.wrap = false;
		buttonPanelLayout.pack = false;
		buttonPanel.setLayout(buttonPanelLayout);

		//Create a canvas for the controlling
		//buttons and add the buttons
		fAddButton = new Button(buttonPanel, SWT.PUSH);
		fAddButton.setText(
			ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Add_0")); //$NON-NLS-1$

		fRemoveButton = new Button(buttonPanel, SWT.PUSH);
		fRemoveButton.setText(
			ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Remove_0")); //$NON-NLS-1$

		fUpButton = new Button(buttonPanel, SWT.PUSH);
		fUpButton.setText(
			ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Up_0")); //$NON-NLS-1$

		fDownButton = new Button(buttonPanel, SWT.PUSH);
		fDownButton.setText(
			ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Down_0")); //$NON-NLS-1$

		GridData data2 = new GridData(GridData.FILL_HORIZONTAL);
		data2.grabExcessHorizontalSpace = true;
		data2.horizontalAlignment = GridData.END;
		data2.horizontalSpan = 3;
		buttonPanel.setLayoutData(data2);
	};

	/**
	 * Must run after createTable and createButtons, because it reads fTable and the button fields.
	 * This class receives the selection events from the table and every button.
	 */
	protected void setup() {
		//Add listeners to table:
		fTable.addSelectionListener(this);
		//Add listeners to buttons
		fAddButton.addSelectionListener(this);
		fRemoveButton.addSelectionListener(this);
		fUpButton.addSelectionListener(this);
		fDownButton.addSelectionListener(this);
	}

	//Method called when fTable is created
	protected abstract void createCellEditors();

	/**
	 * Move the cell editor to the next or previous column
	 * when tabbing.
	 * @param e
	 * @see org.eclipse.swt.events.TraverseEvent
	 */
	protected void handleKeyTraversed(TraverseEvent e) {
		if (fCurrentCellEditor != null
			&& (e.detail == SWT.TRAVERSE_TAB_NEXT
				|| e.detail == SWT.TRAVERSE_TAB_PREVIOUS)) {
			int column = fTableEditor.getColumn();

			// The current value is applied before moving, so a tab commits the edit.
			disableCellEditor();
			
			int row = currentSelection;
			//If the row is no longer in the table,
			//do nothing.
			if (row < 0 || fTable.getItemCount() <= row) {
				return;
			}

			if (e.detail == SWT.TRAVERSE_TAB_NEXT) {
				column++;
				// Tabbing wraps within the same row: past the last column it returns to 0, and
				// before column 0 it goes to the last column.
				if (column >= fCellEditors.length) {
					//Assume the same row, go to first column
					column = 0;
				}
			}
			else {
				column--;
				if (column < 0) {
					column = fCellEditors.length - 1;
				}
			}
			// Cancels the normal focus traversal so that focus stays in the table.
			e.doit = false;

			//Activate cell editor later on the UI thread
			startActivationThread(fTable.getItem(row), row, column);
		}

	}

	/**
	 * The activation is posted through asyncExec, so it runs on the UI thread after the current
	 * traverse event finishes and the old editor has been torn down.
	 */
	private void startActivationThread(
		final TableItem selected,
		final int row,
		final int column) {
		new Thread() {
			public void run() {
				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
						activateCellEditor(selected, row, column);
					}
				});
			}
		}.start();
	}

	/**
	 * Process the mouse down on the table.<br>
	 * This method can be overridden to
	 * perform additional processing in a subclass.<br>
	 * 
	 * @param event the mouse event
	 * @see org.eclipse.swt.events.MouseEvent
	 */
	protected void handleMouseDown(MouseEvent event) {
		// Any open editor is committed first, so clicking another cell ends the edit in progress.
		disableCellEditor();

		TableItem[] selection = fTable.getSelection();
		TableItem row;
		// Only a left click with exactly one selected row opens an editor; any other click just
		// applies the value.
		if (event.button == 1 && selection.length == 1) {
			//Find the column that was selected
			row = selection[0];
			//Get name of the table item
			int columnNum = fTable.getColumnCount();
			for (int i = 0; i < columnNum; i++) {
				if (row
					.getBounds(i)
					.contains(new Point(event.x, event.y))
					== true) {
					activateCellEditor(row, fTable.getSelectionIndex(), i);
					return;
				}
			}
		}
		applyEditorValue();
	}

	/**
	 * Activate the cell, row, and column the mouse was clicked on
	 * @param selected the table item selected
	 * @param row the row clicked. 
	 * @param column the column clicked.
	 */
	protected void activateCellEditor(
		TableItem selected,
		int row,
		int column) {
		//Can only have one cell editor in a row in the table
		//active at a time.
		if (fCurrentCellEditor != null) {
			return;
		}

		//make sure column is valid before accessing
		//cell editors
		if (column < 0 || fCellEditors.length <= column) {
			return;
		}

		//Activate the specified cell editor for a column
		fCurrentCellEditor = fCellEditors[column];
		fCurrentCellEditor.setValue(selected.getText(column));
		fCurrentCellEditor.activate();

		//If the control of the cell editor is undefined,
		//the cell editor was not able to activate.
		//Just return in this case
		if (fCurrentCellEditor.getControl() == null) {
			fCurrentCellEditor.deactivate();
			fCurrentCellEditor = null;
			return;
		}

		// currentSelection is recorded only after a successful activation; handleKeyTraversed
		// reads it as the row being edited.
		currentSelection = row;
		fTable.showSelection();

		CellEditor.LayoutData layout =
			fCurrentCellEditor.getLayoutData();
		fTableEditor.horizontalAlignment = layout.horizontalAlignment;
		fTableEditor.grabHorizontal = layout.grabHorizontal;
		// The editor is at least as wide as the cell.
		fTableEditor.minimumWidth = selected.getBounds(column).width;

		//Assign the cell editor's control to the derived editor's control
		fTableEditor.setEditor(
			fCurrentCellEditor.getControl(),
			selected,
			column);

		// These listeners are removed again in deactivateCellEditor, so every activation must be
		// paired with a deactivation.
		fCurrentCellEditor.getControl().addFocusListener(fFocusListener);
		fCurrentCellEditor.getControl().addTraverseListener(
			fTraverseListener);
		fCurrentCellEditor.addListener(this);
		fCurrentCellEditor.setFocus();
	}

	/**
	 * Deactivate a cell editor
	 */
	protected void deactivateCellEditor() {
		fTableEditor.setEditor(
			null,
			null,
			fTableEditor.getColumn());
		
		if (fCurrentCellEditor != null) {
			fCurrentCellEditor.getControl().removeFocusListener(
				fFocusListener);
			fCurrentCellEditor.getControl().removeTraverseListener(
				fTraverseListener);
			fCurrentCellEditor.removeListener(this);
			fCurrentCellEditor.deactivate();
			fCurrentCellEditor = null;
		}
	}

	/**
	 * Disable the active cell editor
	 */
	protected void disableCellEditor() {
		if (fCurrentCellEditor != null) {
			applyEditorValue();
			deactivateCellEditor();
		}
	}

	/**
	 * Apply the value in the current cell value.<br>
	 * This method must be implemented by the
	 * individual table editors.
	 */
	public abstract void applyEditorValue();

	/**
	 * Check that the value in the cell is valid.
	 * Intended to be overridden if check needed.
	 * @param text
	 * @param column
	 * @return
	 */
	protected boolean checkCellValue(String text, int column) {
		return true;
	}

	/**
	 * Cancel the cell editors
	 * @see org.eclipse.jface.viewers.ICellEditorListener
	 */
	public void cancelEditor() {
		deactivateCellEditor();
	}

	/**
	 * Update the value for the editor
	 * @see org.eclipse.jface.viewers.ICellEditorListener
	 */
	public void editorValueChanged(
		boolean oldValidState,
		boolean newValidState) {
		//Do nothing
	}

	/**
	 * Enable/disable all of the buttons
	 */
	protected void enableButtons() {
		int count = fTable.getSelectionCount();

		//Make Remove button active if there's a selection
		fRemoveButton.setEnabled(count > 0);
		//Make up and down button active if not the first and last element
		fUpButton.setEnabled(isUpAvailable());
		fDownButton.setEnabled(isDownAvailable());
	}

	/**
	 * Returns false when there is no selection (-1) or the last row is selected.
	 */
	protected boolean isDownAvailable() {
		int index = fTable.getSelectionIndex();
		if (index == -1 || index == fTable.getItemCount() - 1) {
			return false;
		}
		return true;
	}

	/**
	 * Returns false when there is no selection (-1) or the first row is selected.
	 */
	protected boolean isUpAvailable() {
		int index = fTable.getSelectionIndex();
		if (index == -1 || index == 0) {
			return false;
		}
		return true;
	}

	/**
	 * When a row is selected, activate the buttons
	 * @param e
	 * @see org.eclipse.swt.events.SelectionEvent
	 */
	protected void handleTableSelected(SelectionEvent e) {
		enableButtons();
	}

	protected abstract String[] getMenuColumns();

	/**
	 * Fill the context menu corresponding to the
	 * manager passed in.
	 * @param manager
	 * @see org.eclipse.jface.action.IMenuManager
	 */
	void fillContextMenu(IMenuManager manager) {
		Action action = null;

		int selectionsCount = fTable.getSelectionCount();

		String[] columns = getMenuColumns();
		if (columns != null && columns.length > 0) {
			manager.add(new Separator());
			//Create an edit action for each column
			for (int i = 0; i < columns.length; i++) {
				action =
					new ODCDirectTableEditorEditAction(
						columns[i],
						i,
						this);
				action.setEnabled(selectionsCount == 1);
				manager.add(action);
			}
		}
		createAddDeleteMenuItems(manager);

		action =
			new ODCDirectTableEditorUpAction(
				ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Up_0"), //$NON-NLS-1$
				this);
		action.setEnabled(isUpAvailable());
		manager.add(action);

		action =
			new ODCDirectTableEditorDownAction(
				ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Down_0"), //$NON-NLS-1$
				this);
		action.setEnabled(isDownAvailable());
		manager.add(action);
	}

	/**
	 * Add is always enabled; Remove needs at least one selected row.
	 */
	protected void createAddDeleteMenuItems(IMenuManager manager) {
		Action action = null;
		int selectionsCount = fTable.getSelectionCount();
		//Add an add and remove action
		action =
			new ODCDirectTableEditorAddAction(
				ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Add_0"), //$NON-NLS-1$
				this);
		manager.add(action);

		action =
			new ODCDirectTableEditorRemoveAction(
				ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Remove_0"), //$NON-NLS-1$
				this);
		action.setEnabled(selectionsCount > 0);
		manager.add(action);
	}

	//Methods are overridden in subclasses
	protected abstract void doAdd();

	protected abstract void doRemove();

	protected abstract void doDown();

	protected abstract void doUp();

	/**
	 * Does nothing unless exactly one row is selected; out-of-range columns are rejected by
	 * activateCellEditor.
	 */
	protected void doEdit(int column) {
		//Activate cell editors:
		TableItem[] selections = fTable.getSelection();
		if (selections.length == 1) {
			activateCellEditor(
				selections[0],
				fTable.getSelectionIndex(),
				column);
		}
	}

	/**
	 * Handle the widget selections.
	 * Abstract: must be overridden.
	 * @param e selection event
	 * @see org.eclipse.swt.events.SelectionListener
	 */
	public abstract void widgetDefaultSelected(SelectionEvent e);

	/**
	 * Handle the widget selections.
	 * Abstract: must be overridden.
	 * @param e selection event
	 * @see org.eclipse.swt.events.SelectionListener
	 */
	public abstract void widgetSelected(SelectionEvent e);
}
