// Stand-in for the application server's Integration Developer refactoring framework's element
// (com.ibm.wbit.refactor.elementlevel.Element, the maker's library, not served): holds the
// element's type, its qualified name and the file containing it.
package com.ibm.wbit.refactor.elementlevel;

import org.eclipse.core.resources.IFile;

import com.ibm.bpm.index.util.QName;

public class Element implements IElement {

	private final QName elementType;
	private final QName elementName;
	private final IFile containingFile;

	public Element(QName elementType, QName elementName, IFile containingFile) {
		this.elementType = elementType;
		this.elementName = elementName;
		this.containingFile = containingFile;
	}

	public QName getElementType() {
		return elementType;
	}

	public QName getElementName() {
		return elementName;
	}

	public IFile getContainingFile() {
		return containingFile;
	}
}
