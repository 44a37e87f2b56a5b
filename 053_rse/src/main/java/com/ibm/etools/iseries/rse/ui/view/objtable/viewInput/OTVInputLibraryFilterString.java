package com.ibm.etools.iseries.rse.ui.view.objtable.viewInput;

import org.eclipse.core.runtime.IProgressMonitor;

import com.ibm.etools.iseries.comm.filters.ISeriesLibraryFilterString;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableView;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

/** Table view input of a library filter string (e.g. *LIBL, the library list), resolved on the connection. */
public class OTVInputLibraryFilterString extends OTVInput
{
	public ISeriesLibraryFilterString input;
	private final IBMiConnection connection;

	OTVInputLibraryFilterString(ObjectTableView tableView, ISeriesLibraryFilterString filterString, IBMiConnection connection)
	{
		super(tableView);
		input = filterString;
		this.connection = connection;
	}

	public IBMiConnection getIBMiConnection() { return connection; }
	protected boolean listsLibraries() { return true; }

	public String getTitle() { return input.toString(); }

	public String getHistoryEntryName() { return input.toString() + getAliasLabel(); }

	public String getSaveFilterString() { return input.toString(); }

	public Object[] retrieveInput(IProgressMonitor monitor)
	{
		return new OTVInputString(tableView, input.toString(), connection).retrieveInput(monitor);
	}
}
