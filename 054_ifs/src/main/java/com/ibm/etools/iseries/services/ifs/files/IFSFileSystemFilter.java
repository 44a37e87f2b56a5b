package com.ibm.etools.iseries.services.ifs.files;

import com.ibm.as400.access.IFSFile;
import com.ibm.as400.access.IFSFileFilter;

/**
 * An IFSFileFilter implementation based on UniversalFileSystemFilter.
 */
public class IFSFileSystemFilter extends UniversalFileSystemFilter implements IFSFileFilter
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$
	
	/**
	 * IFSFileSystemFilter constructor
	 * @param filter String pattern to use for filtering
	 * @param files boolean indicating whether files should be listed
	 * @param folders boolean indicating whether folders should be listed
	 */
	public IFSFileSystemFilter(String filter, boolean files, boolean folders)
	{
		// The fourth argument is always false for this filter.
		super(filter, files, folders, false);
	}

	/**
	 * Tests the provided file based on the filter provided in the constructor.
	 * @return boolean indicating if the file is acceptable. true if acceptable, otherwise false.
	 */
	public boolean accept(IFSFile file)
	{
		String name = null;
		boolean isFile = false;
		
		try{
			// grab a copy of the file name and if it's a directory
			name = file.getName();
			isFile = !file.isDirectory();

			// Directories are decided before any pattern is applied: rejected when folders are
			// off, otherwise always accepted.
			if (!allowDirs && file.isDirectory()){
				return false;
			}
			else if (allowDirs && file.isDirectory()){
				return true;
			}
			else if (!allowFiles && file.isFile()){
				return false;
			}

			// clean up the "filter" allowed boolean values
			// (8 = files and folders, 4 = folders only, 2 = files only)
			if (allowDirs && allowFiles){
				// setListValues gets the mode before includeFilesOrFolders and the matchers are
				// read below, so it must run first.
				setListValues(8, filter);
			}
			else if (allowDirs){
				setListValues(4, filter);
			}
			else if (allowFiles){
				setListValues(2, filter);
			}
			else{
				return false;
			}
						
			boolean match = true;
			if (includeFilesOrFolders == 2)
			{
				if (!isFile){
					return false;
				}
			}
			else if (includeFilesOrFolders == 4){
				if (isFile){
					return false;
				}
			}
			
			if (matcher == null && folderNameMatcher == null)
			{
				return true;
			}
			else
			{			
				if (includeFilesOrFolders != 8){
					// In files-only or folders-only mode, matcher is assumed to be set whenever
					// folderNameMatcher is; a null here ends in the catch and returns false.
					match = matcher.matches(name);
				}
				else
				{
					if (isFile){
						if (matcher != null){
							match = matcher.matches(name);
						}
					}
					else if (folderNameMatcher != null){
						match = folderNameMatcher.matches(name);
					}
				}
			}

			return match;
		}
		catch (Exception exc){
			// Any failure, including network errors from isDirectory, rejects the file.
			return false;
		}
	}

}
