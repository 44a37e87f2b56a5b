/*
 * Stand-in for the maker's development-center user-defined function property view (com.ibm.db2.tools.dev.dc.cm.view.udf),
 * outside code that is not fetched. Only the members the property view assist calls.
 */
package com.ibm.db2.tools.dev.dc.cm.view.udf;

/** Name panel: routine name, schema, snapshot of the shown values. */
public interface IUdfNamePanel
{
    void setNameText(String s);
    void addComboBoxItem(String s);
    void setSelectedComboBoxItem(String s);
    void setPreviousValues();
}
