package com.ibm.etools.systems.launch.sourceLookup;

import org.eclipse.rse.services.clientserver.SystemSearchString;
import com.ibm.etools.systems.launch.IUniversalLaunchConstants;
import org.eclipse.rse.core.model.IHost;

import org.eclipse.core.runtime.IPath;
import org.eclipse.debug.core.sourcelookup.ISourceContainerType;

/**
 * Concrete folder source container for a specified Remote target.
 */
public class RemoteFolderSourceContainer extends AbstractRemoteSourceContainer implements IUniversalLaunchConstants
{
	/**
	 * Type lookup key; renaming it breaks resolution of stored containers.
	 */
	public static final String TYPE_ID = "com.ibm.etools.systems.launch.sourceLookup.RemoteFolderSourceContainer"; //$NON-NLS-1$

	public RemoteFolderSourceContainer(IHost connection, IPath hostPath, boolean caseSensitive)
	{
		super(connection, hostPath, caseSensitive);
	}
	
	public RemoteFolderSourceContainer(IHost connection, IPath hostPath, boolean caseSensitive, boolean searchSubfolders)
	{
		super(connection, hostPath, caseSensitive, searchSubfolders);
		this.searchSubfolders = searchSubfolders;
	}

	private boolean searchSubfolders;

	/** Whether sub-folders of the path are searched too (the 4-argument constructor's last flag). */
	public boolean getRecursive()
	{
		return searchSubfolders;
	}
	
	/**
	 * Build a search string for the file name part of logName.
	 */
	protected SystemSearchString getSystemSearchString(String logName)
	{
				
		String property = ""; //$NON-NLS-1$
		
		// parse out the file name
		int ifile = logName.lastIndexOf("/"); //$NON-NLS-1$
		if (ifile < 0)
		  ifile = logName.lastIndexOf("\\"); //$NON-NLS-1$
		String filename;
		// No separator means logName is taken whole as the file name.
		if (ifile < 0)
			filename = logName;
		else
  		    filename = logName.substring(ifile + 1);
		
		// Same as the archive search string except that the sixth flag is false.
		return new SystemSearchString(property,
									  getCaseSensitive(),
									  false,
									  filename,
									  false, false, true);
	}
	
public ISourceContainerType getType() {
	return getSourceContainerType(TYPE_ID);
}

}
