// Stand-in: for the Integration Developer model utilities' feature visitor
// (com.ibm.wbit.model.utils.emf.EMFFeatureVisitor, the maker's library, not served): the callback
// a walk over an EMF object's structural features calls with each feature and its value.
package com.ibm.wbit.model.utils.emf;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public interface EMFFeatureVisitor {

	void visit(EObject object, EStructuralFeature feature, Object value);
}
