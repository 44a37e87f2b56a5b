// Stand-in for outside code: the XSD selection dialog hook of the XPath expression builder UI (com.ibm.wbit.xpath.ui,
// the maker's library, which no part holds and no registry serves).
package com.ibm.wbit.xpath.ui;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.xsd.XSDConcreteComponent;

import com.ibm.wbit.xpath.model.IXPathModel;

/** Supplies the dialog that picks a schema component to add as a root data type. */
public interface IXPathXSDSelectionDialogHandler {

	Dialog createDialog(Shell shell);

	/** The component picked in the last created dialog, or null. */
	XSDConcreteComponent getXSDSelectedComponent(IXPathModel xpathModel);

	void dispose();
}
