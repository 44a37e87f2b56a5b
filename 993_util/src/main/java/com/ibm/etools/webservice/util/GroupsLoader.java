/*
 * Locates the groups directory under a Web root and runs a GroupChecker over each entry in it, all
 * feeding one shared results list. The constructor does the lookup and listing eagerly and throws
 * if no usable directory is found. checkGroupsList then only iterates what was listed at
 * construction.
 */
package com.ibm.etools.webservice.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

public class GroupsLoader
{
	public static final String GROUPS_DIRECTORY = "groups";
	
	public File groupsRootFile;
	public List groupsList;
	
	/**
	 * A GroupsLoader is responsible for locating the "groups" directory
	 * from the given Web root. It looks for it first under "WEB-INF/classes", then under
	 * a sibling "servlets" directory, and last under a "servlets" sub-directory.
	 * @param servlets
	 */
	public GroupsLoader(File servlets) throws Exception
	{
		// A candidate must exist, be a directory and be readable; the first that passes is used
		// and later candidates are not tried.
		File deployRoot = new File(servlets, "WEB-INF/classes");
		
		if (deployRoot.exists() && deployRoot.isDirectory() && deployRoot.canRead()) {}
		else deployRoot = null;
		
		if (deployRoot == null)
		{
			 deployRoot = new File(servlets.getParentFile(), "servlets");
			 
			 if (deployRoot.exists() && deployRoot.isDirectory() && deployRoot.canRead()) {}
			 else deployRoot = null;
		}
		
		if (deployRoot == null)
		{
			 deployRoot = new File(servlets, "servlets");
			 
			 if (deployRoot.exists() && deployRoot.isDirectory() && deployRoot.canRead()) {}
			 else deployRoot = null;
		}
		
		if (deployRoot == null)
		{
			throw new Exception(DADXEnvChecker.msgResources.getString("groupsDirNotFound"));
		}
		
		// Only the first accepted candidate is searched. If it lacks a readable groups directory,
		// the constructor throws instead of trying the next candidate.
		groupsRootFile = new File(deployRoot, GROUPS_DIRECTORY);
		
		if (groupsRootFile.exists() && groupsRootFile.isDirectory() && groupsRootFile.canRead()) {}
		else
		{
			throw new Exception(DADXEnvChecker.msgResources.getString("groupsDirNotFound"));
		}
		
		groupsList = getGroupsList();
	}
	
	private List getGroupsList() throws Exception
	{
		// Lists every entry, plain files included; a plain file then fails GroupChecker's
		// directory check and is recorded as an error result.
		return java.util.Arrays.asList((Object[])groupsRootFile.listFiles());
	}
	
	public void checkGroupsList(ArrayList allResults) throws Exception
	{
		File file = null;
		
		GroupChecker checker = null;
		
		if (groupsList != null)
		{
			ListIterator iterator = groupsList.listIterator();
			
			while (iterator.hasNext())
			{
				file = (File)iterator.next();
				
				checker = new GroupChecker(file.getAbsolutePath());
				
				// Failures inside one group are caught by checkGroupFiles, so one bad group does
				// not stop the loop.
				checker.checkGroupFiles(allResults);
			}
		}
	}
}
