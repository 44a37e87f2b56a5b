// Stand-in for the application server's Integration Developer refactoring framework's element rename
// arguments (com.ibm.wbit.refactor.elementlevel.rename.ElementRenameArguments, the maker's
// library, not served): the element being renamed and its new qualified name.
package com.ibm.wbit.refactor.elementlevel.rename;

import com.ibm.bpm.index.util.QName;
import com.ibm.wbit.refactor.elementlevel.ElementLevelChangeArguments;
import com.ibm.wbit.refactor.elementlevel.IElement;

public class ElementRenameArguments extends ElementLevelChangeArguments {

	private QName newElementName;

	public ElementRenameArguments() {
	}

	public ElementRenameArguments(IElement element, QName newElementName) {
		super(element);
		this.newElementName = newElementName;
	}

	public QName getNewElementName() {
		return newElementName;
	}
}
