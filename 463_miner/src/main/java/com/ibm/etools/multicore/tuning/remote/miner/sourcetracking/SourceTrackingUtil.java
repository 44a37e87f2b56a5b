/*
 * Stages or unstages Git working-tree files chosen by extension or by bare file name, and runs the
 * tracking commands in this process. matchFilesToAdd and matchFilesToRemove take a JGit Status
 * that the caller has already computed. They pick paths through doMatchFiles and issue one add or
 * rm for all of them, returning whether anything was staged. The workbench helpers build each
 * command's request, invoke the command with a NullLogger and reduce its response to a boolean or
 * a set. getRepositoryLocation supplies the path for the helpers that take a project.
 */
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
	 * Untracked and modified paths are merged into one set first, so a path in both is matched
	 * once. When nothing matches, it returns false and runs no command. Otherwise a single
	 * AddCommand gets every match as a file pattern, and true means that call returned.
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

	/**
	 * Same shape as matchFilesToAdd, but over Status.getMissing: paths still in the index yet gone
	 * from disk. A single RmCommand drops the matched paths from the index, and it returns false
	 * without running rm when none match.
	 */
	public static boolean matchFilesToRemove(
			Git git,
			Status status, 
			Set<String> setMatchingExtensions, 
			Set<String> setMatchingNames) throws NoWorkTreeException, NoFilepatternException
	{
		try
		{
			Set<String> setFilesToRemove = new HashSet<String>();
			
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
	 * Adds to setMatchedFiles, which may already hold entries, each path whose text after its last
	 * dot is in setMatchingExtensions. A path with no dot is instead tested by its last '/'
	 * segment against setMatchingNames. A dot anywhere in the path sends it to the extension test:
	 * dir.d/Makefile yields extension d/Makefile and never reaches the name test.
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
				// Example: src/Makefile has no dot, so Makefile is looked up in setMatchingNames.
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

	/*
	 * Helpers for the workbench side (the model's migration): they run the source tracking commands in
	 * this process on a project's repository, <project>/.par/.snapshot/ (where
	 * LocalContextSourceTrackingService keeps it), or on a repository path given.
	 */

	/** The repository of a project: its folder .par/.snapshot/ (with a trailing separator). */
	public static String getRepositoryLocation(org.eclipse.core.resources.IProject project) {
		// Example: with '/' as the separator, a project at /work/proj gives
		// /work/proj/.par/.snapshot/. addTrailingSeparator keeps .par from being joined onto the
		// folder name.
		return project.getLocation().addTrailingSeparator().toOSString() + ".par" + java.io.File.separator //$NON-NLS-1$
				+ ".snapshot" + java.io.File.separator; //$NON-NLS-1$
	}

	/** Creates the project's repository if it does not exist yet. */
	public static boolean initRepository(org.eclipse.core.resources.IProject project,
			org.eclipse.core.runtime.IProgressMonitor monitor) {
		com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.init.InitRepositoryResponse response =
				new com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.init.InitRepositoryCommand().invoke(
						new com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.init.InitRepositoryRequest(
								getRepositoryLocation(project), project.getLocation().toOSString(), true),
						new com.ibm.etools.unix.core.execute.miner.NullLogger(), monitor);
		// Only the status is kept, and == on the enum means any value other than OK, null
		// included, reads as failure.
		return response.getResponse() == SourceTrackingConstants.SourceTrackingResponse.OK;
	}

	/** The snapshot ids of the repository at that path; null when it can't be read. */
	public static Set<String> listSnapshots(String repositoryLocation, org.eclipse.core.runtime.IProgressMonitor monitor) {
		com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.list.ListSnapshotResponse response =
				new com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.list.ListSnapshotCommand().invoke(
						new com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.list.ListSnapshotRequest(repositoryLocation),
						new com.ibm.etools.unix.core.execute.miner.NullLogger(), monitor);
		// Returning null on a non-OK status tells a failed read apart from a successful result.
		if (response.getResponse() != SourceTrackingConstants.SourceTrackingResponse.OK)
			return null;
		return response.getSnapshotIds();
	}

	/** Writes the snapshots of the repository at that path into a bundle file. */
	public static boolean exportSnapshots(String repositoryLocation, String bundleLocation, Set<String> snapshotIds,
			org.eclipse.core.runtime.IProgressMonitor monitor) {
		// This helper takes a repository path rather than a project, so it is not tied to
		// getRepositoryLocation. ExportCommand looks up each id as a branch.
		com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.export.ExportResponse response =
				new com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.export.ExportCommand().invoke(
						new com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.export.ExportRequest(repositoryLocation,
								bundleLocation, snapshotIds),
						new com.ibm.etools.unix.core.execute.miner.NullLogger(), monitor);
		return response.getResponse() == SourceTrackingConstants.SourceTrackingResponse.OK;
	}

	/** Reads snapshots from a bundle file into the project's repository. */
	public static boolean importSnapshots(org.eclipse.core.resources.IProject project, String bundleLocation,
			Set<String> snapshotIds, org.eclipse.core.runtime.IProgressMonitor monitor) {
		// The target is the path from getRepositoryLocation, the same one initRepository passes.
		// As with the other helpers, only an OK status counts as success.
		com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.importer.ImportResponse response =
				new com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.importer.ImportCommand().invoke(
						new com.ibm.etools.multicore.tuning.remote.miner.sourcetracking.importer.ImportRequest(
								getRepositoryLocation(project), bundleLocation, snapshotIds),
						new com.ibm.etools.unix.core.execute.miner.NullLogger(), monitor);
		return response.getResponse() == SourceTrackingConstants.SourceTrackingResponse.OK;
	}
}
