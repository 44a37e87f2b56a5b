package com.ibm.etools.rft.api;

import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * An IConnection is an interface toward a Java Object which represents a 
 * connection to a remote system.
 */

public interface IConnection {

	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$
	
	/**
	 * Return whether or not this isAllowSmartDelete is set to True.
	 */
	public boolean getIsAllowSmartDelete();
	
	/**
	 * Return whether or not this isSmartFileTransfer is set to True.
	 */
	public boolean getIsSmartFileTransfer();
	
	
	/**
	 * Set the property isSmartFileTransfer to the Boolean value b. When
	 * isSmartFileTransfer is True, a file is transfered only if the
	 * size and timestamp of the source file differ from the size and timestamp 
	 * of the target file. When isSmartFileTransfer is False, files are transfered  
	 * unconditionally.
	 */
	public void setIsSmartFileTransfer(boolean b);

	/**
	 * Set the property isAllowSmartDelete to the Boolean value b.
	 */
	public void setIsAllowSmartDelete(boolean b);
	
	/**
	 * Answers true if the connection is open, false otherwise. 
	 * @exception IOException
	 */
	public boolean isOpen() throws IOException;

	/**
	 * Closes the connection.
	 * @exception IOException
	 */
	public void close() throws IOException;

	/**
	 * Answers whether or not a directory specified by the remote file path pathToRemoteDirectory exists. 
	 * @return True if pathToRemoteDirectory exists, false otherwise.
	 * @exception IOException
	 */
	public boolean exists(String pathToRemoteDirectory) throws IOException;

	/**
	 * Creates an empty directory at the remote host's file system.  If createParents is True, 
	 * all necessary parent directories are created also.
	 * @return <code>true</code> if directory was created successfully.
	 */
	public boolean createDirectory(String pathToRemoteDirectory, boolean createParents) throws IOException;

	/**
	 * Removes the specified directory on the remote system. If allSubdirectories is set to True, 
	 * all subdirectories are removed as well, otherwise the directory specified by nameOfServerDirectory 
	 * is only removed.
	 */
	public boolean removeDirectory(String nameOfServerDirectory, boolean allSubdirectories) throws IOException;

	/**
	 * Retrieves the specified file(s) from the remote system.
	 * If overwrite is true and the target file exists it is overwritten.
	 * If overwrite is false and the target file exists then the [re-]send fails
	 * @return an array of status objects for each file specified by nameOfRemoteFiles
	 */
	public IStatus[] receiveFiles(String[] nameOfRemoteFiles, String[] nameOfDestinationFiles, boolean overwrite) throws IOException;

	/**
	 * Stores copies of a list of files on the remote system.  
	 * If overwrite is true and the target file exists it is overwritten.
	 * If overwrite is false and the target file exists then the [re-]send fails
	 * @return an array of status objects for each file specified by nameOfLocalFiles  
	 */
	public IStatus[] sendFiles(String[] nameOfLocalFiles, String[] nameOfDestinationFiles, boolean overwrite) throws IOException;

	/**
	 * Stores the remote file specified via srcPath to the target remote file specified via destPath
	 * If overwrite is true and the destPath file exists it is overwritten.
	 * If overwrite is false and the destPath file exists then the copy fails
	 * @param srcPath the path (including file name) of the file to copy
	 * @param destPath the path (including file name) of the destination.
	 * @exception IOException thrown for any exceptions
	 */
	public boolean copyRemoteFile(String srcPath, String destPath) throws IOException;

	/**
	 * Lists the filenames of all files and subdirectories in the specified directory on the remote system. 
	 * If subdir is set to True, all subdirectories are listed as well. Each entry in the returned array corresponds to a file or directory 
	 * in the directory pathToDirectory. A null pointer is returned if pathToDirectory is not an existing directory 
	 * on the remote system.
	 * @exception IOException
	 */
	public RemoteFile[] listDirectory(String pathToDirectory, boolean listSubdirectories) throws IOException;

	/**
	 * This returns a RemoteFile object that contains information about the file specified by the passed in path. If the file does not exist, the method will return null.  
	 * @exception IOException
	 */
	public RemoteFile getRemoteFile(String pathToFile) throws IOException; 

	/**
	 * Removes the files specified in pathsToBeRemoved on the remote system.
	 * @return	a status object for each file listed in pathsToBeRemoved
	 */
	public IStatus[] deleteFiles(String[] pathsToBeRemoved) throws IOException;
	

	/**
	 * Copies the files from the client directory into the target directory on the remote system.
	 * @param clientDirectory path to the client directory
	 * @param serverDirectory path to the server directory 
	 * @param overwrite if set to true existing files will be overwritten
	 * @param includeSubdirs if set to true also include subdirectories when files are transfered
	 * @param monitor a progress monitor to report the progress of the copying, or <code>null</code> if progress reporting is not desired
	 * @exception IOException
	 */
	public void sendDirectory(String clientDirectory, String serverDirectory, boolean includeSubdirs, boolean overwrite, IProgressMonitor monitor) throws IOException;

	/**
	 * Copies the files from the remote directory into the client directory.
	 * @param serverDirectory path to server directory which is copied
	 * @param clientDirectory path to client directory
	 * @param includeSubdirs if set to true also include subdirectories when files are transfered
	 * @param overwrite if set to true existing files will be overwritten
	 * @param monitor a progress monitor to report the progress of the copying, or <code>null</code> if progress reporting is not desired
	 * @exception IOException
	 */
	public void copyDirectory(String serverDirectory, String clientDirectory, boolean includeSubdirs, boolean overwrite, IProgressMonitor monitor) throws IOException;

	/**
	 * Paths from the most recent transfer on this connection; the interface does not say whether
	 * they are sources or destinations.
	 */
	public String[] getLastTransfer();
}
