package com.ibm.etools.multicore.tuning.remote.miner.sourcetracking;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.jgit.api.AddCommand;
import org.eclipse.jgit.api.Git;
import org.eclipse.jgit.api.RmCommand;
import org.eclipse.jgit.api.Status;
import org.eclipse.jgit.api.errors.NoFilepatternException;
import org.eclipse.jgit.errors.NoWorkTreeException;

public class SourceTrackingUtil {
	
	/**
	 * Stages untracked and modified files that match by extension or, for names without a dot, by
	 * bare name; returns false and stages nothing when none match.
	 */
	public static boolean matchFilesToAdd(
			Git git,
			Status status, 
			Set<String> setMatchingExtensions, 
			Set<String> setMatchingNames) throws NoWorkTreeException, NoFilepatternException
	{
		try
		{
			Set<String> setFilesToAdd = new HashSet<String>();
	
			Set<String> setNotableFiles = new HashSet<String>();
			setNotableFiles.addAll(status.getUntracked());
			setNotableFiles.addAll(status.getModified());
			
			doMatchFiles(setNotableFiles,setMatchingExtensions, setMatchingNames, setFilesToAdd);
			
			if (setFilesToAdd.isEmpty())
				return false;
			
			AddCommand addCommand = git.add();
			for(String matchedFile: setFilesToAdd) 
				addCommand.addFilepattern(matchedFile);
			
			addCommand.call();
			
			return true;
		}
		catch (NoWorkTreeException e)
		{
			throw e;
		}
		catch (NoFilepatternException e)
		{
			throw e;
		}
	}

	public static boolean matchFilesToRemove(
			Git git,
			Status status, 
			Set<String> setMatchingExtensions, 
			Set<String> setMatchingNames) throws NoWorkTreeException, NoFilepatternException
	{
		try
		{
			Set<String> setFilesToRemove = new HashSet<String>();
			
			// Only files missing from the work tree are candidates for removal from the index.
			doMatchFiles(status.getMissing(),setMatchingExtensions, setMatchingNames, setFilesToRemove);
			
			if (setFilesToRemove.isEmpty())
				return false;
			
			RmCommand rmCommand = git.rm();
			for(String matchedFile: setFilesToRemove) 
				rmCommand.addFilepattern(matchedFile);
			
			rmCommand.call();
	
			return true;
		}
		catch (NoWorkTreeException e)
		{
			throw e;
		}
		catch (NoFilepatternException e)
		{
			throw e;
		}
	}

	/**
	 * A name containing a dot is judged only by the text after its last dot, so "dir.v2/Makefile"
	 * is tested as extension "v2/Makefile" and never against the name set. Names without a dot are
	 * compared after the last '/', so "src/Makefile" is tested as "Makefile".
	 */
	private static void doMatchFiles(Set<String> setFiles, 
			Set<String> setMatchingExtensions, 
			Set<String> setMatchingNames, 
			Set<String> setMatchedFiles)
	{
		for(String fileName: setFiles)
		{
			int indexExtension = fileName.lastIndexOf('.');
			if (indexExtension != -1)
			{
				String extension = fileName.substring(indexExtension+1);
				if (setMatchingExtensions.contains(extension))
					setMatchedFiles.add(fileName);
			}
			else
			{
				int indexFileName = fileName.lastIndexOf('/');
				String fileNameOnly = (indexFileName == -1)?
						fileName:
						fileName.substring(indexFileName+1);
				if (setMatchingNames.contains(fileNameOnly))
					setMatchedFiles.add(fileName);
			}
		}
	}
	
	public static void getDate()
	{
		Calendar.getInstance().getTimeInMillis();
	}
}
