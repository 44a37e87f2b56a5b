// Stand-in for the component test framework's value model (com.ibm.wbit.comptest.common.models.value,
// the maker's library): one allowed value of an enumerated field.
package com.ibm.wbit.comptest.common.models.value;

import org.eclipse.emf.ecore.EObject;

public interface ValueEnum extends EObject {

	String getValue();
}
