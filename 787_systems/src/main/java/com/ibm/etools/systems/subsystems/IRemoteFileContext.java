package com.ibm.etools.systems.subsystems;

import com.ibm.etools.systems.files.RemoteFileFilterString;

/**
 * Represents remote file context information associated with every remote file object. 
 * The parent remote file subsystem is the hosting subsystem.
 * The parent remote file is the remote object that this remote file is contained within 
 * in the hierarchy. In other words, in the hierarchy, this remote file object will be 
 * a child remote file object of parent remote file returned from getParentRemoteFile.
 * In the case that the parent is the subsystem it will be null. This is the filter string
 * used to create the subtree of child remote file objects under a folder. Could potentially
 * be null if the tree was expanded without a filter.  
 */
 public interface IRemoteFileContext {
	
	public static final String copyright = "(c) Copyright Acme Systems 2002."; //$NON-NLS-1$
	
	/**
	 * The parent remote file and the filter string may each be null. The parent is null when the
	 * file sits directly under the subsystem, and the filter string is null when the tree was
	 * expanded without a filter.
	 */
	public RemoteFileSubSystem getParentRemoteFileSubSystem();
	public IRemoteFile getParentRemoteFile();
	public RemoteFileFilterString getFilterString();
	
	/**
	 * Set the parent remote file subsystem.
	 */
	public void setParentRemoteFileSubSystem(RemoteFileSubSystem parentRemoteFileSubSystem);

	/**
	 * Set the parent remote file.
	 */
	public void setParentRemoteFile(IRemoteFile parentRemoteFile);
	
	/**
	 * Set the filter string that this remote file was created for.
	 */
	public void setFilterString(RemoteFileFilterString filterString);

}
