/*
 * Forwards editor customization calls to the IAdvancedCustomizationObject that
 * EditorCustomizationRegistry holds under a fixed id; subclasses only supply the id. The delegate
 * is looked up again on every invoke, and when none is registered the call returns null.
 */
package com.ibm.etools.jsf.library.internal.ui.editor;

import com.ibm.etools.jsf.library.internal.registry.EditorCustomizationRegistry;
import com.ibm.xwt.dde.customization.IAdvancedCustomizationObject;

import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class AbstractDelegatingCustomizationObject implements IAdvancedCustomizationObject {
	private String id;
	
	public AbstractDelegatingCustomizationObject(String id) {
		this.id = id;
	}
	
	public String invoke(String value, Node itemNode,
			Element closestAncestor, IEditorPart editorPart) {
		IAdvancedCustomizationObject obj =
			(IAdvancedCustomizationObject) EditorCustomizationRegistry.getInstance().getDelegate(this.id);
		if (obj != null)
			return obj.invoke(value, itemNode, closestAncestor, editorPart);
		return null;
	}

}
