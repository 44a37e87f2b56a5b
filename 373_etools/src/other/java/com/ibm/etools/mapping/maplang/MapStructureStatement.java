/*
 * Block-open statement that also carries IIntegrity and holds one mappable EObject, read and
 * replaced through getMappable and setMappable.
 */
package com.ibm.etools.mapping.maplang;

import com.ibm.etools.model.gplang.BlockOpenStatement;

import org.eclipse.emf.ecore.EObject;

/**
 * Capability to block structure
 */
public interface MapStructureStatement extends BlockOpenStatement, IIntegrity {
	EObject getMappable();

	void setMappable(EObject value);
}
