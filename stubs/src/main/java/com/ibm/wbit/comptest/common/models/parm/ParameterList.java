// Stand-in for the component test framework's parameter model (com.ibm.wbit.comptest.common.models.parm,
// the maker's library): the list of value elements passed as the parameters of an invocation.
package com.ibm.wbit.comptest.common.models.parm;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface ParameterList extends EObject {

	/** The parameters, as ValueElement objects. */
	EList getParameters();
}
