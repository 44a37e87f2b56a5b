package com.ibm.etools.iseries.ui;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A JTable whose columns are created from a FieldModel.
 */
public class JFormattedTable extends JTable
	implements JFormattedComponent, java.io.Serializable
{

    /**
     * Specifies the CopyRight.
     */

    public static final String Copyright = 
        "(C) Copyright Sample Vendor 2002, 2003.  All Rights Reserved.";

	/**
	 * Every column this table creates from its model shares this field model.
	 */
	private FieldModel fieldModel = new AS400FieldModel();

/**
 * Create a JFormattedTable.
 */
public JFormattedTable()
{
	super();
	initialize();
}

/**
 * Create a JFormattedTable.
 * @param rowData  A 2D array of Object containing the table values.
 * @param columnNames  A 1D array of Object containing the column names.
 */
public JFormattedTable(Object [][] rowData, Object [] columnNames)
{
	super(rowData, columnNames);
	initialize();
}

/**
 * Create a JFormattedTable.
 * @param rowData  A 2D array of Object containing the table values.
 * @param columnNames  A 1D array of Object containing the column names.
 */
public JFormattedTable(Object [][] rowData, Object [] columnNames, FieldModel fm)
{
	// The field model must be set before the columns are rebuilt, because each new column takes
	// its current value.
	super(rowData, columnNames);
	initialize();
    setFieldModel(fm);
	setAutoCreateColumnsFromModel(true);
	createDefaultColumnsFromModel();
}

public JFormattedTable(int rows, int cols)
{
	super(rows, cols);
	initialize();
}
public JFormattedTable(int rows, int cols, FieldModel fm)
{
	super(rows, cols);
	initialize();
    setFieldModel(fm);
	setAutoCreateColumnsFromModel(true);
	createDefaultColumnsFromModel();
}
/**
 * Create a JFormattedTable.
 */
public JFormattedTable(FieldModel fm)
{
	super();
	initialize();
    setFieldModel(fm);
	setAutoCreateColumnsFromModel(true);
	createDefaultColumnsFromModel();
}
/**
 * Create a JFormattedTable.
 * @param rowData  A Vector of row Vectors containing the table values.
 * @param columnNames  A Vector containing the column names.
 */
public JFormattedTable(Vector rowData, Vector columnNames) 
{
	super(rowData, columnNames);
	initialize();
}

/**
 * Create a JFormattedTable.
 * @param rowData  A Vector of row Vectors containing the table values.
 * @param columnNames  A Vector containing the column names.
 */
public JFormattedTable(Vector rowData, Vector columnNames, FieldModel fm)
{
	super(rowData, columnNames);
	initialize();
    setFieldModel(fm);
	setAutoCreateColumnsFromModel(true);
	createDefaultColumnsFromModel();
}
public JFormattedTable(TableModel dm)
{
	super(dm);
	initialize();
}
public JFormattedTable(TableModel dm, FieldModel fm)
{
	super(dm);
	initialize();
    setFieldModel(fm);
	setAutoCreateColumnsFromModel(true);
	createDefaultColumnsFromModel();
}

public JFormattedTable(TableModel dm, TableColumnModel cm)
{
	super(dm, cm);
	initialize();
}
public JFormattedTable(TableModel dm, TableColumnModel cm, ListSelectionModel sm)
{
	super(dm, cm, sm);
	initialize();
}


public static String Copyright() 
{
    return "(C) Copyright Sample Vendor 2000, 2003. All Rights Reserved.";
}

/**
 * Creates columns for the table from it's model.
 * If this property is set to false, you must create the columns yourself.
 */
public void createDefaultColumnsFromModel()
{
	TableModel model = getModel();
	FieldModel fm = getFieldModel();

	if (model != null && getAutoCreateColumnsFromModel())
	{
    
	// Remove any current columns

		TableColumnModel cm = getColumnModel();
		// The listener is detached during the rebuild so that each removal and addition does not
		// send an event back to this table; it is reattached at the end.
		cm.removeColumnModelListener(this);

		while (cm.getColumnCount() > 0)
	{
			cm.removeColumn(cm.getColumn(0));
		}
    
	// Create new columns from the data model info
    
		for (int i = 0; i < model.getColumnCount(); i++)
		{
			// Each column keeps the model index i and the field model shared by the table.
			JFormattedTableColumn newColumn = new JFormattedTableColumn(i,fm);
        newColumn.setIdentifier(model.getColumnName(i));
	addColumn(newColumn);
    
		}
		cm.addColumnModelListener(this);
	}
}

/**
 * This method gets the FieldModel.
 */
public FieldModel getFieldModel()
{
	if (fieldModel== null)
		fieldModel = new AS400FieldModel();

	return fieldModel;
}
/**
 * Initialize the data.
 */
private void initialize()
{

}

/**
 *  Is this cell editable as determined by this field model.
 */
public boolean isCellEditable(int row, int column)
{
    // A JFormattedTableColumn can only deny editing; when it allows it, the normal JTable rules
    // decide.
    if (getColumnModel().getColumn(column) instanceof JFormattedTableColumn) {
	if (!((JFormattedTableColumn)getColumnModel().getColumn(column)).getCellEditable()) return false;
	else
	    return super.isCellEditable(row, column);
    }
    else
	return super.isCellEditable(row, column);
}

/**
 * Does this table not have a focus row?
 * @return boolean
 */
public boolean isSelectionEmpty()
{
	// Checks only the lead selected row, so an empty result means no row is selected at all.
	int index = getSelectedRow();
	if (index == -1) {
		return true;
	}
	return false;
}
/**
 * This set the FieldModel.
 * @param fm com.ibm.etools.iseries.ui.FieldModel
 */
public void setFieldModel(FieldModel fm)
{
	FieldModel oldValue = fieldModel;
	this.fieldModel = fm;

firePropertyChange("fieldModel", oldValue, fieldModel);
}

/**
 * Establish how many rows are to be visible in the scrollable view.
 * @param rows The number of rows to be visible in the scrollable view.
 */
public void setVisibleRowCount(int rows)
{
        // The height covers the given number of rows, each one row height plus the row margin; the
        // width stays unchanged.
        int rowHeight = getRowHeight() + getRowMargin(); 

        setPreferredScrollableViewportSize(new Dimension(
            getPreferredScrollableViewportSize().width, rowHeight * rows));
}
}
