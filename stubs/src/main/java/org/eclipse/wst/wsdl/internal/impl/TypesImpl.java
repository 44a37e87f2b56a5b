// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// wsdl:types: its extension elements (the inline schemas) and the definition enclosing it.
package org.eclipse.wst.wsdl.internal.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Types;
import org.w3c.dom.Element;

public class TypesImpl extends EObjectImpl implements Types {

	private final EList extensibilityElements = new ExtensibilityElementList(this);
	private Definition enclosingDefinition;
	private Element documentationElement;

	/** The extension elements (the live list). */
	public EList getEExtensibilityElements() {
		return extensibilityElements;
	}

	public void setEnclosingDefinition(Definition definition) {
		this.enclosingDefinition = definition;
	}

	/** The definition set; else an EMF container. */
	public Definition getEnclosingDefinition() {
		if (enclosingDefinition != null)
			return enclosingDefinition;
		for (org.eclipse.emf.ecore.EObject o = eContainer(); o != null; o = o.eContainer())
			if (o instanceof Definition)
				return (Definition) o;
		return null;
	}

	/** The stand-in keeps the model only: wsdl:types is not backed by a DOM element. */
	public Element getElement() {
		return null;
	}

	public void setDocumentationElement(Element documentationElement) {
		this.documentationElement = documentationElement;
	}

	public Element getDocumentationElement() {
		return documentationElement;
	}
}
