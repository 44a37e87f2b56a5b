// Stand-in for the BPM index framework's index handler (com.ibm.bpm.index.extension.IIndexHandler,
// the maker's library, not served): a contributor that adds the entries of the files it supports
// to the index through the writer it is given.
package com.ibm.bpm.index.extension;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.ResourceSet;

import com.ibm.bpm.index.exception.IndexException;

public interface IIndexHandler {

	void setIndexWriter(IIndexWriterDelegate indexWriter);

	boolean isFileTypeSupported(IFile file);

	boolean addFileToIndex(IFile file, IIndexWriterDelegate indexWriter, ResourceSet resourceSet, IProgressMonitor monitor)
			throws IndexException;
}
