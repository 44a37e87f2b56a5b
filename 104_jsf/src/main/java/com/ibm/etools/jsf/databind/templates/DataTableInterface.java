/*
 * A template model for data tables, adding the row variable, column label and child tags, the
 * current column index, and column and grid generators.
 */
package com.ibm.etools.jsf.databind.templates;

public interface DataTableInterface extends SingleControlInterface {
    public String getVar();
    public String generateColumns();
    public String generateSingleColumnGrid();
    public String generateSingleColumnGridRows();
    public String getColumnLabel();
    public String getLabel();
    public String generateControlTag(int index);
    public String getColumnChildTags();
    public int getCurrentColumn();
}
