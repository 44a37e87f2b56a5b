package com.ibm.etools.pd.ras.util;

import com.ibm.etools.pd.ras.RASPlugin;

import java.util.ArrayList;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * This class is used to persist column data information such as column name and
 * whether or not the column should be visible.
 */
public class ColumnData {
    private static final String kCBIBMCopyright = "Sample Vendor Confidential OCO Source Materials 5724-D14 (c) Copyright Sample Vendor 2002";
    private String _name;
    private boolean _visible = false;

    /**
     * Construct a column.
     * @param name The column name.
     * @param visible Flag indicating whether or not the column should be displayed.
     */
    public ColumnData(String name, boolean visible) {

        this._name = name;
        this._visible = visible;

    }

    /**
     * This method processes a preference string into a list of column objects.
     */
    public static ArrayList createColumnData(String preferenceId, String defaultColumns) {

        String preferenceValue = ((AbstractUIPlugin) RASPlugin.getDefault()).getPreferenceStore()
                .getString(preferenceId);
        String columns = null;

        if (preferenceValue == null || preferenceValue.length() == 0) {
            columns = defaultColumns;
        } else {
            columns = preferenceValue;
        }

        return createColumnDataFromString(columns);
    }

    /**
     * This method processes a preference string into a list of column objects.
     * @param columns The space delimited list of columns from the
     *        preference store.
     */
    public static ArrayList createColumnDataFromString(String columns) {

        ArrayList result = null;
        // Parse column names.
        if (columns != null && !columns.equals("")) {
            int index = 0;
            int count = 1; // need at least one name
            // The count is only a capacity hint; the loop finds the first space but then searches
            // for commas, so it may undercount and the list simply grows.
            for (int separator = columns.indexOf(" "); separator != -1; separator = columns.indexOf(",", separator + 1)) {
                count++;
            }

            // create new ArrayList with initial capacity
            result = new ArrayList(count);
            // Each pass consumes one entry up to the next space; the final entry has no space,
            // which ends the loop after it is added.
            while (index != -1) {
                index = columns.indexOf(" ");
                if (index != -1) {
                    addColumnData(columns.substring(0, index), result);
                    columns = columns.substring(index + 1);
                } else {
                    addColumnData(columns, result);
                }

            }
        }
        return result;
    }

    /**
     * This method creates a column data object and adds it to the list passed in.
     * @param columnDesc The name and visibility flag of the column.
     * @param colData List of column data objects.
     */
    private static void addColumnData(String columnDesc, ArrayList colData) {
        String name = "";
        boolean visible = false;
        int index = columnDesc.indexOf(":");
        if (index != -1) {
            name = columnDesc.substring(0, index);
            columnDesc = columnDesc.substring(index + 1);
        } else
            name = columnDesc;
        // When there is no colon, columnDesc is still the name, so a column literally named "1"
        // would be visible.
        if (columnDesc.equals("1"))
            visible = true;

        colData.add(new ColumnData(name, visible));
    }

    /**
     * Move the content of source to target. Write out the
     * column information to preference store.
     */
    public static void setColumns(ArrayList source, ArrayList target, String preference) {

        target.clear();
        target.addAll(source);
        setColumns(target, preference);
    }

    public static void setColumns(ArrayList list, String preference) {

        String columnName = "";
        String columns = "";
        for (int i = 0; i < list.size(); i++) {
            ColumnData col = (ColumnData) list.get(i);
            columnName = col.name();
            if (col.visible()) {
                columns = columns + " " + columnName + ":1";
            } else {
                columns = columns + " " + columnName + ":0";
            }
        }

        // Every entry is written with a leading space, so the first one is stripped; an empty list
        // writes "".
        if (columns.startsWith(" ") && columns.length() > 1)
            columns = columns.substring(1);

        ((AbstractUIPlugin) RASPlugin.getDefault()).getPreferenceStore()
                .setValue(preference, columns);
    }

    public String name() {

        return this._name;
    }

    public void name(String name) {

        this._name = name;
    }

    public boolean visible() {

        return this._visible;
    }

    public void visible(boolean visible) {

        this._visible = visible;
    }

}
