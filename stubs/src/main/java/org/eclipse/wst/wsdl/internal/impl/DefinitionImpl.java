// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// a definition: its DOM and its imports, by namespace.
package org.eclipse.wst.wsdl.internal.impl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Import;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DefinitionImpl extends EObjectImpl implements Definition {

	private Document document;
	private Element element;
	private final List<Import> imports = new ArrayList<Import>();

	public List getImports(String namespaceURI) {
		List<Import> result = new ArrayList<Import>();
		for (Import i : imports)
			if (namespaceURI == null ? i.getNamespaceURI() == null : namespaceURI.equals(i.getNamespaceURI()))
				result.add(i);
		return result.isEmpty() ? null : result;
	}

	public Document getDocument() {
		return document;
	}

	public void setDocument(Document document) {
		this.document = document;
	}

	public Element getElement() {
		return element;
	}

	public void setElement(Element element) {
		this.element = element;
	}
}
