package com.ibm.etools.mapping.maplang;

import com.ibm.etools.model.gplang.BlockOpenStatement;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EOperation;

/**
 * A Map operation
 */
public interface MapOperation extends BlockOpenStatement, EOperation {
	/**
	 * Get the version
	 * 
	 * @return version - map operation version
	 */
	public String getVersion();

	/**
	 * Set the version
	 * 
	 * @param value
	 *            a version for the map to be set
	 */
	public void setVersion(String value);

	/**
	 * Get db override
	 * 
	 * @return List of database overrides
	 */
	public EList getDbOverride();

	/**
	 * Get namespaces
	 * 
	 * @return List of target namespaces (TargetNamespace)
	 */
	public EList getNamespaces();

	/**
	 * Get prefixes
	 * 
	 * @return List of namespace prefixes
	 */
	public EList getPrefixes();

	/**
	 * Get source map roots
	 * 
	 * @return List of source map roots
	 */
	public EList getSourceMapRoots();

	/**
	 * Get target map roots
	 * 
	 * @return List of target map roots
	 */
	public EList getTargetMapRoots();

	/**
	 * Get msg map roots
	 * 
	 * @return List of msg map roots
	 */
	public EList getMsgMapRoots();

	/**
	 * Get rdb map roots
	 * 
	 * @return List of rdb map roots
	 */
	public EList getRdbMapRoots();

	/**
	 * Get map roots
	 * 
	 * @return List of map roots (MapRoot)
	 */
	public EList getMapRoots();

	/**
	 * Get msg target maps
	 * 
	 * @return List of msg target maps
	 */
	public EList getMsgTargetMaps();

	/**
	 * Get rdb target maps
	 * 
	 * @return List of rdb target maps
	 */
	public EList getRdbTargetMaps();

	/**
	 * Get target maps
	 * 
	 * @return List of target maps
	 */
	public EList getTargetMaps();

	/**
	 * Get handles
	 * 
	 * @return List of handles (MappableHandle)
	 */
	public EList getHandles();

	/**
	 * The kind of this map, worked out from its roots: message and/or database sources, and a
	 * message, database or no target (the first target root decides the target domain).
	 *
	 * @return the operation kind
	 */
	public default OperationKind getOperationKind() {
		boolean msgSource = false;
		boolean rdbSource = false;
		for (Object root : getSourceMapRoots()) {
			if (root instanceof com.ibm.etools.mapping.msg.MsgSourceMapRoot) {
				msgSource = true;
			} else {
				rdbSource = true;
			}
		}
		EList targets = getTargetMapRoots();
		if (targets.isEmpty()) {
			if (msgSource && rdbSource) return OperationKind.MSG_RDB_TO_EMPTY_LITERAL;
			if (msgSource) return OperationKind.MSG_TO_EMPTY_LITERAL;
			if (rdbSource) return OperationKind.RDB_TO_EMPTY_LITERAL;
			return OperationKind.EMPTY_TO_EMPTY_LITERAL;
		}
		if (targets.get(0) instanceof com.ibm.etools.mapping.msg.MsgTargetMapRoot) {
			if (msgSource && rdbSource) return OperationKind.MSG_RDB_TO_MSG_LITERAL;
			if (msgSource) return OperationKind.MSG_TO_MSG_LITERAL;
			if (rdbSource) return OperationKind.RDB_TO_MSG_LITERAL;
			return OperationKind.EMPTY_TO_MSG_LITERAL;
		}
		return (msgSource || rdbSource) ? OperationKind.MSG_TO_RDB_LITERAL : OperationKind.EMPTY_TO_RDB_LITERAL;
	}
}
