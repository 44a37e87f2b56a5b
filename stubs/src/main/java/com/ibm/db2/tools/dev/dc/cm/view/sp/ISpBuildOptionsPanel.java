/*
 * Stand-in for the maker's development-center stored procedure property view (com.ibm.db2.tools.dev.dc.cm.view.sp),
 * outside code that is not fetched. Only the members the property view assist calls.
 */
package com.ibm.db2.tools.dev.dc.cm.view.sp;

/** Build options panel: compile, precompile, link and bind options. */
public interface ISpBuildOptionsPanel
{
    void setTCompileOpts(String param);
    void setTPrecompileOpts(String param);
    void setTLinkOpts(String param);
    void setTBindOpts(String param);
}
