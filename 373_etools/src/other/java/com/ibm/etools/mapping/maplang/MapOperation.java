/*
 * Operation type that is both a block-open statement and an EOperation, exposing overrides,
 * namespaces, prefixes, map roots and target maps as lists, split by Msg and Rdb, plus its
 * OperationKind.
 */
package com.ibm.etools.mapping.maplang;

import com.ibm.etools.model.gplang.BlockOpenStatement;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EOperation;

/**
 * Capability to block structure
 */
public interface MapOperation extends BlockOpenStatement, EOperation {
	EList getDbOverride();

	EList getNamespaces();

	EList getPrefixes();

	EList getSourceMapRoots();

	EList getTargetMapRoots();

	EList getMsgMapRoots();

	EList getRdbMapRoots();

	EList getMapRoots();

	EList getMsgTargetMaps();

	EList getRdbTargetMaps();

	EList getTargetMaps();

	EList getHandles();

	OperationKind getOperationKind();
}
