package com.ibm.msl.mapping.impl;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

import com.ibm.msl.mapping.MappingDesignator;

/** Stand-in for the mapping engine's designator implementation (com.ibm.msl.mapping, not available): plain fields. */
public class MappingDesignatorImpl extends MinimalEObjectImpl.Container implements MappingDesignator {
	private EObject object;
	private MappingDesignator parent;
	private String refName;
	private String variable;
	private boolean inlinedXMLSchema;
	private String derivedFrom;
	private Boolean isParentDelta;

	public void setIsParentDelta(Boolean isParentDelta) {
		this.isParentDelta = isParentDelta;
	}

	public boolean isInlinedXMLSchema() {
		return inlinedXMLSchema;
	}

	public void setInlinedXMLSchema(boolean inlined) {
		this.inlinedXMLSchema = inlined;
	}

	public String getDerivedFrom() {
		return derivedFrom;
	}

	public void setDerivedFrom(String derivedFrom) {
		this.derivedFrom = derivedFrom;
	}

	public EObject getObject() {
		return object;
	}

	public void setObject(EObject object) {
		this.object = object;
	}

	public MappingDesignator getParent() {
		return parent;
	}

	public void setParent(MappingDesignator parent) {
		this.parent = parent;
	}

	public String getRefName() {
		return refName;
	}

	public void setRefName(String refName) {
		this.refName = refName;
	}

	public String getVariable() {
		return variable;
	}

	public void setVariable(String variable) {
		this.variable = variable;
	}
}
