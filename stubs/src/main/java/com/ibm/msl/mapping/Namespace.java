package com.ibm.msl.mapping;

import org.eclipse.emf.ecore.EObject;

/** Stand-in for the mapping engine's model type Namespace (com.ibm.msl.mapping, not available): a prefix bound to a namespace URI in a map. */
public interface Namespace extends EObject {
	String getPrefix();

	String getUri();
}
