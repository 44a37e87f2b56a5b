package com.ibm.etools.systems.subsystems;

import com.ibm.etools.systems.core.messages.SystemMessageException;
import com.ibm.etools.systems.subsystems.gen.RemoteFileSubSystemGen;

import java.io.File;

import org.eclipse.core.resources.IFile;

/**
 * This is the base interface for all remote file subsystems.
 * <p>
 * A remote system may have many roots (ie file systems). listRoots() returns
 * an array of IRemoteFile objects, one for each root found. The list methods
 * can then be used on those objects to get the contents for a given root.
 */
public interface RemoteFileSubSystem extends RemoteFileSubSystemGen, IRemoteFileSubSystem
{		
	
	public static final String copyright = "(c) Copyright Example Vendor 2002.";
	
	// SUPPORT METHODS
    
    /**
     * Return the parent remote file subsystem factory object
     */
    public RemoteFileSubSystemFactory getParentRemoteFileSubSystemFactory();
        
    /**
     * Returns whether this subsystem's underlying file system is case sensitive
     */
    public boolean isCaseSensitive();

	// LISTERS and ACTIONS and others...
			
    /**
     * Returns a list of root objects within a connection.
     * These are the multiple roots within a remote system (eg C:\ vs D:\ for example)
     * provided they are accessible. If there is only one root, it will return
     * a list containing only one root.
     * The return object will always be an IRemoteFile objects
     * @return an array of IRemoteFile objects, one for each root
     */
	public IRemoteFile[] listRoots() 
	  throws InterruptedException;
	  		
    /**
     * Returns a list of subfolders within a folder.
     * @param parentFolder - the folder to expand. An IRemoteFile object.
     * @return an array of IRemoteFile objects, one for each subfolder
     */
	public IRemoteFile[] listFolders(IRemoteFile parentFolder);
	/**   
	 * Filters possible subfolders to return based on a name filter string.
     * @see #listFolders(IRemoteFile)
	 * @param namePatternFilter  - the filter string 
	 */
	public IRemoteFile[] listFolders(IRemoteFile parentFolder, String namePatternFilter);

    /**
     * Returns a list of files within a folder.
     * @param parentFolder - the folder to expand. An IRemoteFile object.
     * @return an array of IRemoteFile objects, one for each file
     */
	public IRemoteFile[] listFiles(IRemoteFile parentFolder);

	/**   
	 * Filters possible files to return based on a name filter string.
     * @see #listFiles(IRemoteFile)
	 * @param namePatternFilter  - the filter string 
	 */
	public IRemoteFile[] listFiles(IRemoteFile parentFolder, String namePatternFilter);
	   	 
    /**
     * Returns a list of subfolders and files within a folder.
     * @param parentFolder - the folder to expand. An IRemoteFile object.
     * @return an array of IRemoteFile objects, one for each subfolder or file
     */
	public IRemoteFile[] listFoldersAndFiles(IRemoteFile parentFolder);

	/**   
	 * Filters possible subfolders and files to return based on a name filter string.
     * @see #listFoldersAndFiles(IRemoteFile)
	 * @param namePatternFilter  - the filter string 
	 */
	public IRemoteFile[] listFoldersAndFiles(IRemoteFile parentFolder, String namePatternFilter);
	 	
    /**
     * Returns the IRemoteFile object for the parent folder of the given object
     * @param folder - the folder we want the parent of
     * @return an IRemoteFile object representing the parent folder
     */
	public IRemoteFile getParentFolder(IRemoteFile folder);

    /**
     * Returns the name of the parent folder of the given object.
	 * @see #getParentFolder(IRemoteFile)
     * @param folder - the folder we want the parent of
     */
	public String getParentFolderName(IRemoteFile folder);

    /**
     * Returns the remote object object for a given path.
     * @param absolutePathName - the absolute name of the remote file. This
     * is processed the same as a Java file object, in other words, it needs a slash
     * or backslash depending on the system type.
     * @return an IRemoteFile object representing the object
     */    
	public IRemoteFile getRemoteFileObject(String absolutePathName)
	  throws SystemMessageException;  

    /**
     * Returns the remote object object for a given folder and name within that folder.
     * @param parentFolder - the folder containing the object
     * @param relativeName - the relative name
     * @return an IRemoteFile object representing the object
     */    
	public IRemoteFile getRemoteFileObject(IRemoteFile parentFolder, String relativeName)
	  throws SystemMessageException;
	 	 
    /**
     * Creates a file on the remote system
     * @return the created file
     */
	public IRemoteFile createFile(IRemoteFile newFile)
	 throws RemoteFileSecurityException, RemoteFileIOException;

    /**
     * Creates a folder on the remote system
     * @return the created folder
     */
	public IRemoteFile createFolder(IRemoteFile newFolder)
	 throws RemoteFileSecurityException, RemoteFileIOException;

    /**
     * Creates a set of folders on the remote system.
     * Similar to Java mkdirs option.
     * @return the created folder
     */
	public IRemoteFile createFolders(IRemoteFile firstFolder)
	 throws RemoteFileSecurityException, RemoteFileIOException;

    /**
     * Delete a remote file or folder
     * @param file the file or folder to delete
     * @return true for success
     */
	public boolean delete(IRemoteFile file) 
	  throws RemoteFolderNotEmptyException, RemoteFileSecurityException, RemoteFileIOException;
	  	  
    /**
     * Rename a file or a folder
     * @return status
     */
	public boolean rename(IRemoteFile oldFile, String newName)
	 throws RemoteFileSecurityException, RemoteFileIOException;


	/**
	 * Copy a remote file from one directory to another.  
	 * @param fileNameFrom The file to be copied.
	 * @param directoryNameTo The directory to receive the file
     * @param newNameOrBlank If null, keep the same name. Else, new name
	 */
    public boolean copy(IRemoteFile fileNameFrom, IRemoteFile directoryNameTo, String newNameOrBlank)
      throws RemoteFileSecurityException, RemoteFileIOException;
		
	/**
	 * Move a remote file from one directory to another.
     * The realization of this method must benefit from any "move" system command
     * such that we avoid an underlying copy followed by a delete
	 * @param fileNameFrom The file to be moved.
	 * @param directoryNameTo The directory to receive the file
     * @param newNameOrBlank If null, keep the same name. Else, new name
	 */
    public boolean move(IRemoteFile fileNameFrom, IRemoteFile directoryNameTo, String newNameOrBlank)
       throws RemoteFileSecurityException, RemoteFileIOException;

    /**
     * Update the modification timestamp of an IRemoteFile object
     * @param file The file or folder to set the timestamp for
     * @param newTimestamp The value to set the timestamp to, in Java form
     * @return status
     */
	public boolean setLastModified(IRemoteFile file, long newTimestamp)
       throws RemoteFileSecurityException, RemoteFileIOException;


    /**
     * Toggle the read-only state a remote file object.
     * @param file The file to change readonly state for
     * @return status
     */
	public boolean setReadOnly(IRemoteFile file)
       throws RemoteFileSecurityException, RemoteFileIOException;

						
	// DOWNLOAD methods...
	   
	/**
	 * Copy a remote file to a client file.  This is generic, and hostType 
     * specific. The client file name is qualified with a path name.
	 *
	 * @param remoteName name and path of the remote file
	 * @param clientName name and path of the client file that
	 *        is to receive the remote file content
	 */
	public void copy(IRemoteFile remoteName, 
					 String clientName) 
	    throws RemoteFileSecurityException, RemoteFileIOException;

	/**
	 * Copy a remote file to a client file.  This is generic, and hostType 
     * specific. The client file name is qualified with a path name.
	 *
     * @param encodingType 	one of the constants defined in com.ibm.etools.systems.core.SystemEncodingUtil, such as
     *                      ENCODING_UTF_8, etc. Pass null if not applicable.
	 * @param remoteName name and path of the remote file
	 * @param clientName name and path of the client file that
	 *        is to receive the remote file content
	 */
	public void copy(IRemoteFile remoteName,
                     String encodingType,
					 String clientName) 
	    throws RemoteFileSecurityException, RemoteFileIOException;
    
    /**
	 * Copy a remote file to a client file, as UTF-8.
	 *
	 * @param remoteName name and path of the remote file
	 * @param clientName name and path of the client file that
	 *        is to receive the remote file content
	 */
	public void copyUTF8(IRemoteFile remoteName, String clientName)
		throws RemoteFileSecurityException, RemoteFileIOException;
	
	/**
	 * Copy a remote file to a client file.  This is generic, and hostType 
     * specific. The client file name is qualified with a path name.
	 *
	 * @param remoteName name and path of the remote file
	 * @param clientName File that
	 *        is to receive the remote file content
	 */
	public void copy(IRemoteFile remoteName, 
					 File clientName) 
	    throws RemoteFileSecurityException, RemoteFileIOException;

	/**
	 * Copy a remote file to a client file.  This is generic, and hostType 
     * specific. The client file name is qualified with a path name.
	 *
     * @param encodingType 	one of the constants defined in com.ibm.etools.systems.core.SystemEncodingUtil, such as
     *                      ENCODING_UTF_8, etc. Pass null if not applicable.
	 * @param remoteName name and path of the remote file
	 * @param clientName File that
	 *        is to receive the remote file content
	 */
	public void copy(IRemoteFile remoteName, 
                     String encodingType,
					 File clientName) 
	    throws RemoteFileSecurityException, RemoteFileIOException;
    
    /**
	 * Copy a remote file to a client file, as UTF-8.
	 *
	 * @param remoteName name and path of the remote file
	 * @param clientName File that
	 *        is to receive the remote file content
	 */
	public void copyUTF8(IRemoteFile remoteName, File clientName)
		throws RemoteFileSecurityException, RemoteFileIOException;
        
	/**
	 * Copy a remote file to a client file.  This is generic, and hostType 
     * specific. The client file name is qualified with a path name.
	 *
	 * @param remoteName name and path of the remote file
	 * @param clientName IFile that
	 *        is to receive the remote file content
	 */
	public void copy(IRemoteFile remoteName, 
					 IFile clientName) 
	    throws RemoteFileSecurityException, RemoteFileIOException;

	/**
	 * Copy a remote file to a client file.  This is generic, and hostType 
     * specific. The client file name is qualified with a path name.
	 *
     * @param encodingType 	one of the constants defined in com.ibm.etools.systems.core.SystemEncodingUtil, such as
     *                      ENCODING_UTF_8, etc. Pass null if not applicable.
	 * @param remoteName name and path of the remote file
	 * @param clientName IFile that
	 *        is to receive the remote file content
	 */
	public void copy(IRemoteFile remoteName, 
                     String encodingType,
					 IFile clientName) 
	    throws RemoteFileSecurityException, RemoteFileIOException;
    
    /**
	 * Copy a remote file to a client file, as UTF-8.
	 *
	 * @param remoteName name and path of the remote file
	 * @param clientName IFile that
	 *        is to receive the remote file content
	 */
	public void copyUTF8(IRemoteFile remoteName, IFile clientName)
		throws RemoteFileSecurityException, RemoteFileIOException;

    // UPLOAD ROUTINES
    
	/**
	 * Upload a local file to remote, as a binary transfer
	 */
	public void copy(String clientName, 
                    IRemoteFile remoteName) 
 	    throws RemoteFileSecurityException, RemoteFileIOException;   
    
	/**
	 * Upload a local file to remote, as either a binary or text transfer
	 */
	public void copy(String clientName, 
                     IRemoteFile remoteName, 
                     String bin_OR_text) 
 	    throws RemoteFileSecurityException, RemoteFileIOException;    
 	   
	/**
	 * Copy a client file to a remote file name.  This is generic and hostType 
     * specific. The remote file name is qualified with an external host name
     * The system will derive if this upload is from a Win32 host or not when
     * deciding whether to perform a binary or text upload.  The latter allows
     * a translation to take place if needed.
	 */
	public void copyLocalToRemote(String clientName,
                                  String remoteForeignName) 
 	    throws RemoteFileSecurityException, RemoteFileIOException;   
    
	/**
	 * Copy a local file to a remote file.  This is generic and hostType 
     * specific. The remote file name is qualified with an external host name.
     * The system will derive if this upload is from a Win32 host or not when
     * deciding whether to perform a binary or text upload.  The latter allows
     * a translation to take place if needed.
	 */
	public void copyLocalToRemote(String srcFileToCopy,
                                  String catalogedDestDirectory,
                                  String newNameOrBlank)
 	    throws RemoteFileSecurityException, RemoteFileIOException;
    
	/**
	 * This method writes a file, using the given string as a buffer.
     * This is convenience method when copying NL delimited strings to skeleton templates.
	 *
	 * @param remoteName name and path of the remote file
     * @param string the large buffer containing the data to write out
	 */
    public void copyUTF8(String string, IRemoteFile remoteName)
	    throws RemoteFileSecurityException, RemoteFileIOException;

	/**
	 * Copy a client file to a remote File name.  This is generic and hostType 
     * specific. The remote file name is qualified with an external host name and all
     * path information.  The System will derive if this upload is from a Win32 host or not when
     * deciding whether to perform a binary or text upload.  The latter allows
     * a translation to take place if needed.
	 */
	public void copy(File clientName, 
					 IRemoteFile remoteName) 
	    throws RemoteFileSecurityException, RemoteFileIOException;

	/**
	 * Copy a client text file to a remote file name, using the given encoding.
     * This is generic and hostType specific. The remote file name is qualified with 
     * an external host name.
	 */
	public void copy(File clientName,
                     IRemoteFile remoteName, 
                     String inCCSID) 
	    throws RemoteFileSecurityException, RemoteFileIOException;
    
	/**
	 * Copy a client file to a remote file, as UTF-8.
	 *
	 * @param clientFile the client file to copy
	 * @param remoteName name and path of the remote file
	 */
    public void copyUTF8(File clientFile, IRemoteFile remoteName)
	    throws RemoteFileSecurityException, RemoteFileIOException;

	/**
	 * Copy a client file to a remote File name.  This is generic and hostType 
     * specific. The remote file name is qualified with an external host name and all
     * path information.  The System will derive if this upload is from a Win32 host or not when
     * deciding whether to perform a binary or text upload.  The latter allows
     * a translation to take place if needed.
	 */
	public void copy(IFile clientName,
                     IRemoteFile remoteName) 
	    throws RemoteFileSecurityException, RemoteFileIOException;  

	/**
	 * Copy a client text file to a remote file name, using the given encoding.
     * This is generic and hostType specific. The remote file name is qualified with 
     * an external host name.
	 */
	public void copy(IFile fileNameFrom,
                     IRemoteFile remoteName, 
                     String inCCSID) 
	    throws RemoteFileSecurityException, RemoteFileIOException;

	/**
	 * Copy a client file to a remote file, as UTF-8.
	 *
	 * @param clientFile the client file to copy
	 * @param remoteName name and path of the remote file
	 */
    public void copyUTF8(IFile clientFile, IRemoteFile remoteName)
	    throws RemoteFileSecurityException, RemoteFileIOException;
	    
	
}
