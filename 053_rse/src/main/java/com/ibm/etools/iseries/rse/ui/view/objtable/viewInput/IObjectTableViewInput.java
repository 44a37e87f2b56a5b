package com.ibm.etools.iseries.rse.ui.view.objtable.viewInput;

import org.eclipse.rse.core.filters.ISystemFilter;
import org.eclipse.rse.core.filters.ISystemFilterReference;

import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableView;
import com.ibm.etools.iseries.rse.ui.view.objtable.quickfilter.PQFilterControl;
import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;

/** The input of the object table view: what it lists (a filter, a filter string, a library or file). */
public interface IObjectTableViewInput
{
	public IBMiConnection getIBMiConnection();

	public QSYSObjectSubSystem getObjectSubSystem();

	public String getTitle();

	public String getHistoryEntryName();

	public String getSaveFilterString();

	public Object[] getElements();

	public void clearElements();

	/** The library or file listed; null for a filter input. */
	public IQSYSResource getInputResource();

	/** The filter listed; null for other inputs. */
	public ISystemFilterReference getSystemFilterReference();

	public ISystemFilter getSystemFilter();

	/** Shows the level above the listed one (e.g. from members to their library). */
	public void navigateTableViewUp(ObjectTableView tableView);

	/** What the input lists, as the quick filters take it: libraries, objects or members. */
	public PQFilterControl.QFViewMode getFilterViewMode();
}
