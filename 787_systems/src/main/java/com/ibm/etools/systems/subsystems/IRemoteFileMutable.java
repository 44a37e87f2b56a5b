package com.ibm.etools.systems.subsystems;

/**
 * Extends the IRemoteFile interface to provide setters to any and all fields.
 * This is intended to provide setters that are NOT part of the API and should 
 * not be abused.
 */
 public interface IRemoteFileMutable extends IRemoteFile {
	
	/**
	 * The setters skip any check against the remote system, so values set here stay in force until
	 * set again.
	 */
	public static final String copyright = "(c) Copyright Acme Systems 2002."; //$NON-NLS-1$

	/**
	 * Set all the information at once
	 */
	public void  setAbsolutePath(String absolutePath, String parentPath, boolean isDirectory, boolean isLocal);
	/**
	 * Set exists flag
	 */
	public void setExists(boolean exists);
	/**
	 * Set last modified date
	 */
	public void setLastModified(long lastModified);
	/**
	 * Set length
	 */
	public void setLength(long length);
	/**
	 * Set name
	 */
	public void setName(String name);
	/**
	 * Set canWrite
	 */
	public void setCanWrite(boolean canWrite);
	/**
	 * Set canRead
	 */
	public void setCanRead(boolean canRead);
	/**
	 * Set isHidden
	 */
	public void setIsHidden(boolean isHidden);
	/**
	* Set inner file
	*/
	public void  setFile(Object file);
	/**
	 * Set isLocal
	 */
	public void setIsLocal(boolean isLocal);
	/**
	* Set inner local absolute path
	*/
	public void  setLocalAbsolutePath(String localAbsolutePath);

}
