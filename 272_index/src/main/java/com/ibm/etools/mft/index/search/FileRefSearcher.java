package com.ibm.etools.mft.index.search;

import com.ibm.bpm.index.extension.IIndexSearch;
import com.ibm.bpm.index.extension.IIndexSearcherDelegate;
import com.ibm.bpm.index.search.FileRefInfo;
import com.ibm.bpm.index.search.IFileRefSearcher;
import com.ibm.bpm.index.search.filter.ISearchFilter;
import com.ibm.etools.mft.index.MBIndexPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * File reference searcher.
 * 
 */
public class FileRefSearcher implements IFileRefSearcher {
	private static final String copyright = //$NON-NLS-1$
		"Licensed Material - Property of Acme Ltd " + //$NON-NLS-1$
		" 5724-I66 (C) " + //$NON-NLS-1$
		"Copyright Acme Ltd 2005, 2011 - All Rights Reserved." + //$NON-NLS-1$
		"Note to U.S. Government Users Restricted Rights - Use, " + //$NON-NLS-1$
		"duplication or disclosure " + //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with Acme Ltd.".intern(); //$NON-NLS-1$

	/**
	 * Placeholder text used when a file name is null.
	 */
	private static final String NO_FILENAME = "<null>"; //$NON-NLS-1$

	public FileRefSearcher() {
		// No implementation required
	}

	public void initialize(ISearchFilter filter, IProgressMonitor monitor)
			throws InterruptedException {

	}

	public void reset() {
		// No implementation required
	}

	/**
	 * Searches for the file references that have a given file as a source
	 * file.
	 * 
	 * @param source
	 *            The source file.
	 * @return The first matching result, or null if none.
	 */
	public FileRefInfo findFileReferencesFrom(IFile source) {

		// Uses a NullProgressMonitor, so this lookup cannot be cancelled by the caller.
		IIndexSearcherDelegate searcher = new MBIndexSearcherDelegate();
		try {
			IProgressMonitor monitor = new NullProgressMonitor();
			FileRefInfo[] results = searcher.findFileReferences(source, null,
					null, monitor);
			// Only the first result is returned. A null or empty array gives null.
			if (results != null && results.length > 0) {
				return results[0];
			}
		} catch (InterruptedException e) {
			// An interruption is logged and reported to the caller as null rather than thrown.
			MBIndexPlugin.log(e);
		}

		return null;
	}

	/**
	 * Searches for the file references that have a given file as a target
	 * file.
	 * 
	 * @param target
	 *            The target file.
	 */
	public FileRefInfo[] findFileReferencesTo(IFile target) {
		IIndexSearcherDelegate searcher = new MBIndexSearcherDelegate();
		try {
			IProgressMonitor monitor = new NullProgressMonitor();
			// Any source file matches, so this returns every file that references target. An
			// interruption returns null, and null is distinct from an empty array.
			return searcher.findFileReferences(IIndexSearch.ANY_FILE, // source
																		// file
					target, null, monitor);
		} catch (InterruptedException e) {
			MBIndexPlugin.log(e);
			return null;
		}
	}

}
