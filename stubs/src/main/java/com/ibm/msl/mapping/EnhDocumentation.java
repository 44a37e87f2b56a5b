// Stand-in: the mapping engine's model type EnhDocumentation (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping;

import org.eclipse.emf.ecore.EObject;

/** Stand-in for the mapping engine's model type EnhDocumentation (com.ibm.msl.mapping, not available): the documentation of a mapping, a one-line description and its text. */
public interface EnhDocumentation extends EObject {
	String getDescription();
	void setDescription(String description);
	String getValue();
	void setValue(String value);
}
