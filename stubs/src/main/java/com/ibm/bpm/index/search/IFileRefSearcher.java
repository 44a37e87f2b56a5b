// Stand-in for the BPM index framework's file reference searcher (com.ibm.bpm.index.search.
// IFileRefSearcher, the maker's library, not served): finds the file references from a file, or to
// a file, after an optional initialization with a filter; reset() drops what it cached.
package com.ibm.bpm.index.search;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;

import com.ibm.bpm.index.search.filter.ISearchFilter;

public interface IFileRefSearcher {

	void initialize(ISearchFilter filter, IProgressMonitor monitor) throws InterruptedException;

	void reset();

	FileRefInfo findFileReferencesFrom(IFile source);

	FileRefInfo[] findFileReferencesTo(IFile target);
}
