// Stand-in: the mapping engine's documentation implementation (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.impl;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

import com.ibm.msl.mapping.EnhDocumentation;

/** Stand-in for the mapping engine's documentation implementation (com.ibm.msl.mapping, not available): plain fields. */
public class EnhDocumentationImpl extends MinimalEObjectImpl.Container implements EnhDocumentation {
	private String description;
	private String value;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
