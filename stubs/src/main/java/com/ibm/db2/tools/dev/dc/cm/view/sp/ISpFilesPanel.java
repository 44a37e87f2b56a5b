/*
 * Stand-in for the maker's development-center stored procedure property view (com.ibm.db2.tools.dev.dc.cm.view.sp),
 * outside code that is not fetched. Only the members the property view assist calls.
 */
package com.ibm.db2.tools.dev.dc.cm.view.sp;

/** Files panel of a Java procedure: its source file name. */
public interface ISpFilesPanel
{
    void setNameText(String name);
}
