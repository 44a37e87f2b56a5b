package com.ibm.etools.mft.refactor.ui.change;

import com.ibm.bpm.index.util.QName;
import com.ibm.wbit.refactor.elementlevel.IElement;
import com.ibm.wbit.refactor.elementlevel.rename.ElementRenameArguments;

/**
 * The arguments of renaming a broker element: the element and the new local name the user typed.
 * The new qualified name keeps the element's namespace.
 */
public class RenameArguments extends ElementRenameArguments {

	private String newLocalName;

	public RenameArguments(IElement element) {
		super(element, null);
	}

	public void setNewLocalName(String newLocalName) {
		this.newLocalName = newLocalName;
	}

	public String getNewLocalName() {
		return newLocalName;
	}

	public QName getNewElementName() {
		if (newLocalName == null)
			return super.getNewElementName();
		return new QName(getChangingElement().getElementName().getNamespace(), newLocalName);
	}
}
