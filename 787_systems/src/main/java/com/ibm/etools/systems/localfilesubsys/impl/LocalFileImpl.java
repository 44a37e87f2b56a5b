/*
 * Wraps a local java.io.File as a remote-file model object. The constructor stores the File and
 * works out the root of its path. It then copies the path, existence, modification time, length,
 * hidden state and read/write access into setters inherited from RemoteFileImpl. Each of these
 * values is therefore a snapshot taken at construction.
 */
package com.ibm.etools.systems.localfilesubsys.impl;

import com.ibm.etools.systems.core.SystemBasePlugin;
import com.ibm.etools.systems.subsystems.IRemoteFile;
import com.ibm.etools.systems.subsystems.IRemoteFileContext;
import com.ibm.etools.systems.subsystems.impl.RemoteFileImpl;

import java.io.File;

/**
 * Local file implementation.
 */
public class LocalFileImpl
       extends RemoteFileImpl
	   implements IRemoteFile
{
    public final static String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$

	private File   fileObj;
	private static String debugDir = null;

	/**
	 * Constructor for LocalFileImpl.
	 */
	public LocalFileImpl(IRemoteFileContext parent, File localFile, boolean forceRoot)
	{
		super(parent);
		setFile(localFile);
		String fileName = localFile.getAbsolutePath();
		String root = null;
		// a drive such as "C:\" is always a root
		if (!forceRoot && fileName.length() == 3 && fileName.charAt(1) == ':')
			forceRoot = true;
		if (forceRoot)
		  root = fileName;
		else 
		{
		  boolean debugging = false;
  		  // Walk example: for /home/a/b.txt the loop visits /home/a, /home and /, then stops
  		  // because the parent of / is null, which leaves root as /. A path with no parent keeps
  		  // itself as its root.
  		  String prevParent = fileName;
          File newParentFile = localFile.getParentFile();
          String newParent = localFile.getParent();
          // walk up the parent chain until the topmost ancestor is reached
          while ((newParentFile != null) && (newParent != null) && !newParent.equals(prevParent) )
          {  
            prevParent = newParent;
            newParent = newParentFile.getParent();
            newParentFile = newParentFile.getParentFile();
            if (debugging)
              SystemBasePlugin.logInfo("newParent='" + newParent + "'");
          }
          root = prevParent;
		  if (debugging) 
		  {
            SystemBasePlugin.logInfo("DEBUGGING ENDING. Root set to '" + root + "'");
            debugMode = true;
		  }
		}
	    setAbsolutePath(localFile.getAbsolutePath(), root, forceRoot, localFile.isDirectory());
	    setExists(localFile.exists());
	    setLastModified(localFile.lastModified());
	    setLength(localFile.length());
        // Each of the three probes below is guarded on its own and its failures are ignored, so
        // one failing query stops neither the others nor construction.
        try
        {
          setIsHidden(localFile.isHidden());
        }
		catch(Exception e)
		{
		}
        try
        {
          setCanRead(localFile.canRead());
        }
		catch(Exception e)
		{
		}
        try
        {
          setCanWrite(localFile.canWrite());
        }	    	    
		catch(Exception e)
		{
		}
	}
	
	public void setFile(Object file)
	{
		// Throws ClassCastException if given anything other than a File.
		remoteObj = (File)file;
	}
}
