package com.ibm.etools.mapping.rdb;

import com.ibm.etools.mapping.maplang.MapPathSegment;

import org.eclipse.emf.ecore.EObject;

/**
 * Rdb specific MapPathSegment
 */
public interface RdbPathComponent extends MapPathSegment {
	/**
	 * A char constant on an interface is implicitly public static final, so every implementation
	 * and caller shares this single value.
	 */
	char SEPARATOR = '.';

	/**
	 * @return the mappable object corresponding to this component 
	 */
	EObject getRdbMappable();

	/**
	 * @param rdbMappable the mappable object corresponding to this component
	 */
	void setRdbMappable(EObject rdbMappable);
}
