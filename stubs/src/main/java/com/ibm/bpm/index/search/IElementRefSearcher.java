// Stand-in for the BPM index framework's element reference searcher (com.ibm.bpm.index.search.
// IElementRefSearcher, the maker's library, not served): finds the references from or to an
// element (type and name), optionally filtered, and drops what it cached with reset().
package com.ibm.bpm.index.search;

import org.eclipse.core.runtime.IProgressMonitor;

import com.ibm.bpm.index.search.filter.IElementRefSearchFilter;
import com.ibm.bpm.index.util.QName;

public interface IElementRefSearcher {

	void reset();

	ElementRefInfo[] findReferencesFrom(QName sourceElementType, QName sourceElementName, IProgressMonitor monitor)
			throws InterruptedException;

	ElementRefInfo[] findReferencesFrom(QName sourceElementType, QName sourceElementName, IElementRefSearchFilter filter,
			IProgressMonitor monitor) throws InterruptedException;

	ElementRefInfo[] findReferencesTo(QName targetElementType, QName targetElementName, IProgressMonitor monitor)
			throws InterruptedException;

	ElementRefInfo[] findReferencesTo(QName targetElementType, QName targetElementName, IElementRefSearchFilter filter,
			IProgressMonitor monitor) throws InterruptedException;
}
