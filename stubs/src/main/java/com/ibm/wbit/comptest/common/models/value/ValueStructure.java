// Stand-in for the component test framework's value model (com.ibm.wbit.comptest.common.models.value,
// the maker's library): a complex-typed value element holding child value elements.
package com.ibm.wbit.comptest.common.models.value;

import org.eclipse.emf.common.util.EList;

public interface ValueStructure extends ValueElement {

	/** The child value elements, in order. */
	EList getElements();
}
