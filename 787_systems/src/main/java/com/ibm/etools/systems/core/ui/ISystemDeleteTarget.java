package com.ibm.etools.systems.core.ui;

/**
 * A viewer whose selected objects the common delete action deletes: it says whether the action is
 * shown and may run, and does the deleting itself.
 */
public interface ISystemDeleteTarget
{
	/** Whether the delete action is shown for the current selection. */
	public boolean showDelete();

	/** Whether the delete may run for the current selection. */
	public boolean canDelete();

	/** Deletes the selected objects; false when that failed. */
	public boolean doDelete();
}
