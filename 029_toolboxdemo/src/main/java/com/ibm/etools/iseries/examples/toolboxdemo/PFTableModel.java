package com.ibm.etools.iseries.examples.toolboxdemo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Table model over the rows of a physical file: column headings plus rows of values. The rows
 * given to the constructor are kept as they are, so a caller that still holds the array sees and
 * makes the same changes; later rows are appended one at a time.
 */
public class PFTableModel extends AbstractTableModel
{
	private final String[] columnNames;
	private final List rows;

	/** An empty model with no columns and no rows. */
	public PFTableModel()
	{
		this(new String[0], new Object[0][]);
	}

	public PFTableModel(String[] columnNames, Object[][] data)
	{
		this.columnNames = columnNames;
		this.rows = new ArrayList(Arrays.asList(data));
	}

	public int getColumnCount()
	{
		return columnNames.length;
	}

	public String getColumnName(int column)
	{
		return columnNames[column];
	}

	public int getRowCount()
	{
		return rows.size();
	}

	public Object getValueAt(int row, int column)
	{
		return ((Object[]) rows.get(row))[column];
	}

	public void setValueAt(Object value, int row, int column)
	{
		((Object[]) rows.get(row))[column] = value;
		fireTableCellUpdated(row, column);
	}

	/** Adds a row after the last one. */
	public void appendRow(Object[] row)
	{
		rows.add(row);
		fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
	}
}
