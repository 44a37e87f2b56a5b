package com.ibm.etools.sqlquery.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * The base of the SQLQuery model's objects: EMF holds their features (by the package's classes),
 * with notification, containment and opposite references.
 */
public abstract class SQLQueryObjectImpl extends DynamicEObjectImpl {
	protected SQLQueryObjectImpl(EClass eClass) {
		super(eClass);
	}
}
