// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// a wsdl:import, its namespace and location.
package org.eclipse.wst.wsdl;

public interface Import extends WSDLElement, javax.wsdl.Import {

	String getNamespaceURI();

	String getLocationURI();

	void setLocationURI(String locationURI);

	default void setNamespaceURI(String namespaceURI) {
		throw new UnsupportedOperationException();
	}

	/** The definition the import brings in; null when it cannot be read. */
	Definition getEDefinition();

	/** The definition the import brings in (the same as getEDefinition). */
	default Definition getDefinition() {
		return getEDefinition();
	}

	/**
	 * The schema the import brings in (a wsdl:import of a schema file): read from the location, taken
	 * relative to the importing definition's resource, in that resource's set; null when there is no
	 * location or resource set, or the location holds no schema.
	 */
	default org.eclipse.xsd.XSDSchema getSchema() {
		String location = getLocationURI();
		Definition importing = getEnclosingDefinition();
		org.eclipse.emf.ecore.resource.Resource importingResource = importing == null ? null : importing.eResource();
		if (location == null || importingResource == null || importingResource.getResourceSet() == null)
			return null;
		org.eclipse.emf.common.util.URI uri = org.eclipse.emf.common.util.URI.createURI(location);
		if (uri.isRelative() && importingResource.getURI() != null)
			uri = uri.resolve(importingResource.getURI());
		org.eclipse.emf.ecore.resource.Resource resource = importingResource.getResourceSet().getResource(uri, true);
		if (resource != null && !resource.getContents().isEmpty() && resource.getContents().get(0) instanceof org.eclipse.xsd.XSDSchema)
			return (org.eclipse.xsd.XSDSchema) resource.getContents().get(0);
		return null;
	}
}
