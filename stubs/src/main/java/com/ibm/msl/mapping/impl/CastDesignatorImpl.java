// Stand-in: the mapping engine's cast designator implementation (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.impl;

import org.eclipse.emf.ecore.EObject;

import com.ibm.msl.mapping.CastDesignator;
import com.ibm.msl.mapping.CastTypeType;

/** Stand-in for the mapping engine's cast designator implementation (com.ibm.msl.mapping, not available): no tree shows a cast here, so it has no cast object; a cast is a type cast. */
public class CastDesignatorImpl extends MappingDesignatorImpl implements CastDesignator {
	private final EObject castObject = null;
	private final CastTypeType castType = CastTypeType.TYPE_CAST;

	public EObject getCastObject() {
		return castObject;
	}

	public CastTypeType getCastType() {
		return castType;
	}
}
