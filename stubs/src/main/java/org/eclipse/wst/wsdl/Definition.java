// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// a WSDL definition with the DOM document and element it is read from or written to, and its
// imports (a WSDL element itself); the port types, bindings and services it declares (util.WSDLResourceImpl reads them from
// a WSDL file).
package org.eclipse.wst.wsdl;

import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

import org.eclipse.emf.ecore.EObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public interface Definition extends WSDLElement, javax.wsdl.Definition {

	/** A definition is its own enclosing definition. */
	default Definition getEnclosingDefinition() {
		return this;
	}

	/** The imports of the namespace (the live list), or null when there are none. */
	List getImports(String namespaceURI);

	/** All the definition's imports, in order (the live list: removing from it removes the import). */
	EList getEImports();

	/** The imports by namespace, as javax.wsdl.Definition gives them: each namespace to the list of its imports. */
	default java.util.Map getImports() {
		java.util.Map result = new java.util.LinkedHashMap();
		for (Object next : getEImports()) {
			String namespaceURI = ((Import) next).getNamespaceURI();
			if (!result.containsKey(namespaceURI))
				result.put(namespaceURI, new java.util.ArrayList());
			((List) result.get(namespaceURI)).add(next);
		}
		return result;
	}

	Document getDocument();

	void setDocument(Document document);

	Element getElement();

	void setElement(Element element);

	/** The definition's target namespace; null when it has none. */
	default String getTargetNamespace() {
		return null;
	}

	/** The definition's name, qualified by its target namespace; null when it has none. */
	default QName getQName() {
		return null;
	}

	/** The definition's wsdl:types (a Types of this model); null when it has none. */
	default Types getETypes() {
		return (Types) getTypes();
	}

	/** The port types the definition declares. */
	default EList<PortType> getEPortTypes() {
		return new BasicEList<PortType>();
	}

	/** The bindings the definition declares. */
	default EList<Binding> getEBindings() {
		return new BasicEList<Binding>();
	}

	/** The services the definition declares. */
	default EList getEMessages() {
		return new BasicEList();
	}

	default EList<Service> getEServices() {
		return new BasicEList<Service>();
	}

	default void setTargetNamespace(String targetNamespace) {
		throw new UnsupportedOperationException();
	}

	default void setQName(QName qName) {
		throw new UnsupportedOperationException();
	}

	/** The namespace declarations (prefix to namespace). */
	default java.util.Map getNamespaces() {
		throw new UnsupportedOperationException();
	}

	default void addNamespace(String prefix, String namespaceURI) {
		throw new UnsupportedOperationException();
	}

	/** The prefix declared for the namespace; null when there is none. */
	default String getPrefix(String namespaceURI) {
		throw new UnsupportedOperationException();
	}

	/** The location (URI) the definition was read from. */
	default String getLocation() {
		throw new UnsupportedOperationException();
	}

	default void addImport(Import importElement) {
		throw new UnsupportedOperationException();
	}

	default void addBinding(Binding binding) {
		throw new UnsupportedOperationException();
	}

	default void addService(Service service) {
		throw new UnsupportedOperationException();
	}

	/** The location the definition was read from (its base URI for relative references). */
	default String getDocumentBaseURI() {
		return getLocation();
	}
}
