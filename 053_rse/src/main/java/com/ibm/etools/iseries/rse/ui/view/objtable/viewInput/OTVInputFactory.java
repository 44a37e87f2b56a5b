package com.ibm.etools.iseries.rse.ui.view.objtable.viewInput;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.core.filters.ISystemFilterReference;

import com.ibm.etools.iseries.comm.filters.ISeriesLibraryFilterString;
import com.ibm.etools.iseries.rse.ui.view.objtable.ISeriesTableViewInitialText;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableView;
import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

/**
 * Makes the table view input of what a view shows: the initial text (view type 1), a filter, a
 * library filter string, another filter string, a file's members (type 3) or a library or object.
 */
public class OTVInputFactory
{
	/** As below; restoreFromMemento says whether the first retrieval is the one restoring the view. */
	public static IObjectTableViewInput createObjectTableViewInput(ObjectTableView tableView, Object inputObj, int viewType, IBMiConnection connection, boolean restoreFromMemento)
	{
		IObjectTableViewInput input = createObjectTableViewInput(tableView, inputObj, viewType, connection);
		if (input instanceof OTVInput)
			((OTVInput) input).restoreFromMemento = restoreFromMemento;
		return input;
	}

	public static IObjectTableViewInput createObjectTableViewInput(ObjectTableView tableView, Object inputObj, int viewType, IBMiConnection connection)
	{
		// an input made before (history, quick filters) is shown as it is
		if (inputObj instanceof IObjectTableViewInput)
			return (IObjectTableViewInput) inputObj;
		OTVInput input = createInput(tableView, inputObj, viewType, connection);
		input.viewType = viewType;
		return input;
	}

	private static OTVInput createInput(ObjectTableView tableView, Object inputObj, int viewType, IBMiConnection connection)
	{
		if (viewType == 1 || inputObj instanceof ISeriesTableViewInitialText)
			return new Empty(tableView, inputObj instanceof ISeriesTableViewInitialText ? (ISeriesTableViewInitialText) inputObj : new ISeriesTableViewInitialText());
		if (inputObj instanceof ISystemFilterReference)
			return new OTVInputSystemFilterReference(tableView, (ISystemFilterReference) inputObj);
		if (inputObj instanceof ISeriesLibraryFilterString)
			return new OTVInputLibraryFilterString(tableView, (ISeriesLibraryFilterString) inputObj, connection);
		if (inputObj instanceof IQSYSResource)
			return viewType == 3 ? new OTVInputResourceFile(tableView, (IQSYSResource) inputObj) : new OTVInputResource(tableView, (IQSYSResource) inputObj);
		return new OTVInputString(tableView, String.valueOf(inputObj), connection);
	}

	/** The input of the initial view: its text lines, no connection. */
	static class Empty extends OTVInput
	{
		private final ISeriesTableViewInitialText text;

		Empty(ObjectTableView tableView, ISeriesTableViewInitialText text)
		{
			super(tableView);
			this.text = text;
		}

		public Object[] getElements() { return text.getText(); }
		public Object[] retrieveInput(IProgressMonitor monitor) { return text.getText(); }
		public IBMiConnection getIBMiConnection() { return null; }
		public String getTitle() { return ""; } //$NON-NLS-1$
		public String getHistoryEntryName() { return ""; } //$NON-NLS-1$
		public String getSaveFilterString() { return ""; } //$NON-NLS-1$
	}
}
