/*
 * Stand-in for the maker's development-center stored procedure property view (com.ibm.db2.tools.dev.dc.cm.view.sp),
 * outside code that is not fetched. Only the members the property view assist calls.
 */
package com.ibm.db2.tools.dev.dc.cm.view.sp;

/** Name panel: procedure name, schema, snapshot of the shown values. */
public interface ISpNamePanel
{
    void setDefaultValue(String name);
    void addComboBoxItem(String s);
    void setSelectedComboBoxItem(String s);
    void setPreviousValues();
}
