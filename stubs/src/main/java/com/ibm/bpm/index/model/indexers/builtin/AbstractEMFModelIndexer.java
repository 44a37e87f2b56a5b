// Stand-in for the BPM index framework's EMF model indexer base (com.ibm.bpm.index.model.indexers.
// builtin.AbstractEMFModelIndexer, the maker's library, not served): an index handler that keeps the
// writer it is given and, by default, loads the file as an EMF resource (in the given resource set,
// or a new one) and indexes its root objects with addModelToIndex.
package com.ibm.bpm.index.model.indexers.builtin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

import com.ibm.bpm.index.exception.IndexException;
import com.ibm.bpm.index.extension.IIndexHandler;
import com.ibm.bpm.index.extension.IIndexWriterDelegate;

public abstract class AbstractEMFModelIndexer implements IIndexHandler {

	private IIndexWriterDelegate indexWriter;

	protected AbstractEMFModelIndexer() {
	}

	public void setIndexWriter(IIndexWriterDelegate indexWriter) {
		this.indexWriter = indexWriter;
	}

	public IIndexWriterDelegate getIndexWriter() {
		return indexWriter;
	}

	public abstract boolean addModelToIndex(EList rootObjects) throws IndexException;

	public boolean addFileToIndex(IFile file, IIndexWriterDelegate writer, ResourceSet resourceSet, IProgressMonitor monitor)
			throws IndexException {
		setIndexWriter(writer);
		ResourceSet set = resourceSet != null ? resourceSet : new ResourceSetImpl();
		URI uri = URI.createPlatformResourceURI(file.getFullPath().toString(), true);
		Resource resource;
		try {
			resource = set.getResource(uri, true);
		} catch (RuntimeException e) {
			throw new IndexException(uri.toString(), e);
		}
		return addModelToIndex(resource.getContents());
	}
}
