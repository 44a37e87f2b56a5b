package com.ibm.etools.systems.subsystems.impl;

import com.ibm.etools.systems.subsystems.IRemoteFile;

/**
 * IRemoteFile proxy used to wrap a hand-crafted IRemoteFile object as a root.
 * This object is always a root directory named "dummy" with no parent subsystem.
 */

public class RemoteFileRootImpl extends RemoteFileImpl
{
     public static final String copyright = "(c) Copyright Sample Systems Inc. 2002.";
     
     private IRemoteFile rootFile;
     private IRemoteFile rootFiles[];
     
     
     /**
	 * Constructor.
	 */
	public RemoteFileRootImpl(IRemoteFile wrapMe)
	{
		// The context has no subsystem, so the parent constructor skips connecting and separators
		// fall back to the local platform ones.
		super(new RemoteFileContext(null, null, null)); 
		// Marked as a root directory, so this wrapper has no path and no parent.
		setAbsolutePath("dummy", null, true, true);
		setRootFile(wrapMe);
		
	}
	
     /**
	 * Constructor.
	 */
	public RemoteFileRootImpl()
	{
		super(new RemoteFileContext(null, null, null)); 
		setAbsolutePath("dummy", null, true, true);		
	}
	
    /**
     * Return the file we are wrapping
     */
    public IRemoteFile getRootFile()
    {
      return rootFile;
    }
    /**
     * Set the file we are wrapping
     */
     public void setRootFile(IRemoteFile wrapMe)
     {
       rootFile = wrapMe;
       // A fresh one-element array on every call keeps getRootFiles in step with getRootFile; the
       // no-argument constructor leaves both null.
       rootFiles = new IRemoteFile[1];
       rootFiles[0] = wrapMe;
     }
     
    /**
     * Return the wrapped file as a one-element array of roots.
     */
    public IRemoteFile[] getRootFiles()
    {
      return rootFiles;
    }    

	
	
	
}
