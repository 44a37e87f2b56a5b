/*
 * Declares a model object type that accepts a map-root visitor through one method.
 */
package com.ibm.etools.mapping.maplang;

import org.eclipse.emf.ecore.EObject;

public interface IVisitableMapRoot extends EObject {
	
	void accept(IMapRootVisitor visitor);
}
