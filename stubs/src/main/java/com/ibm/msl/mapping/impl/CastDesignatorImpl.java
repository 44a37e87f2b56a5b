// Stand-in: the mapping engine's cast designator implementation (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.impl;

import org.eclipse.emf.ecore.EObject;

import com.ibm.msl.mapping.CastDesignator;
import com.ibm.msl.mapping.CastTypeType;

/** Stand-in for the mapping engine's cast designator implementation (com.ibm.msl.mapping, not available): plain fields. */
public class CastDesignatorImpl extends MappingDesignatorImpl implements CastDesignator {
	private EObject castObject;
	private CastTypeType castType = CastTypeType.TYPE_CAST;

	public EObject getCastObject() {
		return castObject;
	}

	public void setCastObject(EObject castObject) {
		this.castObject = castObject;
	}

	public CastTypeType getCastType() {
		return castType;
	}

	public void setCastType(CastTypeType castType) {
		this.castType = castType;
	}
}
