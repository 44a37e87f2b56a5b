package com.ibm.etools.mft.refactor.ui.internal;

import com.ibm.etools.mft.refactor.ui.ILocalNameUtils;
import com.ibm.wbit.refactor.elementlevel.IElement;

/**
 * The default local name utilities of the rename refactoring: the name the user edits is the
 * element's local name, and the edited name is the new local name as it is.
 */
public class MBLocalNameUtils implements ILocalNameUtils {

	public String getEditableName(IElement element) {
		return element.getElementName().getLocalName();
	}

	public String getNewLocalName(IElement element, String editableName) {
		return editableName;
	}
}
