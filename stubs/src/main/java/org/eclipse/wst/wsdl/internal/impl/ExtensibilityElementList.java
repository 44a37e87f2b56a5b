// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// the extension elements of a WSDL element; an extension element added records the element as its holder.
package org.eclipse.wst.wsdl.internal.impl;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.wst.wsdl.WSDLElement;

class ExtensibilityElementList extends BasicEList {

	private static final long serialVersionUID = 1L;

	private final WSDLElement holder;

	ExtensibilityElementList(WSDLElement holder) {
		this.holder = holder;
	}

	@Override
	protected void didAdd(int index, Object element) {
		if (element instanceof UnknownExtensibilityElementImpl)
			((UnknownExtensibilityElementImpl) element).setContainer(holder);
		else if (element instanceof XSDSchemaExtensibilityElementImpl)
			((XSDSchemaExtensibilityElementImpl) element).setContainer(holder);
	}
}
