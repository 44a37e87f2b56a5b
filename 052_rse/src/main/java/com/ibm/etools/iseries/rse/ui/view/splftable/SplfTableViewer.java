package com.ibm.etools.iseries.rse.ui.view.splftable;

import com.ibm.etools.iseries.rse.ui.view.splftable.input.ISTVInput;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.rse.ui.ISystemDeleteTarget;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;

/**
 * This is the low-level viewer object for SpoolTableView.
 * We need this basically to extend TableViewer and get ISystemDeleteTarget.
 */
public class SplfTableViewer extends TableViewer implements ISystemDeleteTarget
{
	
	/** Copyright statement */
	public static final String Copyright = "(C) Copyright IBM Corp. 2009.  All Rights Reserved.";
	
	/**
	 * Constructs a viewer on a new table within the given parent.
	 *
	 * @param parent the parent control
	 */
	public SplfTableViewer(Composite parent) {
		// The table is created with SWT.NONE, so it has no border and allows only single
		// selection.
		this(new Table(parent, SWT.NONE));
	}

	/**
	 * Constructs a viewer on the given table.
	 *
	 * @param table the table control
	 */
	public SplfTableViewer(Table table) {
		super(table);
	
	}

	/**
	 * Use this method to determine if the Delete action is even supported for this viewer.
	 * @return true if viewer supports deleting
	 */
	public boolean showDelete()
	{
		return false;
	}

	/**
	 * This is called to check if currently selected objects can be deleted.
	 */
	public boolean canDelete()
	{
		// Delete is both hidden and disabled, so doDelete should not be reached; it still reports
		// success.
		return false; // nothing can be deleted
	}

	/**
	 * Call this to actually perform the delete
	 * @return true if successful, false otherwise.
	 */
	public boolean doDelete()
	{
		return true; // has been deleted
	}

	/**
	 * Call this to actually perform the delete
	 * @return true if successful, false otherwise.
	 */
	public boolean doDelete(IProgressMonitor monitor)
	{
		return doDelete();
	}

	// RENAME METHODS...
	/**
	 * Use this method to determine if the Rename action is even supported for this viewer.
	 * @return true if viewer supports renaming
	 */
	public boolean showRename()
	{
		// Rename is hidden and disabled in the same way as delete.
		return false; // disable renaming
	}

	/**
	 * This is called to check if currently selected object can be renamed.
	 */
	public boolean canRename()
	{
		return false;
	}

	/**
	 * Return handle to the shell to use for Dialogs
	 */
	public Shell getShell()
	{
		return getTable().getShell();
	}


	/**
	 * Returns null unless the input is an ISTVInput, for example before any input is set.
	 */
	public IBMiConnection getIBMiConnection() {
		Object input = this.getInput();
		if (!(input instanceof ISTVInput)) {
			return null;
		}
		return ((ISTVInput)input).getIBMiConnection();
	}
	
	
}
