// Stand-in for the BPM index framework's searcher delegate (com.ibm.bpm.index.extension.
// IIndexSearcherDelegate, the maker's library, not served): what an index contributes to searches,
// here the searches for element definitions, element references and file references its callers
// make.
package com.ibm.bpm.index.extension;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;

import com.ibm.bpm.index.search.ElementDefInfo;
import com.ibm.bpm.index.search.ElementRefInfo;
import com.ibm.bpm.index.search.FileRefInfo;
import com.ibm.bpm.index.search.filter.ISearchFilter;
import com.ibm.bpm.index.util.QName;

public interface IIndexSearcherDelegate {

	ElementDefInfo[] findElementDefinitions(IFile contextFile, QName type, QName elementName, ISearchFilter filter,
			IProgressMonitor monitor) throws InterruptedException;

	ElementRefInfo[] findElementReferences(IFile contextFile, QName sourceType, QName sourceElementName, QName targetType,
			QName targetElementName, ISearchFilter filter, IProgressMonitor monitor) throws InterruptedException;

	FileRefInfo[] findFileReferences(IFile referencingFile, IFile referencedFile, ISearchFilter filter,
			IProgressMonitor monitor) throws InterruptedException;
}
