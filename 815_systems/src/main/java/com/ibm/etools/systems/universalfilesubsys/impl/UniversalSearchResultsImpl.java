package com.ibm.etools.systems.universalfilesubsys.impl;

import com.ibm.dstore.core.model.DataElement;
import com.ibm.etools.systems.subsystems.IRemoteFile;
import com.ibm.etools.systems.subsystems.impl.RemoteSearchResultsImpl;

/**
 * Reference implementation for Universal file server.
 *
 */
public class UniversalSearchResultsImpl extends RemoteSearchResultsImpl 
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2003  All Rights Reserved.";
	
	/**
	 * Null until setStatus is called; isActive treats null as not running.
	 */
	private DataElement _status = null;
	/**
	 * Constructor
	 */
	public UniversalSearchResultsImpl(IRemoteFile searchRoot)
	{
		super(searchRoot);
	}
	
	/**
	 * Set the status element of the search.
	 */
	public void setStatus(DataElement statusObject)
	{
		_status = statusObject;
	}

	/**
	 * Return the status element of the search.
	 */
	public DataElement getStatus() {
		
		return _status;
	}
	
	/**
	 * Return true if a status is set and it is not "done".
	 */
	public boolean isActive() {	
		boolean active=false;
		if (_status != null)
		{
			// Only a status whose name is exactly "done" ends the search; any other name,
			// including an empty one, counts as active.
			if (_status.getName().equals("done"))
			{
				active=false;
			}
			else
			{
				active=true;
			}
		}
		return active;
	}
	
	
}
