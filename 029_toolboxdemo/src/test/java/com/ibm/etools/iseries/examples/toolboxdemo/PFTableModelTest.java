package com.ibm.etools.iseries.examples.toolboxdemo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The JDBC tab fills its table as JDBCManualExample does: the first row in place, later rows appended. */
public class PFTableModelTest
{
    @Test
    public void firstRowStaysTheCallersArrayAndLaterRowsAreAppended()
    {
        Object[][] data = new Object[1][2];
        PFTableModel model = new PFTableModel(new String[] { "ID", "NAME" }, data);
        data[0][0] = " ";
        assertEquals(" ", model.getValueAt(0, 0));

        model.setValueAt("1", 0, 0);
        model.appendRow(new String[] { "2", "Widget" });
        assertEquals("1", data[0][0]);
        assertEquals(2, model.getRowCount());
        assertEquals("Widget", model.getValueAt(1, 1));
        assertEquals("NAME", model.getColumnName(1));
    }
}
