package com.ibm.etools.rdbschema.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * The base of the RDBSchema model's objects: EMF holds their features (by the package's classes),
 * with notification, containment and opposite references.
 */
public abstract class RDBSchemaObjectImpl extends DynamicEObjectImpl {
	protected RDBSchemaObjectImpl(EClass eClass) {
		super(eClass);
	}
	private EStructuralFeature f(String name) {
		return eClass().getEStructuralFeature(name);
	}
	protected Object get(String feature) {
		return eGet(f(feature));
	}
	protected EList list(String feature) {
		return (EList) eGet(f(feature));
	}
	protected void set(String feature, Object value) {
		eSet(f(feature), value);
	}
	protected static boolean same(String a, String b) {
		return a != null && b != null && a.equalsIgnoreCase(b);
	}
	/** The workspace folder of the document that holds this object ("" when it is in none). */
	public String getDocumentPath() {
		org.eclipse.emf.ecore.resource.Resource r = eResource();
		if (r == null || r.getURI() == null) return "";
		org.eclipse.emf.common.util.URI uri = r.getURI();
		if (uri.isPlatformResource()) uri = org.eclipse.emf.common.util.URI.createURI(uri.toPlatformString(true).substring(1));
		return uri.trimSegments(1).toString();
	}
}
