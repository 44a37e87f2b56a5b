/*
 * Adapts the element selection dialog to the XPath UI's selection-dialog contract. It creates a
 * dialog listing global element declarations from every message set, then converts the confirmed
 * choice into an XSD component in the XPath model's resource set. The dialog reference lives only
 * between createDialog and dispose, so the selection must be read before dispose.
 */
package com.ibm.etools.mft.xpath.internal.dialog;

import com.ibm.etools.mft.xpath.internal.util.MFTXPathHelper;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.ElementDeclarationCache;
import com.ibm.wbit.xpath.model.IXPathModel;
import com.ibm.wbit.xpath.ui.IXPathXSDSelectionDialogHandler;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;

public class MSetXPathSelectionDialogHandler implements IXPathXSDSelectionDialogHandler {
	private ElementComponentSelectionDialog fElementComponentSelectionDialog = null;

	
	public Dialog createDialog(Shell shell) {
		
		fElementComponentSelectionDialog = new ElementComponentSelectionDialog(shell, ElementComponentSelectionDialog._SHOW_ELEMENT_DECLARATIONS_, null);
		
		return fElementComponentSelectionDialog;
	}
	
	public XSDConcreteComponent getXSDSelectedComponent(IXPathModel xpathModel) {
		XSDConcreteComponent result = null;
		
		if (fElementComponentSelectionDialog == null) {
			return result;
		}
		
		Object resultObject = fElementComponentSelectionDialog.getFirstResult();
		
		// A cached declaration is resolved to its EMF object in the model's resource set and kept
		// only if it is an XSDElementDeclaration. With no resource set, no confirmed choice, or
		// any other kind of result, null is returned.
		if (resultObject instanceof ElementDeclarationCache) {
			ElementDeclarationCache elementDecl = (ElementDeclarationCache)resultObject;
			ResourceSet rs = MFTXPathHelper.getResourceSet(xpathModel);				
			
			if (rs != null) {
				EObject element = elementDecl.getEMFObject(rs);
				
				if (element instanceof XSDElementDeclaration) {
					result = (XSDElementDeclaration)element;
				}
			}
		}
		else if (resultObject instanceof XSDConcreteComponent) {
			result = (XSDConcreteComponent)resultObject;
		}	
		return result;
	}
	
	public void dispose() {
		fElementComponentSelectionDialog = null;
	}
}
