/*
 * Stand-in for the maker's development-center stored procedure creation wizard contract
 * (com.ibm.db2.tools.dev.dc.cm.view.sp), outside code that is not fetched: the pages the creation assistant reads
 * the user's choices from. Only the members the assistant calls.
 */
package com.ibm.db2.tools.dev.dc.cm.view.sp;

public interface ISpCreateWizard
{
    /** The name page (an ISpCreateName). */
    Object getNamePage();

    /** The options page (an ISpCreateOption). */
    Object getOptionsPage();
}
