/*
 * Stand-in for the maker's development-center user-defined function property view (com.ibm.db2.tools.dev.dc.cm.view.udf),
 * outside code that is not fetched. Only the members the property view assist calls.
 */
package com.ibm.db2.tools.dev.dc.cm.view.udf;

/** Options panel: language, parameter style and the function options. */
public interface IUdfOptionsPanel
{
    void setLanguageText(String value);
    void setParameterStyleText(String value);
    void setDtministicSelected(boolean sel);
    void setExtActionSelected(boolean sel);
    void setContainsSQLSelected(boolean sel);
    void setTScratchPadText(String value);
    void setPreviousValues();
}
