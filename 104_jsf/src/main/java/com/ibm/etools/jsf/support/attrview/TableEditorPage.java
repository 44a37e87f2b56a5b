/*
 * Builds an abstract attribute page whose body is a bordered SWT table with an optional title
 * label, leaving the buttons, their enabling and the reaction to row selection to subclasses.
 * create() runs createGroup1, which lays out the area, label, table and columns, attaches a
 * listener that forwards selections to handleTableSelected, and calls createButtons last. Column
 * titles come from getColumns and widths from getColumnSizes, so both must describe the same
 * columns. handlePageResized stretches the columns to the area, and dispose releases every widget
 * it created.
 */
package com.ibm.etools.jsf.support.attrview;

import com.ibm.etools.jsf.support.attrview.parts.PartsUtil;
import com.ibm.etools.jsf.support.attrview.parts.PropertyPart;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public abstract class TableEditorPage extends AttributesPage {

	private Composite area = null;
	private Text titleLabel = null;
	private Table table = null;
	private TableColumn[] tableColumns = null;
	private boolean multiple;
	private boolean check;
	private boolean updown;
	/**
	 * Cleared by removeAll whenever the rows are dropped.
	 */
	private TableItem itemChecked = null;

	/**
	 * Default width for every column when a subclass does not override getColumnSizes.
	 */
	private static final int SIZE = 100;

	protected boolean getCheck() {
		return check;
	}

	protected boolean getMultiple() {
		return multiple;
	}

	protected void setMultiple(boolean multiple) {
		this.multiple = multiple;
	};

	protected boolean getUpdown() {
		return updown;
	}

	protected Composite getArea() {
		return area;
	}

	protected Table getTable() {
		return table;
	}

	public TableEditorPage(boolean c, boolean m, boolean u) {
		super();
		check = c;
		multiple = m;
		updown = u;
	}

	/**
	 * @see Page#create()
	 */
	public void create() {
		createGroup1();
	}

	protected abstract void createButtons();

	protected void createGroup1() {

		area = createArea(1, 4, 4);

		if (getTableTitle() != null) {
			titleLabel = PartsUtil.createLabelAreaWithSpan(area, getTableTitle(), 0, 1, null);
		}
		else {
			titleLabel = null;
		}

		// The table always allows multi-row selection; the check style is added only when the
		// check flag was passed to the constructor.
		int style = SWT.FULL_SELECTION | SWT.BORDER | SWT.MULTI;
		if (check) {
			style |= SWT.CHECK;
		}
		table = PartsUtil.createTable(area, style, true);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		// getColumnSizes must return at least as many entries as getColumns, or the width lookup
		// below throws ArrayIndexOutOfBoundsException.
		tableColumns = new TableColumn[getColumns().length];
		for (int i = 0; i < getColumns().length; i++) {
			tableColumns[i] = new TableColumn(table, SWT.NONE);
			tableColumns[i].setText(getColumns()[i]);
			tableColumns[i].setWidth(getColumnSizes()[i]);
		}

		table.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleTableSelected(e);
			}
		});

		// Runs last so subclass buttons can rely on the area and table already existing.
		createButtons();
	}

	protected abstract void enableButtons();

	protected void handlePageResized() {

		super.handlePageResized();

		int total = 0;
		int sizes[] = getColumnSizes();
		for (int i = 0; i < sizes.length; i++) {
			total += sizes[i];
		}

		int used = 0;
		// Example: default sizes {100,100,100} give total 300, and a width of 451 yields 150, 150,
		// then 451-300=151 for the last column, so integer rounding lands in the last column.
		int tableWidth = area.getClientArea().width - 20;
		if (tableWidth >= total) {
			// Stretch the columns proportionally; the last one takes the remainder
			for (int i = 0; i < sizes.length - 1; i++) {
				int columnWidth = tableWidth * sizes[i] / total;
				tableColumns[i].setWidth(columnWidth);
				used += columnWidth;
			}
			tableColumns[sizes.length - 1].setWidth(tableWidth - used);
		}
		else {
			// When the area is narrower than the preferred total, the columns fall back to their
			// preferred widths instead of shrinking.
			for (int i = 0; i < sizes.length; i++) {
				tableColumns[i].setWidth(sizes[i]);
			}
		}
	}

	/**
	 * @see Page#dispose()
	 */
	public void dispose() {
		super.dispose();
		if (area != null) {
			area.dispose();
			area = null;
		}
		if (titleLabel != null) {
			titleLabel.dispose();
			titleLabel = null;
		}
		if (table != null) {
			table.dispose();
			table = null;
		}
		if (tableColumns != null) {
			for (int i = 0; i < tableColumns.length; i++) {
				if (tableColumns[i] != null) {
					tableColumns[i].dispose();
					tableColumns[i] = null;
				}
			}
			tableColumns = null;
		}
	}

	/**
	 * @see PropertyValueListener#fireCommand(PropertyPart)
	 */
	public void fireCommand(PropertyPart part) {
	}

	protected abstract String[] getColumns();

	/**
	 * Returns a fresh array with one SIZE entry per column name, so it calls getColumns once more.
	 */
	protected int[] getColumnSizes() {
		int[] array = new int[getColumns().length];
		for (int i = 0; i < array.length; i++) {
			array[i] = SIZE;
		}
		return array;
	}

	protected abstract String getTableTitle();

	abstract protected void handleTableSelected(SelectionEvent e);

	/**
	 * The table must already exist, so this is only valid after create().
	 */
	protected void removeAll() {
		table.removeAll();
		itemChecked = null;
	}

	/**
	 * The title label is optional and checked for null, but the table is assumed to exist.
	 */
	protected void setEnabled(boolean enabled) {
		if (titleLabel != null) {
			titleLabel.setEnabled(enabled);
		}
		table.setEnabled(enabled);
	}

}
