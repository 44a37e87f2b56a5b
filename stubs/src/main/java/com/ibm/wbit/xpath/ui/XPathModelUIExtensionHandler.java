// Stand-in for outside code: the UI extension hook of the XPath expression builder (com.ibm.wbit.xpath.ui, the maker's
// library, which no part holds and no registry serves). Products subclass it; the defaults are the plain behaviour.
package com.ibm.wbit.xpath.ui;

import org.eclipse.jface.viewers.TreeViewer;

import com.ibm.wbit.xpath.ui.internal.XPathDomainModel;

public class XPathModelUIExtensionHandler {

	/** No selection dialog by default; products that offer one override this. */
	public IXPathXSDSelectionDialogHandler getXPathXSDSelectionDialogHandler() {
		return null;
	}

	/** Expands the first level of the schema tree. */
	public void defaultExpandSchemaTreeViewer(TreeViewer treeViewer, XPathDomainModel domainModel) {
		if (treeViewer != null) {
			treeViewer.expandToLevel(1);
		}
	}
}
