package com.ibm.etools.attrview.sdk;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Widget;

import com.ibm.etools.attrview.utils.WidgetUtil;

/**
 * Attributes view framework: a table of the rows of a table data (each row an array of choices, one
 * per column) with Add / Delete (and Up / Down) buttons. The buttons and a double click call doAdd,
 * doDelete, doUp, doDown, doEdit, which subclasses fill in (typically launching a command).
 */
public abstract class AVTableEditorPart extends AVPart implements MouseListener {
	private static final String ADD = "Add"; //$NON-NLS-1$
	private static final String DELETE = "Delete"; //$NON-NLS-1$
	private static final String UP = "Up"; //$NON-NLS-1$
	private static final String DOWN = "Down"; //$NON-NLS-1$
	protected Table table;
	protected Button addButton;
	protected Button deleteButton;
	protected Button upButton;
	protected Button downButton;
	protected boolean check;
	protected boolean multiple;
	protected boolean updown;

	public AVTableEditorPart(AVData data, Composite parent, String title, boolean check, boolean multiple, boolean updown) {
		super(data, parent, title, false);
		this.check = check;
		this.multiple = multiple;
		this.updown = updown;
		createContents();
		updateContents();
	}

	protected void createContents() {
		super.createContents();
		((GridLayout) getContainer().getLayout()).numColumns = 2;
		((GridData) getContainer().getLayoutData()).grabExcessHorizontalSpace = true;
		table = WidgetUtil.createTable(getWidgetFactory(), getContainer(), isHeaderVisible(), check, multiple);
		GridData gd = new GridData(GridData.FILL_BOTH);
		int rows = getRowsSize();
		gd.heightHint = rows > 0 ? rows : table.getItemHeight() * 5;
		table.setLayoutData(gd);
		table.setLinesVisible(isLinesVisible());
		initColumns();
		createButtons();
		addListeners();
	}

	/** The table's columns, as made by {@link #initColumns()} (or by a subclass that makes its own). */
	protected TableColumn[] tableColumns;

	protected void initColumns() {
		String[] names = getColumnNames();
		int[] sizes = getColumnSizes();
		int count = getColumnCountDef();
		tableColumns = new TableColumn[count];
		for (int i = 0; i < count; i++) {
			TableColumn column = tableColumns[i] = WidgetUtil.createTableColumn(getWidgetFactory(), table, SWT.NONE);
			if (names != null && i < names.length)
				column.setText(names[i]);
			column.setWidth(sizes != null && i < sizes.length ? sizes[i] : 100);
		}
	}

	protected void createButtons() {
		Composite area = WidgetUtil.createAreaComposite(getWidgetFactory(), getContainer(), 1);
		area.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		addButton = WidgetUtil.createButton(getWidgetFactory(), area, ADD, SWT.PUSH, null);
		deleteButton = WidgetUtil.createButton(getWidgetFactory(), area, DELETE, SWT.PUSH, null);
		if (updown) {
			upButton = WidgetUtil.createButton(getWidgetFactory(), area, UP, SWT.PUSH, null);
			downButton = WidgetUtil.createButton(getWidgetFactory(), area, DOWN, SWT.PUSH, null);
		}
		WidgetUtil.alignWidth(new Control[] { addButton, deleteButton, upButton, downButton });
	}

	protected void addListeners() {
		if (table != null) {
			table.addSelectionListener(this);
			table.addMouseListener(this);
		}
		Button[] buttons = { addButton, deleteButton, upButton, downButton };
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i] != null)
				buttons[i].addSelectionListener(this);
		}
	}

	protected void removeListeners() {
		if (table != null && !table.isDisposed()) {
			table.removeSelectionListener(this);
			table.removeMouseListener(this);
		}
		Button[] buttons = { addButton, deleteButton, upButton, downButton };
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i] != null && !buttons[i].isDisposed())
				buttons[i].removeSelectionListener(this);
		}
	}

	/** Column titles (null: no header). */
	protected String[] getColumnNames() {
		return null;
	}

	/** Column widths (none given: each column gets the default width). */
	protected int[] getColumnSizes() {
		return new int[0];
	}

	/** The column whose editor opens on an added row. */
	protected int getColumnAddIndex() {
		return 0;
	}

	/** The number of columns the table has. */
	protected int getColumnCountDef() {
		String[] names = getColumnNames();
		if (names != null)
			return names.length;
		AVData data = getDataComponent();
		return data instanceof AVTableComponent ? Math.max(1, ((AVTableComponent) data).getColumnCount()) : 1;
	}

	/** Titles of the columns as the context menu names them (null: as getColumnNames). */
	protected String[] getMenuColumnNames() {
		return getColumnNames();
	}

	protected boolean isLinesVisible() {
		return false;
	}

	/** Whether the table shows its column titles (it does when there are titles). */
	protected boolean isHeaderVisible() {
		return getColumnNames() != null;
	}

	/** The table's height hint in pixels; zero or less: none of its own (the height of five rows). */
	protected int getRowsSize() {
		return -1;
	}

	public Control getControl() {
		return table;
	}

	public Control getFocusControl() {
		return table != null && !table.isDisposed() && table.isFocusControl() ? table : null;
	}

	/** The rows of the data: each an AVValueItem[] (one per column) or another object. */
	public Object[] getItems() {
		AVData data = getDataComponent();
		return data instanceof AVTableComponent ? ((AVTableComponent) data).getItems() : null;
	}

	public int getRowCount() {
		Object[] items = getItems();
		return items != null ? items.length : 0;
	}

	public AVValueItem[] getRowItems(int index) {
		Object[] items = getItems();
		return items != null && 0 <= index && index < items.length && items[index] instanceof AVValueItem[] ? (AVValueItem[]) items[index] : null;
	}

	public int[] getRowSelectionIndex() {
		return table != null && !table.isDisposed() ? table.getSelectionIndices() : new int[0];
	}

	public void setRowSelectionIndex(int[] indices) {
		AVData data = getDataComponent();
		if (data instanceof AVTableComponent)
			((AVTableComponent) data).setRowSelectionIndex(indices);
	}

	public void setColumnSelectionIndex(int[] indices) {
		AVData data = getDataComponent();
		if (data instanceof AVTableComponent)
			((AVTableComponent) data).setColumnSelectionIndex(indices);
	}

	/** The texts a row shows: the display strings of its choices. */
	protected String[] extractDisplayStrings(Object item) {
		if (item instanceof AVValueItem[])
			return AVValueItemUtil.getDisplayStrings((AVValueItem[]) item);
		if (item instanceof String[])
			return (String[]) item;
		return new String[] { item != null ? item.toString() : "" }; //$NON-NLS-1$
	}

	protected String[] extractDisplayStrings(int row) {
		Object[] items = getItems();
		return items != null && 0 <= row && row < items.length ? extractDisplayStrings(items[row]) : null;
	}

	protected void update() {
		Object[] items = getItems();
		if (items == null) {
			removeAll();
		} else {
			int count = table.getItemCount();
			for (int i = 0; i < items.length; i++) {
				TableItem item = i < count ? table.getItem(i) : WidgetUtil.createTableItem(getWidgetFactory(), table, SWT.NONE);
				item.setText(extractDisplayStrings(items[i]));
			}
			if (items.length < table.getItemCount())
				table.remove(items.length, table.getItemCount() - 1);
		}
		enableButtons();
	}

	public void removeAll() {
		if (table != null && !table.isDisposed())
			table.removeAll();
	}

	protected void enableButtons() {
		int selected = table != null ? table.getSelectionCount() : 0;
		if (deleteButton != null && !deleteButton.isDisposed())
			deleteButton.setEnabled(isEnabled() && selected > 0);
		if (upButton != null && !upButton.isDisposed())
			upButton.setEnabled(isEnabled() && isUpAvailable());
		if (downButton != null && !downButton.isDisposed())
			downButton.setEnabled(isEnabled() && isDownAvailable());
	}

	protected boolean isUpAvailable() {
		return table.getSelectionCount() == 1 && table.getSelectionIndex() > 0;
	}

	protected boolean isDownAvailable() {
		return table.getSelectionCount() == 1 && table.getSelectionIndex() < table.getItemCount() - 1;
	}

	public void doAdd() {
	}

	public void doEdit(int row) {
	}

	public void doDelete() {
	}

	public void doUp() {
	}

	public void doDown() {
	}

	protected void handleAddButton(SelectionEvent e) {
		doAdd();
	}

	protected void handleDeleteButton(SelectionEvent e) {
		doDelete();
	}

	protected void handleUpButton(SelectionEvent e) {
		doUp();
	}

	protected void handleDownButton(SelectionEvent e) {
		doDown();
	}

	protected void handleTableSelected(SelectionEvent e) {
		setRowSelectionIndex(table.getSelectionIndices());
		enableButtons();
	}

	public void widgetSelected(SelectionEvent e) {
		Widget w = e.widget;
		if (w == null)
			return;
		if (w == table)
			handleTableSelected(e);
		else if (w == addButton)
			handleAddButton(e);
		else if (w == deleteButton)
			handleDeleteButton(e);
		else if (w == upButton)
			handleUpButton(e);
		else if (w == downButton)
			handleDownButton(e);
	}

	public void widgetDefaultSelected(SelectionEvent e) {
		if (e.widget == table && table.getSelectionIndex() >= 0)
			doEdit(table.getSelectionIndex());
	}

	public void mouseDoubleClick(MouseEvent e) {
	}

	public void mouseDown(MouseEvent e) {
	}

	public void mouseUp(MouseEvent e) {
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		enableButtons();
	}

	public void dispose() {
		removeListeners();
		super.dispose();
		table = null;
	}
}
