// Stand-in for the component test framework's value model (com.ibm.wbit.comptest.common.models.value,
// the maker's library): a simple-typed value element, with the allowed values of its enumeration.
package com.ibm.wbit.comptest.common.models.value;

import org.eclipse.emf.common.util.EList;

public interface ValueField extends ValueElement {

	/** The allowed values, as ValueEnum objects; empty when the field is not an enumeration. */
	EList getEnumerations();
}
