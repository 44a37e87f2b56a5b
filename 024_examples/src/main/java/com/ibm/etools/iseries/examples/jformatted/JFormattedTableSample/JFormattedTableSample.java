/*
 * Shows a ten-row, four-column item table in a scrolling frame and gives each column its own
 * formatting and editing behaviour. The constructor first calls initialize, which builds the table
 * from items and columnNames and looks up each column. It then calls setUpTableColumns, which
 * configures each column that was found and skips any left null. ItemNo is read-only, Model gets
 * an edit word and an edit mask, Size gets a combo box editor, and Price gets a field model built
 * with the four-argument DataAttributes form.
 */
package com.ibm.etools.iseries.examples.jformatted.JFormattedTableSample;

import com.ibm.etools.iseries.ui.AS400FieldModel;
import com.ibm.etools.iseries.ui.Attributes;
import com.ibm.etools.iseries.ui.DataAttributes;
import com.ibm.etools.iseries.ui.EditcodeEditwordFormatter;
import com.ibm.etools.iseries.ui.EditmaskAttributes;
import com.ibm.etools.iseries.ui.Formatter;
import com.ibm.etools.iseries.ui.JFormattedComboBoxCellEditor;
import com.ibm.etools.iseries.ui.JFormattedLabelCellRenderer;
import com.ibm.etools.iseries.ui.JFormattedTable;
import com.ibm.etools.iseries.ui.JFormattedTableColumn;
import com.ibm.etools.iseries.ui.JFormattedTextFieldCellEditor;

import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * A JFormattedTable demo.
 */
public class JFormattedTableSample extends JFrame
{
    private DefaultTableModel itemTableModel;
    private JFormattedTable itemTable;
    private JFormattedTableColumn itemNoColumn;
    private JFormattedTableColumn modelColumn;
    private JFormattedTableColumn sizeColumn;
    private JFormattedTableColumn priceColumn;
    private JScrollPane scrollPane;
    /**
     * The Size choices; items refers to these entries, and setUpSizeColumn gives the same array to
     * the combo editor, so every stored size is one of the list's choices.
     */
    final String[] size = { "small", "medium", "big" };
    /**
     * Field initializers run before the constructor body, so items and columnNames are already
     * filled when initialize reads them.
     */
    final Object[][] items =
    {
            { "00001", "2000AB1", size[0], "100" },
            { "00002", "2000AB2", size[0], "200.50" },
            { "00003", "2000AB3", size[1], "369" },
            { "00004", "2000AB4", size[2], "700" },
            { "00005", "2000AB5", size[0], "405" },
            { "00006", "2000AB6", size[0], "110" },
            { "00007", "2000AB7", size[0], "230.49" },
            { "00008", "2000AB8", size[1], "268" },
            { "00009", "2000AB9", size[2], "732" },
            { "00010", "2000AB9", size[0], "860" } };

    final String[] columnNames =
    { "ItemNo", "Model", "Size", "Price" };

    public JFormattedTableSample()
    {
        super("JFormattedTableSample");
        // initialize must run first, because it assigns the column fields that setUpTableColumns
        // reads.
        initialize();
        setUpTableColumns();
    }

    private void initialize()
    {
        itemTableModel = new DefaultTableModel(items, columnNames);
        itemTable = new JFormattedTable(itemTableModel);
        itemTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        itemTable.setPreferredScrollableViewportSize(new Dimension(300, 100));
        itemTable.setVisibleRowCount(4);
        scrollPane = new JScrollPane(itemTable);
        getContentPane().add(scrollPane, "Center");
        try
        {
            // getColumn finds the column by its header identifier and throws if none matches.
            // Either that failure or a failed cast to JFormattedTableColumn leaves the field null,
            // and the matching setUp method then does nothing.
            itemNoColumn = (JFormattedTableColumn) itemTable.getColumn("ItemNo");
        }
        catch (Exception e)
        {
            itemNoColumn = null;
        }
        try
        {
            modelColumn = (JFormattedTableColumn) itemTable.getColumn("Model");
        }
        catch (Exception e)
        {
            modelColumn = null;
        }
        try
        {
            sizeColumn = (JFormattedTableColumn) itemTable.getColumn("Size");
        }
        catch (Exception e)
        {
            sizeColumn = null;
        }
        try
        {
            priceColumn = (JFormattedTableColumn) itemTable.getColumn("Price");
        }
        catch (Exception e)
        {
            priceColumn = null;
        }
    }

    /**
     * Starts the application.
     * 
     * @param args an array of command-line arguments
     */
    public static void main(java.lang.String[] args)
    {
        JFormattedTableSample jft = new JFormattedTableSample();
        jft.addWindowListener(new java.awt.event.WindowAdapter()
        {
            public void windowClosing(java.awt.event.WindowEvent event)
            {
                System.exit(0);
            }
        });
        jft.pack();
        jft.setVisible(true);
    }

    private void setUpItemNoColumn(JFormattedTableColumn aItemNoColumn)
    {
        if (aItemNoColumn == null)
            return;
        Attributes dataAttr = new DataAttributes(0, 8);
        Formatter formatter = new EditcodeEditwordFormatter();
        AS400FieldModel fm = new AS400FieldModel(dataAttr, formatter);
        aItemNoColumn.setFieldModel(fm);
        // ItemNo cells cannot be edited in place, but the field model still controls how they are
        // displayed.
        aItemNoColumn.setCellEditable(false);
    }

    private void setUpModelColumn(JFormattedTableColumn aModelColumn)
    {
        if (aModelColumn == null)
            return;
        Attributes dataAttr = new DataAttributes(0, 7);
        // The edit word has seven blank positions, matching the length 7 given to DataAttributes
        // and the seven characters of values such as 2000AB1, with a '-' after the fourth and the
        // sixth.
        Formatter formatter = new EditcodeEditwordFormatter(dataAttr, '0', 0, "    -  - ");
        AS400FieldModel fm = new AS400FieldModel(dataAttr, formatter);
        aModelColumn.setFieldModel(fm);
        try
        {
            // The edit mask is as long as the edit word and puts '&' at the two positions that
            // hold '-'. Any exception from setting it is swallowed, and setup goes on.
            aModelColumn.setEditmaskAttributes(new EditmaskAttributes("    -  - ", "    &  & "));
        }
        catch (Exception e)
        {
        }
        // Both casts rely on the column's default renderer and editor being the formatted label
        // and text field types; the model text is centred when shown and left-aligned while
        // edited.
        JFormattedLabelCellRenderer aCellRenderer = (JFormattedLabelCellRenderer) aModelColumn.getCellRenderer();
        aCellRenderer.setHorizontalAlignment(JFormattedLabelCellRenderer.CENTER);
        JFormattedTextFieldCellEditor aCellEditor = (JFormattedTextFieldCellEditor) aModelColumn.getCellEditor();
        aCellEditor.setHorizontalAlignment(JFormattedTextFieldCellEditor.LEFT);
    }

    private void setUpPriceColumn(JFormattedTableColumn aPriceColumn)
    {
        if (aPriceColumn == null)
            return;
        Attributes dataAttr = new DataAttributes(1, 8, 2, '.');
        Formatter formatter = new EditcodeEditwordFormatter();
        AS400FieldModel fm = new AS400FieldModel(dataAttr, formatter);
        aPriceColumn.setFieldModel(fm);
    }

    private void setUpSizeColumn(JFormattedTableColumn aSizeColumn)
    {
        if (aSizeColumn == null)
            return;
        Attributes dataAttr = new DataAttributes(0, 10);
        Formatter formatter = new EditcodeEditwordFormatter();
        AS400FieldModel fm = new AS400FieldModel(dataAttr, formatter);
        aSizeColumn.setFieldModel(fm);
        // Replaces the column's default editor with a combo box over size, so a Size cell is
        // edited by picking one of the three entries.
        JFormattedComboBoxCellEditor aCellEditor = new JFormattedComboBoxCellEditor(size);
        aSizeColumn.setCellEditor(aCellEditor);
        // The renderer stays the default one; its tooltip says that clicking opens the list.
        JFormattedLabelCellRenderer aCellRenderer = (JFormattedLabelCellRenderer) aSizeColumn.getCellRenderer();
        aCellRenderer.setToolTipText("Click to bring up the list");
    }

    private void setUpTableColumns()
    {
        setUpItemNoColumn(itemNoColumn);
        // setup Model column with an edit word and edit mask
        setUpModelColumn(modelColumn);
        // setup Size column with a combo box editor
        setUpSizeColumn(sizeColumn);
        setUpPriceColumn(priceColumn);
    }
}
