package com.ibm.etools.mft.decision.service.ui.utils;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceStatus;
import org.eclipse.core.runtime.CoreException;

/**
 * Utilities for interacting with workbench. 
 */
public class WorkBenchUtil
{
	/**
	 * "Touches" the file (simply opening and closing its InputStream)
	 * and if the file content is out of sync, refreshes the file, which will in turn sync it with the platform.
	 */
    public static void refreshIfNeeded(IFile file) throws CoreException
    {
    	if (file == null)
    	{
    		return;
    	}
    	try
    	{
    		// Opening the stream is enough for the platform to report OUT_OF_SYNC_LOCAL; the
    		// stream is closed at once.
    		InputStream contents = file.getContents();
    		try
    		{
    			contents.close();
    		}
    		catch(IOException e)
    		{
    		}
    	}
    	catch(CoreException e)
    	{
    		// Only an out-of-sync error leads to a refresh; any other CoreException is swallowed
    		// and the method returns normally.
    		if (e.getStatus().getCode() == IResourceStatus.OUT_OF_SYNC_LOCAL)
    		{
    			file.refreshLocal(IResource.DEPTH_ZERO, null);
    		}
    	}
    }
	 
}
