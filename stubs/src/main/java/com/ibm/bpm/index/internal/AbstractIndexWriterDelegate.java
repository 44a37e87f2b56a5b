// Stand-in for the BPM index framework's index writer delegate base (com.ibm.bpm.index.internal.
// AbstractIndexWriterDelegate, the maker's library, not served): keeps the file being indexed and
// passes each entry written without properties on to its form with properties (null properties).
package com.ibm.bpm.index.internal;

import org.eclipse.core.resources.IFile;

import com.ibm.bpm.index.extension.IIndexWriterDelegate;
import com.ibm.bpm.index.util.QName;

public abstract class AbstractIndexWriterDelegate implements IIndexWriterDelegate {

	private IFile file;

	protected AbstractIndexWriterDelegate() {
	}

	public void setFileToIndex(IFile file) {
		this.file = file;
	}

	public IFile getFile() {
		return file;
	}

	public void addElementDefinition(QName elementType, QName elementName) {
		addElementDefinition(elementType, elementName, null);
	}

	public void addElementReference(QName targetType, QName targetName, QName sourceType, QName sourceName) {
		addElementReference(targetType, targetName, sourceType, sourceName, null);
	}

	public void addFileReference(String referenceType, String source, String fileNamespace) {
		addFileReference(referenceType, source, fileNamespace, null);
	}

	public void addNamespaceReference(String namespace) {
		addNamespaceReference(namespace, null);
	}

	public void setTargetNamespace(String namespace) {
		setTargetNamespace(namespace, null);
	}

	public void addInlinedTargetNamespace(String namespace) {
		addInlinedTargetNamespace(namespace, null);
	}
}
