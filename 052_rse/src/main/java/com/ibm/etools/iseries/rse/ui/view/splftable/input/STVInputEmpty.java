/*
 * Fallback input for objects the factory does not recognize. It has no connection and an empty
 * title, and its getElements returns null without scheduling any retrieval; SplfTableViewProvider
 * turns that null into an empty table.
 */
package com.ibm.etools.iseries.rse.ui.view.splftable.input;

import com.ibm.etools.iseries.rse.ui.view.splftable.SplfTableView;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;

public class STVInputEmpty extends STVInput
{	
	public static final String copyright =
	"© Copyright IBM Corporation 2009.";
	
	STVInputEmpty(SplfTableView tableView)
	{
		super(tableView);
	}
	public IBMiConnection getIBMiConnection()
	{
		return null;
	}
	public QSYSObjectSubSystem getObjectSubSystem()
	{
		return null;
	}
	public String getTitle()
	{
		return "";
	}
	public Object[] getElements()
	{
		return null;
		}
	public String getHistoryEntryName()
	{
		return null;
	}
	public String getSaveFilterString()
	{
		return null;
	}

}
