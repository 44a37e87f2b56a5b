/*
 * Defines the operations a viewer offers for a list of untyped row objects: adding, removing and
 * updating single rows or arrays of rows, clearing them, and refreshing the display.
 */
package com.ibm.etools.patterns.properties.complexEditors;

public interface IPatternRowsViewer {
    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

    void       addRow(Object row);
    void       addRows(Object[] rows);
    void       removeRow(Object row);
    void       removeRows(Object[] rows);
    void       clear();
    void       updateRow(Object row);
    void       refreshViewer();
}
