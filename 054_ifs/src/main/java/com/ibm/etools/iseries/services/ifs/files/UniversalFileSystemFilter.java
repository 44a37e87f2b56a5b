package com.ibm.etools.iseries.services.ifs.files;

import org.eclipse.rse.services.clientserver.NamePatternMatcher;

import com.ibm.etools.iseries.services.qsys.rse.IMatcher;

/**
 * A file name filter: which kinds of entries to list (files, folders or both) and a name pattern
 * in which '*' stands for any run of characters.
 */
public class UniversalFileSystemFilter
{
	/** List files only. */
	public static final int FILE_TYPE_FILES = 2;
	/** List folders only. */
	public static final int FILE_TYPE_FOLDERS = 4;
	/** List files and folders. */
	public static final int FILE_TYPE_FILES_AND_FOLDERS = 8;

	protected String filter;
	protected boolean allowFiles;
	protected boolean allowDirs;
	protected boolean caseSensitive;
	protected int includeFilesOrFolders = FILE_TYPE_FILES_AND_FOLDERS;
	protected IMatcher matcher;
	protected IMatcher folderNameMatcher;

	public UniversalFileSystemFilter(String filter, boolean files, boolean folders, boolean caseSensitive)
	{
		this.filter = filter;
		this.allowFiles = files;
		this.allowDirs = folders;
		this.caseSensitive = caseSensitive;
	}

	/**
	 * Sets what is listed and the name pattern: file names are matched with the pattern; folder
	 * names too when only folders are listed. A null pattern matches every name.
	 */
	protected void setListValues(int includeFilesOrFolders, String nameFilter)
	{
		this.includeFilesOrFolders = includeFilesOrFolders;
		if (nameFilter == null)
		{
			matcher = null;
			folderNameMatcher = null;
			return;
		}
		matcher = new NamePatternMatcher(nameFilter, true, caseSensitive)::matches;
		folderNameMatcher = includeFilesOrFolders == FILE_TYPE_FOLDERS ? matcher : null;
	}
}
