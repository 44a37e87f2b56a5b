// Stand-in for outside code: the options of an XPath model (com.ibm.wbit.xpath, the maker's XPath expression builder
// framework, which no part holds and no registry serves): the resource set schemas are loaded into and the schema
// objects searched for the first step of a path.
package com.ibm.wbit.xpath.model;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class XPathModelOptions {

	private ResourceSet fResourceSet;
	private final RootSearchObjectManager fRootSearchObjectManager = new RootSearchObjectManager();

	public ResourceSet getResourceSet() {
		return fResourceSet;
	}

	public void setResourceSet(ResourceSet resourceSet) {
		fResourceSet = resourceSet;
	}

	public RootSearchObjectManager getRootSearchObjectManager() {
		return fRootSearchObjectManager;
	}

	/** Adds a schema object (e.g. a global element) to the objects the first path step is resolved against. */
	public void addRootEObject(EObject eObject) {
		fRootSearchObjectManager.addRootSearchObject(eObject);
	}
}
