// Stand-in for the maker's UML transformation framework (com.ibm.xtools.uml.transform.core), the maker's
// library: extracts the elements of a UML kind or of its subkinds.
package com.ibm.xtools.uml.transform.core;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.transform.core.AbstractTransform;

public class UMLSubtypeOfKindExtractor extends UMLElementKindExtractor {
	public UMLSubtypeOfKindExtractor(String id, AbstractTransform transform, EClass kind) {
		super(id, transform, kind);
	}

	protected boolean matches(EObject element) {
		return getKind().isSuperTypeOf(element.eClass());
	}
}
