// Stand-in for outside code: the holder of an XPath model's root search objects (com.ibm.wbit.xpath, the maker's
// XPath expression builder framework, which no part holds and no registry serves). The framework's own name for this
// type is not known from any file; callers only reach it through XPathModelOptions.getRootSearchObjectManager().
package com.ibm.wbit.xpath.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class RootSearchObjectManager {

	private final List fRootSearchObjects = new ArrayList();

	public boolean containsRootSearchObject(EObject eObject) {
		return fRootSearchObjects.contains(eObject);
	}

	/** Adds the object once; adding it again changes nothing. */
	public void addRootSearchObject(EObject eObject) {
		if (eObject != null && !fRootSearchObjects.contains(eObject)) {
			fRootSearchObjects.add(eObject);
		}
	}

	public List getRootSearchObjects() {
		return Collections.unmodifiableList(fRootSearchObjects);
	}
}
