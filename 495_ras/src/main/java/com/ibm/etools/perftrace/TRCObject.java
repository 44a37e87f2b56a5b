package com.ibm.etools.perftrace;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EObject;

/**
 * An object instance of the trace model.
 */
public interface TRCObject extends EObject {
	/** @return the object id */
	int getId();

	/** @return the object's class */
	TRCClass getIsA();

	/** @return the class whose class object this object is, null for ordinary instances */
	TRCClass getClassClassType();

	/** @return the kind of array the object is, when it is neither an instance of a class nor a class object */
	Enumerator getIsArray();
}
