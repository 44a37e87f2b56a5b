package com.ibm.etools.iseries.rse.ui.view.splftable.input;

import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;

/**
 * This interface represents an abstract input for the spool file table view.
 *
 * Inputs are created from { String }, {ISeriesSplfFilterString}, {ISystemFilterReference} and {ISystemFilterStringReference}
 */
public interface ISTVInput
{
	/**
	 * getElements may return null, and clearElements only drops the cache, so a later getElements
	 * call retrieves again.
	 */
	public static final String copyright = 
	"© Copyright IBM Corporation 2009.";
	
	/**
	 * Return the iSeriesConnection representing the connection that hosts this spool file.
	 */
	public IBMiConnection getIBMiConnection();
	
	/**
	 * Return the ISeriesObjectSubSystem representing the connection that hosts this spool file.
	 */
	public QSYSObjectSubSystem getObjectSubSystem();
	
	/**
	 * Return the current title
	 */
	public String getTitle(); 
	
	/**
	 * Return the memento (history) entry for this input
	 */
	public String getHistoryEntryName(); 
	
	/**
	 * Return the string used to represent this input for persisting purposes.
	 */
	public String getSaveFilterString();
	
	/**
	 * Return list of elements.
	 */
	public Object[] getElements();
	
	/**
	 * Clears the cached results
	 */
	public void clearElements();
}
