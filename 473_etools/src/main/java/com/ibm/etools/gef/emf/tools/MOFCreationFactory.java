package com.ibm.etools.gef.emf.tools;

import com.ibm.etools.emf.ecore.EModelElement;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.gef.requests.CreateRequest;

/**
 * The old GEF model layer's creation factory (pre-Eclipse GEF, com.ibm.etools.gef.emf.tools): a creation
 * tool's factory that makes a new instance of a model (MOF) class through the factory of the class's
 * package, as the OCM builder's creation factories do. Written here (no part holds it; stubs/ cannot see
 * the reflective model library, 633). The object type is the class it creates.
 */
public class MOFCreationFactory implements CreateRequest.Factory {

	protected EModelElement fClass;

	public MOFCreationFactory(EModelElement eClass) {
		fClass = eClass;
	}

	/** A new instance of the class, made by its package's factory; none when no class is set. */
	public Object getNewObject() {
		if (fClass == null)
			return null;
		return ((RefBaseObject) fClass).refPackage().getFactory().create(((RefBaseObject) fClass).refName());
	}

	public Object getObjectType() {
		return fClass;
	}
}
