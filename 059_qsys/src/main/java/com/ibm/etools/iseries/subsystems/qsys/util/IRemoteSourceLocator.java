package com.ibm.etools.iseries.subsystems.qsys.util;

import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

/**
 * This interface must be implemented by extension point resources that provide
 * source locator functionality.
 */
public interface IRemoteSourceLocator {
	/**
	 * Implementations are created from the remoteSourceLocator extension point and queried in
	 * turn; the first non-null connection or non-zero record length wins.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003.";
	
	/**
	 * Return the ISeriesConnection associated with an IProject. 
	 * @return the associated connection or null if none
	 */
	public IBMiConnection getAssociatedProjectConnection(IProject project);
	
	/**
	 * Return the record length in characters of input IFile. This will typically be
	 * a local copy of a file on the iSeries.
	 * @param file IFile for query
	 * @return record length or zero if it cannot be determined
	 */
	public int getRecordLength(IFile file);
}
