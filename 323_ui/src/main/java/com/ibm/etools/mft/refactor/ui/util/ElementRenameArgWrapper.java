package com.ibm.etools.mft.refactor.ui.util;

import com.ibm.bpm.index.util.QName;
import com.ibm.wbit.refactor.ChangeArguments;
import com.ibm.wbit.refactor.elementlevel.rename.ElementRenameArguments;

/**
 * Reads the old and new qualified names of an element rename from its change arguments.
 */
public class ElementRenameArgWrapper {

	private final ChangeArguments changeArguments;

	public ElementRenameArgWrapper(ChangeArguments changeArguments) {
		this.changeArguments = changeArguments;
	}

	public ChangeArguments getChangeArguments() {
		return changeArguments;
	}

	/** @return the element's name before the rename. */
	public QName getOldName() {
		return ((ElementRenameArguments) changeArguments).getChangingElement().getElementName();
	}

	/** @return the element's name after the rename. */
	public QName getNewName() {
		return ((ElementRenameArguments) changeArguments).getNewElementName();
	}
}
