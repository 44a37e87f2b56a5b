package com.ibm.etools.unix.cobol.util;

import java.io.InputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Helpers for creating workspace files from streams.
 */
public class ResourcesUtil
{
	/*******************************************************************************
	 * Class constants
	 *******************************************************************************/
	public static final String copyright = "(c) Copyright IBM Corporation 2005, 2009."; //$NON-NLS-1$

	/*******************************************************************************
	 * createFile - create a file from the file contents sent in and return it
	 *******************************************************************************/
	public static IFile createFile (IContainer container, String strRelativePath, InputStream inputStream)
	                               throws Exception
	{
		IFile file = null;
		try
		{
		// Strip off any leading separator
		if (strRelativePath.startsWith("/")) //$NON-NLS-1$
		{
			strRelativePath = strRelativePath.substring(1);
		}

		// Make sure we have something left, and that it is valid.
		if (strRelativePath.length() > 0)
		{
			// Clean up by deleting any trailing separator
			IPath pathFull = container.getFullPath().append(strRelativePath).removeTrailingSeparator();

			// Make sure there isn't a trailing separator that would tell us this should be a folder
			if (!pathFull.hasTrailingSeparator())
			{
				// If the given parent folder and relative path exist, then create the file.
				IPath pathContainer = (IPath)pathFull.clone();
				// The file's parent folder must already exist in the workspace; no folders are
				// created here.
				pathContainer = pathContainer.removeLastSegments(1);
				IWorkspace workspace = ResourcesPlugin.getWorkspace();
				if ((workspace != null) && (workspace.getRoot().exists(pathContainer)))
				{
					// Add the file to the container
					file = container.getFile(new Path(strRelativePath));
					// An existing file is returned as is and its content is left untouched.
					if ((file != null) && (!file.exists()))
					{
						if(inputStream==null){
							// A missing stream creates an empty file.
							inputStream = new StringInputStream(""); //$NON-NLS-1$
						}
						// The 'true' argument forces creation even when the local file system is
						// out of sync.
						file.create(inputStream, true, null);
					}
				}
			}
		}
		}
		catch(Exception ex)
		{
			file = null;

			// The exception is rethrown to the caller; the result is null only when nothing was
			// created.
			throw ex;
		}
		return file;
	}

}
