package com.ibm.etools.iseries.examples.jformatted.JFormattedTableSample;

import com.ibm.etools.iseries.ui.AS400FieldModel;
import com.ibm.etools.iseries.ui.DataAttributes;
import com.ibm.etools.iseries.ui.EditcodeEditwordFormatter;
import com.ibm.etools.iseries.ui.EditmaskAttributes;
import com.ibm.etools.iseries.ui.JFormattedComboBoxCellEditor;
import com.ibm.etools.iseries.ui.JFormattedLabelCellRenderer;
import com.ibm.etools.iseries.ui.JFormattedTable;
import com.ibm.etools.iseries.ui.JFormattedTableColumn;
import com.ibm.etools.iseries.ui.JFormattedTextFieldCellEditor;

import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * Frame with a four-column formatted table; each column gets its own field model, and Size also
 * gets a combo box editor.
 */
public class JFormattedTableSample extends JFrame {
    private javax.swing.table.DefaultTableModel itemTableModel;
    private com.ibm.etools.iseries.ui.JFormattedTable itemTable;
    private com.ibm.etools.iseries.ui.JFormattedTableColumn  itemNoColumn; 
    private com.ibm.etools.iseries.ui.JFormattedTableColumn  modelColumn;
    private com.ibm.etools.iseries.ui.JFormattedTableColumn  sizeColumn;
    private com.ibm.etools.iseries.ui.JFormattedTableColumn  priceColumn;
    private javax.swing.JScrollPane scrollPane;

    final String[] size   = { "small", "medium", "big" };
    /**
     * Row data; the Size cells reuse the strings in size, so they match the choices in the Size
     * combo box editor.
     */
    final Object[][] items = {
			{"00001","2000AB1",size[0],"100"},
			{"00002","2000AB2",size[0],"200.50"},
			{"00003","2000AB3",size[1],"369"},
			{"00004","2000AB4",size[2],"700"},
			{"00005","2000AB5",size[0],"405"},
			{"00006","2000AB6",size[0],"110"},
			{"00007","2000AB7",size[0],"230.49"},
			{"00008","2000AB8",size[1],"268"},
			{"00009","2000AB9",size[2],"732"},
			{"00010","2000AB9",size[0],"860"}
    };
    
    final String[] columnNames = {"ItemNo", "Model", "Size","Price"}; 

/**
 * Creates a frame and initializes the content with a JFormatedTable 
 */
public JFormattedTableSample() {
    super("JFormattedTableSample");

    initialize();
    // Columns can be set up only after initialize has created the table, because it looks up the
    // columns by name.
    setUpTableColumns();
}
/***
 * Initialize table set up
 */
private void initialize() {
	itemTableModel = new DefaultTableModel(items, columnNames);
	itemTable = new JFormattedTable(itemTableModel);
    itemTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
    itemTable.setPreferredScrollableViewportSize(new Dimension(300,100));
    itemTable.setVisibleRowCount(4);
    
    scrollPane = new JScrollPane(itemTable);
    getContentPane().add(scrollPane, java.awt.BorderLayout.CENTER);

	// getColumn throws if the name is missing, and the cast fails if the column is not a
	// JFormattedTableColumn; either way the field stays null, and the matching setUp method then
	// skips that column.
	try {
		itemNoColumn = (JFormattedTableColumn) itemTable.getColumn("ItemNo"); 
	}
    catch (Exception e) {
        itemNoColumn = null;
    }
	try {
        modelColumn = (JFormattedTableColumn) itemTable.getColumn("Model");
    }
    catch (Exception e) {
        modelColumn = null;
    }
	try {
        sizeColumn = (JFormattedTableColumn) itemTable.getColumn("Size");
    }
    catch(Exception e) {
        sizeColumn = null;
    }
	try {
		priceColumn = (JFormattedTableColumn) itemTable.getColumn("Price"); 
	}
	catch (Exception e) {
		priceColumn = null;
	}
}
/**
 * This is an example on how to use JFormattedTable. It creates a frame
 * then adds a JFormattedTable to it.
 * @param args java.lang.String[]
 */
public static void main(java.lang.String[] args) {
    JFormattedTableSample aJFormattedTableSample = new JFormattedTableSample();
    aJFormattedTableSample.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {System.exit(0);  }
    });
    aJFormattedTableSample.pack();
    aJFormattedTableSample.setVisible(true);
}
/**
 * Set up the text field for the Item Number column.
 * @param column of type JFormattedTableColumn
 */
private void setUpItemNoColumn(JFormattedTableColumn column) {
    if (column == null) return;

    // Plain field of length 8 with the default formatter; the column is read-only, so the "00001"
    // style values are never edited.
    DataAttributes da = new DataAttributes(0, 8);
    EditcodeEditwordFormatter f = new EditcodeEditwordFormatter();
    column.setFieldModel(new AS400FieldModel(da, f));
    column.setCellEditable(false);
}
/**
 * Set up the text field for the Model column.
 * @param column of type JFormattedTableColumn
 */
private void setUpModelColumn(JFormattedTableColumn column) {                
    if (column == null) return; 

    // Length 7 matches model numbers such as "2000AB1"; the edit word inserts dashes at fixed
    // positions.
    DataAttributes da = new DataAttributes(0, 7);
    EditcodeEditwordFormatter f =
			new EditcodeEditwordFormatter(da, '0', 0, "    -  - ");
    column.setFieldModel(new AS400FieldModel(da,f));    
    //---set the mask for the format
    try {
        // The mask must line up with the edit word, with '&' at each literal dash position. A
        // failure here is ignored and leaves the column unmasked.
        column.setEditmaskAttributes(new EditmaskAttributes("    -  - ", "    &  & "));
    } catch (Exception e) {}

    //---Change the alignment of the data on the cell
    ((JFormattedLabelCellRenderer) column.getCellRenderer()).setHorizontalAlignment(JLabel.CENTER);
    ((JFormattedTextFieldCellEditor)column.getCellEditor()).setHorizontalAlignment(JTextField.LEFT);
}
/**
 * Set up the text field for the Price column.
 * @param column of type JFormattedTableColumn
 */
private void setUpPriceColumn(JFormattedTableColumn column) {
	if (column == null) return; 

	// Length 8 with 2 decimal places and '.', so values such as "200.50" and whole numbers like
	// "100" both fit.
	DataAttributes da = new DataAttributes(1, 8, 2, '.');
	EditcodeEditwordFormatter f = new EditcodeEditwordFormatter();
    column.setFieldModel(new AS400FieldModel(da, f));
}
/**
 * Set up the combo box for the size column.
 * @param column of type JFormattedTableColumn
 */
private void setUpSizeColumn(JFormattedTableColumn column) {
	if (column == null) return;

	DataAttributes da = new DataAttributes(0, 10);
	EditcodeEditwordFormatter f = new EditcodeEditwordFormatter();
	column.setFieldModel(new AS400FieldModel(da, f));

	// Replaces the editor with a combo box listing size, so only those three values can be picked.
	// The renderer cast still assumes the default renderer.
	column.setCellEditor(new JFormattedComboBoxCellEditor(size));
	((JFormattedLabelCellRenderer) column.getCellRenderer()).
        setToolTipText("Click to bring up the list");
}
/**
 * Set up the table column for Item No, Model, Size and Price
 */
private void setUpTableColumns() {
    setUpItemNoColumn(itemNoColumn);
    setUpModelColumn(modelColumn);
    setUpSizeColumn(sizeColumn);
    setUpPriceColumn(priceColumn);
}
}
