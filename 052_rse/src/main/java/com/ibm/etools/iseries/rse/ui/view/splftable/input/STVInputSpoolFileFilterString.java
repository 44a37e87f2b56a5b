/*
 * Spool table input built from a spool file filter string. It reuses STVInputString's retrieval by
 * passing the filter's text up.
 */
package com.ibm.etools.iseries.rse.ui.view.splftable.input;

import com.ibm.etools.iseries.comm.filters.ISeriesSplfFilterString;
import com.ibm.etools.iseries.rse.ui.view.splftable.SplfTableView;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

/**
 * SpoolTableView input of an ISeriesSplfFilterString
 */
public class STVInputSpoolFileFilterString extends STVInputString
{
	
	public static final String copyright = 
		"© Copyright IBM Corporation 2009.";


	public ISeriesSplfFilterString input;


    private String sViewFilterStr;


	STVInputSpoolFileFilterString(SplfTableView tableView, ISeriesSplfFilterString input, IBMiConnection connection)
	{
		
		// Because of this, retrieveInput resolves "*SPOOL() " followed by the filter's text.
		super(tableView, input.toString(), connection);
		
		
		this.input = input;
		sViewFilterStr = input.toString();
			
	}

	

	public String getTitle()
	{
		return sViewFilterStr;
	}

	public String getHistoryEntryName()
	{
		// Filter text F on a host with alias H gives "F <H>".
		return sViewFilterStr + getAliasLabel();
	}
	
	public String getSaveFilterString()
	{
		return sViewFilterStr;
	}
	

	
}
