/*
 * Stand-in for the maker's development-center stored procedure property view (com.ibm.db2.tools.dev.dc.cm.view.sp),
 * outside code that is not fetched. Only the members the property view assist calls.
 */
package com.ibm.db2.tools.dev.dc.cm.view.sp;

/** Options panel: specific name, language, parameter style, fenced, deterministic, SQL data access. */
public interface ISpOptionsPanel
{
    void setSpecificNameText(String text);
    void setLanguageText(String text);
    void setParameterStyleText(String text);
    void setFencedSelected(boolean selected);
    void setDeterministicSelected(boolean selected);
    void setContainsSQLSelected(boolean selected);
    void setReadsSQLSelected(boolean selected);
    void setModifiesSQLSelected(boolean selected);
    void setNoSQLSelected(boolean selected);
    void setPreviousValues();
}
