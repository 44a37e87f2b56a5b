/*
 * Stand-in for the maker's development-center routine creation wizard contract (com.ibm.db2.tools.dev.dc.cm.view),
 * outside code that is not fetched: how the creation assistant reads the routine's SQL statements from the wizard.
 * Only the members the assistant calls.
 */
package com.ibm.db2.tools.dev.dc.cm.view;

public interface CreateWizardInterface
{
    /** The DML of statement i; a non-null dml replaces it first. */
    String getDml(int i, String dml);
}
