/*
 * Stand-in for the maker's development-center user-defined function property view (com.ibm.db2.tools.dev.dc.cm.view.udf),
 * outside code that is not fetched. Only the members the property view assist calls.
 */
package com.ibm.db2.tools.dev.dc.cm.view.udf;

/** The property view holding the four panels. */
public interface IUdfPropertyView
{
    IUdfNamePanel getNamePanel();
    IUdfParametersPanel getParametersPanel();
    IUdfReturnTypePanel getReturnTypePanel();
    IUdfOptionsPanel getOptionsPanel();
}
