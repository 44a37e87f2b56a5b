// Stand-in for the component test framework's value model (com.ibm.wbit.comptest.common.models.value,
// the maker's library): one element of a test value tree, typed by the name of its data type.
package com.ibm.wbit.comptest.common.models.value;

import org.eclipse.emf.ecore.EObject;

public interface ValueElement extends EObject {

	String getType();

	/** Whether the element's type allows a null value. */
	boolean isTypeNullable();

	/** Whether the element may be left unset. */
	boolean isUnsettable();
}
