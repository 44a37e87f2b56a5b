/*
 * Stand-in for the maker's development-center stored procedure property view (com.ibm.db2.tools.dev.dc.cm.view.sp),
 * outside code that is not fetched. Only the members the property view assist calls.
 */
package com.ibm.db2.tools.dev.dc.cm.view.sp;

/** The property view holding the procedure panels. */
public interface ISpPropertyView
{
    ISpNamePanel getNamePanel();
    ISpParametersPanel getParametersPanel();
    ISpFilesPanel getFilesPanel();
    ISpOptionsPanel getOptionsPanel();
    ISpBuildOptionsPanel getBuildOptionsPanel();
}
