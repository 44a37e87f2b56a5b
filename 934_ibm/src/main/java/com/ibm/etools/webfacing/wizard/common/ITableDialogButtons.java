package com.ibm.etools.webfacing.wizard.common;

import java.util.Vector;

/**
 * Interface for notification that table dialog buttons need to do
 * something.
 */

public interface ITableDialogButtons
{
	void showAddDialogButton();
	void showEditDialogButton();
	/**
	 * The vector holds the entry to remove from the table.
	 */
	void deleteTableEntry(Vector assocVector);
}
