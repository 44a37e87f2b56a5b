/*
 * Stand-in for the maker's development-center user-defined function creation wizard contract
 * (com.ibm.db2.tools.dev.dc.cm.view.udf), outside code that is not fetched: what the creation assistant asks of the
 * wizard it serves. Only the members the assistant calls.
 */
package com.ibm.db2.tools.dev.dc.cm.view.udf;

public interface IUdfCreateWizard
{
    /** The function's SQL statement (its body) for the given language. */
    String getDml(int language);

    Object getNamePage();

    Object getTemplatePage();

    Object getReturnTypePage();

    Object getOptionsPage();
}
