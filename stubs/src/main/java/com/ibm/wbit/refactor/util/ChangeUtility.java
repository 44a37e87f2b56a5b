// Stand-in for the application server's Integration Developer refactoring framework's change utility
// (com.ibm.wbit.refactor.util.ChangeUtility, the maker's library, not served): says where in a
// referring file a reference is. Without the maker's editor models the location is the referring
// element's local name (empty when there is no element or no name to refer to).
package com.ibm.wbit.refactor.util;

import com.ibm.bpm.index.util.QName;
import com.ibm.wbit.refactor.elementlevel.IElement;

public class ChangeUtility {

	public static String getLocationForSchemaReferenceInFlow(IElement element, QName referencedName) {
		if (referencedName == null)
			return ""; //$NON-NLS-1$
		return getLocationForFlowConstructsReference(element);
	}

	public static String getLocationForFlowConstructsReference(IElement element) {
		if (element == null || element.getElementName() == null)
			return ""; //$NON-NLS-1$
		return element.getElementName().getLocalName();
	}
}
