package com.ibm.etools.iseries.subsystems.qsys.resources;

import com.ibm.etools.iseries.services.qsys.api.QSYSEncapsulatedException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;

/**
 * An interface representing temporary storage on the iSeries
 */
public interface IQSYSTemporaryStorage 
{	
	/**
	 * Every name returned by generateName is meant to begin with TEMP_STORAGE_PREFIX so the files
	 * can be recognised as temporary.
	 */
	public static final String copyright = "© Copyright IBM Corp 2008."; //$NON-NLS-1$


	/**
	 *  This is a prefix that we give to all files we end up creating on the iSeries
	 */
	public static final String TEMP_STORAGE_PREFIX = "RSE"; //$NON-NLS-1$

	/**
	 * Generates and returns a fully qualified name for where to store the data in an appropriate "scratch area" 
	 * on the iSeries.
	 * 
	 * @return a fully qualified target name for temporary storage
	 * 
	 */
	public String generateName();
	
	/**
	 * Perform upload of bytes to temporary storage in the iSeries
	 * 
	 * @param monitor the progress monitor to report upload progress to, can be null 
	 * 
	 * @return <code>true</code> if bytes have been successfully uploaded and <code>false</code> otherwise
	 * 
	 * @throws Exception if an error occurs during the upload
	 */
	 public boolean uploadToISeries(IProgressMonitor monitor) throws Exception;	
	
	/**
	 * Perform a copy of the bytes in temporary storage to a specified member.
	 * 
	 * @param path the library/file/member path that you'd like to copy to
	 * 
	 * @return <code>true</code> if the copy was successful and <code>false</code> otherwise
	 * 
	 * @throws Exception if an error occurs during the copy
	 */
	 public boolean copyToMember(String path) throws Exception;		

	
	/**
	 * Delete this file from the iSeries
	 * 
	 * @return <code>true</code> if the file was successfully deleted and <code>false</code> otherwise
	 * 
	 * @throws SystemMessageException we couldn't delete the file
	 * @throws QSYSEncapsulatedException we couldn't delete the file
	 */
	 public boolean delete() throws SystemMessageException, QSYSEncapsulatedException;
	
	/**
	 * Create this file on the iSeries
	 * 
	 * @return <code>true</code> if the file was successfully created and <code>false</code> otherwise
	 * 
	 * @throws SystemMessageException we couldn't create the file
	 * @throws QSYSEncapsulatedException  we couldn't create the file
	 */
	 public boolean create() throws SystemMessageException, QSYSEncapsulatedException;	
}
