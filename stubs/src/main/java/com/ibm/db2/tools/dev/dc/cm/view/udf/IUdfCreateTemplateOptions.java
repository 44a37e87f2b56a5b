/*
 * Stand-in for the maker's development-center contract of a user-defined function wizard's definition (template)
 * page (com.ibm.db2.tools.dev.dc.cm.view.udf), outside code that is not fetched. Only the members the assistant
 * calls.
 */
package com.ibm.db2.tools.dev.dc.cm.view.udf;

public interface IUdfCreateTemplateOptions
{
    /** Keeps the page's code fragment settings in the assistant. */
    void saveCodeFragmentSettings();
}
