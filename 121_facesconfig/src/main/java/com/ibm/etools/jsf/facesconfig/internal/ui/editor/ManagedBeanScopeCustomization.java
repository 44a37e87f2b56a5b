/*
 * Opens the managed bean scope dialog for the current value and returns the chosen scope, or null
 * on cancel. JSF 2 scopes are offered only when the enclosing faces-config root declares version
 * 2.0.
 */
package com.ibm.etools.jsf.facesconfig.internal.ui.editor;

import com.ibm.xwt.dde.customization.IAdvancedCustomizationObject;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ManagedBeanScopeCustomization implements IAdvancedCustomizationObject {
	
	@Override
	public String invoke(String value, Node itemNode, Element closestAncestor, IEditorPart editorPart)
	{
		// walk up to the faces-config root to read its version
		Element v = (Element)closestAncestor.getParentNode();
		// Climbs parents until it reaches the faces-config element; the version test is an exact
		// string match, so "2.1" counts as not JSF 2.
		while( v != null && !"faces-config".equals( v.getNodeName() ) ){ //$NON-NLS-1$
			v = (Element)v.getParentNode();
		}
		String version = v.getAttribute("version"); //$NON-NLS-1$
		
		boolean isJSF2 = false;
		
		if( version != null &&
		    "2.0".equals( version ) )
		{
			isJSF2 = true; 
	    }
		
		
		ManagedBeanScopeDialog dialog = new ManagedBeanScopeDialog(editorPart
				.getSite().getShell(), isJSF2, value );
		
		if (dialog.open() == Dialog.OK) {
			return dialog.getManagedBeanScope(); 
		}
		
		return null;
	}
	

}
