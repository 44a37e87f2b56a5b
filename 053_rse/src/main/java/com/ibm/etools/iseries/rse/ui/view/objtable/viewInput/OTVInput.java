package com.ibm.etools.iseries.rse.ui.view.objtable.viewInput;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.core.filters.ISystemFilter;
import org.eclipse.rse.core.filters.ISystemFilterReference;

import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableView;
import com.ibm.etools.iseries.rse.ui.view.objtable.quickfilter.PQFilterControl;
import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;

/**
 * Base of the object table inputs, as the spool file table's STVInput: getElements gives the last
 * results and retrieves them anew in the background (OTVRetreiveInputJob, retrieveInput).
 */
public abstract class OTVInput implements IObjectTableViewInput
{
	public ObjectTableView tableView;
	protected boolean restoreFromMemento = false;
	/** The table view type the input was made for (OTVInputFactory). */
	int viewType;
	public Object[] newResults = null;
	protected volatile boolean refreshJobScheduled = false;
	private Object[] currentResults = null;

	OTVInput(ObjectTableView tableView)
	{
		this.tableView = tableView;
	}

	public QSYSObjectSubSystem getObjectSubSystem()
	{
		return getIBMiConnection().getQSYSObjectSubSystem();
	}

	protected String getAliasLabel()
	{
		return " <" + getIBMiConnection().getHost().getAliasName() + ">"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	public Object[] getElements()
	{
		if (newResults != null)
		{
			currentResults = newResults;
			newResults = null;
			return currentResults;
		}
		if (!refreshJobScheduled)
		{
			refreshJobScheduled = true;
			new OTVRetreiveInputJob(getTitle(), this).schedule();
		}
		return currentResults;
	}

	public void clearElements()
	{
		currentResults = null;
	}

	public Object[] retrieveInput(IProgressMonitor monitor)
	{
		return null;
	}

	public IQSYSResource getInputResource() { return null; }

	public ISystemFilterReference getSystemFilterReference() { return null; }

	public ISystemFilter getSystemFilter() { return null; }

	/** No level above this input. */
	public void navigateTableViewUp(ObjectTableView tableView)
	{
	}

	/** Members for a member view type (3, 5); libraries when the input lists libraries; otherwise objects. */
	public PQFilterControl.QFViewMode getFilterViewMode()
	{
		if (viewType == 3 || viewType == 5)
			return PQFilterControl.QFViewMode.MEMBER;
		return listsLibraries() ? PQFilterControl.QFViewMode.LIBRARY : PQFilterControl.QFViewMode.OBJECT;
	}

	/** Whether the input lists libraries. */
	protected boolean listsLibraries()
	{
		return false;
	}
}
