/*
 * Finds files whose names appear in a requested set, under a base folder, and returns their paths.
 * invoke rejects a base path that does not exist with ERROR and a null list. Otherwise
 * doGetSourceRecursive fills one list that all levels share, and it descends into subfolders only
 * when the request asks for recursion.
 */
package com.ibm.etools.multicore.tuning.remote.miner.sourcelookup.searchsource;

import com.ibm.etools.unix.core.execute.miner.ILogger;
import com.ibm.etools.unix.core.execute.miner.IRemoteCommand;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

public class SearchSourceCommand implements IRemoteCommand<SearchSourceRequest,SearchSourceResponse> {

	public static final String NAME = SearchSourceCommand.class.getName();
	
	
	public Class<SearchSourceRequest> getRequestType() {
		return SearchSourceRequest.class;
	}

	public Class<SearchSourceResponse> getResponseType() {
		return SearchSourceResponse.class;
	}

	public SearchSourceResponse invoke(SearchSourceRequest request, ILogger logger,
			IProgressMonitor monitor) {
		
		String baseFolderPath = request.getBaseFolderPath();
		
		File baseFolder = new File(baseFolderPath);
		if (!baseFolder.exists())
		{
			return new SearchSourceResponse(SearchSourceResponse.ERROR, null);
		}
		
		List<String> listSourcePaths = new ArrayList<String>();
		// A base path naming a plain file passes the exists check, but listFiles gives null for
		// it, so the result is OK with an empty list.
		doGetSourceRecursive(baseFolder,request.getFileNames(), listSourcePaths, request.isRecursive());
		
		return new SearchSourceResponse(SearchSourceResponse.OK,listSourcePaths);
	}
	
	/**
	 * Names are compared exactly with File.getName, not with paths: with names {a.c}, both
	 * base/a.c and base/x/a.c are added when recursive. A folder's own files come before its
	 * subfolders, and subfolders are visited in HashSet order, so the order of results is not
	 * fixed.
	 */
	private void doGetSourceRecursive(File folder, Set<String> setFileNames, List<String> listSourcePaths, boolean recursive)
	{
		Set<File> setFolders = new HashSet<File>();
		
		File[] files = folder.listFiles();
		// not a directory or not readable
		if (files == null)
			return;
		
		for(File file: files)
		{
			if (file.isFile())
			{
				if (setFileNames.contains(file.getName()))
				{
					listSourcePaths.add(file.getPath());
				}
			}
			else if (file.isDirectory())
			{
				setFolders.add(file);
			}
		}
		if (recursive)
		{
			for(File subfolder: setFolders)
			{
				doGetSourceRecursive(subfolder,setFileNames,listSourcePaths,recursive);
			}
		
		}
	}

}
