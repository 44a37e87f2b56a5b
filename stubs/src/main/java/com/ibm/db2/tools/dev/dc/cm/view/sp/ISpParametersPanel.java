/*
 * Stand-in for the maker's development-center stored procedure property view (com.ibm.db2.tools.dev.dc.cm.view.sp),
 * outside code that is not fetched. Only the members the property view assist calls.
 */
package com.ibm.db2.tools.dev.dc.cm.view.sp;

/** Parameters panel; its setTableData takes a routine-model parameter (called by name: stubs/ sits below the model). */
public interface ISpParametersPanel
{
}
