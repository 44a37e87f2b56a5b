// Stand-in for the application server's Integration Developer refactoring framework's logical element
// (com.ibm.wbit.refactor.elementlevel.IElement, the maker's library, not served): an element of a
// type, with a qualified name, inside a file.
package com.ibm.wbit.refactor.elementlevel;

import org.eclipse.core.resources.IFile;

import com.ibm.bpm.index.util.QName;

public interface IElement {

	QName getElementType();

	QName getElementName();

	IFile getContainingFile();

	/** The element as the index records it; an element built from index data is its own. */
	default IElement getCorrespondingIndexedElement() {
		return this;
	}
}
