// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// a wsdl:import, its namespace and location, and the definition it brings in (read through the
// resource set of the importing definition when none was set).
package org.eclipse.wst.wsdl.internal.impl;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Import;
import org.w3c.dom.Element;

public class ImportImpl extends EObjectImpl implements Import {

	private String namespaceURI;

	private String locationURI;

	private Definition enclosingDefinition;

	private Definition definition;

	private Element documentationElement;

	public String getNamespaceURI() {
		return namespaceURI;
	}

	public void setNamespaceURI(String namespaceURI) {
		this.namespaceURI = namespaceURI;
	}

	public String getLocationURI() {
		return locationURI;
	}

	public void setLocationURI(String locationURI) {
		this.locationURI = locationURI;
	}

	/** Records the importing definition (DefinitionImpl does this when the import is added). */
	public void setEnclosingDefinition(Definition definition) {
		this.enclosingDefinition = definition;
	}

	/** The importing definition; null when the import is in none. */
	public Definition getEnclosingDefinition() {
		if (enclosingDefinition != null)
			return enclosingDefinition;
		for (EObject o = eContainer(); o != null; o = o.eContainer())
			if (o instanceof Definition)
				return (Definition) o;
		return null;
	}

	public void setDefinition(javax.wsdl.Definition definition) {
		this.definition = (Definition) definition;
	}

	/**
	 * The definition the import brings in: the one set, else the one read from the location (taken
	 * relative to the importing definition's resource) in the importing definition's resource set;
	 * null when there is no location or resource set, or the location holds no definition.
	 */
	public Definition getEDefinition() {
		if (definition != null || locationURI == null)
			return definition;
		Definition importing = getEnclosingDefinition();
		Resource importingResource = importing == null ? null : importing.eResource();
		if (importingResource == null || importingResource.getResourceSet() == null)
			return null;
		URI uri = URI.createURI(locationURI);
		if (uri.isRelative() && importingResource.getURI() != null)
			uri = uri.resolve(importingResource.getURI());
		Resource resource = importingResource.getResourceSet().getResource(uri, true);
		if (resource != null && !resource.getContents().isEmpty() && resource.getContents().get(0) instanceof Definition)
			definition = (Definition) resource.getContents().get(0);
		return definition;
	}

	/** The stand-in keeps the model only: an import is not backed by a DOM element. */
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
